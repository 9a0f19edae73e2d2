/*
 * Binds the transactions fragment's tab layout and view pager fields from its layout. It also
 * routes taps on the create button to onFloatingActionButtonCreateClick through a debouncing
 * listener. The button view is kept so unbind can detach that listener. Unbind runs once and
 * throws if the target was already cleared.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  private View view7f0904d8;

  @UiThread
  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_fragment__transactions, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_fragment_transactions, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.floating_button_fragment_transactions_create, "method 'onFloatingActionButtonCreateClick'");
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonCreateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the click handler, which holds a reference to the fragment, from
    // the button.
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
  }
}
