/*
 * Shows an untitled dialog that lists OptionalModel entries in a RecyclerView. When the user
 * presses Allow, it passes the adapter's option list to a registered listener and then closes.
 * Each show call builds a new Dialog and adapter from the given list and stores them in fields, so
 * dismiss and the click handlers act on the most recent one. Cancel closes the dialog without
 * notifying the listener. The listener field is read at click time, so it can be set before or
 * after show.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OptionalModel;
import vn.valbetia.servicehour.presentation.view.adapter.DialogOptionalAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;

public class DialogOptional implements DialogOptionalAdapter.OnDialogOptionalListener {
    //================================VAR====================================
    private Context context;
    /**
     * Holds the dialog from the latest show call and is null until show runs, which is why dismiss
     * checks it first.
     */
    private Dialog dialog;
    private Button btnCancel;
    private Button btnAllow;
    private DialogOptionalAdapter adapter;
    private RecyclerView rvOptions;

    /**
     * Optional receiver of the Allow result; when it is null, Allow just closes the dialog.
     */
    private OnButtonDialogOptionalListener onButtonDialogOptionalListener;

    //================================CONSTRUCTOR====================================
    public DialogOptional(Context context) {
        this.context = context;
    }

    //================================PUBLIC FUNC====================================
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnButtonDialogOptionalListener(OnButtonDialogOptionalListener onButtonDialogOptionalListener) {
        this.onButtonDialogOptionalListener = onButtonDialogOptionalListener;
    }

    public void show(final ArrayList<OptionalModel> list) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_optional);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_optional_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_optional_cancel);
        rvOptions = (RecyclerView) dialog.findViewById(R.id.rv_dialog_optional);

        rvOptions.setLayoutManager(new DynamicLinearLayoutManager(context));
        adapter = new DialogOptionalAdapter(context, list);
        adapter.setOnDialogOptionalListener(this);
        rvOptions.setAdapter(adapter);
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //click allow option
                ArrayList<OptionalModel> tmpList = new ArrayList<>();
                // Falls back to an empty list when adapter is null, so the listener still gets a
                // list object in that case.
                if (adapter != null) tmpList = adapter.getOptions();
                if (onButtonDialogOptionalListener != null)
                    onButtonDialogOptionalListener.onButtonAllowDialogOptionalListener(tmpList);
                // Closing comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Individual check changes are not acted on here; the caller gets the selection only through
     * the adapter list that the Allow handler reads.
     */
    @Override
    public void onCheckDialogOptionalChangeListener(int pos, boolean isCheck, OptionalModel optional) {
    }

    //================================INTERFACE====================================
    public interface OnButtonDialogOptionalListener {
        void onButtonAllowDialogOptionalListener(ArrayList<OptionalModel> options);
    }

}
