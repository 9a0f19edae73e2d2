/*
 * Connects AddBillOwe2Activity's fields to the views in its layout and routes taps on the money,
 * wallet, date, note and save views to the activity's handler methods. The constructor looks up
 * every view by id, stores it in the activity, and attaches a debounced click listener to the five
 * clickable views. Those five views are also kept here, so that unbind can later detach their
 * listeners. unbind must be called at most once: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.owe;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddBillOwe2Activity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private AddBillOwe2Activity target;

  /**
   * Views that received click listeners. Each is kept so that unbind can detach its listener, and
   * each is the same object that was stored in the matching activity field.
   */
  private View moneyClickView;

  private View walletClickView;

  private View dateClickView;

  private View noteClickView;

  private View saveClickView;

  @UiThread
  public AddBillOwe2Activity_ViewBinding(AddBillOwe2Activity target) {
    // Searches from the activity's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBillOwe2Activity_ViewBinding(final AddBillOwe2Activity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception quoting the description if the id is missing or the view is
    // of another type, so a layout without one of these ids stops binding instead of leaving a
    // null field.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_add_bill_owe2_unit, "field 'tvUnit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_owe2_money, "field 'tvMoney' and method 'clickMoney'");
    target.tvMoney = Utils.castView(view, R.id.tv_add_owe2_money, "field 'tvMoney'", TextView.class);
    moneyClickView = view;
    // The debounced listener lets a burst of rapid taps reach clickMoney only once. It captures
    // target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_wallet_add_bill_owe2, "field 'lnWallet' and method 'clickWallet'");
    target.lnWallet = Utils.castView(view, R.id.ln_wallet_add_bill_owe2, "field 'lnWallet'", RelativeLayout.class);
    walletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWallet();
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_add_bill_owe2_wallet, "field 'tvWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_date_add_bill_owe2, "field 'lnDate' and method 'clickDate'");
    target.lnDate = Utils.castView(view, R.id.ln_date_add_bill_owe2, "field 'lnDate'", RelativeLayout.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_add_bill_owe2_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_note_add_bill_owe2, "field 'lnNote' and method 'clickNote'");
    target.lnNote = Utils.castView(view, R.id.ln_note_add_bill_owe2, "field 'lnNote'", RelativeLayout.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNote();
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note_add_bill_owe2, "field 'tvNote'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_add_bill_owe2_customer, "field 'tvCustomer'", TextView.class);
    target.tvCurrentDebt = Utils.findRequiredViewAsType(source, R.id.tv_add_bill_owe2_current_debt, "field 'tvCurrentDebt'", TextView.class);
    target.tvRemainDebt = Utils.findRequiredViewAsType(source, R.id.tv_debt_remain_add_bill_owe2, "field 'tvRemainDebt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_add_bill_owe2, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save_add_bill_owe2, "field 'btnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.rlt_activity_add_bill_owe2_1 = Utils.findRequiredViewAsType(source, R.id.rlt_activity_add_bill_owe2_1, "field 'rlt_activity_add_bill_owe2_1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and this.target is nulled before any clearing, so a second
    // unbind hits the check and throws rather than repeating the work.
    AddBillOwe2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.lnWallet = null;
    target.tvWallet = null;
    target.lnDate = null;
    target.tvDate = null;
    target.lnNote = null;
    target.tvNote = null;
    target.tvCustomer = null;
    target.tvCurrentDebt = null;
    target.tvRemainDebt = null;
    target.btnSave = null;
    target.rlt_activity_add_bill_owe2_1 = null;

    // Each listener still holds the activity through the captured target, so each is detached
    // before its view reference is dropped.
    moneyClickView.setOnClickListener(null);
    moneyClickView = null;
    walletClickView.setOnClickListener(null);
    walletClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
