/*
 * Binds FragmentGroupByItem's RecyclerView field to its view and clears it again. The constructor
 * looks the view up by id in source and casts it, failing when it is missing. unbind sets the
 * field to null and throws IllegalStateException on a second call.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentGroupByItem_ViewBinding implements Unbinder {
  private FragmentGroupByItem target;

  @UiThread
  public FragmentGroupByItem_ViewBinding(FragmentGroupByItem target, View source) {
    this.target = target;

    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_fragment_group_by_table, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGroupByItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
  }
}
