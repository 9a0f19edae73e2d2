/*
 * Shows a numeric keypad that builds a six-digit passcode in an EditText, fills one circle
 * indicator per digit, and checks the code against every locally stored staff member's order
 * passcode once the sixth digit arrives. On a match it makes sure a local account exists for that
 * staff member, building one from the stored login's account when needed. It then hands the
 * account details to TaskOrderPassCode, refreshes shifts from the server, records the current
 * account's open shift, and returns RESULT_OK with the full name. A preferences flag marks the
 * passcode screen as showing: onCreate and cancel set it to true, and a successful login sets it
 * to false. Back presses are ignored, so the screen ends only by a login or by cancel.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

public class InputCodeOrderActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Typing the sixth digit makes the text watcher call loginStaff, and onClick cuts the code
     * back to this length.
     */
    private static final int LENGTH_PASSCODE = 6;
    protected TextView one, two, three, four, five, six, seven, eight, nine, zero, del, clear, cancel;
    protected EditText edtCode;
    /**
     * Holds one indicator per passcode position. bindView adds them in order image0 to image5, and
     * onTextChanged reads indices 0 to LENGTH_PASSCODE-1.
     */
    protected ArrayList<ImageView> codeIndicators = new ArrayList<>(6);

    /**
     * Adds a digit while the code is shorter than six. Once it has six, the new digit replaces the
     * whole code and starts a fresh entry: "123456" followed by "7" becomes "7".
     */
    private void appendCode(String s) {
        if (edtCode.getText().toString().length() < LENGTH_PASSCODE) {
            edtCode.append(s);
        } else {
            edtCode.setText(s);
        }
    }

    /**
     * The result set in loginStaff carries the matched staff member's full name under the
     * "fullName" extra.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, InputCodeOrderActivity.class);
    }


    /**
     * Scans all staff in order, and the first one whose order passcode equals the entered code,
     * ignoring case, is logged in. If nothing matches, or every match is skipped for lack of an
     * account, a toast reports an invalid code and the entry stays as it is.
     */
    private void loginStaff() {

        String username;
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("vn.mobitouch.login",
                MODE_PRIVATE);
        // The stored login username is used only as the source account when a matched staff member
        // has no local account of their own.
        username = sharedPreferences.getString("vn.mobitouch.login.username", "");

        List<StaffModel> staffModelList = WorkWithDb.getInstance().getAllStaff();
        for (StaffModel model: staffModelList
             ) {
            // equalsIgnoreCase returns false for a null order passcode, so such a staff member
            // never matches.
            if (edtCode.getText().toString().equalsIgnoreCase(model.getOrderpass())){
                AccountModel accountModelActivity = WorkWithDb.getInstance().getAccountByUsername(model.getUsername());
                // No local account for this staff username: copy the stored login's account,
                // overwrite it with the staff data and save it. If the stored username has no
                // account either, this staff member is skipped.
                if (accountModelActivity == null) {
                    accountModelActivity = WorkWithDb.getInstance().getAccountByUsername(username);
                    if (accountModelActivity == null) {
                        continue;
                    }
                    // A permission of "1" gives account role "1", and any other permission value
                    // gives role "6". The raw permission is also kept as role_id.
                    if (model.getPermission().equalsIgnoreCase("1")){
                        accountModelActivity.setAccount_role("1");
                    }else {
                        accountModelActivity.setAccount_role("6");
                    }
                    accountModelActivity.setRole_id(model.getPermission());
                    // Uses the full name as the username when the staff username is null or empty.
                    if (TextUtils.isEmpty(model.getUsername())) {
                        accountModelActivity.setUsername(model.getFullname());
                    } else {
                        accountModelActivity.setUsername(model.getUsername());
                    }
                    accountModelActivity.setFull_name(model.getFullname());
                    accountModelActivity.setPassword(model.getPassword());
                    accountModelActivity.setEmail(model.getEmail());
                    accountModelActivity.setPhone(model.getPhone());
                    accountModelActivity.setAddress(model.getAddress());
                    accountModelActivity.setTimeCreated(model.getTimeCreated());
                    accountModelActivity.setToken(model.getToken());
                    // Saves the assembled account through WorkWithDb before its fields are passed
                    // on below.
                    WorkWithDb.getInstance().create(accountModelActivity);
                }

                //set thông tin login staff
                String id = model.getStaffServerId() + "";
                // The staff member's server id, not an account id, is sent as the login id,
                // together with the push id read from the login preferences.
                String push_id = SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.PUSH_ID_TEMP");
                TaskOrderPassCode.getLoginInfor(getApplicationContext(), id,
                        accountModelActivity.getUsername(), accountModelActivity.getFull_name(),
                        accountModelActivity.getEmail(), accountModelActivity.getToken(),
                        accountModelActivity.getShop_id(),push_id ,accountModelActivity.getShop_name(),
                        accountModelActivity.getAddress(),accountModelActivity.getPhone(),accountModelActivity.getAccount_role(),
                        accountModelActivity.getShift_flag());
                // The listener runs once the local shift data has been updated. finish() below
                // does not wait for it.
                ShiftUtils.updateShiftFromServer(new OnSelectShift.OnGetShiftListener() {
                    @Override
                    public void onUpdateShiftToLocalSuccess() {
                        List<ShiftTransferModel> listShiftNeedClose = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
                        for (ShiftTransferModel shift : listShiftNeedClose
                        ) {
                            // Compares each shift's opener with the account id stored in the login
                            // preferences. The first matching shift is saved as the current open
                            // shift, and the search stops there.
                            String currentAccountID = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                            if (shift.getOpenAccountid().equals(currentAccountID)) {
                                //lưu lại id shift sau khi đăng nhập
                                SharedPreferenceManage.getInstance().putString("shared_current_shift_open", shift.getShiftTransferLocalId());
                                break;
                            }
                        }
                    }
                });
                // Marks the passcode screen as no longer showing. onCreate and cancel set this
                // flag back to true.
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", false);
                Intent intentBack = new Intent();
                intentBack.putExtra("fullName",accountModelActivity.getFull_name());
                setResult(Activity.RESULT_OK, intentBack);
                finish();
                return;
            }
        }
                // Reached only when no staff member matched, or when every match lacked both its
                // own account and the stored login's account.
                CustomToast.customToast(getResources().getString(R.string.invalid_pass_code), getApplicationContext());
    }




    /**
     * Must run after setContentView. The order of the image adds fixes which indicator stands for
     * which digit position.
     */
    public  void bindView(){
        one = (TextView) findViewById(R.id.tv_dialog_order_one);
        two = (TextView) findViewById(R.id.tv_dialog_order_two);
        three = (TextView) findViewById(R.id.tv_dialog_order_three);
        four = (TextView) findViewById(R.id.tv_dialog_order_four);
        five = (TextView) findViewById(R.id.tv_dialog_order_five);
        six = (TextView) findViewById(R.id.tv_dialog_order_six);
        seven = (TextView) findViewById(R.id.tv_dialog_order_seven);
        eight = (TextView) findViewById(R.id.tv_dialog_order_eight);
        nine = (TextView) findViewById(R.id.tv_dialog_order_nine);
        zero = (TextView) findViewById(R.id.tv_dialog_order_zero);
        del = (TextView) findViewById(R.id.tv_dialog_order_del);
        clear = (TextView) findViewById(R.id.tv_dialog_order_clear);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        edtCode = (EditText) findViewById(R.id.edtCodeOrder);
        codeIndicators.add((ImageView)findViewById(R.id.image0));
        codeIndicators.add((ImageView)findViewById(R.id.image1));
        codeIndicators.add((ImageView)findViewById(R.id.image2));
        codeIndicators.add((ImageView)findViewById(R.id.image3));
        codeIndicators.add((ImageView)findViewById(R.id.image4));
        codeIndicators.add((ImageView)findViewById(R.id.image5));
    }

    @Override
    public void onClick(View view){
        // Digit keys append through appendCode. del drops the last character, clear empties the
        // field, and cancel sets the screen flag and then logs out and closes the shift.
        switch (view.getId()) {
            case R.id.tv_dialog_order_one:
                appendCode("1");
                break;
            case R.id.tv_dialog_order_two:
                appendCode("2");
                break;
            case R.id.tv_dialog_order_three:
                appendCode("3");
                break;
            case R.id.tv_dialog_order_four:
                appendCode("4");
                break;
            case R.id.tv_dialog_order_five:
                appendCode("5");
                break;
            case R.id.tv_dialog_order_six:
                appendCode("6");
                break;
            case R.id.tv_dialog_order_seven:
                appendCode("7");
                break;
            case R.id.tv_dialog_order_eight:
                appendCode("8");
                break;
            case R.id.tv_dialog_order_nine:
                appendCode("9");
                break;
            case R.id.tv_dialog_order_zero:
                appendCode("0");
                break;
            case R.id.tv_dialog_order_del:
                int lenghtCode = edtCode.getText().length();
                // With an empty code, del does nothing.
                if (lenghtCode >= 1) {
                    String output = edtCode.getText().toString().substring(0, lenghtCode - 1);
                    // Each setText fires the text watcher, which refreshes the indicators.
                    edtCode.setText(output);
                }
                break;
            case R.id.tv_dialog_order_clear:
                edtCode.setText("");
                break;
            case R.id.tv_cancel:

                // The flag is set to true before logoutAndCloseShift runs, so the passcode screen
                // counts as showing again.
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
                TaskOrderPassCode.logoutAndCloseShift(this);
                break;


        }

        // If the field holds more than six characters, it keeps the first six. That setText fires
        // the watcher again, which then sees exactly six characters and calls loginStaff.
        if (edtCode.getText().length() > LENGTH_PASSCODE) {
            String tempCode = edtCode.getText().toString().substring(0, LENGTH_PASSCODE);
            edtCode.setText(tempCode);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The flag is set before the layout is inflated, so it is already true while the keypad is
        // on screen.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        setContentView(R.layout.activity_input_code_order);
        bindView();
        setEvent();
    }

    /**
     * Must follow bindView, because it attaches listeners to the views found there. All thirteen
     * keys share the onClick handler above.
     */
    public void setEvent(){
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);
        five.setOnClickListener(this);
        del.setOnClickListener(this);
        clear.setOnClickListener(this);
        cancel.setOnClickListener(this);
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fills one indicator per entered digit. Needs exactly LENGTH_PASSCODE images in
                // codeIndicators, added by bindView.
                for (int i = 0; i < LENGTH_PASSCODE; i++) {
                    // Indicators before the current length get the filled circle and the rest get
                    // the empty one. For "12", images 0 and 1 are filled and 2 to 5 are empty.
                    if (i < edtCode.getText().length()) {
                        codeIndicators.get(i).setImageResource(R.drawable.ic_filled_circle);
                    } else {
                        codeIndicators.get(i).setImageResource(R.drawable.ic_circle);
                    }
                }
                // Any change that leaves exactly six characters starts a login attempt, whether it
                // comes from typing or from a setText.
                if (s.toString().length() == LENGTH_PASSCODE) {
                    loginStaff();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Leaving out the call to super keeps the back key from closing this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
