/*
 * Binds the widgets of the create-transaction screen to fields of CreateNewTransactionActivity,
 * and routes taps on twelve of them to the activity's handler methods. The constructor looks up
 * each widget by resource id in a source view. Plain widgets are cast and stored in activity
 * fields, while clickable ones also get a debouncing click listener and are kept in this class's
 * own view fields. unbind reverses both steps: it nulls the activity's fields, then detaches each
 * listener through the kept views and drops them.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateNewTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a repeated unbind checks this to detect the second call.
   */
  private CreateNewTransactionActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity's own field for the
   * same widget is nulled separately.
   */
  private View amountView;

  /**
   * Each of these view fields is non-null once the constructor finishes, because a missing id
   * throws before the assignment. unbind therefore calls setOnClickListener on them without null
   * checks.
   */
  private View showHideDetailView;

  /**
   * The category, code, note, wallet, date, who-with, save, surcharge, discount and fee-ship views
   * are bound for clicks only and have no activity field, so these fields are their only
   * reference.
   */
  private View categoryView;

  private View codeView;

  private View noteView;

  private View walletView;

  private View dateView;

  private View whoWithView;

  private View saveView;

  private View surchargeView;

  private View discountView;

  private View feeShipView;

  @UiThread
  public CreateNewTransactionActivity_ViewBinding(CreateNewTransactionActivity target) {
    // Searching from the decor view requires the content view to be set already; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture this parameter rather than
   * this.target. They keep calling the activity even after unbind nulls the field, unless the
   * listeners are removed.
   */
  @UiThread
  public CreateNewTransactionActivity_ViewBinding(final CreateNewTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The raw view is found first,
    // castView then checks that it is a TextView, and the same instance receives the listener. The
    // description names both uses, so a missing id reports the field and the method involved.
    view = Utils.findRequiredView(source, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount' and method 'onAmountClick'");
    target.tvAmount = Utils.castView(view, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount'", TextView.class);
    amountView = view;
    // The debouncing listener filters out clicks that arrive in immediate succession before
    // calling onAmountClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClick();
      }
    });
    // Unlike the amount view, these text views get no listeners; the tappable rows for them are
    // separate rl_ ids wired further down.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_category, "field 'tvCategory'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_code, "field 'tvCode'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_note, "field 'tvNote'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_wallet, "field 'tvWallet'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_date, "field 'tvDate'", TextView.class);
    target.tvWhoWith = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_who_with, "field 'tvWhoWith'", TextView.class);
    target.tvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_unit, "field 'tvCurrencyUnit'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    // The lookup depends on the id spelling tvFeeship, not on the field name tvFeeShip.
    target.tvFeeShip = Utils.findRequiredViewAsType(source, R.id.tvFeeship, "field 'tvFeeShip'", TextView.class);
    // Same combined pattern as the amount view, but the cast requires a LinearLayout, and taps go
    // to onShowHideDetailClick.
    view = Utils.findRequiredView(source, R.id.ln_show_hide_detail, "field 'lnShowHideDetail' and method 'onShowHideDetailClick'");
    target.lnShowHideDetail = Utils.castView(view, R.id.ln_show_hide_detail, "field 'lnShowHideDetail'", LinearLayout.class);
    showHideDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowHideDetailClick();
      }
    });
    target.lnDetail = Utils.findRequiredViewAsType(source, R.id.ln_detail, "field 'lnDetail'", LinearLayout.class);
    // Neither image gets a listener of its own in this class.
    target.ivShowDetail = Utils.findRequiredViewAsType(source, R.id.imgShowDetail, "field 'ivShowDetail'", ImageView.class);
    target.ivHideDetail = Utils.findRequiredViewAsType(source, R.id.imgHideDetail, "field 'ivHideDetail'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkGenTransactionCostOrRevenue = Utils.findRequiredViewAsType(source, R.id.checkGenTransactionCostOrRevenue, "field 'checkGenTransactionCostOrRevenue'", CheckedTextView.class);
    // Method-only binding: the row is not stored in the activity, only in categoryView for later
    // listener removal. If the id is missing, the lookup fails with a message naming
    // onChooseCategoryClick.
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_category, "method 'onChooseCategoryClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_code, "method 'onCodeClick'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_note, "method 'onNoteClick'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_wallet, "method 'onWalletClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWalletClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_date, "method 'onDateClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_who_with, "method 'onWhoWithClick'");
    whoWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhoWithClick();
      }
    });
    // The save button follows the same pattern, so a tap runs onSaveClick through the same
    // debouncing listener type as the rows.
    view = Utils.findRequiredView(source, R.id.btn_activity_create_new_transaction_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSurcharge, "method 'onChooseSurcharge'");
    surchargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseSurcharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiscount, "method 'onChooseDiscount'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeeship, "method 'onChooseFeeShip'");
    feeShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseFeeShip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewTransactionActivity target = this.target;
    // A second unbind finds target already null and throws, so the views below are never touched
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first. These are exactly the widgets stored on target in the
    // constructor, including tvAmount and lnShowHideDetail, whose listeners are removed separately
    // below.
    target.tvAmount = null;
    target.tvCategory = null;
    target.tvCode = null;
    target.tvNote = null;
    target.tvWallet = null;
    target.tvDate = null;
    target.tvWhoWith = null;
    target.tvCurrencyUnit = null;
    target.tvSurcharge = null;
    target.tvDiscount = null;
    target.tvFeeShip = null;
    target.lnShowHideDetail = null;
    target.lnDetail = null;
    target.ivShowDetail = null;
    target.ivHideDetail = null;
    target.toolbar = null;
    target.checkGenTransactionCostOrRevenue = null;

    // Each listener must be removed because it captured the activity directly; left attached, it
    // would keep calling handlers on the unbound activity and keep the activity reachable from the
    // view.
    amountView.setOnClickListener(null);
    amountView = null;
    showHideDetailView.setOnClickListener(null);
    showHideDetailView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    whoWithView.setOnClickListener(null);
    whoWithView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    surchargeView.setOnClickListener(null);
    surchargeView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    feeShipView.setOnClickListener(null);
    feeShipView = null;
  }
}
