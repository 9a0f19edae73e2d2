/*
 * Shows a titled dialog listing the suppliers read from the local database and reports the row the
 * user taps. show() builds a new Dialog on each call and loads the supplier list again through
 * WorkWithDb. It wraps the list in a CustomerTransactionAdapter. A tap on a row is sent to the
 * listener registered with setOnSupplierDialogListener and then closes the dialog. The cancel
 * button closes it without reporting anything.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.CustomerTransactionAdapter;
import vn.valbetia.servicehour.presentation.view.list_interface.OnCustomerClickListener;

public class SupplierDialog {

    private Dialog dialog;
    private Context context;

    private TextView tvTitle;
    private Button btnCancel;
    private RecyclerView rvSupplier;

    private String title;
    /**
     * May be null, in which case tapping a row only closes the dialog.
     */
    private OnCustomerClickListener listener;

    /**
     * title is stored here and put on the title view each time show() runs.
     */
    public SupplierDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * Does nothing before the first show(), and afterwards closes only the latest dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnSupplierDialogListener(OnCustomerClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_supplier);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_supplier_title);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_supplier_cancel);
        rvSupplier = (RecyclerView) dialog.findViewById(R.id.rv_dialog_supplier);

        tvTitle.setText(title);
        rvSupplier.setLayoutManager(new LinearLayoutManager(context));

        // The list is read each time show() runs, so a later call shows the suppliers as they are
        // then.
        List<CustomerModel> suppliers = WorkWithDb.getInstance().getAllCustomerByFlagSupplier();
        CustomerTransactionAdapter adapter = new CustomerTransactionAdapter(context, suppliers);
        adapter.setListener(new CustomerTransactionAdapter.OnCustomerClickListener() {
            @Override
            public void onClick(CustomerModel model) {
                if (listener != null) {
                    // Both callbacks get the same model, one after the other, and then the dialog
                    // closes.
                    listener.onItemClick(model);
                    listener.onItemClickListener(model);
                }
                dismiss();
            }
        });

        rvSupplier.setAdapter(adapter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.show();
    }
}
