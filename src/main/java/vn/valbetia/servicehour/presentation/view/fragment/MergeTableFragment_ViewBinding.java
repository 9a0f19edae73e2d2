/*
 * Binds the fragment's RecyclerView field in the constructor and clears it in unbind. A second
 * unbind throws IllegalStateException because the target has already been set to null.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class MergeTableFragment_ViewBinding implements Unbinder {
  private MergeTableFragment target;

  @UiThread
  public MergeTableFragment_ViewBinding(MergeTableFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view there is not a RecyclerView.
    target.rvTables = Utils.findRequiredViewAsType(source, R.id.rv_fragment_merge_table, "field 'rvTables'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTables = null;
  }
}
