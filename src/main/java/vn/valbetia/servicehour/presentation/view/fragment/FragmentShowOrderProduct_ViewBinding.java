/*
 * Connects FragmentShowOrderProduct's grid field to the inflated view and releases it again. The
 * constructor requires rv_show_order_product to exist as a RecyclerView, and unbind clears the
 * field.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentShowOrderProduct_ViewBinding implements Unbinder {
  private FragmentShowOrderProduct target;

  @UiThread
  public FragmentShowOrderProduct_ViewBinding(FragmentShowOrderProduct target, View source) {
    this.target = target;

    target.rvShowOrderProduct = Utils.findRequiredViewAsType(source, R.id.rv_show_order_product, "field 'rvShowOrderProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShowOrderProduct target = this.target;
    // Unbinding more than once throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShowOrderProduct = null;
  }
}
