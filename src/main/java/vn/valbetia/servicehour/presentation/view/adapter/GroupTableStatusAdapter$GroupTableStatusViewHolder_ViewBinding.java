/*
 * Wires the four views of a group-status row into a GroupTableStatusViewHolder and clears them
 * again. The constructor looks each view up by id inside the source view and assigns it to the
 * holder's matching field. unbind nulls those fields and forgets the holder, so it can succeed
 * only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GroupTableStatusAdapter$GroupTableStatusViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a later unbind
   * call detects that the bindings were already cleared.
   */
  private GroupTableStatusAdapter.GroupTableStatusViewHolder target;

  @UiThread
  public GroupTableStatusAdapter$GroupTableStatusViewHolder_ViewBinding(
      GroupTableStatusAdapter.GroupTableStatusViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if source has no view with the id, or the view is of another type,
    // the lookup fails with an exception instead of leaving the field null.
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_status_adapter_name_title, "field 'tvNameTitle'", TextView.class);
    target.ibtAdd = Utils.findRequiredViewAsType(source, R.id.ibt_item_group_table_status_adapter_add, "field 'ibtAdd'", ImageButton.class);
    target.rvListStatus = Utils.findRequiredViewAsType(source, R.id.rv_item_group_table_status_adapter_list_status, "field 'rvListStatus'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_status_adapter_amout, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTableStatusAdapter.GroupTableStatusViewHolder target = this.target;
    // A second unbind call finds target already null and throws, rather than silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitle = null;
    target.ibtAdd = null;
    target.rvListStatus = null;
    target.tvAmount = null;
  }
}
