/*
 * Shows a popup list of optional items and reports the adapter's current options when the user
 * confirms. Each call to show builds a fresh dialog, binds the given list to a
 * DialogOptionalAdapter inside a RecyclerView, and wires two buttons. Allow hands the options to
 * the registered OnButtonDialogOptionalListener and closes the dialog, while Cancel only closes
 * it. The listener is read at click time, so it may be set before or after show.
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

public class BarKitchenOptionalDialog implements DialogOptionalAdapter.OnDialogOptionalListener {
    private Context context;
    private Dialog dialog;
    private RecyclerView rvOptionals;
    private Button btnAllow, btnCancel;
    private DialogOptionalAdapter adapter;
    /**
     * Optional; when null, pressing Allow still closes the dialog without reporting anything.
     */
    private OnButtonDialogOptionalListener onButtonDialogOptionalListener;

    public BarKitchenOptionalDialog(Context context) {
        this.context = context;
    }

    public void setOnButtonDialogOptionalListener(OnButtonDialogOptionalListener onButtonDialogOptionalListener) {
        this.onButtonDialogOptionalListener = onButtonDialogOptionalListener;
    }

    public interface OnButtonDialogOptionalListener {
        void onButtonAllowDialogOptionalListener(ArrayList<OptionalModel> list);
    }

    /**
     * Each call replaces the dialog, views and adapter held in the fields, so dismiss only reaches
     * the most recently shown dialog.
     */
    public void show(ArrayList<OptionalModel> list) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bar_kitchen_optional);
        rvOptionals = (RecyclerView) dialog.findViewById(R.id.rv_dialog_bar_kitchen_optional);
        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_bar_kitchen_optional_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_bar_kitchen_optional_cancel);

        rvOptionals.setLayoutManager(new DynamicLinearLayoutManager(context));
        adapter = new DialogOptionalAdapter(context, list);
        // Registers this dialog for per-item check callbacks from the adapter; the selection
        // itself is read in one go from getOptions when Allow is pressed.
        adapter.setOnDialogOptionalListener(this);
        rvOptionals.setAdapter(adapter);

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as an empty list so the listener receives a list even when no adapter
                // exists.
                ArrayList<OptionalModel> lstOption = new ArrayList<>();
                if (adapter != null) {
                    lstOption = adapter.getOptions();
                }
                if (onButtonDialogOptionalListener != null) {
                    onButtonDialogOptionalListener.onButtonAllowDialogOptionalListener(lstOption);
                }
                // The dialog closes after the listener returns, so the listener runs while the
                // dialog is still on screen.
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
     * Guarded because dialog is only assigned in show, so calling this first does nothing.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCheckDialogOptionalChangeListener(int pos, boolean isChecked, OptionalModel item) {

    }
}
