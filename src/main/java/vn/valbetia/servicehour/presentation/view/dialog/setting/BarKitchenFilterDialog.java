/*
 * Lets the user pick one of four bar/kitchen filter options in a dialog and keeps the choice as an
 * integer mode in shared preferences. show() reads the stored mode, marks the matching entry
 * checked and hands the list to BarKitchenFilterAdapter. A row tap writes the adapter-reported
 * mode back, notifies the listener and closes the dialog. The listener has to be set before the
 * user taps a row, because the tap handler checks for it.
 */
package vn.valbetia.servicehour.presentation.view.dialog.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.FilterModel;
import vn.valbetia.servicehour.presentation.view.adapter.setting.BarKitchenFilterAdapter;

public class BarKitchenFilterDialog {
    /**
     * Replaced on every show(), so dismiss() only closes the dialog from the latest call.
     */
    private Dialog dialog;
    private Context context;

    private OnDialogBarKitchenFilterListener listener;

    public interface OnDialogBarKitchenFilterListener {
        void onDialogBarKitchenFilterListener();
    }

    public BarKitchenFilterDialog(Context context) {
        this.context = context;
    }

    private void dismiss() {
        // Covers a dismiss before show(), when no dialog exists yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnDialogBarKitchenFilterListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_bar_kitchen_filter);

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_dialog_bar_kitchen_filter);
        final Button btnCancel = dialog.findViewById(R.id.btn_dialog_bar_kitchen_filter_cancel);

        //Get value
        int mode = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1);
        List<FilterModel> models = new ArrayList<>();
        // The array must hold at least four entries, because names[0] through names[3] are read.
        String[] names = context.getResources().getStringArray(R.array.lst_filter_food);
        // Exactly one entry is checked, the one at the index equal to mode; a stored 2, for
        // example, gives false, false, true, false. A mode outside 0 to 3 leaves the list empty.
        if (mode == 0) {
            models.add(new FilterModel(names[0], true));
            models.add(new FilterModel(names[1], false));
            models.add(new FilterModel(names[2], false));
            models.add(new FilterModel(names[3], false));
        } else if (mode == 1) {
            models.add(new FilterModel(names[0], false));
            models.add(new FilterModel(names[1], true));
            models.add(new FilterModel(names[2], false));
            models.add(new FilterModel(names[3], false));
        } else if (mode == 2) {
            models.add(new FilterModel(names[0], false));
            models.add(new FilterModel(names[1], false));
            models.add(new FilterModel(names[2], true));
            models.add(new FilterModel(names[3], false));
        } else if (mode == 3) {
            models.add(new FilterModel(names[0], false));
            models.add(new FilterModel(names[1], false));
            models.add(new FilterModel(names[2], false));
            models.add(new FilterModel(names[3], true));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BarKitchenFilterAdapter adapter = new BarKitchenFilterAdapter(context, models);
        adapter.setListener(new BarKitchenFilterAdapter.OnItemFilterListener() {
            @Override
            public void onItemFilterClickListener(int mode) {
                // Saving and closing both happen only when a listener is set; without one, a tap
                // changes neither the preference nor the dialog.
                if (listener != null) {
                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", mode);

                    listener.onDialogBarKitchenFilterListener();
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.show();
    }
}
