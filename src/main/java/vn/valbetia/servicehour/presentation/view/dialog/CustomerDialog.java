/*
 * Shows a modal customer picker. show() builds the dialog and fills a RecyclerView with the
 * customers from getAllCustomerByFlagCustomer, then calls search(), which attaches a text watcher
 * that swaps in searchCustomer results as the user types. Tapping a row only stores that customer.
 * Allow then hands it to the registered OnCustomerDialogClickListener, keeps its name and closes
 * the dialog, while Cancel just closes it. setName must come before show() to prefill the search
 * box, and setEdtCodeCustomer works only after show() has created the text field.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerSelectAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CustomerDialog implements CustomerAdapter.OnCustomerItemClickListener {

    /**
     * A new dialog is created by each show() call and is null before the first one, which is the
     * case dismiss() checks for.
     */
    private Dialog dialog;

    private Button btnAllow, btnCancel;
    private ImageView ivScan, ivAddUser;
    private EditText edtCustomerName;

    private CustomerSelectAdapter customerAdapter;
    private RecyclerView rvCustomer;
    /**
     * Holds the last row tapped and stays null until a tap; while it is null, Allow shows a toast
     * and keeps the dialog open.
     */
    private CustomerModel customer;
    /**
     * show() resets this to an empty list, and each text change replaces it with the search
     * result.
     */
    private List<CustomerModel> customers;

    private Context context;
    private FragmentManager fragmentManager;

    private OnCustomerDialogClickListener onCustomerDialogClickListener;

    private ProgressDialog progressDialog;

    /**
     * show() prefills the search box with this text unless it is empty. After Allow it holds the
     * chosen customer's name, so showing the same instance again starts with that name.
     */
    private String name = "";

    public CustomerDialog(Context context, FragmentManager fragmentManager){
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Queries WorkWithDb on every text change. It either refreshes the adapter already attached or
     * builds one wired back to this dialog. Any exception is printed and swallowed, so a failed
     * search leaves the previous list on screen.
     */
    private void search(){
        edtCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                if (!charSequence.equals("") || charSequence != null){
                    customers = WorkWithDb.getInstance().searchCustomer(charSequence.toString());
                    // The adapter exists only if the first load found customers. Otherwise the
                    // first search creates it and shows the list.
                    if (customerAdapter != null && rvCustomer.getAdapter() == customerAdapter) {
                        customerAdapter.setAdapter(customers);
                    } else {
                        customerAdapter = new CustomerSelectAdapter(context, customers, 1);
                        customerAdapter.setOnCustomerItemClickListener(CustomerDialog.this);
                        rvCustomer.setAdapter(customerAdapter);
                        rvCustomer.setVisibility(View.VISIBLE);
                    }
                }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Only remembers the tapped customer, and a later tap replaces it. Nothing reaches the caller
     * until Allow is pressed.
     */
    @Override
    public void onClickListener(CustomerModel customer) {
        this.customer = customer;
    }

    /**
     * Remove taps from the adapter have no effect in this dialog.
     */
    @Override
    public void onCustomerRemoveClickListener(CustomerModel customerModel) {

    }

    /**
     * search() has already attached the watcher by the time this can run, so setting the text also
     * reruns the search with the given code.
     */
    public void setEdtCodeCustomer(String code) {
        this.edtCustomerName.setText(code);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnCustomerDialogClickListener(OnCustomerDialogClickListener onCustomerDialogClickListener) {
        this.onCustomerDialogClickListener = onCustomerDialogClickListener;
    }

    public void show() {
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer);
        dialog.setCanceledOnTouchOutside(false);
        // Touching outside and the back key do not close it. Inside the dialog, only Allow and
        // Cancel close it.
        dialog.setCancelable(false);

        // Keeps the soft keyboard up while the dialog is shown, ready for typing search text.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        customers = new ArrayList<>();

        rvCustomer = (RecyclerView)dialog.findViewById(R.id.rv_dialog_customer);
        btnAllow = (Button)dialog.findViewById(R.id.btn_dialog_customer_allow);
        btnCancel = (Button)dialog.findViewById(R.id.btn_dialog_customer_cancel);
        ivScan = (ImageView) dialog.findViewById(R.id.iv_barcode);
        ivAddUser = (ImageView) dialog.findViewById(R.id.iv_add_user);

        edtCustomerName = (EditText) dialog.findViewById(R.id.edt_dialog_customer_name);
        edtCustomerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done re-applies the always-visible keyboard mode. Returning false lets the
                // default editor action still run.
                if (i == EditorInfo.IME_ACTION_DONE){
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

                return false;
            }
        });

        // The text is set before search() attaches its watcher, so this prefill does not start a
        // search.
        if(!name.equals("")) {
            edtCustomerName.setText(name);
        }

        // If the first load is empty, the list is hidden and no adapter is made, so the first
        // keystroke has to create one. A null result leaves the list visible with no adapter.
        List<CustomerModel> customerModels = WorkWithDb.getInstance().getAllCustomerByFlagCustomer();
        if (customerModels != null) {
            if (customerModels.size() > 0) {
                customerAdapter = new CustomerSelectAdapter(context, customerModels, 1);
                customerAdapter.setOnCustomerItemClickListener(this);
                rvCustomer.setAdapter(customerAdapter);
            } else if (customerModels.size() == 0) {
                rvCustomer.setVisibility(View.GONE);
            }
        }

        rvCustomer.setLayoutManager(new LinearLayoutManager(context));

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, so it does not stay open over the screen beneath once
                // the dialog closes.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (customer != null) {
                    name = customer.getName();
                    // The listener is optional. Without one the dialog still closes, but no one
                    // receives the customer and the selected-customer preference is not reset.
                    if (onCustomerDialogClickListener != null) {
                        onCustomerDialogClickListener.onCustomerDialogClickListener(customer);
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.customer.selected", false);
                    }
                    if (dialog != null) dialog.dismiss();
                } else {
                    CustomToast.customToast(context.getResources().getString(R.string.No_customer_selected), context);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (dialog != null) dialog.dismiss();
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.customer.selected", false);
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context must be an Activity for this cast. The scan result is
                // delivered to that Activity, not to this dialog.
                IntentIntegrator intentIntegrator = new IntentIntegrator((Activity) context);
                intentIntegrator.setOrientationLocked(false);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                intentIntegrator.setPrompt("-- Đang đọc Bar code --");
                intentIntegrator.initiateScan();
            }
        });

        ivAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateNewCustomer.class);
                // A customer created on that screen shows up here only after a later search,
                // because nothing in this dialog reloads the list on return.
                intent.putExtra("flag", 0);
                context.startActivity(intent);
            }
        });

        this.dialog.show();

        // Runs last, so the prefilled name and the initial list stay as they are until the user
        // edits the text.
        search();
    }

    public interface OnCustomerDialogClickListener {

        void onCustomerDialogClickListener(CustomerModel customerModel);

        void onButtonAllowCustomerDialogClickListener(String cusName);

    }
}
