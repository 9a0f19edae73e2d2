/*
 * Runs the shop sign-up form: it checks the entered fields in a fixed order and, when the device
 * reports a connection, posts them to the server and shows the outcome in dialogs. Control goes
 * from the Done button, or the Done or Enter key on the confirm-password field, into runRegister,
 * then through PingTask, which opens a progress dialog, and into onRegisterShop, which sends the
 * form asynchronously. The progress dialog is shared activity state that each response path
 * closes. On success the chosen shop type is saved to preferences, and confirming the result
 * dialog opens the login screen with the new credentials.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.shop.ResultRegisterShop;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.presentation.view.dialog.DialogHeadNumberPhone;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.ValidateData;
import vn.valbetia.servicehour.task.convert.LanguageResources;

public class RegisterShopActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener, AttentionDialog.OnButtonAttenDialogClickListener {
    /**
     * Created in PingTask.onPreExecute and null until the first registration attempt, hence the
     * null checks in the callbacks.
     */
    private ProgressDialog progressDialog;
    Pattern pattern;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_register_shop_done)
    protected Button btnDone;

    @BindView(R.id.edt_register_shop_email)
    protected AutoCompleteTextView edtEmail;
    @BindView(R.id.edt_register_shop_password)
    protected EditText edtPhoneNumber;
    @BindView(R.id.edt_register_shop_name)
    protected EditText edtShopName;
    @BindView(R.id.edt_register_shop_username)
    protected EditText edtUserName;
    @BindView(R.id.edt_register_shop_matkhau)
    protected EditText edtPassword;

    @BindView(R.id.edt_register_shop_matkhau_confirm)
    protected EditText edtConfirmPassword;
    @BindView(R.id.edt_register_shop_code)
    protected AutoCompleteTextView edtInviteCode;
    @BindView(R.id.cbx_activity_register_shop_data_template)
    protected CheckBox cbxTemplate;

    @BindView(R.id.rb_register_shop_karaoke_billard)
    protected RadioButton rbKaraokeBillard;
    @BindView(R.id.rb_register_shop_hotel_guest)
    protected RadioButton rbHotelGuest;
    @BindView(R.id.rg_register_shop_2)
    RadioGroup rgShop2;
    @BindView(R.id.rg_register_shop_3)
    RadioGroup rgShop3;
    @BindView(R.id.rb_register_shop_laundry)
    protected RadioButton rblaundry;

    @BindView(R.id.tv_digit_number_head_phone)
    protected TextView tvNumberHeadPhone;
    /**
     * Sent as template_flag: 1 while the template checkbox is checked, 0 otherwise. It starts at
     * 1, which matches the checkbox being checked in onCreate.
     */
    private int cbxFlag = 1;
    /**
     * Sent as shop_type. It stays 1 until a shop-type radio button is checked, then holds the
     * value of the most recently checked one (5, 6 or 8).
     */
    private int shopType = 1;


    /**
     * Static, so the prefix is shared by every instance of the activity; onCreate resets it from
     * LanguageResources and the prefix dialog replaces it.
     */
    public static String digitHeadPhone = "";


    /**
     * Unchecks each given group; called with no groups it does nothing.
     */
    private void clearCheck(RadioGroup... groups) {
        if (groups.length > 0) {
            for (RadioGroup group : groups) {
                group.clearCheck();
            }
        }
    }

    /**
     * Builds the form post and enqueues it, so the result arrives later in the callbacks below.
     * full_name is always sent empty.
     */
    private void onRegisterShop() {
        Map<String, String> dataPost = new HashMap<>();
        String passInput = "";
        // Prefixes the phone number with the chosen dialing digits in parentheses: prefix 84 and
        // input 912345678 give (84)912345678. With no prefix, the input is sent unchanged.
        if (digitHeadPhone.equalsIgnoreCase(""))
            passInput = edtPhoneNumber.getText().toString();
        else passInput = "(" + digitHeadPhone + ")" + edtPhoneNumber.getText().toString();

        dataPost.put("full_name", "");
        dataPost.put("store_name", edtShopName.getText().toString());
        dataPost.put("email", edtEmail.getText().toString());
        dataPost.put("phone_number", passInput);
        dataPost.put("user_name", edtUserName.getText().toString());
        dataPost.put("password", edtPassword.getText().toString());
        dataPost.put("shop_type", shopType + "");
        dataPost.put("template_flag", cbxFlag + "");
        dataPost.put("invite_code", edtInviteCode.getText().toString());
        // The language code comes from stored settings rather than from the form.
        dataPost.put("langcode", SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE"));
        RegisterServer registerServer = new RegisterServer();
        registerServer.runRegister(dataPost);
        // The prepared call is fetched only after runRegister has been given the form data.
        Call<ResultRegisterShop> callback = registerServer.getRegisterShopCallback();
        callback.enqueue(new Callback<ResultRegisterShop>() {
            @Override
            public void onResponse(Call<ResultRegisterShop> call, Response<ResultRegisterShop> response) {
                String messageOnServer = "";
                // Retrofit gives a null body for HTTP error responses, which falls through to the
                // generic error branch below.
                ResultRegisterShop result = response.body();
                if (result != null) {
                    if (result.getStatus().equals("success")) {
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        // Saved only on success, so a failed attempt leaves the stored shop type
                        // unchanged.
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.SHOP_TYPE", shopType);
                        final AttentionDialog atteDialog = new AttentionDialog(RegisterShopActivity.this, getSupportFragmentManager());
                        atteDialog.setOnButtonAttenDialogClickListener(RegisterShopActivity.this);

                        // The success text is formatted from the username and password in the
                        // server's reply, not from the form fields.
                        messageOnServer = getResources().getString(R.string.message_info_sign_in_by_username_and_pass, result.getData().getUsername(), result.getData().getPassword());
                        atteDialog.show(getResources().getString(R.string.dialog_success_register), messageOnServer);
                    } else {
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        // A null message is treated as empty, so the checks below pick the generic
                        // error.
                        messageOnServer = result.getMessage() == null ? "" : result.getMessage();
                        // There are three outcomes. This exact server text is replaced by a
                        // localized already-registered message, any other non-empty text is shown
                        // as it is, and an empty one gets the generic registration error.
                        if (messageOnServer.equalsIgnoreCase("Tên đăng nhập đã được sử dụng."))
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), getResources().getString(R.string.already_account_when_register_shop));
                        else if (!messageOnServer.equalsIgnoreCase(""))
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), messageOnServer);
                        else
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), getResources().getString(R.string.message_error_register_by_code));
                    }
                } else {
                    if (progressDialog != null)
                        progressDialog.cancelDialog();
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), getResources().getString(R.string.message_error_register_by_code));
                }
            }

            @Override
            public void onFailure(Call<ResultRegisterShop> call, Throwable t) {
                // Network or parsing failures close the progress dialog and show the same generic
                // error as an empty response.
                if (progressDialog != null)
                    progressDialog.cancelDialog();
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), getResources().getString(R.string.message_error_register_by_code));
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onButtonAttentionDialogClickListener() {
        Intent intent = new Intent(RegisterShopActivity.this, LoginActivity.class);
        intent.putExtra("USER_NAME", edtUserName.getText().toString());
        intent.putExtra("PASSWORD", edtPassword.getText().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       // NEW_TASK together with CLEAR_TASK starts login in a fresh task, removing this form and
       // the screens beneath it from the back stack.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK  );
        startActivity(intent);
    }

    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    /**
     * Wraps the request in a progress dialog. onPreExecute shows it on the UI thread, and
     * onPostExecute, also on the UI thread, starts the request.
     */
    private class PingTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RegisterShopActivity.this, getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(RegisterShopActivity.this);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Returns true without doing any work, so onPostExecute takes the register branch.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                if (PackageName.isCheckPackageName(RegisterShopActivity.this)) {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_error), getResources().getString(R.string.attention_dialog_title));
                    progressDialog.cancelDialog();
                }
            } else {
                // Retitles the dialog already on screen and starts the request; the dialog stays
                // open until a callback or its button closes it.
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_register));
                onRegisterShop();
            }
        }
    }


    /**
     * Validates the fields top to bottom and stops at the first failure, marking that field with
     * an error and focusing it. Only when all checks pass and the connectivity check succeeds does
     * registration start.
     */
    private void runRegister() {
        if (edtPhoneNumber.getText().toString().equals("")) {
            edtPhoneNumber.setError(getResources().getString(R.string.error_input_phone_number));
            edtPhoneNumber.requestFocus();
        } else if (edtPhoneNumber.getText() == null) {
            edtPhoneNumber.setError(getResources().getString(R.string.error_invalid_phone_number));
            edtPhoneNumber.requestFocus();
        } else if (!edtEmail.getText().toString().matches(ValidateData.validEmail())) {
            edtEmail.setError(getResources().getString(R.string.error_invalid_email));
            edtEmail.requestFocus();
        } else if (edtShopName.getText().toString().equals("")) {
            edtShopName.setError(getResources().getString(R.string.error_input_name_shop));
            edtShopName.requestFocus();
        } else if (edtUserName.getText().toString().length() < 6) {
            edtUserName.setError(getResources().getString(R.string.error_input_account));
            edtUserName.requestFocus();

        } else if (!(edtUserName.getText().toString().matches(ValidateData.valiUser()))) {
            if (edtUserName.getText().toString().contains(" "))
                edtUserName.setError(getResources().getString(R.string.error_input_user_name_space));
            else
                edtUserName.setError(getResources().getString(R.string.error_input_user_name_special_char));
            edtUserName.requestFocus();
        } else if (edtPassword.getText().toString().length() < 6) {
            edtPassword.setError(getResources().getString(R.string.error_invalid_password_length));
            edtPassword.requestFocus();
        } else if (!validatePassword(edtPassword.getText().toString())) {
            edtPassword.setError(getResources().getString(R.string.password_include_words_number));
            edtPassword.requestFocus();
        } else if (edtConfirmPassword.getText().toString().equals("")) {
            edtConfirmPassword.setError(getResources().getString(R.string.error_input_again_password));
            edtConfirmPassword.requestFocus();
        } else if (!(edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString()))) {
            edtConfirmPassword.setError(getResources().getString(R.string.error_input_again_password_1));
            edtConfirmPassword.requestFocus();
        } else if (CheckingInternet.checkingInternet(RegisterShopActivity.this))
            new PingTask().execute();
        else
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_register), getResources().getString(R.string.attention_dialog_title_network));
    }

    private void setEvent() {
        // The toolbar's back arrow just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checking cbx checked
        cbxTemplate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbxFlag = 1;
                if (!isChecked)
                    cbxFlag = 0;
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runRegister();
            }
        });

        edtConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to an Enter key event or the keyboard's Done action; returning false
                // leaves the event unconsumed.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    runRegister();
                }
                return false;
            }
        });

        // Karaoke and hotel each clear rgShop3, and laundry clears rgShop2, so a check in one
        // group drops the selection in the other. The clear also runs on uncheck events.
        rbKaraokeBillard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking leaves shopType unchanged; only a check writes a new value.
                if (isChecked)
                    shopType = 5;
                clearCheck(rgShop3);
            }
        });

        rbHotelGuest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    shopType = 6;
                clearCheck(rgShop3);
            }
        });

        rblaundry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    shopType = 8;
                clearCheck(rgShop2);
            }
        });

        tvNumberHeadPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays are loaded on each tap and handed to the dialog together.
                String[] array = MyApp.getAppContext().getResources().getStringArray(R.array.name_head_number_phone);
                String[] digit_array = MyApp.getAppContext().getResources().getStringArray(R.array.digit_head_number_phone);
                final DialogHeadNumberPhone dialog = new DialogHeadNumberPhone(RegisterShopActivity.this, array, digit_array);
                dialog.setListener(new DialogHeadNumberPhone.OnDialogHeadNumberPhoneListener() {
                    @Override
                    public void onChooseHeadNumberPhone(String digit) {
                        String symbol_of_language = MyApp.getAppContext().getResources().getString(R.string.symbol_head_number_phone);
                        // The chosen digits replace the static prefix used by onRegisterShop, and
                        // the label shows them followed by the localized symbol.
                        digitHeadPhone = digit;
                        tvNumberHeadPhone.setText(digitHeadPhone + " " + symbol_of_language);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shop);
        // Must follow setContentView so the binding can find the form's views; setEvent and the
        // toolbar setup then rely on those fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        pattern = Pattern.compile("^[a-z0-9_-]$");
        // Sets the template default; if this changes the box's state, the listener writes cbxFlag
        // = 1.
        cbxTemplate.setChecked(true);
        setEvent();
        String symbol_of_language = MyApp.getAppContext().getResources().getString(R.string.symbol_head_number_phone);
        // Each creation resets the prefix to the default from LanguageResources.
        digitHeadPhone = LanguageResources.getHeadNumberPhone();
        tvNumberHeadPhone.setText(digitHeadPhone + " " + symbol_of_language);
    }

    /**
     * True only when the whole string has at least one digit, at least one ASCII letter and six or
     * more characters: abc123 passes, while abcdef and 123456 fail.
     */
    public Boolean validatePassword(String pass) {
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z]).{6,})");
        matcher = pattern.matcher(pass);
        return matcher.matches();
    }
}
