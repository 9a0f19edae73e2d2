/*
 * Connects the views in the activity's layout to PrintInfoActivity fields through Butter Knife.
 * The constructor looks up each required view by id under a root view and assigns it to the
 * target. It also wires the save button so that a click calls target.onSave(). The binding holds
 * the target and the save button view until unbind() clears every assigned field, detaches the
 * listener and drops both references. Binding must happen after the layout is in place, and
 * unbind() may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MSpinner;

public class PrintInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private PrintInfoActivity target;

  /**
   * Kept so unbind() can still reach the button and remove the listener it installed, even after
   * target.btnSave has been nulled.
   */
  private View btnSaveView;

  @UiThread
  public PrintInfoActivity_ViewBinding(PrintInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintInfoActivity_ViewBinding(final PrintInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent under source or
    // the view has a different type, and the quoted string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spnSizePaper = Utils.findRequiredViewAsType(source, R.id.spinner_size_paper, "field 'spnSizePaper'", Spinner.class);
    target.spnSizePaperKitchen = Utils.findRequiredViewAsType(source, R.id.spinner_size_paper_print_kitchen, "field 'spnSizePaperKitchen'", Spinner.class);
    target.spnSizePaperPrintBillBefore = Utils.findRequiredViewAsType(source, R.id.spinner_number_of_paper_print_bill_payment_before, "field 'spnSizePaperPrintBillBefore'", Spinner.class);
    target.swPrintPayment = Utils.findRequiredViewAsType(source, R.id.sw_activity_config_info_print_payment, "field 'swPrintPayment'", Switch.class);
    target.swShowColumnAmountTemporaryBill = Utils.findRequiredViewAsType(source, R.id.sw_show_column_amount_temporary_bill, "field 'swShowColumnAmountTemporaryBill'", Switch.class);
    target.swBarkitchenShowPrice = Utils.findRequiredViewAsType(source, R.id.sw_barkitchen_show_price, "field 'swBarkitchenShowPrice'", Switch.class);
    target.swIsNote = Utils.findRequiredViewAsType(source, R.id.sw_activity_config_info_print_is_note, "field 'swIsNote'", Switch.class);
    // The save button is found and then cast in two steps so one View both fills btnSave and
    // receives the click listener; the message names both the field and the onSave method.
    view = Utils.findRequiredView(source, R.id.btn_activity_config_info_printer, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_activity_config_info_printer, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap does not call onSave() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
    // Only the save button gets a listener here; the other buttons bound below are just assigned
    // to fields.
    target.mSwitchDrawer = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_open_drawer, "field 'mSwitchDrawer'", Switch.class);
    target.mSwitchPrintAlarm = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_alarm, "field 'mSwitchPrintAlarm'", Switch.class);
    target.mSwitchAlarmBill = Utils.findRequiredViewAsType(source, R.id.sw_config_app_alarm_bill, "field 'mSwitchAlarmBill'", Switch.class);
    target.mSwitchPrintKitchenWhenPayment = Utils.findRequiredViewAsType(source, R.id.sw_activity_config_print_kitchen_when_payment, "field 'mSwitchPrintKitchenWhenPayment'", Switch.class);
    target.mSwitchPrintKitchenWhenPaymentQuick = Utils.findRequiredViewAsType(source, R.id.sw_activity_config_print_kitchen_when_payment_quick, "field 'mSwitchPrintKitchenWhenPaymentQuick'", Switch.class);
    // Cast to the custom MSpinner type, unlike the Spinner fields above, so the view with this id
    // must be an MSpinner or binding fails.
    target.spSplitPrintKitchenType = Utils.findRequiredViewAsType(source, R.id.sw_select_type_split_kitchen, "field 'spSplitPrintKitchenType'", MSpinner.class);
    target.mSwitchPrintTotalProduct = Utils.findRequiredViewAsType(source, R.id.sw_config_print_total_product, "field 'mSwitchPrintTotalProduct'", Switch.class);
    target.mSwitchOpenDrawerWhenSaveReceiptPayment = Utils.findRequiredViewAsType(source, R.id.sw_config_open_drawer_when_save_receipts_payments, "field 'mSwitchOpenDrawerWhenSaveReceiptPayment'", Switch.class);
    target.swOpenCashDrawerWhenCloseShift = Utils.findRequiredViewAsType(source, R.id.sw_open_cash_drawer_when_close_shift, "field 'swOpenCashDrawerWhenCloseShift'", Switch.class);
    target.mSwitchPreviewBeforePrint = Utils.findRequiredViewAsType(source, R.id.sw_preview_before_print, "field 'mSwitchPreviewBeforePrint'", Switch.class);
    target.swPrintComboDetai = Utils.findRequiredViewAsType(source, R.id.sw_print_combo_detail, "field 'swPrintComboDetai'", Switch.class);
    target.swPrintBillCombo = Utils.findRequiredViewAsType(source, R.id.sw_print_combo_detail_another_print, "field 'swPrintBillCombo'", Switch.class);
    target.swShowNameComboWithNameGroup = Utils.findRequiredViewAsType(source, R.id.sw_print_combo_with_name_group, "field 'swShowNameComboWithNameGroup'", Switch.class);
    target.btnSetTemplatePrint = Utils.findRequiredViewAsType(source, R.id.btn_setup_template_print, "field 'btnSetTemplatePrint'", Button.class);
    target.btnSetTemplatePrintTemp = Utils.findRequiredViewAsType(source, R.id.btn_setup_template_print_temp, "field 'btnSetTemplatePrintTemp'", Button.class);
    target.btnSynTemplatePrintFromWeb = Utils.findRequiredViewAsType(source, R.id.btn_syn_template_print_from_web, "field 'btnSynTemplatePrintFromWeb'", Button.class);
    target.btnSetupPrinterWhenQuickAdd = Utils.findRequiredViewAsType(source, R.id.btn_setup_printer_when_quick_add_product, "field 'btnSetupPrinterWhenQuickAdd'", Button.class);
    target.swLanguageBill = Utils.findRequiredViewAsType(source, R.id.sw_activity_config_print_language_bill, "field 'swLanguageBill'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintInfoActivity target = this.target;
    // A second unbind() finds target null and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the activity; the local copy is used for the
    // field resets below.
    this.target = null;

    // Nulling each bound field lets the activity outlive its view hierarchy without keeping those
    // views reachable.
    target.toolbar = null;
    target.spnSizePaper = null;
    target.spnSizePaperKitchen = null;
    target.spnSizePaperPrintBillBefore = null;
    target.swPrintPayment = null;
    target.swShowColumnAmountTemporaryBill = null;
    target.swBarkitchenShowPrice = null;
    target.swIsNote = null;
    target.btnSave = null;
    target.mSwitchDrawer = null;
    target.mSwitchPrintAlarm = null;
    target.mSwitchAlarmBill = null;
    target.mSwitchPrintKitchenWhenPayment = null;
    target.mSwitchPrintKitchenWhenPaymentQuick = null;
    target.spSplitPrintKitchenType = null;
    target.mSwitchPrintTotalProduct = null;
    target.mSwitchOpenDrawerWhenSaveReceiptPayment = null;
    target.swOpenCashDrawerWhenCloseShift = null;
    target.mSwitchPreviewBeforePrint = null;
    target.swPrintComboDetai = null;
    target.swPrintBillCombo = null;
    target.swShowNameComboWithNameGroup = null;
    target.btnSetTemplatePrint = null;
    target.btnSetTemplatePrintTemp = null;
    target.btnSynTemplatePrintFromWeb = null;
    target.btnSetupPrinterWhenQuickAdd = null;
    target.swLanguageBill = null;

    // Removing the listener drops the anonymous listener's reference to target from the button, so
    // the view no longer keeps the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
