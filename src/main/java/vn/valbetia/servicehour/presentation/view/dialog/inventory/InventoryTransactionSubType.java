package vn.valbetia.servicehour.presentation.view.dialog.inventory;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.convert.ConvertInventoryTransactionSubType;
import vn.valbetia.servicehour.task.it.InventoryTransactionSubTypeDialogListener;

/**
 * Picks the kind of a stock voucher: for stock in (flag 0) the sub types 1-5, for stock out
 * (flag 1) the sub types 6-10 (1 purchase and 6 sale are the screen's defaults), named as the
 * voucher lists name them.
 */
public class InventoryTransactionSubType {
    private final Context context;
    private InventoryTransactionSubTypeDialogListener listener;

    public InventoryTransactionSubType(Context context) {
        this.context = context;
    }

    public void setListener(InventoryTransactionSubTypeDialogListener listener) {
        this.listener = listener;
    }

    public void show(int flag) {
        final int first = flag == 1 ? 6 : 1;
        final String[] names = new String[5];
        for (int i = 0; i < names.length; i++) {
            names[i] = ConvertInventoryTransactionSubType.convertToName(first + i, 0, context);
        }
        new AlertDialog.Builder(context)
                .setTitle(flag == 1 ? R.string.title_select_export_type : R.string.title_select_input_type)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onInventoryTransactionSubTypeListener(first + which, names[which]);
                })
                .show();
    }
}
