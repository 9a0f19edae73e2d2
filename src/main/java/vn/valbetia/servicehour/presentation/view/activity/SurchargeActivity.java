/*
 * Lets a shop user create a new surcharge or edit an existing one, sends it to the server, and
 * mirrors the result into the local database. onCreate reads a surcharge id from the intent
 * extras: an empty id selects create mode, and any other id loads that record from WorkWithDb and
 * selects update mode. Checkbox listeners and date pickers write the shared fields flags,
 * order_effect, start_date and end_date. The done or update button then validates the text inputs,
 * fills the shared params map and starts ServerTask with 0 or 1. ServerTask's Retrofit callbacks
 * post numeric codes through threadMsg to the main-thread handler, which shows dialogs and toasts,
 * closes the progress dialog and finishes the activity.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.ShimmerButton;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultEventModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.DiscountSurcharge;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements the progress dialog's button listener so that the button on the dialog opened by
 * ServerTask can close it.
 */
public class SurchargeActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.btn_activity_surcharge_done)
    Button btnDone;

    @BindView(R.id.btn_activity_surcharge_start_date)
    ShimmerButton btnStartDate;

    @BindView(R.id.btn_activity_surcharge_end_date)
    ShimmerButton btnEndDate;

    @BindView(R.id.cbx_activity_surcharge_flag_person)
    CheckBox cbxFlag;

    @BindView(R.id.cbx_activity_surcharge_flag_apply_all)
    CheckBox cbxApplyAll;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_input_surcharge_price)
    TextInputLayout txtPrice;

    @BindView(R.id.txt_input_surcharge_percent)
    TextInputLayout txtPercent;

    @BindView(R.id.edt_activity_config_surcharge_title)
    EditText edtTitle;

    @BindView(R.id.edt_activity_config_surcharge_price)
    EditText edtPrice;

    @BindView(R.id.edt_activity_config_surcharge_percent)
    EditText edtPercent;

    @BindView(R.id.btn_activity_surcharge_update)
    Button btnUpdate;

    /**
     * Created anew in ServerTask.onPreExecute for each request and null until the first request,
     * which is why onButtonClickListener checks it.
     */
    ProgressDialog progressDialog;

    /**
     * Request fields shared between the click handlers and ServerTask. It is one map kept for the
     * activity's life, so keys put by an earlier click stay in it and are overwritten, never
     * cleared.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * Record loaded in update mode; ServerTask's update callback edits this same object and writes
     * it back.
     */
    private SurchargeModel surcharge;
    private String title = "";
    /**
     * Stored as a fraction: the user types a percentage and the click handlers divide it by 100,
     * so 15 becomes 0.15.
     */
    private float percent = 0;
    private float price = 0;
    /**
     * 0 means the surcharge is a percent of the bill and only the percent input is shown; 1 means
     * a fixed amount and only the price input is shown. It starts at 0, so create mode opens on
     * the percent input.
     */
    private int flags = 0;
    /**
     * 1 when the apply-all checkbox is checked, else 0.
     */
    private int order_effect = 0;
    /**
     * Filled from the intent extra in onCreate; it must be non-null because setupUI calls equals
     * on it.
     */
    private String SURCHARGE_ID = "";

    /**
     * Year-month-day strings set by the date pickers; left empty when no date is picked and then
     * sent as empty strings.
     */
    private String start_date = "";
    private String end_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView. getExtras() must return a bundle here, so the caller has to
        // pass extras even in create mode, where the id is empty.
        SURCHARGE_ID = getIntent().getExtras().getString("vn.valbetia.servicehour.view.config.discount.id.pass");
        setContentView(R.layout.activity_surcharge);
        // Binding must come before setupUI, which uses every bound view.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_activity_surcharge));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupUI();
    }

    /**
     * Chooses the create or update layout, fills the inputs from the stored record in update mode,
     * then attaches listeners for the checkboxes, the date pickers and the two submit buttons.
     */
    private void setupUI() {

        // Create mode shows only the done button and picks the visible input from the default
        // flags value.
        if (SURCHARGE_ID.equals(""))            //create
        {
            btnDone.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
            if (flags == 0)                //tinh theo phan tram hoa don
            {
                txtPrice.setVisibility(View.GONE);
                txtPercent.setVisibility(View.VISIBLE);
            } else if (flags == 1) {
                txtPercent.setVisibility(View.GONE);
                txtPrice.setVisibility(View.VISIBLE);
            }
        } else                                  //update
        {
            // Update mode shows only the update button and copies the stored record into the
            // inputs.
            btnUpdate.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.GONE);
            try {
                surcharge = WorkWithDb.getInstance().getSurcharge(SURCHARGE_ID);
                edtTitle.setText(surcharge.getName());
                // Values are shown by string concatenation of floats: a stored price of 20000
                // shows as 20000.0, and a stored percent of 0.15 is multiplied back to 15.0.
                edtPrice.setText("" + surcharge.getPrice());
                edtPercent.setText("" + (surcharge.getPercent() * 100));
                // These setChecked calls run before the listeners below are attached, so flags and
                // order_effect are copied from the record here.
                cbxFlag.setChecked(ConvertIntegerToBoolean.convert(surcharge.getFlags()));
                cbxApplyAll.setChecked(ConvertIntegerToBoolean.convert(surcharge.getOrder_effect()));
                flags = surcharge.getFlags();
                order_effect = surcharge.getOrder_effect();

                // Visibility follows the stored flags with the same mapping as create mode; any
                // other value leaves visibility as the layout set it.
                if (surcharge.getFlags() == 0) {
                    txtPrice.setVisibility(View.GONE);
                    txtPercent.setVisibility(View.VISIBLE);
                } else if (surcharge.getFlags() == 1) {
                    txtPercent.setVisibility(View.GONE);
                    txtPrice.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Switching mode zeroes the field of the other mode and swaps which input is visible, so
        // only one of percent and price is non-zero when sent; the text in the hidden input is
        // kept.
        cbxFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)              //tinh phu thu theo so tien
                {
                    percent = 0;
                    flags = 1;
                    txtPercent.setVisibility(View.GONE);
                    txtPrice.setVisibility(View.VISIBLE);
                } else                      //tinh phu thu theo phan tram hoa don
                {
                    price = 0;
                    flags = 0;
                    txtPrice.setVisibility(View.GONE);
                    txtPercent.setVisibility(View.VISIBLE);

                }
            }
        });

        // Only updates order_effect, which is read when params are filled and when the record is
        // saved locally.
        cbxApplyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)              //tính phụ thu trên tất cả các đơn
                {
                    order_effect = 1;
                } else                      //không tính phụ thu trên tất cả các đơn
                {
                    order_effect = 0;
                }
            }
        });

        btnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Theme 0 from ThemeManager selects the light date picker style.
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(theme) {
                    // the negative action is the "allow" button
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // Formats the picked date with the pattern yyyy-MM-dd; the date is kept
                        // only in start_date and on the button label.
                        String dateOut = dialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                        start_date = dateOut;
                        btnStartDate.setText(start_date);
                        super.onNegativeActionClicked(fragment);
                    }
                };
                // Pressing the cancel-labelled positive action falls through to the builder's
                // default and leaves start_date unchanged.
                builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                        .negativeAction(getResources().getString(R.string.button_text_allow));

                // Shown with a null tag, so each click adds a new dialog fragment.
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        btnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(theme) {
                    // Only delegates to the default, so cancelling leaves end_date unchanged.
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        // Uses the same format as the start date; nothing compares the two dates.
                        String dateOut = dialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                        end_date = dateOut;
                        btnEndDate.setText(end_date);
                        super.onNegativeActionClicked(fragment);
                    }
                };
                builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                        .negativeAction(getResources().getString(R.string.button_text_allow));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Create path: validates the title, then the input for the current flags mode, then
        // connectivity. On success it fills params without a surcharge_id and runs ServerTask with
        // 0.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and text that is not a number are rejected here.
                if (edtTitle.getText().toString().equals("")) {
                    edtTitle.setError(getResources().getString(R.string.error_input_surcharge_name));
                } else if (flags == 0)                     //tinh phu thu theo phan tram
                {
                    if (edtPercent.getText().toString().equals("")) {
                        edtPercent.setError(getResources().getString(R.string.error_input_percent));
                    } else {
                        // Connectivity is checked only after the field checks pass; with no
                        // network the attention dialog is shown and nothing is sent.
                        if (CheckingInternet.checkingInternet(SurchargeActivity.this)) {
                            //send normal data
                            title = edtTitle.getText().toString();
                            try {
                                // Example: entering 12.5 sends percent 0.125, price 0.0 and flg 0.
                                percent = (Float.parseFloat(edtPercent.getText().toString()) / 100);
                            } catch (NumberFormatException e) {
                                edtPercent.setError(getResources().getString(R.string.error_input_percent));
                                return;
                            }
                            price = 0;


                            params.put("title", title);
                            params.put("percent", percent + "");
                            params.put("flg", flags + "");
                            params.put("order_effect", order_effect + "");
                            params.put("price", price + "");
                            params.put("start_date", start_date);
                            params.put("end_date", end_date);
                            // shop_id comes from the login preferences; the same lookup runs again
                            // when the record is saved locally after success.
                            params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

                            // Argument 0 selects the create request in ServerTask.doInBackground.
                            new ServerTask().execute(0);
                        } else {
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getString(R.string.attention_dialog_title_network));
                        }

                    }
                } else if (flags == 1)                      //tinh phu thu theo so tien
                {
                    if (edtPrice.getText().toString().equals("")) {
                        edtPrice.setError(getResources().getString(R.string.error_input_price, getResources().getString(R.string.currency_suffixes)));
                    } else {
                        if (CheckingInternet.checkingInternet(SurchargeActivity.this)) {
                            //send normal data
                            title = edtTitle.getText().toString();
                            try {
                                // The amount is sent as typed, with no division: 5000 becomes
                                // price 5000.0 and percent 0.0.
                                price = Float.parseFloat(edtPrice.getText().toString());
                            } catch (NumberFormatException e) {
                                edtPrice.setError(getResources().getString(R.string.error_input_price, getResources().getString(R.string.currency_suffixes)));
                                return;
                            }
                            percent = 0;

                            params.put("title", title);
                            params.put("percent", percent + "");
                            params.put("flg", flags + "");
                            params.put("order_effect", order_effect + "");
                            params.put("price", price + "");
                            params.put("start_date", start_date);
                            params.put("end_date", end_date);
                            params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

                            new ServerTask().execute(0);
                        } else {
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getString(R.string.attention_dialog_title_network));

                        }

                    }
                }
            }
        });

        // Update path: like the create path, but connectivity is checked first, surcharge_id is
        // added to params and ServerTask runs with 1.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckingInternet.checkingInternet(SurchargeActivity.this)) {
                    if (edtTitle.getText().toString().equals("")) {
                        edtTitle.setError(getResources().getString(R.string.error_input_surcharge_name));
                    } else if (flags == 0)    //tinh phu thu theo phan tram hoa don
                    {
                        if (edtPercent.getText().toString().equals("")) {
                            edtPercent.setError(getResources().getString(R.string.error_input_percent));
                        } else {
                            if (CheckingInternet.checkingInternet(SurchargeActivity.this)) {
                                //send normal data
                                title = edtTitle.getText().toString();
                                try {
                                    percent = (Float.parseFloat(edtPercent.getText().toString()) / 100);
                                } catch (NumberFormatException e) {
                                    edtPercent.setError(getResources().getString(R.string.error_input_percent));
                                    return;
                                }
                                price = 0;

                                // surcharge_id tells the server which record to change; create
                                // requests never set this key.
                                params.put("surcharge_id", SURCHARGE_ID);
                                params.put("title", title);
                                params.put("percent", percent + "");
                                params.put("flg", flags + "");
                                params.put("order_effect", order_effect + "");
                                params.put("price", price + "");
                                params.put("start_date", start_date);
                                params.put("end_date", end_date);
                                params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));


                                // Argument 1 selects the update request in
                                // ServerTask.doInBackground.
                                new ServerTask().execute(1);
                            } else {
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getString(R.string.attention_dialog_title_network));

                            }

                        }
                    } else if (flags == 1)    //tinh phu thu theo so tien
                    {
                        if (edtPrice.getText().toString().equals("")) {
                            edtPrice.setError(getResources().getString(R.string.error_input_price, getResources().getString(R.string.currency_suffixes)));
                        } else {
                            if (CheckingInternet.checkingInternet(SurchargeActivity.this)) {
                                //send normal data
                                title = edtTitle.getText().toString();
                                try {
                                    price = Float.parseFloat(edtPrice.getText().toString());
                                } catch (NumberFormatException e) {
                                    edtPrice.setError(getResources().getString(R.string.error_input_price, getResources().getString(R.string.currency_suffixes)));
                                    return;
                                }
                                percent = 0;

                                params.put("surcharge_id", SURCHARGE_ID);
                                params.put("title", title);
                                params.put("percent", percent + "");
                                params.put("flg", flags + "");
                                params.put("order_effect", order_effect + "");
                                params.put("price", price + "");
                                params.put("start_date", start_date);
                                params.put("end_date", end_date);
                                params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));


                                new ServerTask().execute(1);
                            } else {
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getString(R.string.attention_dialog_title_network));

                            }

                        }
                    }
                } else {
                    // Reached only when the outer connectivity check fails, before any field is
                    // validated, and uses the update dialog title.
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update_surcharge), getString(R.string.attention_dialog_title_network));
                }
            }
        });
    }

    /**
     * Wraps a numeric code string in a Message bundle under the key message and posts it to the
     * handler, so callbacks can change the UI through the main thread. Codes posted one after
     * another are handled in that order, and empty codes are not posted.
     */
    private void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper and handleMessage runs there. Codes: 3 shows the progress dialog, 4
     * and 10 show the server error dialog, 5 closes the progress dialog, 7 shows the success
     * toast, 9 finishes the activity and 11 shows the disconnect dialog; other numbers are
     * ignored.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String aResponse = msg.getData().getString("message");
            if ((null != aResponse)) {
                try {
                    switch (Integer.parseInt(aResponse)) {
                        case 3:
                            progressDialog.showDialog();
                            break;

                        case 4:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getResources().getString(R.string.message_error_create_surcharge_to_server));
                            break;

                        case 5:
                            // progressDialog may still be null if no request created it, so the
                            // cancel is guarded and only logged on failure.
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;

                        case 7:
                            // The success toast uses the activity as its context.
                            CustomToast.customToast(getResources().getString(R.string.message_success), SurchargeActivity.this);
                            break;

                        case 9:
                            finish();
                            break;

                        case 10:            //request failed

                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getResources().getString(R.string.message_error_create_surcharge_to_server));

                            break;

                        case 11:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_surcharge), getResources().getString(R.string.dialog_error_disconnect));
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    /**
     * Called when the progress dialog's button is pressed. It closes the dialog only; nothing here
     * cancels the running ServerTask, whose callbacks still post their codes.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    /**
     * Runs one server request. onPreExecute opens the progress dialog on the main thread, and
     * doInBackground builds the Retrofit callback for the chosen action and hands the shared
     * params map to DiscountSurcharge.
     */
    private class ServerTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per request replaces the field, so the handler's code 5 and
            // onButtonClickListener act on the latest one.
            progressDialog = new ProgressDialog(SurchargeActivity.this, getResources().getString(R.string.dialog_process_create_discount));
            progressDialog.setDialogButtonClickListener(SurchargeActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Integer... params) {

            // params here is the Integer argument from execute and shadows the activity's map,
            // which is reached as SurchargeActivity.this.params.
            switch (params[0]) {

                case 0:               //task create a surcharge

                    // On a success status, builds a new local record from the activity's current
                    // fields plus the id returned by the server and inserts it; the start and end
                    // dates are not copied into it.
                    Callback<ResultEventModel> resultEventModelCallback = new Callback<ResultEventModel>() {
                        @Override
                        public void success(ResultEventModel data, Response response) {
                            if (data != null) {
                                // getStatus() must be non-null because equals is called on it, and
                                // only the exact string success counts.
                                if (data.getStatus().equals("success")) {
                                    //insert to new surcharge to db
                                    SurchargeModel surcharge = new SurchargeModel();
                                    surcharge.setName(title);
                                    surcharge.setPercent(percent);
                                    surcharge.setFlags(flags);
                                    surcharge.setOrder_effect(order_effect);
                                    surcharge.setPrice(price);
                                    surcharge.setShop_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                                    surcharge.setSurcharge_id(data.getData().getId());
                                    WorkWithDb.getInstance().insert(surcharge);
                                    // Shows the toast, closes the progress dialog, then finishes
                                    // the activity, in that order.
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");
                                } else {
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                // A null body closes the dialog before showing the error, the
                                // reverse of the order used for a non-success status.
                                threadMsg("5");
                                threadMsg("4");
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            retrofitError.printStackTrace();
                            // Network or HTTP failures post 10 for the error dialog, then 5 to
                            // close the progress dialog.
                            threadMsg("10");
                            threadMsg("5");
                        }
                    };

                    DiscountSurcharge discountSurchargeCreate = new DiscountSurcharge();
                    discountSurchargeCreate.setResultEventModelCallback(resultEventModelCallback);
                    discountSurchargeCreate.runCreateSurcharge(SurchargeActivity.this.params);
                    break;

                case 1:                 //task update a surcharge
                    // The update callback edits the surcharge loaded in setupUI rather than a new
                    // object, then saves it with WorkWithDb.update. Name, percent, price, flags
                    // and order_effect are copied; the dates are not.
                    Callback<ResultNoDataModel> resultModelCallback = new Callback<ResultNoDataModel>() {
                        @Override
                        public void success(ResultNoDataModel data, Response response) {
                            if (data != null) {
                                if (data.getStatus().equals("success")) {
                                    surcharge.setPercent(percent);
                                    surcharge.setName(title);
                                    surcharge.setPrice(price);
                                    surcharge.setFlags(flags);
                                    surcharge.setOrder_effect(order_effect);
                                    WorkWithDb.getInstance().update(surcharge);
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");
                                } else {
                                    // The server message is only logged; the user sees the generic
                                    // error dialog.
                                    Log.e("Surcharge", "Error: " + data.getMessage());
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                Log.e("Surcharge", "Error null object");
                                threadMsg("4");
                                threadMsg("5");
                            }

                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            retrofitError.printStackTrace();
                            threadMsg("10");
                            threadMsg("5");
                        }
                    };

                    DiscountSurcharge discountSurchargeUpdate = new DiscountSurcharge();
                    discountSurchargeUpdate.setResultNoDataModelCallback(resultModelCallback);
                    // The same shared map is sent, so it holds the surcharge_id put by the update
                    // click.
                    discountSurchargeUpdate.runUpdateSurcharge(SurchargeActivity.this.params);
                    break;

                // Any argument other than 0 or 1 sends nothing, and no code 5 is posted, so the
                // progress dialog stays open.
                default:
                    break;
            }
            // onPostExecute is not overridden, so the progress dialog is closed only by code 5
            // from the callbacks.
            return null;
        }
    }

}
