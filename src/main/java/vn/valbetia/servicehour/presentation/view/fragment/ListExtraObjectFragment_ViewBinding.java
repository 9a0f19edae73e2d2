/*
 * Binds the empty-state container, its notice text and the extras RecyclerView of a
 * ListExtraObjectFragment from a root view, and nulls all three on unbind so the fragment no
 * longer holds the views.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListExtraObjectFragment_ViewBinding implements Unbinder {
  private ListExtraObjectFragment target;

  @UiThread
  public ListExtraObjectFragment_ViewBinding(ListExtraObjectFragment target, View source) {
    this.target = target;

    // rlEmpty and rvExtraObjects must be bound before initDataCategoryAndExtra sets which of them
    // is visible.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.containers_list_event_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify_empty, "field 'tvNotify'", TextView.class);
    target.rvExtraObjects = Utils.findRequiredViewAsType(source, R.id.rv_extra_objects, "field 'rvExtraObjects'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExtraObjectFragment target = this.target;
    // Nulling target first makes any later unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.tvNotify = null;
    target.rvExtraObjects = null;
  }
}
