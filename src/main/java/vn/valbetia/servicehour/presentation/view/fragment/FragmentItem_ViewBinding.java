/*
 * Binds FragmentItem's mRecyclerView to the rv_fragmen_item view of the given layout and clears it
 * again on unbind; a second unbind throws IllegalStateException because target is already null.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentItem_ViewBinding implements Unbinder {
  private FragmentItem target;

  @UiThread
  public FragmentItem_ViewBinding(FragmentItem target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragmen_item, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
