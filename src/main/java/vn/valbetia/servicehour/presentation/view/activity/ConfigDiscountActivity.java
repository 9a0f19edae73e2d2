/*
 * Shows a form for creating a new discount or editing a stored one, and sends it to the server. In
 * onCreate the activity reads a discount id from the intent, binds its views and calls setupUI; an
 * empty id means create mode, otherwise the record is loaded from the local database and used to
 * prefill the form. The Create and Update buttons check the input, fill the shared params map and
 * start ServerTask, which hands params to DiscountSurcharge. The result callback writes the record
 * to the local database, then posts string codes through threadMsg to the handler, which shows
 * dialogs and toasts, closes the progress dialog and finishes the screen. The callbacks read the
 * values that the click handlers stored in title, percent and order_effect, so those fields must
 * be set before each request starts.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultEventModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.DiscountSurcharge;
import vn.valbetia.servicehour.presentation.view.adapter.food.ListFoodIDAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Hiển thị thông tin của discount.
 */
public class ConfigDiscountActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_activity_discount_food)
    RecyclerView listViewFood;
    ListFoodIDAdapter mAdapterFood;
    @BindView(R.id.btn_config_discount_start)
    ShimmerButton btnStart;
    @BindView(R.id.btn_config_discount_end)
    ShimmerButton btnEnd;

    @BindView(R.id.edt_activity_config_discount_percent)
    EditText edtPercent;
    @BindView(R.id.rad_config_discount_type_date)
    RadioButton rad_btn_date;
    @BindView(R.id.rad_config_discount_type_time)
    RadioButton rad_btn_time;
    @BindView(R.id.rad_config_discount_group)
    RadioGroup rad_group;
    @BindView(R.id.cbx_activity_discount_flag_apply_all)
    CheckBox cbxApplyAll;
    @BindView(R.id.btn_config_discount_create)
    Button btnCreate;
    @BindView(R.id.btn_config_discount_update)
    Button btnUpdate;
    @BindView(R.id.edt_activity_config_discount_title)
    EditText edtTitle;

    /**
     * Runs the shimmer animation on the start and end buttons, started in onCreate.
     */
    private Shimmer shimmer;
    /**
     * Created anew by each ServerTask in onPreExecute and null until the first request, which is
     * why the handler and onButtonClickListener guard against null.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only in edit mode from the local database; the update callback changes this same object
     * and writes it back.
     */
    private DiscountModel discount;
    /**
     * Request body, filled by the Create or Update click just before ServerTask starts and read by
     * DiscountSurcharge.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * start_date and end_date hold either "yyyy-MM-dd" or "HH:mm" text, depending on which radio
     * was checked when they were picked, and are empty until chosen; an empty DISCOUNT_ID selects
     * create mode.
     */
    private String start_date = "", end_date = "", DISCOUNT_ID = "";
    private String title = "";
    /**
     * Fraction of the entered value, e.g. 15 in the form becomes 0.15 here.
     */
    private float percent;
    /**
     * 1 when the apply-all box is checked, 0 otherwise; sent as text and stored in the local
     * record.
     */
    private int order_effect = 0;


    /**
     * Builds the list, wires the radio, checkbox and button listeners, and picks create or update
     * mode from DISCOUNT_ID, so it must run after the views are bound and the id is read.
     */
    private void setupUI() {

        // A fixed list of thirteen strings is handed to the adapter, both through its constructor
        // and again through setData.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("2");
        list.add("2");
        list.add("2");
        list.add("2");
        list.add("@");
        list.add("@");
        list.add("2");

        mAdapterFood = new ListFoodIDAdapter(this, list);
        // A LinearLayoutManager built with only a context lays items out vertically.
        LinearLayoutManager horizontalStaggeredLayoutManager =
                new LinearLayoutManager(this);
        listViewFood.setLayoutManager(horizontalStaggeredLayoutManager);
        listViewFood.setAdapter(mAdapterFood);
        mAdapterFood.setData(list);
        // Each radio listener acts only when its button becomes checked, and only the labels
        // change; start_date and end_date keep whatever was picked before.
        rad_btn_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btnEnd.setText(getResources().getString(R.string.end_day));
                    btnStart.setText(getResources().getString(R.string.start_day));
                }
            }
        });
        rad_btn_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btnEnd.setText(getResources().getString(R.string.end_time));
                    btnStart.setText(getResources().getString(R.string.start_time));
                }
            }
        });

        // Exactly one of the Create and Update buttons is shown, so only one kind of request can
        // be sent from this screen.
        if (DISCOUNT_ID.equals("")) {
            btnCreate.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            btnCreate.setVisibility(View.GONE);
            try {
                // A NullPointerException anywhere in this block, such as from a null record or
                // null start or end text, stops the prefill at that point and shows an error
                // toast; the fields filled so far keep their values.
                discount = WorkWithDb.getInstance().getDiscount(DISCOUNT_ID);
                DecimalFormat df = new DecimalFormat("#");
                // The stored fraction is shown as a whole percentage, e.g. 0.15 gives "15"; the
                // "#" pattern drops fractions with half-even rounding, so a stored 0.125 shows as
                // "12".
                edtPercent.setText(df.format(discount.getPercent() * 100f) + "");
                cbxApplyAll.setChecked(ConvertIntegerToBoolean.convert(discount.getOrder_effect()));
                order_effect = cbxApplyAll.isChecked() ? 1 : 0;
                start_date = discount.getStart();
                end_date = discount.getEnd();
                // An empty stored value leaves the button with the label set by the radio group.
                if (!start_date.equals(""))
                    btnStart.setText(discount.getStart());
                if (!end_date.equals(""))
                    btnEnd.setText(discount.getEnd());
                edtTitle.setText(discount.getName());
            } catch (NullPointerException e) {
                e.printStackTrace();
                CustomToast.customToast(getResources().getString(R.string.message_error_get_info_event), this);
            }
        }
        // Later clicks change order_effect here. The setChecked call above runs before this
        // listener is attached, so the field is set from the box right after it.
        cbxApplyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    order_effect = 1;
                } else {
                    order_effect = 0;
                }

            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is checked before the percent, so only the first empty field gets an
                // error; a percent that is filled in but not numeric is caught later, by the parse
                // below the connectivity check.
                if (edtTitle.getText().toString().equals("")) {
                    edtTitle.setError(getResources().getString(R.string.error_input_event));
                } else if (edtPercent.getText().toString().equals("")) {
                    edtPercent.setError(getResources().getString(R.string.error_input_discount));

                } else {
                    // Without a connection an attention dialog appears and no request is sent.
                    if (CheckingInternet.checkingInternet(ConfigDiscountActivity.this)) {
                        try {
                            // "15" becomes 0.15; text that cannot be parsed sets the error and
                            // returns before params or the other fields are touched.
                            percent = Float.parseFloat(edtPercent.getText().toString()) / 100f;
                        } catch (NumberFormatException e) {
                            edtPercent.setError(getResources().getString(R.string.error_input_discount));
                            return;
                        }
                        title = edtTitle.getText().toString();
                        params.put("title", edtTitle.getText().toString());
                        // This parses the same text again, so it cannot throw here; 15 is sent as
                        // "0.15".
                        params.put("percent", (Float.parseFloat(edtPercent.getText().toString()) / 100f) + "");
                        params.put("start_date", start_date);
                        params.put("end_date", end_date);
                        params.put("order_effect", order_effect + "");
                        // The same shop id is written into the local record when the server
                        // reports success.
                        params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                        // The argument 0 selects the create branch of doInBackground.
                        new ServerTask().execute(new Integer[]{0});
                    } else AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_discount), getString(R.string.attention_dialog_title_network));
                }


            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTitle.getText().toString().equals("")) {
                    edtTitle.setError(getResources().getString(R.string.error_input_event));
                } else if (edtPercent.getText().toString().equals("")) {
                    edtPercent.setError(getResources().getString(R.string.error_input_discount));

                } else {
                    if (CheckingInternet.checkingInternet(ConfigDiscountActivity.this)) {
                        try {
                            percent = Float.parseFloat(edtPercent.getText().toString()) / 100f;
                        } catch (NumberFormatException e) {
                            edtPercent.setError(getResources().getString(R.string.error_input_discount));
                            return;
                        }
                        title = edtTitle.getText().toString();
                        // Needs the discount loaded in setupUI; the update request differs from
                        // create by this id and by the argument 1 passed to ServerTask.
                        params.put("discount_id", discount.getDiscount_id());
                        params.put("title", edtTitle.getText().toString());
                        params.put("percent", (Float.parseFloat(edtPercent.getText().toString()) / 100f) + "");
                        params.put("start_date", start_date);
                        params.put("end_date", end_date);
                        params.put("order_effect", order_effect + "");
                        params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                        new ServerTask().execute(new Integer[]{1});
                    } else AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_discount), getString(R.string.attention_dialog_title_network));
                }


            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither radio is checked, a click opens nothing.
                if (rad_btn_date.isChecked()) {
                    int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                    // Theme index 0 selects the light date-picker style, and any other index the
                    // default one.
                    int style = currentTheme == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                    DatePickerDialog.Builder builder = new DatePickerDialog.Builder(style) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                        }

                        // The negative action is labelled as the confirm button
                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                            // The chosen day is written as a four-digit year, a two-digit month
                            // and a two-digit day joined by hyphens, and that text is what the
                            // server receives as start_date.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = dialog.getFormattedDate(simpleDateFormat);
                            start_date = date;
                            btnStart.setText(date);
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    // The action labelled as cancel only calls the base handler, which leaves
                    // start_date unchanged.
                    builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                            .negativeAction(getResources().getString(R.string.button_text_allow));

                    DialogFragment fragment1 = DialogFragment.newInstance(builder);
                    fragment1.show(getSupportFragmentManager(), null);
                } else if (rad_btn_time.isChecked()) {
                    Dialog.Builder builder = null;
                    builder = new TimePickerDialog.Builder() {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            com.rey.material.app.TimePickerDialog dialog = (com.rey.material.app.TimePickerDialog) fragment.getDialog();
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                            String result = dialog.getFormattedTime(df);
                            // In time mode the same start_date field holds 24-hour text, e.g. 9:05
                            // pm becomes "21:05".
                            start_date = result;
                            btnStart.setText(result);
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                            .negativeAction(getResources().getString(R.string.button_text_allow));

                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getSupportFragmentManager(), null);
                }
            }
        });

        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rad_btn_date.isChecked()) {
                    int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                    int style = currentTheme == 0 ? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker;
                    DatePickerDialog.Builder builder = new DatePickerDialog.Builder(style) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            // Same flow as the start picker, but it writes end_date and the end
                            // button label.
                            DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = dialog.getFormattedDate(simpleDateFormat);
                            end_date = date;
                            btnEnd.setText(date);
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                            .negativeAction(getResources().getString(R.string.button_text_allow));

                    DialogFragment fragment1 = DialogFragment.newInstance(builder);
                    fragment1.show(getSupportFragmentManager(), null);
                } else if (rad_btn_time.isChecked()) {

                    Dialog.Builder builder = null;
                    builder = new TimePickerDialog.Builder() {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            com.rey.material.app.TimePickerDialog dialog = (com.rey.material.app.TimePickerDialog) fragment.getDialog();
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                            String result = dialog.getFormattedTime(df);
                            // The time-mode end value also goes into end_date, so the server gets
                            // either a date or a time under the same key.
                            end_date = result;
                            btnEnd.setText(result);
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    builder.positiveAction(getResources().getString(R.string.button_text_cancel))
                            .negativeAction(getResources().getString(R.string.button_text_allow));

                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getSupportFragmentManager(), null);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras; an empty id string selects create mode.
        DISCOUNT_ID = getIntent().getExtras().getString("vn.valbetia.servicehour.view.config.discount.id.pass");
        setContentView(R.layout.activity_config_discount);
        // Binding follows setContentView so every @BindView field is set before the toolbar and
        // setupUI use it.
        ButterKnife.bind(this);
        shimmer = new Shimmer();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.discount));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shimmer.start(btnStart);
        shimmer.start(btnEnd);

        setupUI();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has called setupUI, so restored values replace those loaded from the
        // database; empty values leave the labels set by the radio group.
        start_date = savedInstanceState.getString("vn.valbetia.servicehour.view.config.discount.start.date");
        end_date = savedInstanceState.getString("vn.valbetia.servicehour.view.config.discount.end.date");
        if (!start_date.equals(""))
            btnStart.setText(start_date);
        if (!end_date.equals(""))
            btnEnd.setText(end_date);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two picked values are saved here; the rest of the form is rebuilt by onCreate.
        outState.putString("vn.valbetia.servicehour.view.config.discount.start.date", start_date);
        outState.putString("vn.valbetia.servicehour.view.config.discount.end.date", end_date);

    }

    /**
     * Shows a progress dialog and then starts the create or update call chosen by its single
     * integer argument. Results go back to the UI only through threadMsg codes.
     */
    private class ServerTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per request, with its button routed to onButtonClickListener, which
            // only closes it.
            progressDialog = new ProgressDialog(ConfigDiscountActivity.this, getResources().getString(R.string.dialog_process_create_discount));
            progressDialog.setDialogButtonClickListener(ConfigDiscountActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // 0 means create and 1 means update; any other value sends nothing and leaves the
            // progress dialog open.
            switch (integers[0]) {
                case 0:
                    DiscountSurcharge discountSurcharge = new DiscountSurcharge();
                    // The callback is registered before the run call so the response has a
                    // receiver.
                    discountSurcharge.setResultEventModelCallback(new Callback<ResultEventModel>() {
                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                            // On failure, code 10 shows the server error dialog and code 5 then
                            // closes the progress dialog.
                            threadMsg("10");
                            threadMsg("5");
                        }

                        @Override
                        public void success(ResultEventModel resultEventModel, Response response) {
                            if (resultEventModel != null) {
                                if (resultEventModel.getStatus().equals("success")) {
                                    // The local record takes its id from the server response and
                                    // its other values from the fields set at click time.
                                    DiscountModel discountModel = new DiscountModel();
                                    discountModel.setDiscount_id(resultEventModel.getData().getId());
                                    discountModel.setEnd(end_date);
                                    discountModel.setStart(start_date);
                                    discountModel.setName(title);
                                    discountModel.setPercent(percent);
                                    discountModel.setOrder_effect(order_effect);
                                    discountModel.setShop_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                                    WorkWithDb.getInstance().insert(discountModel);
                                    // Posted in order, so the handler shows the success toast,
                                    // closes the progress dialog and then finishes the activity.
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");
                                } else {
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                // Here the progress dialog is closed before the error dialog
                                // shows; both end with the dialog closed and the error shown.
                                threadMsg("5");
                                threadMsg("4");
                            }
                        }
                    });
                    discountSurcharge.runCreateDiscount(params);
                    break;
                case 1:
                    DiscountSurcharge discountSurcharges = new DiscountSurcharge();
                    discountSurcharges.setResultNoDataModelCallback(new Callback<ResultNoDataModel>() {
                        @Override
                        public void failure(RetrofitError error) {

                            error.printStackTrace();
                            threadMsg("10");
                            threadMsg("5");
                        }

                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            if (resultNoDataModel != null) {
                                if (resultNoDataModel.getStatus().equals("success")) {
                                    // The loaded object is changed in place with the click-time
                                    // values, e.g. percent 0.15, then saved through
                                    // WorkWithDb.update.
                                    discount.setPercent(percent);
                                    discount.setOrder_effect(order_effect);
                                    discount.setName(title);
                                    discount.setStart(start_date);
                                    discount.setEnd(end_date);
                                    WorkWithDb.getInstance().update(discount);
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");
                                } else {
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                threadMsg("4");
                                threadMsg("5");
                            }
                        }
                    });
                    discountSurcharges.runUpdateDiscount(params);
                    break;
            }
            return null;
        }
    }

    /**
     * Posts a status code to the handler, which keeps the UI work in the callbacks off the
     * caller's thread.
     */
    private void threadMsg(String msg) {
        // Empty codes are dropped; each other code goes into a Bundle under "message", the key the
        // handler reads back.
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; messages arrive in the order they were posted.
     */
    private final android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            String aResponse = msg.getData().getString("message");
            if ((null != aResponse)) {
                try {
                    // Codes are numeric strings; a number with no case below does nothing.
                    switch (Integer.parseInt(aResponse)) {
                        // show progress
                        case 3:
                            progressDialog.showDialog();
                            break;
                        // hide progress
                        case 5:
                            // The inner catch only logs when no progress dialog has been created
                            // yet.
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;
                        // server rejected the request
                        case 4:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_discount), getResources().getString(R.string.message_error_create_discount_to_server));
                            break;

                        // saved successfully
                        case 7:
                            CustomToast.customToast(getResources().getString(R.string.message_success), ConfigDiscountActivity.this);
                            break;
                        // close the screen
                        case 9:
                            finish();
                            break;
                        // request failed
                        case 10:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_discount), getResources().getString(R.string.message_error_create_discount_to_server));
                            break;
                        // disconnected
                        case 11:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_disconnect));
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    @Override
    public void onButtonClickListener() {
        // The dialog exists only after a ServerTask has started, hence the null check.
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }
}
