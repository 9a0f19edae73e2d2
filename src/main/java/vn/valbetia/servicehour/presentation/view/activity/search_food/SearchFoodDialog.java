/*
 * Shows a product-search popup that works in one of two modes, chosen by the
 * "Only_Use_Scan_Device" preference. In search mode, every text change filters the adapter through
 * the database. In scan-device mode, text containing a newline is taken as one finished barcode:
 * it is pushed onto listBarcodeScan and the field is cleared. A Timer ticking every 1.5 s then
 * drains that stack on the UI thread and looks up each code in the background. Row taps, barcode
 * matches and camera-scan results all update the shared quantity map or report to the
 * OnSearchProductListener. The category and map setters must be called before onCreateDialog,
 * which passes both to the adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food.CaptureBarcodeActivity;
import vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food.ProductsScanBarcodeModel;

public class SearchFoodDialog extends DialogFragment implements TextWatcher, SearchFoodAdapter.OnItemSearchFoodClickListener {
    public static final String TAG = SearchFoodDialog.class.getSimpleName();
    /**
     * Matches the camera scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_BARCODE = 212;

    @BindView(R.id.imgAddCustomer)
    ImageView imgAddCustomer;

    @BindView(R.id.rcv_customer)
    RecyclerView rcvCustomer;

    @BindView(R.id.actv_search_input)
    AutoCompleteTextView autoCompleteTextView;

    @BindView(R.id.lnl_out_side_dialog_search_product)
    LinearLayout lnlOutSideDialog;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

    @BindView(R.id.iv_dialog_search_food_search_text)
    ImageView ivSearchText;

    long categoryServerId = 0;
    OnSearchProductListener onSearchCustomerListener;
    SearchFoodAdapter mAdapter;
    /**
     * Product id to selected quantity; onCreateDialog hands this same map to the adapter, so both
     * see each update.
     */
    public Map<Long, Double> mapSelectProductCount = new HashMap<>();

    /**
     * Loaded from preferences in setStateScanButton; true turns on scan-device mode and the
     * polling timer.
     */
    private Boolean IsUseScanDevice = false;
    /**
     * True while typed text filters the list; false while typed text is collected as scanned
     * barcodes.
     */
    private Boolean StateButtonSearch = false;

    Timer timerAutosearch;
    TimerTask myTask;
    /**
     * Barcodes waiting for lookup, filled by addProduct and emptied by searchProduct in last-in,
     * first-out order.
     */
    Stack<String> listBarcodeScan = new Stack<>();
    /**
     * Becomes true only after the first timer tick has run. The camera-scan result cancels the
     * timer only once it is true.
     */
    Boolean isAutoSearch = false;

    public SearchFoodDialog() {
    }

    private void hideKeyboardTextBoxSearch() {
        // Requires the dialog to be attached, since getActivity() is used without a null check.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }

    private void setEvent() {
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the activity window is set to keep the keyboard hidden and any
                // open keyboard is closed.
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imgScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a scan device, the icon opens the camera scanner; with one, it returns
                // to scan mode, where typed text is queued and, on API 21+, focusing the field no
                // longer opens the on-screen keyboard.
                if (!IsUseScanDevice) {
                    startActivityForResult(CaptureBarcodeActivity.getCallingIntent(getContext()), REQUEST_CODE_SCAN_BARCODE);
                } else {
                    StateButtonSearch = false;
                    imgScanCode.setImageResource(R.drawable.barcode_selected);
                    ivSearchText.setImageResource(R.drawable.ic_search_black);
                    hideKeyboardTextBoxSearch();
                    if (Build.VERSION.SDK_INT >= 21) {
                        autoCompleteTextView.setShowSoftInputOnFocus(false);
                    }
                    autoCompleteTextView.forceLayout();
                }
            }
        });

        rcvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imgAddCustomer.setVisibility(View.GONE);
        // Lister hide dialg select customer
        lnlOutSideDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFoodDialog.this.dismiss();
            }
        });
    }

    public void addProduct(String char_product) {
        // Only text containing a newline counts as a full barcode: "8931234\n" queues "8931234"
        // and clears the field, while "8931" stays in the field; the clearing edit is empty and so
        // is not queued again.
        if (char_product.contains("\n")) {
            listBarcodeScan.add(char_product.trim());
            autoCompleteTextView.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StateButtonSearch) { // Nếu nút search
            // Every edit in search mode re-runs the filter, including an empty field, which
            // queries with "".
            mAdapter.getFilter().filter(s.toString().trim());
        } else { // Nếu trường hợp switch là ScanButton
            if (s.toString().trim().length() > 0) {
                addProduct(s.toString());
            }
        }
    }

    public void checkProduct(String keySearch) {
        // The barcode lookup runs off the UI thread, and only onPostExecute touches the map and
        // the listener.
        new AsyncTask<Void, Void, Void>() {
            List<ProductModel> productSearch;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                productSearch = WorkWithDb.getInstance().searchProductBarcode(keySearch);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Only the first match is used; when there is no match or no listener, the code is
                // ignored.
                if (productSearch != null && productSearch.size() > 0) {
                    if (onSearchCustomerListener != null) {
                        //Cộng vào map sản phẩm chọn
                        OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productSearch.get(0).getId(), true);
                        // Trả kết quả về cho action
                        onSearchCustomerListener.onSelectedProduct(productSearch.get(0));
                    }
                }

            }
        }.execute();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned products come from ProductsScanBarcodeModel.getProducts(), not from the
        // result Intent.
        if (requestCode == REQUEST_CODE_SCAN_BARCODE && resultCode == Activity.RESULT_OK) {
            if (onSearchCustomerListener != null) {
                onSearchCustomerListener.onProductsScanBarcode(ProductsScanBarcodeModel.getProducts());
                if (isAutoSearch) {
                    timerAutosearch.cancel();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the map, listener and
        // category stay set.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_food, null, true);
        ButterKnife.bind(SearchFoodDialog.this, rootView);

        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(this);
        autoCompleteTextView.setHint(R.string.hint_search_combo_product);

        // The adapter starts empty and fills on the first filter run; it receives the current
        // category and the shared map here.
        mAdapter = new SearchFoodAdapter(getActivity(), new ArrayList<>(), categoryServerId);
        mAdapter.setOnItemSearchFoodClickListener(this);
        mAdapter.setMapSelectProductCount(mapSelectProductCount);
        rcvCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCustomer.setAdapter(mAdapter);

        // Has to run after ButterKnife.bind because it uses the bound views; in scan-device mode
        // it also starts the timer.
        setStateScanButton();
        // set events
        setEvent();

        builder.setView(rootView);
        final Dialog popup = builder.create();
        popup.setCanceledOnTouchOutside(true);
        // Places the popup at the top at full width, with a transparent background and the
        // keyboard shown.
        popup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        popup.getWindow().setGravity(Gravity.TOP | Gravity.CENTER);
        popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return popup;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer exists only in scan-device mode; cancelling it stops ticks after the dialog
        // closes.
        if (timerAutosearch != null) {
            timerAutosearch.cancel();
        }
    }

    @Override
    public void onItemClick(ProductModel product, int position) {
        if (onSearchCustomerListener != null) {
            //Cộng vào map sản phẩm chọn
            OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, product.getId(), true);
            // Cập nhật giao diện listView trong Adapter
            mAdapter.onSetItemChange(position);
            // Trả kết quả về cho action
            onSearchCustomerListener.onSelectedProduct(product);
        }
    }

    public void searchProduct() {
        // Each popped code starts its own AsyncTask, so the most recently scanned code is looked
        // up first.
        while (!listBarcodeScan.isEmpty()) {
            checkProduct(listBarcodeScan.pop());
        }
    }

    public void setCategoryServerId(long categoryServerId) {
        this.categoryServerId = categoryServerId;
    }

    public void setMapSelectProductCount(Map<Long, Double> mapSelectProductCount) {
        this.mapSelectProductCount = mapSelectProductCount;
    }

    public void setOnSearchCustomerListener(OnSearchProductListener onSearchCustomerListener) {
        this.onSearchCustomerListener = onSearchCustomerListener;
    }

    /**
     * Khởi tạo các trạng thái của kiểu tìm kiếm
     */
    public void setStateScanButton() {
        // Defaults to false, which means search mode.
        IsUseScanDevice = SharedPreferenceManage.getInstance().getBoolean("Only_Use_Scan_Device", false);
        if (IsUseScanDevice) {
            StateButtonSearch = false;
            if (Build.VERSION.SDK_INT >= 21) {
                autoCompleteTextView.setShowSoftInputOnFocus(false);
            }
            imgScanCode.setImageResource(R.drawable.barcode_selected);
            ivSearchText.setVisibility(View.VISIBLE);
            autoCompleteTextView.requestFocus();
            timerAutosearch = new Timer();
            myTask = new TimerTask() {
                // Runs on the Timer's thread and skips ticks once detached; the work is posted to
                // the UI thread because it touches the stack, views and keyboard.
                public void run() {
                    if (IsUseScanDevice && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                isAutoSearch = true;
                                // In search mode queued codes stay in the stack until scan mode is
                                // selected again.
                                if (!StateButtonSearch) {
                                    hideKeyboardTextBoxSearch();
                                    if (!listBarcodeScan.isEmpty()) {
                                        searchProduct();
                                    }
                                }
                            }
                        });
                    }
                }
            };
            // First tick after 1 s, then every 1.5 s until cancelled.
            timerAutosearch.schedule(myTask, 1000, 1500); // Thực hiện task này mỗi 1.5 giây
            ivSearchText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches to search mode: typed text now filters the list and the keyboard
                    // may open on focus.
                    StateButtonSearch = true;
                    imgScanCode.setImageResource(R.drawable.barcode);
                    ivSearchText.setImageResource(R.drawable.ic_search_blue);
                    if (Build.VERSION.SDK_INT >= 21) {
                        autoCompleteTextView.setShowSoftInputOnFocus(true);
                    }
                    autoCompleteTextView.requestFocus();
                }
            });
        } else {
            // Without a scan device, the dialog stays in search mode and no timer is created.
            StateButtonSearch = true;
        }
    }

    public interface OnSearchProductListener {
        void onSelectedProduct(ProductModel customer);
        void onProductsScanBarcode(List<ProductModel> productModels);
    }

    public void show(FragmentManager fragmentManager) {
        // Adds the fragment under TAG only when it is not already visible, so repeated calls do
        // not show it twice.
        if (!isVisible())
            this.show(fragmentManager, TAG);
    }
}
