/*
 * Binds the single RecyclerView of FragmentShowOrderCategory from its layout and clears it again
 * on unbind. The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentShowOrderCategory_ViewBinding implements Unbinder {
  private FragmentShowOrderCategory target;

  @UiThread
  public FragmentShowOrderCategory_ViewBinding(FragmentShowOrderCategory target, View source) {
    this.target = target;

    target.rvShowOrderCategory = Utils.findRequiredViewAsType(source, R.id.rv_show_order_category, "field 'rvShowOrderCategory'", RecyclerView.class);
  }

  /**
   * One-shot release: the first call nulls target, and any later call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentShowOrderCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShowOrderCategory = null;
  }
}
