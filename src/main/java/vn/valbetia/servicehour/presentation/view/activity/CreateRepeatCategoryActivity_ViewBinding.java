/*
 * Binds the repeat-transaction form of CreateRepeatCategoryActivity: its text views and toolbar go
 * into the activity's fields, and taps on the amount, the category, note, wallet, date, who-with
 * and repeat rows, the surcharge, discount and fee rows, and both save buttons are forwarded
 * through debouncing listeners to the activity's methods. Each clicked view is also kept in a
 * private field of this class. unbind, allowed once after construction, nulls the activity fields
 * and removes all twelve listeners.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Keeps the target and the twelve listener-bearing views that unbind must later clear.
 */
public class CreateRepeatCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private CreateRepeatCategoryActivity target;

  /**
   * Like the other View fields, this is stored only for unbind to detach its listener.
   */
  private View view2131296446;

  private View view2131296693;

  private View view2131296694;

  private View view2131296695;

  private View view2131296451;

  private View view2131296457;

  private View view2131296456;

  private View view2131296454;

  private View view2131296459;

  private View view2131296461;

  private View view2131296448;

  private View view2131296447;

  @UiThread
  public CreateRepeatCategoryActivity_ViewBinding(CreateRepeatCategoryActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before this
    // runs or a required view will be missing.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread; source is the root for every id lookup below.
   */
  @UiThread
  public CreateRepeatCategoryActivity_ViewBinding(final CreateRepeatCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The amount view is needed both as a TextView field and as a click source, so one lookup is
    // cast and then also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_act_create_repeate_category_amount, "field 'tvAmount' and method 'onAmountClick'");
    target.tvAmount = Utils.castView(view, R.id.tv_act_create_repeate_category_amount, "field 'tvAmount'", TextView.class);
    view2131296446 = view;
    // The anonymous listener holds the final target, so the view references the activity until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_category, "field 'tvCategory'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_note, "field 'tvNote'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_wallet, "field 'tvWallet'", TextView.class);
    // The date row's text goes into tvFromDate, while its click handler below is onDateClick.
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_date, "field 'tvFromDate'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_repeat, "field 'tvRepeat'", TextView.class);
    target.tvWhoWith = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_who_with, "field 'tvWhoWith'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvFeeship = Utils.findRequiredViewAsType(source, R.id.tvFeeship, "field 'tvFeeship'", TextView.class);
    // The field name tvCurrencySymnbol is used as spelled; the lookup throws if the view is not a
    // TextView.
    target.tvCurrencySymnbol = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_unit, "field 'tvCurrencySymnbol'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Surcharge, discount and fee rows use the same ids as on the new-transaction screen and are
    // bound before the category row here.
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
    // Rows with no field get a description naming only the method, which appears in the error if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_category, "method 'onChooseCategoryClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_note, "method 'onNoteClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_wallet, "method 'onWalletClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_date, "method 'onDateClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_who_with, "method 'onWhoWithClick'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhoWithClick();
      }
    });
    // The repeat row forwards to onRepeatClick, a handler this form adds to the shared row set.
    view = Utils.findRequiredView(source, R.id.rl_act_create_repeate_category_repeat, "method 'onRepeatClick'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_act_create_repeate_category_save, "method 'onSaveClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // A second save button forwards to onClickSaveAndPrint, separate from onSaveClick above.
    view = Utils.findRequiredView(source, R.id.btnSaveAndPrint, "method 'onClickSaveAndPrint'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveAndPrint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before any other cleanup means a second call stops at the check with
    // Bindings already cleared.
    CreateRepeatCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's hold on the views.
    target.tvAmount = null;
    target.tvCategory = null;
    target.tvNote = null;
    target.tvWallet = null;
    target.tvFromDate = null;
    target.tvRepeat = null;
    target.tvWhoWith = null;
    target.tvSurcharge = null;
    target.tvDiscount = null;
    target.tvFeeship = null;
    target.tvCurrencySymnbol = null;
    target.toolbar = null;

    // Each listener is detached before its field is nulled, which ends the view's reference to the
    // captured activity; the order matches the constructor's binding order.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
