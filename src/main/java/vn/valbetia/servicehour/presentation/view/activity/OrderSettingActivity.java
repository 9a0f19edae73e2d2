/*
 * Loads each setting from the shared preferences into its widget in onCreate, then writes every
 * widget back in onSave and posts a chosen subset to the shop's server. Twenty-three plain
 * switches go through three parallel arrays. The spinners, table creation, order codes and money
 * rounding each have their own loader, with matching save code in onSave. Preferences are written
 * before the request, so local changes stay even when the server refuses; only a successful reply
 * sets RESULT_OK and closes the screen.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.view.activity.order_setting.OrderSettingPresenter;
import vn.valbetia.servicehour.presentation.view.activity.order_setting.RoundMoneyModel;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Settings of the sales screens, kept in the preferences the sales screens read: what a table
 * tile shows, the table-map columns, fast table creation, the save / print buttons, ordering by
 * staff pass code, payment before serving, debt confirmation, the QR code on bills, money
 * rounding, order codes, the barcode device and other switches. Save stores them, sends the shop's
 * server those that each sync and sign-in read back from it, and closes once the server has them.
 * Subclasses hide the settings that do not apply to them in setGoneSomeViewSetting().
 */
public class OrderSettingActivity extends BaseActivity {
    /**
     * Key of the date from which device order numbers restart; read in loadOrderCode and written
     * in onSave.
     */
    private static final String KEY_RESTART_COUNT_ORDER_DATE = "vn.mobitouch.format.RESTART_COUNT_ORDER_DATE";

    Toolbar toolbar;
    Switch swShowTime;
    Switch swChosePeole;
    Switch swShowSaveAndPrintButton;
    Switch swShowSaveButton;
    Switch swAllowOrderByCode;
    Switch swPaymentBefore;
    Switch swConfirmDebt;
    Switch swAreaInTableName;
    Switch swShowQRcodeInBill;
    Switch swStopRentalService;
    Switch swSelectShiftWhenOrder;
    Switch swShowOrderInListView;
    Switch swShowReturnDateWhenSaveOrder;
    Switch swQuickPaymentOrderScreen;
    Switch swShowOrderOfGrab;
    Switch swRoundMoney;
    Switch swOnlyScanDevice;
    Switch swSelectVoucherInList;
    Switch swRequestCancelReason;
    Switch swTurnOffNotificationOrder;
    Switch swAnotherCountTax;
    Switch swHideQuickAddProduct;
    Switch swHideQuickAddTable;
    Switch swShowTotalCustomerUsed;
    Spinner spnRoomTableShow;
    Spinner spnShowTime;
    Spinner spnFormatButtonSaveAndPrint;
    Spinner spnDeviceScanbarcode;
    Spinner spnDataGenerateQrCode;
    Spinner spnCodeTypeGen;
    Spinner spnGenerateOrderCode;
    Spinner spnRoundMoney;
    Spinner spnOrderDefault;
    Spinner spnOrderScreenShowDefault;
    CheckBox cbIsAll;
    android.widget.CheckBox chkCreateFastTable;
    android.widget.CheckBox cbShowFoodPaymented;
    android.widget.CheckBox cbTakeAway;
    android.widget.CheckBox cbDeliver;
    android.widget.CheckBox chkOrderCodeAtCounter;
    TextView tv_RestartCountOrder;
    TextView tvOrderCodeFormat;
    TextView tvMinute;
    TextView tvLimitSync;
    TextView tvStatus;
    TextView tvSelectShiftText;
    TextView tvFormatOrderCodeAtCounter;
    Button btnSave;
    ImageView ivSetting;
    View viewConfigOrderCodeLocal;
    View viewPrefixOrderCodeServer;
    EditText edtNumberColumnPortrait;
    EditText edtNumberColumnLandScape;
    EditText edtOrderSave;
    EditText edtOrderSaveLocal;
    EditText edtCountOrderCodeLocal;
    EditText edtValueRound;
    EditText edtValueSplit;
    EditText edtPrefixCodeAtCounter;
    EditText edtCountOrderCodeAtCounter;
    RadioGroup radGroup;
    RadioGroup radGroupDelivery;
    RadioGroup rdgTypeId;
    RadioButton radAutoCreateTableName;
    RadioButton radInputTableName;
    RadioButton radAutoCreateTableNameDeliver;
    RadioButton radInputTableNameDeliver;
    RadioButton radUsingExistTable;
    RadioButton rdoSystem;
    RadioButton rdoDefault;
    LinearLayout lnSettingTime;
    /**
     * The protected cards and layouts are the ones a subclass can hide in setGoneSomeViewSetting.
     */
    protected LinearLayout llSettingTypeRoom;
    LinearLayout lnNumberColumn;
    LinearLayout lnRoundMoney;
    LinearLayout lnRoundMoneyAdvance;
    LinearLayout lnShowQrcodeInBill;
    LinearLayout lnlAreaFormatCodeAtCounter;
    LinearLayout lnlAreaNumberIncreaseAtCounter;
    LinearLayout lnlAreaPrefixCodeAtCounter;
    protected CardView cvSettingOrder;
    protected CardView cvSettingTimeOrder;
    protected CardView cvSettingNumberCustomerOrder;
    protected CardView cvSettingDisplayRoom;
    protected CardView cvSettingTimeDisplay;
    protected CardView cvSettingMinuteBeforeEnter;
    protected CardView cvSettingButtonSaveAndPrint;
    protected CardView cvSettingShowHideSaveButton;
    protected CardView cvSettingShowHideSaveAndPrintButton;
    protected CardView cvAllowOrderByCode;
    protected CardView cvPaymentBefore;
    protected CardView cvAreaInTableName;
    protected CardView cvQuickPaymentOrderScreen;

    /**
     * One preferences instance serves every read and write on this screen.
     */
    private final SharedPreferenceManage prefs = SharedPreferenceManage.getInstance();
    /**
     * switches[i], switchKeys[i] and switchDefaults[i] describe one setting, so all three arrays
     * must keep the same order and length when a switch is added.
     */
    private Switch[] switches;
    private String[] switchKeys;
    /**
     * The restart date as shown in tv_RestartCountOrder. It is kept in a field so onSave stores
     * the picked text, or the loaded text when nothing was picked.
     */
    private String restartCountOrderDate = "";

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, OrderSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_setting);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.title_order_setting);
        // The rounding switch is not in this array, because rounding is saved as one JSON value
        // together with its type and amounts.
        switches = new Switch[]{swShowTime, swChosePeole, swShowSaveAndPrintButton, swShowSaveButton, swAllowOrderByCode,
                swPaymentBefore, swConfirmDebt, swAreaInTableName, swShowQRcodeInBill, swStopRentalService, swSelectShiftWhenOrder,
                swShowOrderInListView, swShowReturnDateWhenSaveOrder, swQuickPaymentOrderScreen, swShowOrderOfGrab, swOnlyScanDevice,
                swSelectVoucherInList, swRequestCancelReason, swTurnOffNotificationOrder, swAnotherCountTax, swHideQuickAddProduct,
                swHideQuickAddTable, swShowTotalCustomerUsed};
        switchKeys = new String[]{Constants.SHOW_TIME, Constants.SHOW_SELECT_PERSON_NUM, Constants.SHOW_SAVE_AND_PRINT_ORDER_BUTTON,
                Constants.SHOW_SAVE_ORDER_BUTTON, Constants.ALLOW_ORDER_BY_CODE, Constants.PAYMENT_BEFORE, Constants.CONFIRM_DEBT,
                Constants.SHOW_HIDE_AREA_IN_TABLE_NAME, "vn.valbetia.servicehour.bill.show_qr_code_in_bill",
                "vn.valbetia.servicehour.inventory.STOP_RENTAL_SERVICE_WHEN_PRINT_TEMP_BILL",
                Constants.SHARED_SELECT_SHIFT_WHEN_ORDER_OR_EXPENSE_INCOME, Constants.ORDER_SHOW_IN_LIST_VIEW,
                Constants.ORDER_SHOW_RETURN_DATE_WHEN_SAVE_ORDER, Constants.QUICK_PAYMENT_ORDER_SCREEN, Constants.KEY_SHOW_ORDER_OF_GRAB,
                Constants.KEY_ONLY_USE_SCAN_DEVICE, Constants.KEY_SELECT_VOUCHER_IN_LIST, Constants.KEY_REQUEST_CANCEL_REASON,
                Constants.KEY_TURN_OFF_NOTIFICATION_ORDER, Constants.KEY_OTHER_TAX_CALCULATIONS, Constants.KEY_HIDE_QUICK_ADD_PRODUCT,
                Constants.KEY_HIDE_QUICK_ADD_TABLE, Constants.KEY_SHOW_CUSTOMER_USED};
        // Defaults used when a key has never been saved. For example, index 9 is true, so the
        // stop-rental switch starts on, while index 4 is false, so ordering by code starts off.
        boolean[] switchDefaults = {true, false, true, true, false, false, false, true, false, true, false, false, false, false, false,
                false, true, false, false, false, false, false, false};
        // setChecked runs before any listener is attached, so loading does not fire the visibility
        // handlers; the visibility is set by hand just below.
        for (int i = 0; i < switches.length; i++) {
            switches[i].setChecked(prefs.getBoolean(switchKeys[i], switchDefaults[i]));
        }
        loadSpinners();
        loadTables();
        loadOrderCode();
        loadRoundMoney();
        lnSettingTime.setVisibility(swShowTime.isChecked() ? View.VISIBLE : View.GONE);
        swShowTime.setOnCheckedChangeListener((b, checked) -> lnSettingTime.setVisibility(checked ? View.VISIBLE : View.GONE));
        lnShowQrcodeInBill.setVisibility(swShowQRcodeInBill.isChecked() ? View.VISIBLE : View.GONE);
        swShowQRcodeInBill.setOnCheckedChangeListener((b, checked) -> lnShowQrcodeInBill.setVisibility(checked ? View.VISIBLE : View.GONE));
        // A checkbox rather than a switch, so it sits outside the arrays and is saved separately
        // in onSave.
        cbShowFoodPaymented.setChecked(prefs.getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false));
        tvMinute.setText(String.valueOf(prefs.getInt(Constants.SETTING_TIME_MINUTE, 0)));
        // When no limit was saved, the app's integer resource gives the shown value.
        tvLimitSync.setText(String.valueOf(prefs.getInt(Constants.LIMIT_DATE_ORDERS, getResources().getInteger(R.integer.limit_date_order_constants))));
        // Runs last, so a subclass hides views after their values are loaded. onSave still writes
        // the hidden views back with those values.
        setGoneSomeViewSetting();
    }

    /**
     * Settings that a subclass's screen does not use; the full order settings hide none.
     */
    protected void setGoneSomeViewSetting() {
    }

    private void loadSpinners() {
        OrderSettingPresenter presenter = new OrderSettingPresenter(this);
        spnShowTime.setAdapter(presenter.getOrderTableRoomTimeAdapter());
        // Only a stored 1 selects the second entry; any other value, including one never saved,
        // selects the first.
        spnShowTime.setSelection(prefs.getInt(Constants.ORDER_TABLE_ROOM_TIME) == 1 ? 1 : 0);
        spnRoomTableShow.setAdapter(presenter.getOrderUserCustomerAdapter());
        // Clamped to the adapter's three positions: a stored 5 selects position 2, and a stored -1
        // selects 0.
        spnRoomTableShow.setSelection(Math.max(0, Math.min(2, prefs.getInt(Constants.ORDER_NAME_USER_CUSTOMER))));
        spnDeviceScanbarcode.setAdapter(presenter.getDevicesScanBarcodeAdapter());
        spnDeviceScanbarcode.setSelection(prefs.getInt(Constants.DEVICE_DEFAULT_SCAN_BARCODE) == 1 ? 1 : 0);
        spnDataGenerateQrCode.setAdapter(presenter.getGenerateQrCodeAdapter());
        spnDataGenerateQrCode.setSelection(prefs.getInt("vn.valbetia.servicehour.bill.data_generate_qrcode", 0) == 1 ? 1 : 0);
        ArrayAdapter<String> screenShow = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.label_table_name), getString(R.string.title_order_code)});
        spnOrderScreenShowDefault.setAdapter(screenShow);
        // A stored 1 means table name (position 0), and any other value means order code (position
        // 1); onSave maps these back to 1 or 2.
        spnOrderScreenShowDefault.setSelection(prefs.getInt(Constants.KEY_ORDER_SCREEN_SHOW_DEFAUL, 1) == 1 ? 0 : 1);
        // No screen reads a choice made in these three, so they stay hidden.
        spnFormatButtonSaveAndPrint.setVisibility(View.GONE);
        spnCodeTypeGen.setVisibility(View.GONE);
        spnOrderDefault.setVisibility(View.GONE);
    }

    /**
     * Fast table creation (0 off, 1 ask a name, 2 generate a name, 3 pick a table), the delivery
     * name (1 ask, 2 generate) and the table-map columns (-1 automatic).
     */
    private void loadTables() {
        // The default of 1 means fast creation that asks for a name.
        int fastTable = prefs.getInt(Constants.CREATE_TABLE_FAST_AUTO_OR_INPUT, 1);
        chkCreateFastTable.setChecked(fastTable != 0);
        // A stored 0 or 1 checks the input-name button. With 0 the group is hidden by the
        // unchecked box, and onSave writes 0 again as long as the box stays unchecked.
        if (fastTable == 2) radGroup.check(R.id.rad_auto_create_table_name);
        else if (fastTable == 3) radGroup.check(R.id.rad_using_exist_table);
        else radGroup.check(R.id.rad_input_table_name);
        radGroup.setVisibility(chkCreateFastTable.isChecked() ? View.VISIBLE : View.GONE);
        chkCreateFastTable.setOnCheckedChangeListener((b, checked) -> radGroup.setVisibility(checked ? View.VISIBLE : View.GONE));
        // A stored 1 selects asking for a name; any other value selects a generated one.
        radGroupDelivery.check(prefs.getInt(Constants.CREATE_TABLE_DELIVER_AUTO_OR_INPUT, 1) == 1
                ? R.id.rad_input_table_name_deliver : R.id.rad_auto_create_table_name_deliver);
        int portrait = prefs.getInt(Constants.ORDER_NUMBER_COLUMN_PORTRAIT, -1);
        int landscape = prefs.getInt(Constants.ORDER_NUMBER_COLUMN_LANDSCAPE, -1);
        // Zero or negative stored columns show as an empty box, which columns() turns back into -1
        // on save.
        edtNumberColumnPortrait.setText(portrait > 0 ? String.valueOf(portrait) : "");
        edtNumberColumnLandScape.setText(landscape > 0 ? String.valueOf(landscape) : "");
    }

    /**
     * Order codes: from the server or made on this device (prefix, running number, the date the
     * number restarts), and the separate counter numbering.
     */
    private void loadOrderCode() {
        boolean local = prefs.getBoolean(Constants.GEN_ORDER_CODE_BY_LOCAL);
        // The radio with id rdo_id_order_default stands for codes made on the device; onSave uses
        // the same mapping.
        rdgTypeId.check(local ? R.id.rdo_id_order_default : R.id.rdo_id_order_system);
        showOrderCodeSource(local);
        rdgTypeId.setOnCheckedChangeListener((group, checkedId) -> showOrderCodeSource(checkedId == R.id.rdo_id_order_default));
        // BH is passed as the fallback prefix for server codes.
        edtOrderSave.setText(prefs.getStringDefault(Constants.PREFIX_ORDER_CODE, "BH"));
        edtOrderSaveLocal.setText(prefs.getStringDefault(Constants.PREFIX_ORDER_CODE_LOCAL, ""));
        edtCountOrderCodeLocal.setText(prefs.getStringDefault(Constants.COUNT_ORDER_CODE_LOCAL, ""));
        restartCountOrderDate = prefs.getStringDefault(KEY_RESTART_COUNT_ORDER_DATE, "");
        tv_RestartCountOrder.setText(restartCountOrderDate);
        boolean atCounter = prefs.getBoolean(Constants.KEY_CONTROL_COUNT_AT_COUNTER, false);
        chkOrderCodeAtCounter.setChecked(atCounter);
        edtPrefixCodeAtCounter.setText(prefs.getStringDefault(Constants.KEY_SAVE_PREFIX_AT_THE_COUNTER, ""));
        edtCountOrderCodeAtCounter.setText(prefs.getStringDefault(Constants.KEY_SAVE_COUNT_NUMBER_AT_THE_COUNTER, ""));
        lnlAreaPrefixCodeAtCounter.setVisibility(atCounter ? View.VISIBLE : View.GONE);
        lnlAreaNumberIncreaseAtCounter.setVisibility(atCounter ? View.VISIBLE : View.GONE);
        chkOrderCodeAtCounter.setOnCheckedChangeListener((b, checked) -> {
            lnlAreaPrefixCodeAtCounter.setVisibility(checked ? View.VISIBLE : View.GONE);
            lnlAreaNumberIncreaseAtCounter.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        spnGenerateOrderCode.setAdapter(new OrderSettingPresenter(this).getGenerateTypeAdapter());
        spnGenerateOrderCode.setVisibility(View.GONE);
    }

    private void showOrderCodeSource(boolean local) {
        viewConfigOrderCodeLocal.setVisibility(local ? View.VISIBLE : View.GONE);
        viewPrefixOrderCodeServer.setVisibility(local ? View.GONE : View.VISIBLE);
    }

    /**
     * Rounding of amounts due, stored as a RoundMoneyModel in JSON: up, down or by a custom step
     * (value and split point).
     */
    private void loadRoundMoney() {
        RoundMoneyModel model = null;
        try {
            // A parse error is caught and, like a null result, leads to a fresh RoundMoneyModel
            // with its own defaults.
            model = new Gson().fromJson(prefs.getString(Constants.SHARED_ROUND_MONEY), RoundMoneyModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null) model = new RoundMoneyModel();
        swRoundMoney.setChecked(model.isRoundMoney());
        spnRoundMoney.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.round_up), getString(R.string.round_down), getString(R.string.round_advance)}));
        // The spinner position is stored as the round type and compared with
        // RoundMoneyModel.ROUND_ADVANCE, so the entry order above must follow that model's type
        // numbers.
        spnRoundMoney.setSelection(model.getRoundType());
        // Amounts show without decimals after a cast to long: 500.0 shows as 500, and 0 leaves the
        // box empty.
        edtValueRound.setText(model.getRoundValue() > 0 ? String.valueOf((long) model.getRoundValue()) : "");
        edtValueSplit.setText(model.getRoundSplit() > 0 ? String.valueOf((long) model.getRoundSplit()) : "");
        lnRoundMoney.setVisibility(model.isRoundMoney() ? View.VISIBLE : View.GONE);
        lnRoundMoneyAdvance.setVisibility(model.getRoundType() == RoundMoneyModel.ROUND_ADVANCE ? View.VISIBLE : View.GONE);
        swRoundMoney.setOnCheckedChangeListener((b, checked) -> lnRoundMoney.setVisibility(checked ? View.VISIBLE : View.GONE));
        spnRoundMoney.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lnRoundMoneyAdvance.setVisibility(position == RoundMoneyModel.ROUND_ADVANCE ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The day from which the device's order numbers start again from 1.
     */
    void onChoosingDateReset() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            // DatePicker months are 0-based, as Calendar.set expects, so the value passes straight
            // through and the formatted text shows the usual month number.
            chosen.set(year, month, dayOfMonth);
            // Locale.US keeps ASCII digits. Only the field and the label change here; the date is
            // stored when onSave runs.
            restartCountOrderDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(chosen.getTime());
            tv_RestartCountOrder.setText(restartCountOrderDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void onSave() {
        // Every switch is written, including those a subclass hid.
        for (int i = 0; i < switches.length; i++) {
            prefs.putBoolean(switchKeys[i], switches[i].isChecked());
        }
        prefs.putBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", cbShowFoodPaymented.isChecked());
        prefs.putInt(Constants.ORDER_TABLE_ROOM_TIME, spnShowTime.getSelectedItemPosition());
        prefs.putInt(Constants.ORDER_NAME_USER_CUSTOMER, spnRoomTableShow.getSelectedItemPosition());
        prefs.putInt(Constants.DEVICE_DEFAULT_SCAN_BARCODE, spnDeviceScanbarcode.getSelectedItemPosition());
        prefs.putInt("vn.valbetia.servicehour.bill.data_generate_qrcode", spnDataGenerateQrCode.getSelectedItemPosition());
        // Position 0 is stored as 1 and position 1 as 2, matching how loadSpinners reads the value
        // back.
        prefs.putInt(Constants.KEY_ORDER_SCREEN_SHOW_DEFAUL, spnOrderScreenShowDefault.getSelectedItemPosition() == 0 ? 1 : 2);

        // Zero when fast creation is off; otherwise 2 means generate, 3 means existing table and 1
        // means ask for a name. These are the codes loadTables reads, and the value is also sent
        // as table_type.
        int fastTable = 0;
        if (chkCreateFastTable.isChecked()) {
            int checked = radGroup.getCheckedRadioButtonId();
            fastTable = checked == R.id.rad_auto_create_table_name ? 2 : checked == R.id.rad_using_exist_table ? 3 : 1;
        }
        prefs.putInt(Constants.CREATE_TABLE_FAST_AUTO_OR_INPUT, fastTable);
        prefs.putInt(Constants.CREATE_TABLE_DELIVER_AUTO_OR_INPUT,
                radGroupDelivery.getCheckedRadioButtonId() == R.id.rad_auto_create_table_name_deliver ? 2 : 1);
        prefs.putInt(Constants.ORDER_NUMBER_COLUMN_PORTRAIT, columns(edtNumberColumnPortrait));
        prefs.putInt(Constants.ORDER_NUMBER_COLUMN_LANDSCAPE, columns(edtNumberColumnLandScape));

        prefs.putBoolean(Constants.GEN_ORDER_CODE_BY_LOCAL, rdgTypeId.getCheckedRadioButtonId() == R.id.rdo_id_order_default);
        prefs.putString(Constants.PREFIX_ORDER_CODE, edtOrderSave.getText().toString().trim());
        prefs.putString(Constants.PREFIX_ORDER_CODE_LOCAL, edtOrderSaveLocal.getText().toString().trim());
        prefs.putString(Constants.COUNT_ORDER_CODE_LOCAL, edtCountOrderCodeLocal.getText().toString().trim());
        prefs.putString(KEY_RESTART_COUNT_ORDER_DATE, restartCountOrderDate);
        prefs.putBoolean(Constants.KEY_CONTROL_COUNT_AT_COUNTER, chkOrderCodeAtCounter.isChecked());
        prefs.putString(Constants.KEY_SAVE_PREFIX_AT_THE_COUNTER, edtPrefixCodeAtCounter.getText().toString().trim());
        prefs.putString(Constants.KEY_SAVE_COUNT_NUMBER_AT_THE_COUNTER, edtCountOrderCodeAtCounter.getText().toString().trim());

        RoundMoneyModel round = new RoundMoneyModel();
        round.setRoundMoney(swRoundMoney.isChecked());
        round.setRoundType(spnRoundMoney.getSelectedItemPosition());
        round.setRoundValue(GetDataToCommunicate.parseStringToDouble(edtValueRound.getText().toString()));
        // The split point is set only for the advance type; other types keep the new model's own
        // split.
        if (round.getRoundType() == RoundMoneyModel.ROUND_ADVANCE) {
            round.setRoundSplit(GetDataToCommunicate.parseStringToDouble(edtValueSplit.getText().toString()));
        }
        // Stored as JSON, and sent below in the same form under FIELD_ROUND_MONEY_TYPE.
        prefs.putString(Constants.SHARED_ROUND_MONEY, new Gson().toJson(round));

        // The settings that the sync (RepositoryShopInfo) and the sign-in (LoginUtils) read back from the shop.
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));
        // One field carries both the QR switch and the chosen data source: the switch's converted
        // value, an underscore, then the spinner position.
        params.put(Constants.FIELD_SHOW_BARCODE_IN_BILL, ConvertIntegerToBoolean.convert(swShowQRcodeInBill.isChecked()) + "_" + spnDataGenerateQrCode.getSelectedItemPosition());
        params.put(Constants.FIELD_SETTING_STOP_RENTAL_SERVICE, "" + ConvertIntegerToBoolean.convert(swStopRentalService.isChecked()));
        params.put(Constants.FIELD_SELECT_SHIFT_WHEN_ORDER, "" + ConvertIntegerToBoolean.convert(swSelectShiftWhenOrder.isChecked()));
        params.put(Constants.FIELD_QUICK_PAYMENT_ORDER_SCREEN, "" + ConvertIntegerToBoolean.convert(swQuickPaymentOrderScreen.isChecked()));
        params.put("is_tax_include_surcharge", "" + ConvertIntegerToBoolean.convert(swAnotherCountTax.isChecked()));
        params.put("hide_quick_add_product", "" + ConvertIntegerToBoolean.convert(swHideQuickAddProduct.isChecked()));
        params.put("hide_quick_add_table", "" + ConvertIntegerToBoolean.convert(swHideQuickAddTable.isChecked()));
        params.put("ordercode_flag", "" + ConvertIntegerToBoolean.convert(swAllowOrderByCode.isChecked()));
        params.put("table_type", String.valueOf(fastTable));
        // Read back from the preferences just written above, so it equals the radio choice saved
        // there.
        params.put("table_deliver_type", String.valueOf(prefs.getInt(Constants.CREATE_TABLE_DELIVER_AUTO_OR_INPUT)));
        // Also read back, so the server gets the trimmed prefix.
        params.put("prefix_order_code", prefs.getString(Constants.PREFIX_ORDER_CODE));
        params.put(Constants.FIELD_ROUND_MONEY_TYPE, new Gson().toJson(round));
        GetShopInformation update = new GetShopInformation();
        update.runUpdate(params);
        update.getUpdateShopServerModelCallback().enqueue(new Callback<UpdateShopServerModel>() {
            @Override
            public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                // A non-2xx code, an empty body or any status other than success counts as a
                // failure. onFailure does not read its throwable, so null is passed.
                if (!response.isSuccessful() || response.body() == null || !"success".equals(response.body().getStatus())) {
                    onFailure(call, null);
                    return;
                }
                CustomToast.customToast(getString(R.string.message_success_saved), OrderSettingActivity.this);
                // RESULT_OK and finish happen only here, so the caller learns of a save only after
                // the server has accepted it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                // The screen stays open so the user can try again; the preferences were already
                // written before the request.
                AttentionDialog.show(getSupportFragmentManager(), getString(R.string.dialog_error),
                        getString(R.string.message_error_update_info_shop));
            }
        });
    }

    private int columns(EditText editText) {
        String text = editText.getText().toString().trim();
        // Empty text, zero or a negative number all mean automatic (-1): "3" gives 3, and "0"
        // gives -1.
        if (TextUtils.isEmpty(text)) return -1;
        int value = GetDataToCommunicate.parseStringToInt(text);
        return value > 0 ? value : -1;
    }
}
