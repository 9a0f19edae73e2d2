/*
 * Binds a child row of ListExtraObjectAdapter to its SubViewHolder. The constructor finds four
 * views by id (the name text, the delete icon, the row layout and the tag icon) and assigns them
 * to the holder's fields. unbind() sets all four to null and lets this binding be released only
 * once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListExtraObjectAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private ListExtraObjectAdapter.SubViewHolder target;

  @UiThread
  public ListExtraObjectAdapter$SubViewHolder_ViewBinding(ListExtraObjectAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlSubItem = Utils.findRequiredViewAsType(source, R.id.rl_sub_item, "field 'rlSubItem'", RelativeLayout.class);
    target.ivIconTag = Utils.findRequiredViewAsType(source, R.id.iv_child_extra_object_item_tag_icon, "field 'ivIconTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExtraObjectAdapter.SubViewHolder target = this.target;
    // This throws when unbind has already run once, because target was set to null on that first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
    target.rlSubItem = null;
    target.ivIconTag = null;
  }
}
