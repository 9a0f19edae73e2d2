/*
 * Binds the spinner and the loading label of FragmentBlank from its inflated view, and nulls both
 * fields on unbind. unbind is one-shot: a repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentBlank_ViewBinding implements Unbinder {
  private FragmentBlank target;

  @UiThread
  public FragmentBlank_ViewBinding(FragmentBlank target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of the wrong type.
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv_fragment_blank, "field 'pv'", ProgressView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_fragment_black_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBlank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
    target.tvLoading = null;
  }
}
