/*
 * Offers a choice of person count from 1 to 12 in an untitled dialog backed by a RecyclerView.
 * Taps reach onItemClickListener through the adapter, which parses the tapped label and forwards
 * the number to the registered listener. A pick does not close the dialog; the caller closes it
 * through dismiss.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.DialogStringAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;

public class DialogPersonNumber implements DialogStringAdapter.OnItemPrinterClickListener {
    //==============================VARIABLES========================================
    private Context context;
    /**
     * Set by show and null before that, hence the null check in dismiss.
     */
    private Dialog dialog;

    private RecyclerView mRecyclerView;

    private OnDialogPerSonNumberClickListener onDialogPerSonNumberClickListener;

    //==============================CONSTRUCTOR========================================
    public DialogPersonNumber(Context context) {
        this.context = context;
    }

    //==============================PUBLIC FUNC========================================
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onItemClickListener(int pos, String item) {
        // The labels come from the loop in show, so parseInt turns "7" into 7. When no listener is
        // set, a tap does nothing.
        if (onDialogPerSonNumberClickListener != null)
            onDialogPerSonNumberClickListener.onDialogPersonNumberClickListener(Integer.parseInt(item));
    }

    public void setOnDialogPerSonNumberClickListener(OnDialogPerSonNumberClickListener onDialogPerSonNumberClickListener) {
        this.onDialogPerSonNumberClickListener = onDialogPerSonNumberClickListener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_person_number);

        mRecyclerView = (RecyclerView) dialog.findViewById(R.id.rv_dialog_person_number);

        //set Adapter
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(3));
        ArrayList<String> list = new ArrayList<>();
        // Builds twelve labels, "1" through "12", as strings for the adapter.
        for (int i = 0; i < 12; i++) {
            list.add((i + 1)+"");
        }
        DialogStringAdapter adapter = new DialogStringAdapter(context, list);
        // This object receives the item taps, which is how onItemClickListener gets called.
        adapter.setOnItemPrinterClickListener(this);
        mRecyclerView.setAdapter(adapter);

        dialog.show();
    }

    //==============================INTERFACE========================================
    public interface OnDialogPerSonNumberClickListener {
        void onDialogPersonNumberClickListener(int number);
    }
}
