/*
 * Screen for entering a new customer or supplier: it validates the form, posts it to the server
 * and, once the server accepts it, saves the same values to the local database and returns the new
 * id to the caller. onCreate reads the launch extras, then setupUI fills the form and wires the
 * done button, setEvent wires the pickers, scanner and property dialogs, and
 * setRecyclerViewPricePolicy links the price radio group with the price policy dialog. The dialogs
 * write their picks into string fields such as extraPropertyJson, paymentMethodId and
 * pricePolicyId, which storageData reads when it builds the request map. A successful server reply
 * followed by a successful local insert finishes the screen with RESULT_OK.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultCustomerServer;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer.EditPropertyDialog;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method.ChoosePaymentMethodCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.customer.ChoosePricePolicyDialog;
import vn.valbetia.servicehour.presentation.view.dialog.dialogAsyncFail.DialogAsyncFail;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements the progress dialog's button listener so that button can close the dialog while a
 * request is in flight.
 */
public class CreateNewCustomer extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.edt_activity_create_new_customer_name)
    EditText edtCusName;
    @BindView(R.id.edt_activity_create_new_customer_phone)
    EditText edtCusPhone;
    @BindView(R.id.edt_activity_create_new_customer_address)
    EditText edtCusAddress;
    @BindView(R.id.edt_activity_create_new_customer_email)
    EditText edtCusMail;
    @BindView(R.id.edt_activity_create_new_customer_extra_info1)
    EditText edtExtraInfo1;
    @BindView(R.id.edt_activity_create_new_customer_extra_info2)
    EditText edtExtraInfo2;
    @BindView(R.id.edt_activity_create_new_customer_code)
    EditText edtCode;
    @BindView(R.id.checkbox_activity_create_new_customer_customer)
    RadioButton checkBoxCustomer;
    @BindView(R.id.checkbox_activity_create_new_customer_supplier)
    RadioButton checkBoxSupplier;
    @BindView(R.id.edt_activity_create_new_customer_birthday)
    TextView edtBirthday;
    @BindView(R.id.btn_activity_create_new_customer_done)
    Button btnDone;
    @BindView(R.id.radioGroup_activity_create_new_customer_price_option)
    RadioGroup rgPriceOption;
    @BindView(R.id.edtFeeShip)
    EditText edtFeeShip;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.tvChooseMorePricePolicy)
    TextView tvChooseMorePricePolicy;
    @BindView(R.id.viewChoosePricePolicy)
    RelativeLayout viewChoosePricePolicy;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgScanBarcode)
    ImageView imgScanBarcode;
    @BindView(R.id.mButtonGreenCancel)
    Button mButtonGreenCancel;
    @BindView(R.id.viewExtraProperty)
    View viewExtraProperty;
    @BindView(R.id.viewMethodPayment)
    EditText viewMethodPayment;

    /**
     * Created once in setRecyclerViewPricePolicy and kept, so the radio group listener can clear
     * its selection and the policy row can reopen it with the current pricePolicyId.
     */
    ChoosePricePolicyDialog dialog;
    Calendar calendar;
    /**
     * Launch extra where 0 selects customer mode and any other value selects supplier mode. It
     * also decides msgFlag, which is used in titles, hints and errors.
     */
    private int flag;
    private String msgFlag;
    /**
     * Extra property text last confirmed in EditPropertyDialog, empty until then. It is passed
     * back to the dialog to prefill it and sent as extra_properties.
     */
    private String extraPropertyJson = "";
    /**
     * Wallet id of the chosen payment method, empty until one is picked. An empty value becomes 0
     * in the local model.
     */
    private String paymentMethodId = "";
    /**
     * Server id of the chosen price policy, where empty means none. It is emptied whenever a radio
     * option in rgPriceOption is checked.
     */
    private String pricePolicyId = "";
    private ProgressDialog progressDialog;
    /**
     * Optional launch text, which setupUI routes to either the name field or the phone field.
     */
    private String input = "";
    private boolean isInputName = false;
    /**
     * Id put into the result by the handler's message 1.
     */
    private String newCustomerId = "";
    private String nameMethodPayment = "";
    /**
     * Holds the picked birthday. It starts at the current time, so the picker first opens on
     * today.
     */
    Calendar calendarBirthday = Calendar.getInstance();

    /*
     * Check customer name for adding new
     * */
    private Boolean checkCustomerName(String cusName){
        // True when the local database returns at least one customer for this name, judged by the
        // size of the returned list.
        if(WorkWithDb.getInstance().getCustomerByName(cusName).size()>0){
            return true;
        }
        return false;
    }
    private Boolean checkCustomerNameAndPhone(String cusName, String phoneNumber){
        // Same size test on name and phone together. The done button uses it to stop an entry that
        // matches both in the local database.
        if(WorkWithDb.getInstance().getCustomerByNameAndPhone(cusName, phoneNumber).size()>0){
            return true;
        }
        return false;
    }

    private void returnResultCreateCustomer(String id){
        // Reuses the intent that started this screen as the result carrier and adds
        // new_customer_id, so the caller can look up the customer just inserted locally.
        Intent intent = this.getIntent();
        intent.putExtra("new_customer_id", id);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts an empty message with the given code to handler, so its action runs on the thread the
     * handler was created on with this activity.
     */
    private void send(int type) {
        Message msg = new Message();
        msg.what = type;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 1 ends the screen the same way returnResultCreateCustomer does, but uses
            // newCustomerId. Other codes do nothing.
            switch (msg.what) {
                case 1:
                    Intent intent = getIntent();
                    intent.putExtra("new_customer_id", newCustomerId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    private void setBrithday() {
        // The picker opens on the date held in calendarBirthday: today until a birthday has been
        // chosen, then the last chosen date.
        int ngay = calendarBirthday.get(Calendar.DAY_OF_MONTH);
        int thang = calendarBirthday.get(Calendar.MONTH);
        int nam = calendarBirthday.get(Calendar.YEAR);

        DatePickerDialog dialog = new DatePickerDialog(CreateNewCustomer.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The chosen date is stored first so storageData can send it in its own format.
                // The month is zero-based in both the picker and Calendar, so it passes through
                // unchanged; dd-MM-yyyy is for display only, so 5 March 1990 shows as 05-03-1990.
                calendarBirthday.set(year, month, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                edtBirthday.setText(simpleDateFormat.format(calendarBirthday.getTime()));
            }
        }, nam, thang, ngay);
        dialog.show();
    }
    private void setEvent(){
        // Cancel closes without setting a result, so the caller receives the default canceled
        // result.
        mButtonGreenCancel.setOnClickListener(view -> {
            finish();
        });

        edtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBrithday();
            }
        });

        imgScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the zxing scanner for any barcode format. Its answer comes back through
                // onActivityResult and lands in the code field.
                IntentIntegrator integrator = new IntentIntegrator(CreateNewCustomer.this);
                integrator.setOrientationLocked(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt(getResources().getString(R.string.scanning_barcode));
                integrator.initiateScan();
            }
        });

        viewExtraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditPropertyDialog dialog = EditPropertyDialog.newInstance();
                // An OK from the dialog replaces extraPropertyJson, and the current value is
                // passed to showDialog so the dialog can show it again.
                dialog.setOnEditPropertyListener(new EditPropertyDialog.OnEditPropertyListener() {
                    @Override
                    public void onClickOkExtraProperty(String extraProperty) {
                        extraPropertyJson = extraProperty;
                    }
                });

                dialog.showDialog(getSupportFragmentManager(), extraPropertyJson);
            }
        });

        viewMethodPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoosePaymentMethodCustomerDialog dialog = ChoosePaymentMethodCustomerDialog.newInstance();
                // A pick updates both the id sent to the server and the name shown in the field.
                // The current id is passed to showDialog so the dialog can mark it.
                dialog.setOnChoosePaymentMethodListener(new ChoosePaymentMethodCustomerDialog.OnChoosePaymentMethodListener() {
                    @Override
                    public void onChoosePayemntMethod(CardModel cardModel) {
                        paymentMethodId = cardModel.getWallet_id();
                        nameMethodPayment = cardModel.getName();
                        viewMethodPayment.setText(nameMethodPayment);
                    }
                });
                dialog.showDialog(getSupportFragmentManager(), paymentMethodId);
            }
        });
    }

    private void setRecyclerViewPricePolicy() {
        // Starts with no policy and one shared dialog instance, so the dialog's selection persists
        // between openings of the policy row.
        pricePolicyId = "";
        dialog = ChoosePricePolicyDialog.newInstance();
        dialog.setChoosePricePolicyListener(new ChoosePricePolicyDialog.ChoosePricePolicyListener() {
            @Override
            public void onSelectedPricePolicy(PricePolicyModel pricePolicyModel) {
                // Choosing a policy clears the radio group, so a named policy and a radio price
                // option are never both selected. storageData then sends priceplan 0, because no
                // radio id is checked.
                pricePolicyId = pricePolicyModel.getIdSv();
                tvChooseMorePricePolicy.setText(pricePolicyModel.getName());
                rgPriceOption.clearCheck();
            }
        });

        rgPriceOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // clearCheck above fires this listener with id -1, for which findViewById returns
                // null. The early return stops that from wiping the policy that was just chosen.
                RadioButton checkedRadioButton =  findViewById(i);
                if (checkedRadioButton == null) return;
                boolean isChecked = checkedRadioButton.isChecked();
                // Checking any radio option undoes a named policy: the id is emptied, the row text
                // and color are reset, and the dialog's own selection is cleared.
                if (isChecked) {
                    pricePolicyId = "";
                    tvChooseMorePricePolicy.setText(R.string.title_choose_price_policy);
                    tvChooseMorePricePolicy.setTextColor(getResources().getColor(R.color.text_color));

                    if (dialog != null) {
                        dialog.resetSelectedListPricePolicy();
                    }
                }
            }
        });

        viewChoosePricePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with the current policy id so an existing choice can be shown.
                dialog.showDialog(getSupportFragmentManager(), pricePolicyId);
            }
        });


    }

    private void setupUI() {
        // Launch input is sorted by whether it parses as a number. For example, 0901234567 parses
        // and goes to the phone field, while abc fails parsing and goes to the name field. Any
        // string that Double accepts, such as 1e5, is treated as a phone.
        if (!TextUtils.isEmpty(input)) {
            try {
                Double.parseDouble(input);
                isInputName = false;
            } catch (Exception e) {
                isInputName = true;
            }
            if (isInputName) {
                edtCusName.requestFocus();
                edtCusName.setText(input);
                edtCusName.setSelection(input.length());
            } else {
                edtCusPhone.requestFocus();
                edtCusPhone.setText(input);
                edtCusPhone.setSelection(input.length());
            }
        }
        // The mode also preselects the matching radio button, which storageData later turns into
        // customerflg and supplierflg.
        if (flag == 0) {
            msgFlag = getResources().getString(R.string.title_customer).toLowerCase();

            checkBoxCustomer.setChecked(true);
            checkBoxSupplier.setChecked(false);
        } else {
            msgFlag = getResources().getString(R.string.supplier).toLowerCase();

            checkBoxCustomer.setChecked(false);
            checkBoxSupplier.setChecked(true);
        }
        toolbar.setTitle(getResources().getString(R.string.dialog_add) +" "+ msgFlag);
        // Default radio option. It has no case in storageData's switch, so it is sent as priceplan
        // 0 unless another option is chosen. This runs before setRecyclerViewPricePolicy attaches
        // the group listener, so it does not reset pricePolicyId.
        rgPriceOption.check(R.id.radioButton_activity_create_new_customer_food);
        edtCusName.setHint(getResources().getString(R.string.title_customer_name) + " " + msgFlag);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: empty name, empty phone, a
                // local record with the same name and phone, and no partner type selected. The
                // request is sent only when all of them pass.
                if (TextUtils.isEmpty(edtCusName.getText().toString())) {
                    edtCusName.setError(getResources().getString(R.string.error_input_name) + " " + msgFlag);
                    edtCusName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(edtCusPhone.getText().toString())) {
                    edtCusPhone.setError(getResources().getString(R.string.phone_cant_empty));
                    edtCusPhone.requestFocus();
                    return;
                }
                // The duplicate check uses the local database only and runs before any network
                // call.
                if(checkCustomerNameAndPhone(edtCusName.getText().toString(), edtCusPhone.getText().toString())){
                    edtCusName.setError(getResources().getString(R.string.customer_name_exist));
                    edtCusPhone.setError(getResources().getString(R.string.phone_number_already_exists));
                    return;
                }
                if (!checkBoxCustomer.isChecked() && !checkBoxSupplier.isChecked()) {
                    CustomToast.customToast(CreateNewCustomer.this, getResources().getString(R.string.message_select_partner), Toast.LENGTH_SHORT);
                    return;
                }

                storageData();
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private void storageData() {
        // Reads every field at call time, so a retry from showDialogFail sends the current form
        // rather than the values from the first try.
        String name = edtCusName.getText().toString();
        String tel = edtCusPhone.getText().toString();
        String address = edtCusAddress.getText().toString();
        String email = edtCusMail.getText().toString();
        String extra_info1 = edtExtraInfo1.getText().toString();
        String extra_info2 = edtExtraInfo2.getText().toString();
        String customer_code = edtCode.getText().toString();
        // calendarBirthday starts at the moment the screen was created, so a birthday is only
        // sent once the picker has set one; otherwise it is left empty.
        String birthday = TextUtils.isEmpty(edtBirthday.getText()) ? "" : GetDataToCommunicate.getStringFromDateTime(calendarBirthday.getTime());

        // radMale gives 1, and any other choice, or none, gives 0.
        int sex = rgSex.getCheckedRadioButtonId() == R.id.radMale ? 1 : 0;

        // The fee text goes through parseStringToDouble and back to text, so 15000 is sent as
        // 15000.0.
        double feeShip = GetDataToCommunicate.parseStringToDouble(edtFeeShip.getText().toString());

        String priceplan = null;
        // Maps the checked radio id to a code: default 3, member 1, vip 2. Anything else gives 0,
        // including the food option and no selection (-1).
        switch (rgPriceOption.getCheckedRadioButtonId()) {
            case R.id.radioButton_activity_create_new_customer_default:
                priceplan = "3";
                break;
            case R.id.radioButton_activity_create_new_customer_member:
                priceplan = "1";
                break;
            case R.id.radioButton_activity_create_new_customer_vip:
                priceplan = "2";
                break;
            default:
                priceplan = "0";
        }

        String customerflg = null;
        // The two flags are set independently from their radio buttons. The done button has
        // already ensured that at least one of them is checked.
        if (checkBoxCustomer.isChecked()) {
            customerflg = "1";
        } else {
            customerflg = "0";
        }
        String supplierflg = null;
        if (checkBoxSupplier.isChecked()) {
            supplierflg = "1";
        } else {
            supplierflg = "0";
        }
        // These keys are the request fields. The same map is read back after success to fill the
        // local model, so the server and the local copy get the same values.
        Map<String, String> options = new HashMap<>();
        options.put("name", name);
        options.put("tel", tel);
        options.put("address", address);
        options.put("email", email);
        options.put("extra_info1", extra_info1);
        options.put("extra_info2", extra_info2);
        options.put("customer_code", customer_code);
        options.put("priceplan", priceplan);
        options.put("customerflg", customerflg);
        options.put("supplierflg", supplierflg);
        // Token and shop id come from GetDataToCommunicate for this context and are sent with
        // every create request.
        options.put("token", GetDataToCommunicate.returnToken(this));
        options.put("shop_id", GetDataToCommunicate.returnShopId(this));
        options.put("birthday", birthday);
        options.put("fee_ship", String.valueOf(feeShip));
        options.put("price_policy_id", pricePolicyId);
        options.put("customer_sex", String.valueOf(sex));
        options.put("paymentmethod", paymentMethodId);
        options.put("extra_properties", extraPropertyJson);

        // Without a connection nothing is sent, and an attention dialog is shown instead.
        if(CheckingInternet.checkingInternet(CreateNewCustomer.this)){
            progressDialog = new ProgressDialog(CreateNewCustomer.this, getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            // The listener is set after showDialogWithButton. Its button only closes the dialog,
            // and the request keeps running.
            progressDialog.setDialogButtonClickListener(this);
            progressDialog.setTitle(getResources().getString(R.string.dialog_process_add_customer, msgFlag));

            CustomerData customerData = new CustomerData();
            customerData.run(options);
            // enqueue runs the call in the background, and Retrofit delivers these callbacks on
            // the main thread on Android, so the UI can be touched directly.
            customerData.getCallback().enqueue(new Callback<ResultCustomerServer>() {
                @Override
                public void onResponse(Call<ResultCustomerServer> call,
                                       Response<ResultCustomerServer> response) {
                    ResultCustomerServer resultCustomerServer = response.body();
                    // An HTTP error or an empty body is reported without reading a server message,
                    // since there may be none.
                    if (!response.isSuccessful() || resultCustomerServer == null) {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer) + " " + msgFlag,
                                getResources().getString(R.string.message_error_update));
                        return;
                    }
                    // Only the status text success counts as created. Any other status shows the
                    // server's message.
                    if (resultCustomerServer.getStatus().equals("success")) {

                        CustomerModel customerModel = new CustomerModel();

                        customerModel.setName(options.get("name"));
                        customerModel.setBirthday(options.get("birthday"));
                        customerModel.setNumberPhone(options.get("tel"));
                        customerModel.setAddress(options.get("address"));
                        customerModel.setEmail(options.get("email"));
                        customerModel.setExtraInfo1(options.get("extra_info1"));
                        customerModel.setExtraInfo2(options.get("extra_info2"));
                        customerModel.setCode(options.get("customer_code"));
                        // parseInt cannot fail on these three values, because they were set above
                        // to single-digit strings.
                        customerModel.setPrice(Integer.parseInt(options.get("priceplan")));
                        customerModel.setFlag_customer(Integer.parseInt(options.get("customerflg")));
                        customerModel.setSupplier_customer(Integer.parseInt(options.get("supplierflg")));
                        // The server id from the reply's data becomes the local customer id
                        // through String.valueOf.
                        customerModel.setCustomerId(String.valueOf(resultCustomerServer.getData()));
                        customerModel.setFeeShip(feeShip);
                        customerModel.setPricePolicyId(pricePolicyId);
                        // A new record starts with no orders.
                        customerModel.setCustomerOrderCount(0);
                        customerModel.setSex(sex);
                        customerModel.setExtraProperties(extraPropertyJson);
                        // An empty payment id becomes 0 locally through
                        // parseStringToIntDefaultZero.
                        customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(paymentMethodId));

                        try {
                            boolean checkInsert;
                            // The local insert happens only after the server has accepted the
                            // customer. The progress dialog is closed whether or not the insert
                            // succeeds.
                            checkInsert = WorkWithDb.getInstance().insert(customerModel);
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }

                            // Success returns the new id to the caller and closes the screen. A
                            // false insert keeps the screen open and shows the server message.
                            if (checkInsert) {
                                returnResultCreateCustomer(customerModel.getCustomerId());
                            } else {
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer) + " " + msgFlag,
                                        getResources().getString(R.string.message_error_update) + ": " + resultCustomerServer.getMessage());
                            }
                        } catch (Exception e) {
                            // On an exception the trace is printed and the progress dialog is
                            // closed. The screen stays open with no message.
                            e.printStackTrace();
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer) + " " + msgFlag, getResources().getString(R.string.message_error_update)+ ": " + resultCustomerServer.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultCustomerServer> call, Throwable t) {
                    // Transport failures land here and show the generic error text, with no server
                    // message.
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer) + " " + msgFlag, getResources().getString(R.string.message_error_update));
                }
            });
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer) + " "+msgFlag, getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * Returns true only when the whole string matches the pattern, since String.matches anchors
     * the match at both ends.
     */
    public boolean checkValidEmail(String email){
        return email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // other results are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A cancelled scan leaves the code field untouched.
            if (resultCode == RESULT_OK) {
                String idCode = result.getContents();
                edtCode.setText(idCode);
            }
        }
    }

    @Override
    public void onButtonClickListener() {
        // Closes only the dialog. The enqueued call is not cancelled, and its callbacks still run.
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_customer);
        ButterKnife.bind(this);
        // The back arrow finishes without a result, like the cancel button.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Launch extras are required, because getExtras() must not return null here. A missing
        // flag reads as 0, which opens customer mode.
        flag = getIntent().getExtras().getInt("flag");
        if(getIntent().getExtras().containsKey("input")){
            input = getIntent().getExtras().getString("input");
        }

        // setupUI runs before setRecyclerViewPricePolicy, so its default radio check happens
        // before the group listener exists.
        setupUI();
        setEvent();
        setRecyclerViewPricePolicy();
    }

    public void showDialogFail(String errorCode) {
        // Refresh repeats storageData, which rebuilds the request from the current fields.
        new DialogAsyncFail.Builder(this).setErrorCode(errorCode).setListener(new DialogAsyncFail.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                storageData();
            }
        }).show();
    }
}
