/*
 * Wires a TagHeaderViewHolder's two view fields to views found by id inside the item view, and
 * clears them again on unbind. The constructor fills both fields at once. Unbind nulls them and
 * drops the held holder, so it may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TagHeaderAdapter$TagHeaderViewHolder_ViewBinding implements Unbinder {
  private TagHeaderAdapter.TagHeaderViewHolder target;

  @UiThread
  public TagHeaderAdapter$TagHeaderViewHolder_ViewBinding(TagHeaderAdapter.TagHeaderViewHolder target,
      View source) {
    this.target = target;

    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.bg_item_tag_header_adpater_background, "field 'lnlBackground'", LinearLayout.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag_header_adapter_name_tag, "field 'tvNameTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagHeaderAdapter.TagHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlBackground = null;
    target.tvNameTag = null;
  }
}
