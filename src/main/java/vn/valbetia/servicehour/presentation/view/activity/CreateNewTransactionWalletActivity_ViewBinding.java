/*
 * Wires CreateNewTransactionWalletActivity's layout to that activity: the constructor finds each
 * required view by id, stores it in the matching activity field, and attaches debouncing click
 * listeners that forward taps on the amount, detail toggle, rows, save button and the surcharge,
 * discount and fee rows to the activity's handler methods. Views that carry a listener are also
 * kept in private fields here so that unbind can detach them later. unbind must follow the
 * constructor and may run only once; it nulls the activity's view fields and removes every
 * listener this class set.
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

/**
 * Holds the bound activity plus each view given a listener, so unbind can undo both the field
 * assignments and the listeners.
 */
public class CreateNewTransactionWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-unbound marker.
   */
  private CreateNewTransactionWalletActivity target;

  /**
   * Each View field below is kept only so unbind can call setOnClickListener(null) on it; none is
   * read anywhere else here.
   */
  private View view2131296648;

  private View view2131296659;

  private View view2131296661;

  private View view2131296673;

  private View view2131296677;

  private View view2131296680;

  private View view2131296682;

  private View view2131296684;

  private View view2131296474;

  private View view2131296694;

  private View view2131296693;

  private View view2131296695;

  @UiThread
  public CreateNewTransactionWalletActivity_ViewBinding(CreateNewTransactionWalletActivity target) {
    // Searches the whole window from its decor view, so the activity's content layout must already
    // be set, or the required lookups in the other constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it reads and changes views; source is the root under which every
   * id is looked up.
   */
  @UiThread
  public CreateNewTransactionWalletActivity_ViewBinding(final CreateNewTransactionWalletActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills an activity field.
    View view;
    // findRequiredView throws when the id is absent under source, and the description string only
    // feeds that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount' and method 'onAmountClick'");
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView instead of failing later in the activity.
    target.tvAmount = Utils.castView(view, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount'", TextView.class);
    view2131296648 = view;
    // The listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind clears it; the debouncing base class drops a repeat tap that arrives before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    // findRequiredViewAsType is lookup plus cast in one call, used for views that need a field but
    // no listener.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_category, "field 'tvCategory'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_code, "field 'tvCode'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_note, "field 'tvNote'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_wallet, "field 'tvWallet'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_date, "field 'tvDate'", TextView.class);
    target.tvWhoWith = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_who_with, "field 'tvWhoWith'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_unit, "field 'tvCurrencyUnit'", TextView.class);
    // The toggle is both a LinearLayout field and a click source for onShowHideDetailClick.
    view = Utils.findRequiredView(source, R.id.ln_show_hide_detail, "field 'lnShowHideDetail' and method 'onShowHideDetailClick'");
    target.lnShowHideDetail = Utils.castView(view, R.id.ln_show_hide_detail, "field 'lnShowHideDetail'", LinearLayout.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowHideDetailClick();
      }
    });
    // lnDetail and the two detail icons are bound as fields with no listener attached here.
    target.lnDetail = Utils.findRequiredViewAsType(source, R.id.ln_detail, "field 'lnDetail'", LinearLayout.class);
    target.ivShowDetail = Utils.findRequiredViewAsType(source, R.id.imgShowDetail, "field 'ivShowDetail'", ImageView.class);
    target.ivHideDetail = Utils.findRequiredViewAsType(source, R.id.imgHideDetail, "field 'ivHideDetail'", ImageView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvFeeShip = Utils.findRequiredViewAsType(source, R.id.tvFeeship, "field 'tvFeeShip'", TextView.class);
    // The CheckedTextView is bound without a listener, so nothing here changes its checked state
    // on tap.
    target.checkGenTransactionCostOrRevenue = Utils.findRequiredViewAsType(source, R.id.checkGenTransactionCostOrRevenue, "field 'checkGenTransactionCostOrRevenue'", CheckedTextView.class);
    // The row containers have no activity field, so the description names only the method and the
    // view lives only in the private field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_category, "method 'onChooseCategoryClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_code, "method 'onCodeClick'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_note, "method 'onNoteClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_wallet, "method 'onWalletClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletClick();
      }
    });
    // The date row is stored in view2131296661, which is declared above the category field but
    // bound after it; unbind follows this binding order.
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_date, "method 'onDateClick'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_who_with, "method 'onWhoWithClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhoWithClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_create_new_transaction_save, "method 'onSaveClick'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSurcharge, "method 'onChooseSurcharge'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseSurcharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiscount, "method 'onChooseDiscount'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeeship, "method 'onChooseFeeShip'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseFeeShip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target first makes a second unbind call throw at the next check instead
    // of running the cleanup again.
    CreateNewTransactionWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so the view tree is not kept
    // alive through the activity.
    target.tvAmount = null;
    target.tvCategory = null;
    target.tvCode = null;
    target.tvNote = null;
    target.tvWallet = null;
    target.tvDate = null;
    target.tvWhoWith = null;
    target.toolbar = null;
    target.tvCurrencyUnit = null;
    target.lnShowHideDetail = null;
    target.lnDetail = null;
    target.ivShowDetail = null;
    target.ivHideDetail = null;
    target.tvSurcharge = null;
    target.tvDiscount = null;
    target.tvFeeShip = null;
    target.checkGenTransactionCostOrRevenue = null;

    // Removing each listener breaks the view-to-activity reference that the captured target
    // created; the field is then nulled so this object holds no view either.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
