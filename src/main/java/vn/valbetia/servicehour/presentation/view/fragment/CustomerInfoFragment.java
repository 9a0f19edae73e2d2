/*
 * Shows one customer or supplier record from the local database, looked up by its server id, lets
 * the user edit it, and sends the edits to the server. newInstance stores the id and the
 * swipe-refresh layout, onCreate loads the CustomerModel and builds the progress dialog, and
 * onCreateView binds the views, wires their listeners, fills the fields and sets up the
 * price-policy picker. The pickers and dialogs write into shared fields (calendarBirthday,
 * pricePolicyId, paymentMethodId, extraPropertyJson), and onClick reads them when the update
 * button is tapped. When the server reports success, the same values are written back into the
 * local record and the host activity is finished.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CustomerUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer.EditPropertyDialog;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method.ChoosePaymentMethodCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.customer.ChoosePricePolicyDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Also acts as the update button's click listener and as the progress dialog's button listener,
 * which only dismisses the dialog.
 */
public class CustomerInfoFragment extends BaseFragment implements View.OnClickListener, ProgressDialog
        .DialogButtonClickListener {

    public static final int TYPE_CUSTOMER = 0;
    public static final int TYPE_SUPPLIER = 1;
    private static final String TAG = CustomerInfoFragment.class.getName();
    /**
     * Filled from the stored customer code; setEdtCodeInfo can also replace its text.
     */
    @BindView(R.id.edt_fragment_customer_info_code)
    EditText edtCustomerCode;
    /**
     * A TextView that opens the date picker when tapped. Its text only decides whether a birthday
     * is sent; the value sent comes from calendarBirthday.
     */
    @BindView(R.id.edt_fragment_customer_birthday)
    TextView edtBirthday;
    @BindView(R.id.imgScanBarcode)
    ImageView imgScanBarcode;
    @BindView(R.id.tv_fragment_customer_detail_debt)
    TextView tvDebt;
    @BindView(R.id.edt_fragment_customer_info_phone)
    EditText edtCustomerPhone;
    @BindView(R.id.tv_fragment_customer_detail_order_count)
    TextView tvOrderCount;
    @BindView(R.id.edt_fragment_customer_info_email)
    EditText edtCustomerEmail;
    @BindView(R.id.edt_fragment_customer_info_address)
    EditText edtCustomerAddress;
    @BindView(R.id.edt_fragment_customer_info_name)
    EditText edtCustomerName;
    /**
     * Read-only label showing the point total as "label: N".
     */
    @BindView(R.id.edt_fragment_customer_info_point)
    TextView edtPointCustomer;
    @BindView(R.id.edt_fragment_customer_info_extra_info1)
    EditText edtExtraInfo1;
    @BindView(R.id.edt_fragment_customer_info_extra_info2)
    EditText edtExtraInfo2;
    /**
     * Left as laid out when the stored fee is 0; parsed back to a double when the form is
     * submitted.
     */
    @BindView(R.id.edtFeeShip)
    EditText edtFeeShip;
    @BindView(R.id.recycler_fragment_customer_info_detail)
    RecyclerView recyclerView;
    @BindView(R.id.btn_fragment_customer_info_update)
    Button btnUpdate;
    /**
     * Used as an independent flag with checkBoxSupplier; at least one of the two must be checked
     * before an update is sent.
     */
    @BindView(R.id.checkbox_fragment_customer_detail_customer)
    RadioButton checkBoxCustomer;
    @BindView(R.id.checkbox_fragment_customer_detail_supplier)
    RadioButton checkBoxSupplier;
    @BindView(R.id.scroll_fragment_customer_detail)
    ScrollView scrollView;
    /**
     * The checked button maps to the "priceplan" codes 0 to 3 in onClick. Checking any button
     * clears the chosen price policy.
     */
    @BindView(R.id.radioGroup_fragment_customer_detail_price_option)
    RadioGroup rgPriceOption;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.tvChooseMethodPayment)
    TextView textViewMethodPayment;
    @BindView(R.id.viewChoosePricePolicy)
    View viewChoosePricePolicy;
    @BindView(R.id.tvChooseMorePricePolicy)
    TextView tvChooseMorePricePolicy;
    @BindView(R.id.viewExtraProperty)
    View viewExtraProperty;
    @BindView(R.id.viewMethodPayment)
    View viewMethodPayment;

    /**
     * Server id of the record; used both to load it locally and as the "id" field of the update
     * request.
     */
    private String customerId;

    /**
     * Loaded in onCreate and reloaded by setDebt. It may be null if the lookup finds nothing, and
     * onCreateView checks for that.
     */
    private CustomerModel customer;
    private CardModel cardModel;

    /**
     * Enabled only while the form is scrolled to the top (see setupEvent); supplied only through
     * newInstance.
     */
    private SwipeRefreshLayout swipeLayout;
    /**
     * Set in onAttach; used for dialogs, the barcode scanner, connectivity checks and the token
     * and shop id lookups.
     */
    private Activity activity;
    /**
     * Starts empty. It is replaced by the stored value in onCreateView and by the
     * EditPropertyDialog result, and sent as "extra_properties".
     */
    private String extraPropertyJson = "";
    /**
     * String form of the stored int payment method (stored 3 becomes "3"), or the wallet id of the
     * card chosen in the dialog.
     */
    private String paymentMethodId = "";

    /**
     * Lists the same four price plans as the radio group, but onClick and onCreateView work with
     * the numeric codes 0 to 3 directly.
     */
    public enum PriceOption {
        FOOD,
        MEMBER,
        VIP,
        DEFAULT
    }

    private PriceOption PRICE = PriceOption.FOOD;

    /**
     * Passes the id and layout through fields rather than fragment arguments.
     * setRetainInstance(true) in onCreate keeps this instance, and so these fields, across
     * configuration changes.
     */
    public static CustomerInfoFragment newInstance(String customerId, SwipeRefreshLayout
            swipeRefreshLayout) {
        CustomerInfoFragment customerInfoFragment = new CustomerInfoFragment();
        customerInfoFragment.swipeLayout = swipeRefreshLayout;
        customerInfoFragment.customerId = customerId;
        return customerInfoFragment;
    }

    // shows a date picker for choosing the birthday
    Calendar calendarBirthday = Calendar.getInstance();

    /**
     * Opens the picker on the date held in calendarBirthday, which is the current date unless a
     * stored birthday was parsed or a date was picked earlier. The chosen date goes back into the
     * calendar and is shown as dd-MM-yyyy, while onCreateView shows stored dates as dd/MM/yyyy.
     */
    private void setBrithday() {
        int mNgay = calendarBirthday.get(Calendar.DAY_OF_MONTH);
        int mThang = calendarBirthday.get(Calendar.MONTH);
        int mNam = calendarBirthday.get(Calendar.YEAR);
        DatePickerDialog dialogDateBirthDay = new DatePickerDialog(activity,
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener
                () {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int
                            dayOfMonth) {
                        // DatePicker months are 0-based like Calendar months, so the value is
                        // passed straight through.
                        calendarBirthday.set(year, month, dayOfMonth);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        edtBirthday.setText(simpleDateFormat.format(calendarBirthday.getTime()));
                    }
                }, mNam, mThang, mNgay);
        dialogDateBirthDay.show();
    }

    /**
     * Kept as a field so the price-plan radio listener can reset its selection.
     */
    ChoosePricePolicyDialog dialog;
    /**
     * An empty string means no policy is chosen; the value is sent as "price_policy_id".
     */
    private String pricePolicyId = "";

    /**
     * Sets up the price-policy label, the dialog and the rule that a policy and a radio price plan
     * exclude each other. It must run after the fields are filled so the initial
     * rgPriceOption.check calls happen before the listener exists and do not wipe the stored
     * policy id.
     */
    private void setRecyclerViewPricePolicy() {

        // TextUtils.isEmpty below also accepts a null id from the model.
        pricePolicyId = customer == null ? "" : customer.getPricePolicyId();
        if (!TextUtils.isEmpty(pricePolicyId)) {
            PricePolicyModel pricePolicyModel = WorkWithDb.getInstance().getPricePolicyByServerId
                    (pricePolicyId);
            // If the id has no local policy, the label keeps its default text but pricePolicyId
            // stays set and is still sent.
            if (pricePolicyModel != null) {
                tvChooseMorePricePolicy.setText(pricePolicyModel.getName());
            }
        }

        dialog = ChoosePricePolicyDialog.newInstance();
        dialog.setChoosePricePolicyListener(new ChoosePricePolicyDialog
                .ChoosePricePolicyListener() {
            @Override
            public void onSelectedPricePolicy(PricePolicyModel pricePolicyModel) {
                // The id is set before clearCheck so the radio listener cannot overwrite it:
                // clearCheck reports checkedId -1, the lookup returns null and the listener
                // returns early.
                pricePolicyId = pricePolicyModel.getIdSv();
                tvChooseMorePricePolicy.setText(pricePolicyModel.getName());
                tvChooseMorePricePolicy.setTextColor(getActivity().getResources().getColor(R
                        .color.colorAccent));
                rgPriceOption.clearCheck();
            }
        });

        rgPriceOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks the button up through the activity's view tree; this gives null for -1,
                // which is the id reported after clearCheck.
                RadioButton radioButton = (RadioButton) getActivity().findViewById(checkedId);
                if (radioButton == null) {
                    return;
                }
                // Only a newly checked button drops the policy, resets the label to its prompt and
                // colour, and clears the dialog's selection so it does not show a stale choice.
                if (radioButton.isChecked()) {
                    pricePolicyId = "";
                    tvChooseMorePricePolicy.setText(R.string.title_choose_price_policy);
                    tvChooseMorePricePolicy.setTextColor(getActivity().getResources().getColor(R
                            .color.text_color));
                    if (dialog != null) dialog.resetSelectedListPricePolicy();
                }
            }
        });

        // The dialog opens with the current pricePolicyId so it can mark the selected entry.
        viewChoosePricePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Show dialog
                 */
                dialog.showDialog(getActivity().getSupportFragmentManager(), pricePolicyId);
            }
        });
    }
    /**
     * Stores the host Activity; this runs before onCreate, which builds the progress dialog from
     * it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * A fee of exactly 0 leaves the field untouched; any other value, for example 15000.0, is
     * shown through the shared decimal formatter.
     */
    private void setShowFeeShip(double feeShip){
        if(feeShip!=0) {
            edtFeeShip.setText("" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(feeShip));
        }
    }

    /**
     * Chooses the debt line from the two role flags. With both flags set, it shows the plain debt
     * title and the raw double, such as "… 1500.0". With only the customer flag set, a negative
     * debt such as -20000 is shown as residual money of 20000, a positive debt uses the customer
     * debt title, the amount is currency-formatted and the order count is shown. In every other
     * case it shows the supplier title and the raw value. It reads customer, so that must not be
     * null.
     */
    private void setTitleDebt(double debt) {

        boolean isCustomer = customer.getFlag_customer() == 1 ? true : false;
        boolean isSupplier = customer.getSupplier_customer() == 1 ? true : false;
        if (isCustomer && isSupplier) {
            tvDebt.setText(mActivity.getResources().getString(R.string.title_debt) + " " + debt);
        } else if (isCustomer) {
            int getCountGalery = customer.getCustomerOrderCount();
            String debtcux;
            if (debt < 0) {
                debt = debt * -1;
                debtcux = mActivity.getResources().getString(R.string.residual_money);

            } else {
                debtcux = mActivity.getResources().getString(R.string.title_customer_debt);
            }

            // By this point debt is never negative, so the formatter only gets the absolute
            // amount.
            String yourFormattedString = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ")
                    .format(debt);

            tvDebt.setText(debtcux + " " + yourFormattedString);
            tvOrderCount.setText(mActivity.getResources().getString(R.string
                    .number_of_payment) + ":" + getCountGalery);
        } else {
            tvDebt.setText(mActivity.getResources().getString(R.string.title_supplier_debt) +
                    " " + debt);
        }
    }

    /**
     * Runs once per created view, after ButterKnife has bound the fields.
     */
    private void setupEvent() {
        edtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setBrithday();
            }
        });

        imgScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the Activity, so the scan result goes to the activity's
                // onActivityResult rather than to this fragment.
                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setOrientationLocked(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt(getActivity().getResources().getString(R.string
                        .scanning_barcode));
                integrator.initiateScan();
            }
        });

        // Pull-to-refresh is enabled only at scroll position 0, so a downward drag inside a
        // scrolled form scrolls it instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() == 0)
                    swipeLayout.setEnabled(true);
                else
                    swipeLayout.setEnabled(false);
            }
        });

        viewExtraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and seeded with the current JSON;
                // extraPropertyJson changes only when the dialog reports OK.
                EditPropertyDialog dialog = EditPropertyDialog.newInstance();
                dialog.setOnEditPropertyListener(new EditPropertyDialog.OnEditPropertyListener() {
                    @Override
                    public void onClickOkExtraProperty(String varia) {
                        extraPropertyJson = varia;
                    }
                });

                dialog.showDialog(getActivity().getSupportFragmentManager(), extraPropertyJson);

            }
        });

        viewMethodPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the property dialog: it opens on the current id, and a choice stores
                // the card's wallet id and shows its name.
                ChoosePaymentMethodCustomerDialog dialog = ChoosePaymentMethodCustomerDialog
                        .newInstance();
                dialog.setOnChoosePaymentMethodListener(new ChoosePaymentMethodCustomerDialog
                        .OnChoosePaymentMethodListener() {
                    @Override
                    public void onChoosePayemntMethod(CardModel cardModelChoose) {
                        paymentMethodId = cardModelChoose.getWallet_id();
                        textViewMethodPayment.setText(cardModelChoose.getName());
                    }
                });
                dialog.showDialog(getActivity().getSupportFragmentManager(), paymentMethodId);
            }
        });
    }

    public boolean checkValidEmail(String email) {
        return email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
    }

    /**
     * Set in onAttach(Context) only when the host implements the interface, and cleared in
     * onDetach.
     */
    OnCustomerinfoListener mListener;

    /**
     * Only dismisses the progress dialog; a request already enqueued keeps running and its
     * callback still fires.
     */
    @Override
    public void onButtonClickListener() {
        if (dlgUpdate != null)
            dlgUpdate.cancelDialog();
    }

    // ProgressDialog
    ProgressDialog dlgUpdate;

    /**
     * Collects the form, validates the email, builds the request map, checks name, phone and role
     * in that order, then sends the update. Only the first failed check is reported.
     */
    @Override
    public void onClick(View view) {
        final String strCustomerName = edtCustomerName.getText().toString();
        final String strPhone = edtCustomerPhone.getText().toString();
        final String strAddress = edtCustomerAddress.getText().toString();
        final String strEmail = edtCustomerEmail.getText().toString();
        final String strCode = edtCustomerCode.getText().toString();
        final String strExtraInfo1 = edtExtraInfo1.getText().toString();
        final String strExtraInfo2 = edtExtraInfo2.getText().toString();
        // An empty label sends ""; otherwise the calendar value is formatted by the helper, so the
        // label's own format does not affect what is sent.
        final String strBirthday = TextUtils.isEmpty(edtBirthday.getText()) ? "" : GetDataToCommunicate.getStringFromDateTime(calendarBirthday
                .getTime());
        final double feeShip = GetDataToCommunicate.parseStringToDouble(edtFeeShip.getText().toString());

        // Anything other than the male button being checked, including nothing checked, sends 0.
        final int sex = rgSex.getCheckedRadioButtonId() == R.id.radMale ? 1 : 0;

        // Stays "0" when no plan button is checked, for example after a price policy was picked
        // and clearCheck ran.
        String strPriceOption = "0";

        switch (rgPriceOption.getCheckedRadioButtonId()) {
            case R.id.radioButton_fragment_customer_detail_food:
                strPriceOption = "0";
                break;
            case R.id.radioButton_fragment_customer_detail_member:
                strPriceOption = "1";
                break;
            case R.id.radioButton_fragment_customer_detail_vip:
                strPriceOption = "2";
                break;
            case R.id.radioButton_fragment_customer_detail_default:
                strPriceOption = "3";
                break;
        }

        String check_customer = (checkBoxCustomer.isChecked()) ? "1" : "0";
        String check_supplier = (checkBoxSupplier.isChecked()) ? "1" : "0";
        // The email check runs first. An empty email skips it and is allowed.
        if (!TextUtils.isEmpty(strEmail) && !checkValidEmail(strEmail)) {
            CustomToast.customToast(getActivity(), getResources().getString(R.string
                    .text_content_alert_check_valid_email), Toast.LENGTH_SHORT);
            return;
        }

        // Keys are the server's field names. The values are captured in final locals so the
        // callback can write the same values to the local record.
        final Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(activity));
        map.put("id", customerId);
        map.put("shop_id", GetDataToCommunicate.returnShopId(activity));
        map.put("name", strCustomerName);
        map.put("tel", strPhone);
        map.put("address", strAddress);
        map.put("email", strEmail);
        map.put("extra_info1", strExtraInfo1);
        map.put("extra_info2", strExtraInfo2);
        map.put("email", strEmail);
        map.put("customer_code", strCode);
        map.put("priceplan", strPriceOption);
        map.put("customerflg", check_customer);
        map.put("supplierflg", check_supplier);
        map.put("birthday", strBirthday);
        map.put("fee_ship", feeShip + "");
        map.put("price_policy_id", pricePolicyId + "");
        map.put("customer_sex", sex + "");
        map.put("paymentmethod", paymentMethodId);
        map.put("extra_properties", extraPropertyJson);

        // The map is already built, but nothing is sent unless all three checks pass.
        if (TextUtils.isEmpty(strCustomerName)) {
            edtCustomerName.setError(getResources().getString(R.string
                    .error_input_customer_name));
        } else if (TextUtils.isEmpty(strPhone)) {
            edtCustomerPhone.setError(getResources().getString(R.string
                    .error_input_phone_number_1));
        } else if (!checkBoxCustomer.isChecked() && !checkBoxSupplier.isChecked()) {
            CustomToast.customToast(getResources().getString(R.string.message_select_partner),
                    getContext());
        } else {
            // onPreExecute shows the progress dialog before the background step runs.
            // doInBackground only checks connectivity and enqueues the Retrofit call, which
            // returns at once; Retrofit on Android delivers the callbacks on the main thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    dlgUpdate.showDialogWithButton();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Without a connection nothing is sent, the progress dialog is closed and a
                    // notice is shown.
                    if (CheckingInternet.checkingInternet(activity)) {
                        UpdateData updateData = new UpdateData();
                        updateData.runUpdateCustomer(map);
                        updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
                            @Override
                            public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas>
                                    response) {
                                ResultUpdateDatas result = response.body();
                                if (result != null) {
                                    // Only the status "success" updates the local record; any
                                    // other status shows the server's message.
                                    if (result.getStatus().equals("success")) {
                                        // Re-reads the local record by server id and overwrites it
                                        // with the values just sent, so the local copy matches
                                        // what the server accepted.
                                        CustomerModel customerServer = WorkWithDb.getInstance()
                                                .getCustomerBySvId(customerId);
                                        customerServer.setName(strCustomerName);
                                        customerServer.setBirthday(strBirthday);
                                        customerServer.setNumberPhone(strPhone);
                                        customerServer.setAddress(strAddress);
                                        customerServer.setEmail(strEmail);
                                        customerServer.setExtraInfo1(strExtraInfo1);
                                        customerServer.setExtraInfo2(strExtraInfo2);
                                        customerServer.setCode(strCode);
                                        // The codes are parsed back from the map strings, so "2"
                                        // becomes 2; the map only ever holds "0" to "3" and "0" or
                                        // "1".
                                        customerServer.setPrice(Integer.parseInt(map.get
                                                ("priceplan")));
                                        customerServer.setFlag_customer(Integer.parseInt(map.get
                                                ("customerflg")));
                                        customerServer.setSupplier_customer(Integer.parseInt(map.get
                                                ("supplierflg")));
                                        customerServer.setFeeShip(feeShip);
                                        customerServer.setPricePolicyId(pricePolicyId);
                                        customerServer.setExtraProperties(extraPropertyJson);
                                        // Converts the string id back to the int field through the
                                        // helper.
                                        customerServer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(paymentMethodId));
                                        customerServer.setSex(sex);

                                        WorkWithDb.getInstance().update(customerServer);
                                        CustomToast.customToast(getResources().getString(R.string
                                                .message_success_update_info), activity);
                                        // Closes the whole host screen after saving; the dialog is
                                        // still cancelled below.
                                        CustomerInfoFragment.this.getActivity().finish();
                                    } else {
                                        CustomToast.customToast(getContext(), result.getMessage(),
                                                Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    Log.e(TAG, "result null in CustomerInfoFragment");
                                }
                                // Reached for success, failure status and a null body alike, so
                                // the progress dialog always closes when any response arrives.
                                dlgUpdate.cancelDialog();
                            }

                            @Override
                            public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                                // A network or conversion failure only logs and closes the dialog;
                                // no message is shown to the user.
                                t.printStackTrace();
                                Log.e(TAG, "Update data failed");
                                dlgUpdate.cancelDialog();
                            }
                        });

                    } else {
                        dlgUpdate.cancelDialog();
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R
                                        .string.dialog_no_connect_network),
                                getResources().getString(R.string.message_connect_network_to_update));
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Runs after onAttach, so activity is available for the progress dialog. A SQLException is
     * printed and leaves customer unset.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            customer = CustomerUseCase.getCustomerBySvId(getDatabaseHelper().getCustomerDao(),
                    customerId);

            dlgUpdate = new ProgressDialog(activity, MyApp.getAppContext().getResources()
                    .getString(R.string.dialog_process_updating));
            dlgUpdate.setDialogButtonClickListener(this);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Keeps the instance, and so the fields set by newInstance, when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        // Every @BindView field is valid only after this bind.
        ButterKnife.bind(this, view);

        setupEvent();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .VERTICAL, false));

        // Without a customer, the fields keep their layout defaults and only a log entry and a
        // toast report the failure.
        if (customer != null) {
            extraPropertyJson = customer.getExtraProperties();
            paymentMethodId = customer.getPaymentMethod() + "";

            // 0 checks female and 1 checks male; any other value leaves the group as laid out.
            if(customer.getSex() == 0){
                rgSex.check(R.id.radFemale);
            } else if(customer.getSex() == 1){
                rgSex.check(R.id.radMale);
            }

            setTitleDebt(customer.getDebt());
            edtCustomerName.setText(customer.getName());

            String temp = getResources().getString(R.string.customer_point) + ": " + customer
                    .getTotal_point();
            edtPointCustomer.setText(temp);
            edtCustomerPhone.setText(customer.getNumberPhone());
            edtCustomerAddress.setText(customer.getAddress());
            edtCustomerEmail.setText(customer.getEmail());
            edtExtraInfo1.setText(customer.getExtraInfo1());
            edtExtraInfo2.setText(customer.getExtraInfo2());
            edtCustomerCode.setText(customer.getCode());
            setShowFeeShip(customer.getFeeShip());
            // The stored birthday is expected as yyyy-MM-dd, so "1990-05-21" sets the calendar and
            // shows "21/05/1990". A null, empty or differently formatted value throws, leaves the
            // calendar unchanged and shows the raw text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendarBirthday.setTime(simpleDateFormat.parse(customer.getBirthday()));

                simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                edtBirthday.setText(simpleDateFormat.format(calendarBirthday.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
                edtBirthday.setText(customer.getBirthday());
            }
            // The plan button is pre-checked only when the stored policy id has no local match;
            // otherwise the group stays unchecked so the policy label stands alone. Codes outside
            // 0 to 3 leave nothing checked.
            if (WorkWithDb.getInstance().getPricePolicyByServerId(customer.getPricePolicyId()) ==
                    null) {
                switch (customer.getPrice()) {
                    case 0:
                        rgPriceOption.check(R.id.radioButton_fragment_customer_detail_food);
                        break;
                    case 1:
                        rgPriceOption.check(R.id.radioButton_fragment_customer_detail_member);
                        break;
                    case 2:
                        rgPriceOption.check(R.id.radioButton_fragment_customer_detail_vip);
                        break;
                    case 3:
                        rgPriceOption.check(R.id.radioButton_fragment_customer_detail_default);
                        break;
                    default:
                        break;
                }
            }
            checkBoxCustomer.setChecked(customer.getFlag_customer() == 1);
            checkBoxSupplier.setChecked(customer.getSupplier_customer() == 1);
        } else {
            Log.e(TAG, "Customer null, customerId : " + customerId);
            CustomToast.customToast(getResources().getString(R.string
                    .message_can_not_get_info_customer), activity);

        }
        // Routes the update button to this fragment's onClick.
        btnUpdate.setOnClickListener(this);
        setRecyclerViewPricePolicy();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @NonNull
    public void setDebt() {
        try {
            customer = CustomerUseCase.getCustomerBySvId(getDatabaseHelper().getCustomerDao(),
                    customerId);
            setTitleDebt(customer.getDebt());
            edtCustomerName.setText(customer.getName());
            edtCustomerPhone.setText(customer.getNumberPhone());
            edtCustomerAddress.setText(customer.getAddress());
            edtCustomerEmail.setText(customer.getEmail());
            edtExtraInfo1.setText(customer.getExtraInfo1());
            edtExtraInfo2.setText(customer.getExtraInfo2());
            edtCustomerCode.setText(customer.getCode());
            setShowFeeShip(customer.getFeeShip());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the code field text; it works only after onCreateView has bound the views.
     */
    public void setEdtCodeInfo(String strCode) {
        edtCustomerCode.setText(strCode);
    }

    /**
     * If the host does not implement OnCustomerinfoListener, mListener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCustomerinfoListener) {
            mListener = (OnCustomerinfoListener) context;
        }
    }

    /**
     * Callback the host implements to take barcode requests.
     */
    public interface OnCustomerinfoListener {
        void onClickGetBarcode();
    }
}
