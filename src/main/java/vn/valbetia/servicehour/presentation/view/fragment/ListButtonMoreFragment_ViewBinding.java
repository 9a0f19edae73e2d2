/*
 * Binds the back image and the button list of a ListButtonMoreFragment to views found under the
 * given root, and clears both fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListButtonMoreFragment_ViewBinding implements Unbinder {
  private ListButtonMoreFragment target;

  @UiThread
  public ListButtonMoreFragment_ViewBinding(ListButtonMoreFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_fragment_list_button, "field 'ivBack'", ImageView.class);
    target.rvButton = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list_button, "field 'rvButton'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListButtonMoreFragment target = this.target;
    // Because target is nulled before the fields, any second unbind finds it null and throws here,
    // so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvButton = null;
  }
}
