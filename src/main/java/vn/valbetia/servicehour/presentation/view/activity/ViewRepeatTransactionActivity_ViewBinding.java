/*
 * Finds the views of a ViewRepeatTransactionActivity layout, stores them in the activity's fields
 * and sends clicks on four views to its handler methods. unbind later undoes each of those steps.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one accepts any root view. The four view fields exist only so unbind can remove the listeners it
 * set. Each binding can be unbound once, because the first unbind clears the target that a second
 * call checks.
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

public class ViewRepeatTransactionActivity_ViewBinding implements Unbinder {
  private ViewRepeatTransactionActivity target;

  /**
   * Holds the amount view so unbind can detach its listener. The next three fields do the same for
   * the category row, the save button and the delete button.
   */
  private View view7f090df6;

  private View view7f090a7b;

  private View view7f0900da;

  private View view7f0900d9;

  @UiThread
  public ViewRepeatTransactionActivity_ViewBinding(ViewRepeatTransactionActivity target) {
    // Searches the whole window, so every bound id must already be in the content view set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRepeatTransactionActivity_ViewBinding(final ViewRepeatTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // The amount view is both a field and a click target. It is found once as a plain View, cast
    // for the tvAmount field, and kept in view7f090df6 for the listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount' and method 'onAmountClick'");
    target.tvAmount = Utils.castView(view, R.id.tv_activity_create_new_transaction_amount, "field 'tvAmount'", TextView.class);
    view7f090df6 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to doClick, so a
    // fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    // findRequiredViewAsType finds and casts in one step. A missing id or a view of another class
    // fails here with the field name in the message, not later inside the activity.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_category, "field 'tvCategory'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_note, "field 'tvNote'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_wallet, "field 'tvWallet'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_date, "field 'tvDate'", TextView.class);
    target.tvWhoWith = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_who_with, "field 'tvWhoWith'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvFeeship = Utils.findRequiredViewAsType(source, R.id.tvFeeship, "field 'tvFeeship'", TextView.class);
    target.tvCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_unit, "field 'tvCurrencySymbol'", TextView.class);
    target.tv_act_create_repeate_category_date = Utils.findRequiredViewAsType(source, R.id.tv_act_create_repeate_category_date, "field 'tv_act_create_repeate_category_date'", TextView.class);
    // The category row, save button and delete button have no activity fields. Only their
    // listeners are wired, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_category, "method 'onChooseCategoryClick'");
    view7f090a7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_create_new_transaction_save, "method 'onSaveClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_create_new_transaction_delete, "method 'onDeleteClick'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRepeatTransactionActivity target = this.target;
    // target is read and then cleared, so a second unbind finds null and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets a NullPointerException.
    target.tvAmount = null;
    target.tvCategory = null;
    target.tvNote = null;
    target.tvWallet = null;
    target.tvDate = null;
    target.tvWhoWith = null;
    target.toolbar = null;
    target.tvSurcharge = null;
    target.tvDiscount = null;
    target.tvFeeship = null;
    target.tvCurrencySymbol = null;
    target.tv_act_create_repeate_category_date = null;

    // Listeners are removed before the references are dropped, so a detached view no longer holds
    // a listener that points back to the activity.
    view7f090df6.setOnClickListener(null);
    view7f090df6 = null;
    view7f090a7b.setOnClickListener(null);
    view7f090a7b = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
