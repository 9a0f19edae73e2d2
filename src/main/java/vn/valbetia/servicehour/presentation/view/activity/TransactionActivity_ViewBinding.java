/*
 * Fills eight view fields of TransactionActivity from its layout: toolbar, tab layout, view pager,
 * two linear layouts, two text views and a floating action button. unbind nulls the same eight
 * fields. Views are looked up by id under either the window's decor view or a root view passed to
 * the second constructor, and a binding can be cleared only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; clearing it marks the binding as finished.
   */
  private TransactionActivity target;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // Delegates with the window's decor view as the search root, which requires the activity's
    // content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
    this.target = target;

    // Each call requires the view to exist and to be of the named class; otherwise it throws with
    // the field name in the message, so all eight ids must be present in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_fragment__transactions, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_fragment_transactions, "field 'viewPager'", ViewPager.class);
    target.llChooseWallet = Utils.findRequiredViewAsType(source, R.id.ll_activity_transaction_choose_wallet, "field 'llChooseWallet'", LinearLayout.class);
    target.lnShiftSelected = Utils.findRequiredViewAsType(source, R.id.ln_shift_selected, "field 'lnShiftSelected'", LinearLayout.class);
    target.tvChooseWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_transaction_choose_wallet, "field 'tvChooseWallet'", TextView.class);
    target.tvCurrentShift = Utils.findRequiredViewAsType(source, R.id.tv_currentshift, "field 'tvCurrentShift'", TextView.class);
    target.fabNewTransaction = Utils.findRequiredViewAsType(source, R.id.floating_button_fragment_transactions_create, "field 'fabNewTransaction'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionActivity target = this.target;
    // Guards against a second unbind, which throws instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields set in the constructor are nulled, so the activity must not touch them
    // after unbind.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llChooseWallet = null;
    target.lnShiftSelected = null;
    target.tvChooseWallet = null;
    target.tvCurrentShift = null;
    target.fabNewTransaction = null;
  }
}
