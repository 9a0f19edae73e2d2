/*
 * A plain Dialog that shows the first-day-of-week choices in a RecyclerView with
 * SetFirstDayOfWeekAdapter, reusing the sort-menu layout. The OK button runs only the caller's
 * listener, so the caller must close the dialog itself with dismis().
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.layout.WrappingLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.setting.SetFirstDayOfWeekAdapter;

public class SetFirstDayOfWeekDialog {
    private Context context;
    private Dialog dialog;

    public SetFirstDayOfWeekDialog(Context context) {
        this.context = context;
    }

    /**
     * Valid only after show(), because before it the dialog field is null. After several show
     * calls it closes only the latest dialog.
     */
    public void dismis() {
        dialog.dismiss();
    }


    public void show(View.OnClickListener onClickButtonOk) {
        dialog = new Dialog(context);
        dialog.setTitle(context.getResources().getString(R.string.title_set_first_day_of_week));
        dialog.setContentView(R.layout.dialog_sort_menu);
        RecyclerView rcvSort;
        rcvSort = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        WrappingLinearLayoutManager layoutManager1 = new WrappingLinearLayoutManager(context);
        rcvSort.setLayoutManager(layoutManager1);
        // The adapter receives the RecyclerView itself as well as the context.
        SetFirstDayOfWeekAdapter adapter = new SetFirstDayOfWeekAdapter(context, rcvSort);
        rcvSort.setAdapter(adapter);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(onClickButtonOk);
        dialog.show();
    }


}
