/*
 * Connects an OrderSettingActivity to the widgets of its inflated layout and later releases them.
 * The constructor looks up each widget by resource id under one root view, checks its class, and
 * writes it straight into the activity's fields, so those fields must be reachable from this
 * package. Two widgets, the restart-count date text and the save button, also get click listeners
 * that call back into the activity. unbind clears the same fields and listeners and may run only
 * once, after the constructor has finished.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

/**
 * Holds the activity and the two click-wired views between binding and release, through
 * ButterKnife's Unbinder interface. Every field the constructor assigns has a matching null
 * assignment in unbind, so a widget added to one list needs adding to the other.
 */
public class OrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private OrderSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the date text.
   */
  private View view7f09035b;

  /**
   * Kept only so unbind can detach the click listener set on the save button.
   */
  private View view7f0901a9;

  /**
   * Binds against the activity's whole window, so setContentView must already have run; otherwise
   * the first required lookup finds nothing and the constructor throws.
   */
  @UiThread
  public OrderSettingActivity_ViewBinding(OrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches the tree under source. If an id is missing or its widget has another
   * class, ButterKnife throws at that point, leaving fields assigned earlier in this constructor
   * set and later ones untouched. Must run on the main thread, as the annotation states.
   */
  @UiThread
  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    this.target = target;

    // Reused for the two widgets that need both a typed field and a listener, because the listener
    // is attached to the raw view.
    View view;
    // The quoted text names the field only for the exception message; it does not affect which
    // view is found.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swShowTime = Utils.findRequiredViewAsType(source, R.id.sw_fragment_order_setting_show_time, "field 'swShowTime'", Switch.class);
    target.swChosePeole = Utils.findRequiredViewAsType(source, R.id.sw_fragment_order_setting_chose_people_in_table, "field 'swChosePeole'", Switch.class);
    target.swShowSaveAndPrintButton = Utils.findRequiredViewAsType(source, R.id.sw_showhide_save_and_print_button, "field 'swShowSaveAndPrintButton'", Switch.class);
    target.swShowSaveButton = Utils.findRequiredViewAsType(source, R.id.sw_showhide_save_button, "field 'swShowSaveButton'", Switch.class);
    target.swAllowOrderByCode = Utils.findRequiredViewAsType(source, R.id.sw_fragment_order_by_code, "field 'swAllowOrderByCode'", Switch.class);
    target.swPaymentBefore = Utils.findRequiredViewAsType(source, R.id.swPaymentBefore, "field 'swPaymentBefore'", Switch.class);
    target.swConfirmDebt = Utils.findRequiredViewAsType(source, R.id.swConfirmDebt, "field 'swConfirmDebt'", Switch.class);
    target.swAreaInTableName = Utils.findRequiredViewAsType(source, R.id.sw_showhide_area_in_table_name_button, "field 'swAreaInTableName'", Switch.class);
    target.swShowQRcodeInBill = Utils.findRequiredViewAsType(source, R.id.sw_show_qrc_in_bill, "field 'swShowQRcodeInBill'", Switch.class);
    target.swStopRentalService = Utils.findRequiredViewAsType(source, R.id.sw_stop_rental_serice_when_print_provisional_bill, "field 'swStopRentalService'", Switch.class);
    target.swSelectShiftWhenOrder = Utils.findRequiredViewAsType(source, R.id.sw_select_shift_when_order_or_add_expense_income, "field 'swSelectShiftWhenOrder'", Switch.class);
    target.swShowOrderInListView = Utils.findRequiredViewAsType(source, R.id.sw_show_order_in_list_view, "field 'swShowOrderInListView'", Switch.class);
    target.swShowReturnDateWhenSaveOrder = Utils.findRequiredViewAsType(source, R.id.sw_show_return_date_when_save_order, "field 'swShowReturnDateWhenSaveOrder'", Switch.class);
    target.swQuickPaymentOrderScreen = Utils.findRequiredViewAsType(source, R.id.sw_quick_payment_order_screen, "field 'swQuickPaymentOrderScreen'", Switch.class);
    target.swShowOrderOfGrab = Utils.findRequiredViewAsType(source, R.id.sw_order_setting_show_order_grab, "field 'swShowOrderOfGrab'", Switch.class);
    target.spnRoomTableShow = Utils.findRequiredViewAsType(source, R.id.spn_fragment_order_setting_room_table_show, "field 'spnRoomTableShow'", Spinner.class);
    target.spnShowTime = Utils.findRequiredViewAsType(source, R.id.spn_fragment_order_setting_show_time, "field 'spnShowTime'", Spinner.class);
    target.spnFormatButtonSaveAndPrint = Utils.findRequiredViewAsType(source, R.id.spn_format_button_save_and_print, "field 'spnFormatButtonSaveAndPrint'", Spinner.class);
    target.spnDeviceScanbarcode = Utils.findRequiredViewAsType(source, R.id.spn_device_scanbarcode, "field 'spnDeviceScanbarcode'", Spinner.class);
    target.spnDataGenerateQrCode = Utils.findRequiredViewAsType(source, R.id.spn_data_generate_qrcode, "field 'spnDataGenerateQrCode'", Spinner.class);
    target.spnCodeTypeGen = Utils.findRequiredViewAsType(source, R.id.spn_code_type_gen, "field 'spnCodeTypeGen'", Spinner.class);
    target.spnGenerateOrderCode = Utils.findRequiredViewAsType(source, R.id.spn_data_generate_order_code, "field 'spnGenerateOrderCode'", Spinner.class);
    // This field takes the CheckBox imported from com.rey.material, while the other check boxes
    // here are spelled as android.widget.CheckBox; the two are different classes, so the widget in
    // the layout must match the class named on each line or the type check throws.
    target.cbIsAll = Utils.findRequiredViewAsType(source, R.id.cb_fragment_order_setting_is_all, "field 'cbIsAll'", CheckBox.class);
    target.chkCreateFastTable = Utils.findRequiredViewAsType(source, R.id.chk_create_fast_table, "field 'chkCreateFastTable'", android.widget.CheckBox.class);
    target.cbShowFoodPaymented = Utils.findRequiredViewAsType(source, R.id.chk_show_food_payment, "field 'cbShowFoodPaymented'", android.widget.CheckBox.class);
    // Looks the view up once and then casts it, so the same instance ends up in the typed field,
    // in the stored view field and under the listener; the message names the method too because a
    // missing view breaks both bindings.
    view = Utils.findRequiredView(source, R.id.date_of_restarting_counting_order, "field 'tv_RestartCountOrder' and method 'onChoosingDateReset'");
    target.tv_RestartCountOrder = Utils.castView(view, R.id.date_of_restarting_counting_order, "field 'tv_RestartCountOrder'", TextView.class);
    view7f09035b = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still waiting for its re-enable on the main thread, so a quick double tap runs
    // onChoosingDateReset once; that flag is shared with the save button's listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener keeps the activity reachable until unbind removes it.
        target.onChoosingDateReset();
      }
    });
    // Plain lookups resume here; these widgets get no listener and need no extra stored view.
    target.tvOrderCodeFormat = Utils.findRequiredViewAsType(source, R.id.tv_order_code_format, "field 'tvOrderCodeFormat'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_setting_time, "field 'tvMinute'", TextView.class);
    target.tvLimitSync = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_setting, "field 'tvLimitSync'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSelectShiftText = Utils.findRequiredViewAsType(source, R.id.tv_select_shift, "field 'tvSelectShiftText'", TextView.class);
    target.spnRoundMoney = Utils.findRequiredViewAsType(source, R.id.spn_round_money, "field 'spnRoundMoney'", Spinner.class);
    // Same two-step lookup as the date text, so btnSave, the stored view and the listener all
    // share one instance.
    view = Utils.findRequiredView(source, R.id.btn_fragment_order_setting_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_fragment_order_setting_save, "field 'btnSave'", Button.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through the same shared debounce as the date listener, so a save tap in the same
        // main-thread turn as a date tap is dropped.
        target.onSave();
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_fragment_order_setting_default, "field 'ivSetting'", ImageView.class);
    target.edtNumberColumnPortrait = Utils.findRequiredViewAsType(source, R.id.edt_number_column_portrait, "field 'edtNumberColumnPortrait'", EditText.class);
    target.edtNumberColumnLandScape = Utils.findRequiredViewAsType(source, R.id.edt_number_column_landscape, "field 'edtNumberColumnLandScape'", EditText.class);
    target.radGroup = Utils.findRequiredViewAsType(source, R.id.radgroup_create_table, "field 'radGroup'", RadioGroup.class);
    target.radGroupDelivery = Utils.findRequiredViewAsType(source, R.id.radgroup_delivery, "field 'radGroupDelivery'", RadioGroup.class);
    target.radAutoCreateTableName = Utils.findRequiredViewAsType(source, R.id.rad_auto_create_table_name, "field 'radAutoCreateTableName'", RadioButton.class);
    target.radInputTableName = Utils.findRequiredViewAsType(source, R.id.rad_input_table_name, "field 'radInputTableName'", RadioButton.class);
    target.radAutoCreateTableNameDeliver = Utils.findRequiredViewAsType(source, R.id.rad_auto_create_table_name_deliver, "field 'radAutoCreateTableNameDeliver'", RadioButton.class);
    target.radInputTableNameDeliver = Utils.findRequiredViewAsType(source, R.id.rad_input_table_name_deliver, "field 'radInputTableNameDeliver'", RadioButton.class);
    target.radUsingExistTable = Utils.findRequiredViewAsType(source, R.id.rad_using_exist_table, "field 'radUsingExistTable'", RadioButton.class);
    target.rdoSystem = Utils.findRequiredViewAsType(source, R.id.rdo_id_order_system, "field 'rdoSystem'", RadioButton.class);
    target.rdoDefault = Utils.findRequiredViewAsType(source, R.id.rdo_id_order_default, "field 'rdoDefault'", RadioButton.class);
    target.rdgTypeId = Utils.findRequiredViewAsType(source, R.id.rdg_type_order_id, "field 'rdgTypeId'", RadioGroup.class);
    // The card ids carry only numbers, so these lines are the only place in this class that pairs
    // each numbered card with a named field.
    target.cvSettingOrder = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_1, "field 'cvSettingOrder'", CardView.class);
    target.cvSettingNumberCustomerOrder = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_3, "field 'cvSettingNumberCustomerOrder'", CardView.class);
    target.cvSettingTimeOrder = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_2, "field 'cvSettingTimeOrder'", CardView.class);
    target.llSettingTypeRoom = Utils.findRequiredViewAsType(source, R.id.ll_setting_karaoke, "field 'llSettingTypeRoom'", LinearLayout.class);
    target.cvSettingDisplayRoom = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_4, "field 'cvSettingDisplayRoom'", CardView.class);
    target.cvSettingTimeDisplay = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_5, "field 'cvSettingTimeDisplay'", CardView.class);
    target.cvSettingMinuteBeforeEnter = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_7, "field 'cvSettingMinuteBeforeEnter'", CardView.class);
    target.cvSettingButtonSaveAndPrint = Utils.findRequiredViewAsType(source, R.id.cv_format_button_print_and_save, "field 'cvSettingButtonSaveAndPrint'", CardView.class);
    target.cvSettingShowHideSaveButton = Utils.findRequiredViewAsType(source, R.id.cv_setting_showhide_save, "field 'cvSettingShowHideSaveButton'", CardView.class);
    target.cvSettingShowHideSaveAndPrintButton = Utils.findRequiredViewAsType(source, R.id.cv_setting_showhide_save_and_print, "field 'cvSettingShowHideSaveAndPrintButton'", CardView.class);
    target.cvAllowOrderByCode = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_9, "field 'cvAllowOrderByCode'", CardView.class);
    target.cvPaymentBefore = Utils.findRequiredViewAsType(source, R.id.cv_order_setting_10, "field 'cvPaymentBefore'", CardView.class);
    target.cvAreaInTableName = Utils.findRequiredViewAsType(source, R.id.cv_setting_showhide_area_in_table_name, "field 'cvAreaInTableName'", CardView.class);
    target.cvQuickPaymentOrderScreen = Utils.findRequiredViewAsType(source, R.id.cv_setting_quick_payment_order_screen, "field 'cvQuickPaymentOrderScreen'", CardView.class);
    // Bound apart from spnRoundMoney and the round-money layouts; the order of lookups matters
    // only for which failure is reported first.
    target.swRoundMoney = Utils.findRequiredViewAsType(source, R.id.sw_round_money, "field 'swRoundMoney'", Switch.class);
    target.lnNumberColumn = Utils.findRequiredViewAsType(source, R.id.ln_number_column, "field 'lnNumberColumn'", LinearLayout.class);
    target.lnShowQrcodeInBill = Utils.findRequiredViewAsType(source, R.id.ln_show_qrcode_in_bill, "field 'lnShowQrcodeInBill'", LinearLayout.class);
    target.lnSettingTime = Utils.findRequiredViewAsType(source, R.id.ln_fragment_order_setting_setting_time, "field 'lnSettingTime'", LinearLayout.class);
    target.edtOrderSave = Utils.findRequiredViewAsType(source, R.id.edt_format_prefix_order_save, "field 'edtOrderSave'", EditText.class);
    target.edtOrderSaveLocal = Utils.findRequiredViewAsType(source, R.id.edt_format_prefix_order_save_local, "field 'edtOrderSaveLocal'", EditText.class);
    target.edtCountOrderCodeLocal = Utils.findRequiredViewAsType(source, R.id.edt_count_order_code_save_local, "field 'edtCountOrderCodeLocal'", EditText.class);
    target.edtValueRound = Utils.findRequiredViewAsType(source, R.id.edt_value_round, "field 'edtValueRound'", EditText.class);
    target.edtValueSplit = Utils.findRequiredViewAsType(source, R.id.edt_value_split, "field 'edtValueSplit'", EditText.class);
    target.lnRoundMoney = Utils.findRequiredViewAsType(source, R.id.ln_round_money, "field 'lnRoundMoney'", LinearLayout.class);
    target.lnRoundMoneyAdvance = Utils.findRequiredViewAsType(source, R.id.ln_round_money_advance, "field 'lnRoundMoneyAdvance'", LinearLayout.class);
    // Uses findRequiredView with no class check, so any View in the layout is accepted for these
    // two fields.
    target.viewConfigOrderCodeLocal = Utils.findRequiredView(source, R.id.view_config_order_code_local, "field 'viewConfigOrderCodeLocal'");
    target.viewPrefixOrderCodeServer = Utils.findRequiredView(source, R.id.view_prefix_order_code_server, "field 'viewPrefixOrderCodeServer'");
    target.swOnlyScanDevice = Utils.findRequiredViewAsType(source, R.id.sw_only_scan_product, "field 'swOnlyScanDevice'", Switch.class);
    target.cbTakeAway = Utils.findRequiredViewAsType(source, R.id.cb_take_away, "field 'cbTakeAway'", android.widget.CheckBox.class);
    target.cbDeliver = Utils.findRequiredViewAsType(source, R.id.cb_deliver, "field 'cbDeliver'", android.widget.CheckBox.class);
    target.swSelectVoucherInList = Utils.findRequiredViewAsType(source, R.id.sw_select_voucher_in_list, "field 'swSelectVoucherInList'", Switch.class);
    target.swRequestCancelReason = Utils.findRequiredViewAsType(source, R.id.sw_request_reason_cancel, "field 'swRequestCancelReason'", Switch.class);
    target.spnOrderDefault = Utils.findRequiredViewAsType(source, R.id.spn_fragment_config_order_default, "field 'spnOrderDefault'", Spinner.class);
    target.tvFormatOrderCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.tv_order_code_format_at_the_counter, "field 'tvFormatOrderCodeAtCounter'", TextView.class);
    target.chkOrderCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.chk_activity_order_setting_another_code_at_counter, "field 'chkOrderCodeAtCounter'", android.widget.CheckBox.class);
    target.edtPrefixCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.edt_activity_order_setting_at_counter, "field 'edtPrefixCodeAtCounter'", EditText.class);
    target.edtCountOrderCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.edt_count_order_code_save_local_at_counter, "field 'edtCountOrderCodeAtCounter'", EditText.class);
    target.lnlAreaFormatCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.lnl_activity_order_setting_area_format_code_at_counter, "field 'lnlAreaFormatCodeAtCounter'", LinearLayout.class);
    target.lnlAreaPrefixCodeAtCounter = Utils.findRequiredViewAsType(source, R.id.lnl_area_activity_order_setting_order_setting_counter, "field 'lnlAreaPrefixCodeAtCounter'", LinearLayout.class);
    target.lnlAreaNumberIncreaseAtCounter = Utils.findRequiredViewAsType(source, R.id.lnl_activity_order_setting_number_increse_at_counter, "field 'lnlAreaNumberIncreaseAtCounter'", LinearLayout.class);
    target.spnOrderScreenShowDefault = Utils.findRequiredViewAsType(source, R.id.spn_activity_order_setting_show_default, "field 'spnOrderScreenShowDefault'", Spinner.class);
    target.swTurnOffNotificationOrder = Utils.findRequiredViewAsType(source, R.id.sw_activity_order_setting_turn_off_notification, "field 'swTurnOffNotificationOrder'", Switch.class);
    target.swAnotherCountTax = Utils.findRequiredViewAsType(source, R.id.sw_activity_order_setting_count_tax, "field 'swAnotherCountTax'", Switch.class);
    target.swHideQuickAddProduct = Utils.findRequiredViewAsType(source, R.id.sw_activity_setting_hide_quick_add_product, "field 'swHideQuickAddProduct'", Switch.class);
    target.swHideQuickAddTable = Utils.findRequiredViewAsType(source, R.id.sw_activity_order_setting_hide_add_table, "field 'swHideQuickAddTable'", Switch.class);
    target.swShowTotalCustomerUsed = Utils.findRequiredViewAsType(source, R.id.sw_activity_order_setting_show_toal_customer_used, "field 'swShowTotalCustomerUsed'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the widgets are released.
    OrderSettingActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing the activity's
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step threw, a retry would hit the check
    // above.
    this.target = null;

    // Nulling each field stops the activity from holding its widgets after release; the list
    // mirrors the constructor's assignments one for one, so a field missed here keeps its widget
    // referenced.
    target.toolbar = null;
    target.swShowTime = null;
    target.swChosePeole = null;
    target.swShowSaveAndPrintButton = null;
    target.swShowSaveButton = null;
    target.swAllowOrderByCode = null;
    target.swPaymentBefore = null;
    target.swConfirmDebt = null;
    target.swAreaInTableName = null;
    target.swShowQRcodeInBill = null;
    target.swStopRentalService = null;
    target.swSelectShiftWhenOrder = null;
    target.swShowOrderInListView = null;
    target.swShowReturnDateWhenSaveOrder = null;
    target.swQuickPaymentOrderScreen = null;
    target.swShowOrderOfGrab = null;
    target.spnRoomTableShow = null;
    target.spnShowTime = null;
    target.spnFormatButtonSaveAndPrint = null;
    target.spnDeviceScanbarcode = null;
    target.spnDataGenerateQrCode = null;
    target.spnCodeTypeGen = null;
    target.spnGenerateOrderCode = null;
    target.cbIsAll = null;
    target.chkCreateFastTable = null;
    target.cbShowFoodPaymented = null;
    target.tv_RestartCountOrder = null;
    target.tvOrderCodeFormat = null;
    target.tvMinute = null;
    target.tvLimitSync = null;
    target.tvStatus = null;
    target.tvSelectShiftText = null;
    target.spnRoundMoney = null;
    target.btnSave = null;
    target.ivSetting = null;
    target.edtNumberColumnPortrait = null;
    target.edtNumberColumnLandScape = null;
    target.radGroup = null;
    target.radGroupDelivery = null;
    target.radAutoCreateTableName = null;
    target.radInputTableName = null;
    target.radAutoCreateTableNameDeliver = null;
    target.radInputTableNameDeliver = null;
    target.radUsingExistTable = null;
    target.rdoSystem = null;
    target.rdoDefault = null;
    target.rdgTypeId = null;
    target.cvSettingOrder = null;
    target.cvSettingNumberCustomerOrder = null;
    target.cvSettingTimeOrder = null;
    target.llSettingTypeRoom = null;
    target.cvSettingDisplayRoom = null;
    target.cvSettingTimeDisplay = null;
    target.cvSettingMinuteBeforeEnter = null;
    target.cvSettingButtonSaveAndPrint = null;
    target.cvSettingShowHideSaveButton = null;
    target.cvSettingShowHideSaveAndPrintButton = null;
    target.cvAllowOrderByCode = null;
    target.cvPaymentBefore = null;
    target.cvAreaInTableName = null;
    target.cvQuickPaymentOrderScreen = null;
    target.swRoundMoney = null;
    target.lnNumberColumn = null;
    target.lnShowQrcodeInBill = null;
    target.lnSettingTime = null;
    target.edtOrderSave = null;
    target.edtOrderSaveLocal = null;
    target.edtCountOrderCodeLocal = null;
    target.edtValueRound = null;
    target.edtValueSplit = null;
    target.lnRoundMoney = null;
    target.lnRoundMoneyAdvance = null;
    target.viewConfigOrderCodeLocal = null;
    target.viewPrefixOrderCodeServer = null;
    target.swOnlyScanDevice = null;
    target.cbTakeAway = null;
    target.cbDeliver = null;
    target.swSelectVoucherInList = null;
    target.swRequestCancelReason = null;
    target.spnOrderDefault = null;
    target.tvFormatOrderCodeAtCounter = null;
    target.chkOrderCodeAtCounter = null;
    target.edtPrefixCodeAtCounter = null;
    target.edtCountOrderCodeAtCounter = null;
    target.lnlAreaFormatCodeAtCounter = null;
    target.lnlAreaPrefixCodeAtCounter = null;
    target.lnlAreaNumberIncreaseAtCounter = null;
    target.spnOrderScreenShowDefault = null;
    target.swTurnOffNotificationOrder = null;
    target.swAnotherCountTax = null;
    target.swHideQuickAddProduct = null;
    target.swHideQuickAddTable = null;
    target.swShowTotalCustomerUsed = null;

    // Each anonymous listener holds target, so removing the listeners keeps the stored views from
    // pointing back at the activity; the views themselves are then dropped.
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
  }
}
