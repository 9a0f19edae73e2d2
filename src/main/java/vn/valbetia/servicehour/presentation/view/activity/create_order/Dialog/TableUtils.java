/*
 * Opens table dialogs for an order and reports the chosen table through OnTableProcessListener.
 * showDialogTable chooses the path: a table with an empty name opens SearchTableDialog, and any
 * other table opens OptionTableDialog for that table. In the option dialog, removing the table
 * reports an OrderTable with all six string fields empty, and in the search dialog the picked
 * table is passed on unchanged. Each opening method catches exceptions, logs them to LogFile,
 * prints the stack trace and shows a short error toast.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.search_table_dialog.OptionTableDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_table_dialog.OrderTable;
import vn.valbetia.servicehour.presentation.view.activity.search_table_dialog.SearchTableDialog;
import vn.valbetia.servicehour.task.CustomToast;

public class TableUtils {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile TableUtils tableUtils;


    /**
     * Checks once without the lock and again inside it, so only the first call builds the instance
     * and later calls skip locking.
     */
    public static TableUtils getInstance() {
        if (tableUtils == null) {
            synchronized (TableUtils.class) {
                if (tableUtils == null) {
                    tableUtils = new TableUtils();
                }
            }
        }
        return tableUtils;
    }


    /**
     * Callback both dialogs use; an empty OrderTable means the table was removed.
     */
    public interface OnTableProcessListener {


        void onSelectSuccess(OrderTable orderTable);


    }

    /**
     * Shows the option dialog for the current table; the only option handled here is removal.
     */
    public void showDialogDetaiCustoemr(FragmentManager fragmentManager, OrderTable orderTable, final OnTableProcessListener listener) {
        try {
            OptionTableDialog optionTableDialog = OptionTableDialog.newInstance();
            optionTableDialog.setOnOptionCustomerListener(new OptionTableDialog.OnOptionCustomerListener() {
                @Override
                public void onRemoveCustomer() {
                    // All six fields are empty strings, which stands for no table for the
                    // listener.
                    OrderTable orderTableTableNull = new OrderTable("", "", "", "", "", "");
                    listener.onSelectSuccess(orderTableTableNull);
                }


            });
            optionTableDialog.show(fragmentManager, orderTable);
        } catch (Exception e) {
            LogFile.addLogError("Đã xảy ra lỗi hiển thị thông tin khách hàng");
            e.printStackTrace();
            CustomToast.showToastError(MyApp.getAppContext(), "Đã xảy ra lỗi", Toast.LENGTH_SHORT);

        }
    }

    /**
     * Shows the table search dialog and passes the picked table straight to the listener.
     */
    public void showDialogSearchCustomer(FragmentManager fragmentManager, final OnTableProcessListener listener) {
        try {
            SearchTableDialog searchTableDialog = new SearchTableDialog();
            searchTableDialog.setListener(new SearchTableDialog.OnSearchTableListener() {
                @Override
                public void onSelectTable(OrderTable orderTable) {
                    listener.onSelectSuccess(orderTable);
                }
            });

            searchTableDialog.show(fragmentManager);
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.addLogError("Lỗi search khách hàng");
            CustomToast.showToastError(MyApp.getAppContext(), "Đã xảy ra lỗi", Toast.LENGTH_SHORT);

        }
    }

   /**
    * TextUtils.isEmpty treats both a null and an empty table name as no table; orderTable itself
    * must not be null.
    */
   public void showDialogTable(FragmentManager fragmentManager, OrderTable orderTable, final OnTableProcessListener listener) {
        if (TextUtils.isEmpty(orderTable.getTableName())) {
            this.showDialogSearchCustomer(fragmentManager, listener);
        } else {
            this.showDialogDetaiCustoemr(fragmentManager, orderTable, listener);
        }
    }


}
