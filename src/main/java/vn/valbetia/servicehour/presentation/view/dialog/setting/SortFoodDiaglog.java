/*
 * Shows a dialog titled from title_sort_food whose list is driven by SortFoodAdapter, which is
 * also given the RecyclerView itself. OK runs the caller's listener, and the caller closes the
 * dialog through dismis().
 */
package vn.valbetia.servicehour.presentation.view.dialog.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.layout.WrappingLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.setting.SortFoodAdapter;

public class SortFoodDiaglog {

    private Context context;
    private Dialog dialog;

    public SortFoodDiaglog(Context context) {
        this.context = context;
    }

    /**
     * Works only after show(), since the dialog field is null before then; each show() replaces
     * the dialog, so this closes the newest one.
     */
    public void dismis() {
        dialog.dismiss();
    }


    public void show(View.OnClickListener listener) {

        dialog = new Dialog(context);

        dialog.setTitle(context.getResources().getString(R.string.title_sort_food));
        dialog.setContentView(R.layout.dialog_sort_menu);
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new WrappingLinearLayoutManager(context));
        rv.setAdapter(new SortFoodAdapter(context, rv));

        Button button = dialog.findViewById(R.id.btnOk);
        // OK does not close the dialog on its own; the listener has to call dismis() for that.
        button.setOnClickListener(listener);
        dialog.show();
    }
}
