/*
 * Shows a top-anchored search dialog in which typing filters a customer list through the adapter's
 * filter. Tapping a row, in the list or in the dropdown, reports that customer to the search
 * listener and closes the dialog. When there is text, an add area appears. Its icon opens the
 * customer-creation screen with the typed text, and its quick-add button saves a customer through
 * the customer repository and reports the outcome to the quick-add listener. A scan icon starts a
 * barcode scan whose result the host activity must pass back through setOnActivityResult, and a
 * refresh button reloads customers and reapplies the current filter.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.repository.customer.DataSourceCustomer;
import vn.valbetia.servicehour.data.repository.customer.RepositoryCustomer;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SearchCustomerDialog extends DialogFragment implements AdapterView.OnItemClickListener, TextWatcher {
    public static final String TAG = SearchCustomerDialog.class.getSimpleName();

    /**
     * Search type codes handed to the adapter; the no-arg constructor leaves typeSearch at
     * TYPE_SEARCH_ALL.
     */
    public static final int TYPE_SEARCH_CUSTOMER = 1;
    public static final int TYPE_SEARCH_SUPPLIER = 2;
    public static final int TYPE_SEARCH_ALL = 3;

    /**
     * Context of the inflated dialog view, assigned in onCreateDialog and used for repository
     * access; it is null until the dialog is built.
     */
    private Context context;
    SearchCustomerAdapter mAdapter;

    @BindView(R.id.actv_search_input)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.listCustomer)
    ListView listCustomer;
    @BindView(R.id.imgAddCustomer)
    ImageView imgAddCustomer;
    @BindView(R.id.ln_add_customer)
    LinearLayout lnAddCustomer;
    @BindView(R.id.btn_quick_add_customer)
    Button btnQuickAddCustomer;

    @BindView(R.id.btn_refresh_customer)
    Button btnRefreshCustomer;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

    private OnSearchCustomerListener onSearchCustomerListener;
    private OnQuickAddListener onQuickAddListener;

    /**
     * When true, tapping the scan icon closes the dialog right after the scanner is started.
     */
    private boolean dismissWhenScan = false;

    private int typeSearch = TYPE_SEARCH_ALL;
    private ProgressDialogCustom progressDialogCustom;

    /**
     * Lets the caller choose the adapter's search type, which is passed to the adapter when the
     * dialog is built.
     */
    public SearchCustomerDialog(int typeSearch) {
        this.typeSearch = typeSearch;
    }

    public SearchCustomerDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its listeners and typeSearch, across configuration
        // changes instead of recreating it through the no-arg constructor.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the AlertDialog supplies the container; binding
        // right after makes every view field non-null for the setup below.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_customer, null, true);
        ButterKnife.bind(this, view);
        progressDialogCustom = new ProgressDialogCustom(getActivity());

        context = view.getContext();
        lnAddCustomer.setVisibility(View.GONE);
        // A threshold of 1 lets suggestions drop down after a single typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(this);
        autoCompleteTextView.setOnItemClickListener(this);
        autoCompleteTextView.setHint(R.string.hint_search_combo_customer);
        // The adapter starts empty and is filled only through its filter, which onTextChanged,
        // setCustomerName, refresh and scan results drive.
        mAdapter = new SearchCustomerAdapter(getActivity(), new ArrayList<>(), typeSearch);
        listCustomer.setAdapter(mAdapter);
        // The dropdown and the list share onItemClick, which reads from mAdapter by position.
        listCustomer.setOnItemClickListener(this);
        setEvent();
        builder.setView(view);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Shows the keyboard on open; the window is pinned to the top at full width with a
        // transparent background, so the layout draws its own frame.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes a spinner that may still be showing from a pending quick add or refresh when the
        // fragment leaves its activity.
        if (progressDialogCustom != null) progressDialogCustom.dismiss();
    }

    /**
     * Check input customer name
     *
     * @param name is string
     * @return Boolean
     */
    private Boolean checkNameCustomer(String name) {
        // True when the local database already holds at least one customer with this name; quick
        // add uses it to refuse duplicates.
        List<CustomerModel> list = WorkWithDb.getInstance().getCustomerByName(name);
        if (list.size() > 0)
            return true;
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current filtered results, so this is the customer
        // shown in the tapped row.
        CustomerModel customerModel = mAdapter.getItem(position);
        if (onSearchCustomerListener != null)
            onSearchCustomerListener.onSelectedCustomer(customerModel);
        this.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The add area shows only for non-empty input, for example typing "a" shows it and
        // clearing the field hides it again.
        if (!TextUtils.isEmpty(s.toString()))
            lnAddCustomer.setVisibility(View.VISIBLE);
        else {
            lnAddCustomer.setVisibility(View.GONE);
        }
        // The filter gets the trimmed text, so "  An " filters as "An".
        mAdapter.getFilter().filter(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setCustomerName(String name) {
        // Clearing and then appending leaves the cursor at the end; the text change also runs
        // onTextChanged, which filters, and the call below filters again with the same trimmed
        // name.
        autoCompleteTextView.setText("");
        autoCompleteTextView.append(name);
        mAdapter.getFilter().filter(name.trim());
    }

    public void setDismissWhenScan(boolean dismissWhenScan) {
        this.dismissWhenScan = dismissWhenScan;
    }

    private void setEvent() {
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus hides the keyboard and sets the host activity's window to keep
                    // it hidden.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        imgScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is launched from the host activity, so its result arrives in that
                // activity's onActivityResult, which must forward it to setOnActivityResult.
                IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt(getActivity().getResources().getString(R.string.scanning_barcode));
                scanIntegrator.initiateScan();
                if (dismissWhenScan)
                    dismiss();
            }
        });
        imgAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = autoCompleteTextView.getText().toString().trim();
                Intent intent = new Intent(getActivity(), CreateNewCustomer.class);
                // Request code 101 with extras "flag" 0 and "input" goes through the host
                // activity, which receives the creation result; the dialog closes at once.
                intent.putExtra("flag", 0);
                intent.putExtra("input", name);
                getActivity().startActivityForResult(intent, 101);
                dismiss();
            }
        });
        btnQuickAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = autoCompleteTextView.getText().toString().trim();
                // A name that already exists in the local database is rejected with a toast
                // instead of being saved.
                if (!checkNameCustomer(name)) {
                    progressDialogCustom.show();
                    CustomerModel customerModel = new CustomerModel();
                    // Input that is a phone number becomes both name and phone; otherwise the name
                    // is kept and a random 9-digit numeric string fills the phone, so "An" is
                    // saved with nine random digits.
                    if (GetDataToCommunicate.isPhoneNumber(name)) {
                        customerModel.setNumberPhone(name);
                        customerModel.setName(name);
                    } else {
                        customerModel.setName(name);
                        String phone = RandomStringUtils.randomNumeric(9);
                        customerModel.setNumberPhone(phone == null ? "" : phone);
                    }
                    // The repository answers through this callback; both paths close the spinner
                    // shown above, but only success closes the dialog.
                    RepositoryCustomer.getInstance(context).quickAdd(customerModel, new DataSourceCustomer.OnCustomerListener() {
                        @Override
                        public void failure() {
                            if (onQuickAddListener != null) {
                                onQuickAddListener.onQuickAddFailure();
                            }
                            progressDialogCustom.dismiss();
                        }

                        @Override
                        public void success(String idCustomer) {
                            if (onQuickAddListener != null) {
                                // A success that carries an empty id is reported to the listener
                                // as a failure.
                                if (!TextUtils.isEmpty(idCustomer))
                                    onQuickAddListener.onQuickAddSuccess(idCustomer);
                                else {
                                    onQuickAddListener.onQuickAddFailure();
                                }
                            }
                            progressDialogCustom.dismiss();
                            dismiss();
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(R.string.customer_name_exist), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnRefreshCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //reload
                progressDialogCustom.show();
                RepositoryCustomer.getInstance(context).refreshCustomers(new DataSourceCustomer.OnCustomerListener() {
                    @Override
                    public void failure() {
                        progressDialogCustom.dismiss();
                    }

                    @Override
                    public void success(String id) {
                        // After the reload, the current trimmed input is applied again so the list
                        // reflects the fresh data.
                        mAdapter.getFilter().filter(autoCompleteTextView.getText().toString().trim());
                        progressDialogCustom.dismiss();
                    }
                });
            }
        });
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with another request code parses to null and is ignored; a cancelled scan fails
        // the RESULT_OK check.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null && resultCode == Activity.RESULT_OK) {
            String scanContent = result.getContents();
            // The scanned content is used as the filter text without being written into the input
            // field.
            mAdapter.getFilter().filter(scanContent);
        }
    }

    public void setOnSearchCustomerListener(OnSearchCustomerListener onSearchCustomerListener) {
        this.onSearchCustomerListener = onSearchCustomerListener;
    }

    public void setOnQuickAddListener(OnQuickAddListener onQuickAddListener) {
        this.onQuickAddListener = onQuickAddListener;
    }

    public void show(FragmentManager fm) throws IllegalStateException {
        // Prevents adding the same fragment twice; the underlying show can still throw
        // IllegalStateException if called after the host's state is saved.
        if (!isVisible() && !isAdded()) {
            this.show(fm, TAG);
        }
    }

    /**
     * Called with the tapped customer just before the dialog closes.
     */
    public interface OnSearchCustomerListener {
        void onSelectedCustomer(CustomerModel customerModel);
    }

    /**
     * Receives the new customer's id after a successful quick add, or a failure call when saving
     * fails or returns an empty id.
     */
    public interface OnQuickAddListener {
        void onQuickAddSuccess(String idCustomer);

        void onQuickAddFailure();
    }
}
