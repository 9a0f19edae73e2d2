/*
 * Binds FragmentConfigPrinter's rvPrinter from its inflated layout and clears the field on unbind.
 * The constructor must run before the fragment uses rvPrinter. unbind works once; a second call
 * throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentConfigPrinter_ViewBinding implements Unbinder {
  private FragmentConfigPrinter target;

  @UiThread
  public FragmentConfigPrinter_ViewBinding(FragmentConfigPrinter target, View source) {
    this.target = target;

    // The lookup fails when the layout has no RecyclerView at this id.
    target.rvPrinter = Utils.findRequiredViewAsType(source, R.id.rv_fragment_config_printer, "field 'rvPrinter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentConfigPrinter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrinter = null;
  }
}
