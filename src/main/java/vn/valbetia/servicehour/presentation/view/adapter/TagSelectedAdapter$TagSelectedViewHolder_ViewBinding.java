/*
 * Links a TagSelectedViewHolder's name text and close button to views found by id in the item
 * view, and nulls them on unbind, which may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TagSelectedAdapter$TagSelectedViewHolder_ViewBinding implements Unbinder {
  private TagSelectedAdapter.TagSelectedViewHolder target;

  @UiThread
  public TagSelectedAdapter$TagSelectedViewHolder_ViewBinding(
      TagSelectedAdapter.TagSelectedViewHolder target, View source) {
    this.target = target;

    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag_selected_adapter_name_tag, "field 'tvNameTag'", TextView.class);
    // The field named ibtRemove is bound to the close button id, matching the @BindView on that
    // field in TagSelectedAdapter.
    target.ibtRemove = Utils.findRequiredViewAsType(source, R.id.ibt_item_tag_selected_adapter_close, "field 'ibtRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectedAdapter.TagSelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind throws above.
    this.target = null;

    target.tvNameTag = null;
    target.ibtRemove = null;
  }
}
