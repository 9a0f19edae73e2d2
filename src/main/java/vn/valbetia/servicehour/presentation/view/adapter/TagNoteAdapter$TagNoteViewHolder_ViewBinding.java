/*
 * Connects a TagNoteViewHolder's name text and remove button fields to their views by id within
 * the item view, and clears both on unbind. Each lookup is required, so a layout missing either id
 * fails at binding time.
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

public class TagNoteAdapter$TagNoteViewHolder_ViewBinding implements Unbinder {
  private TagNoteAdapter.TagNoteViewHolder target;

  @UiThread
  public TagNoteAdapter$TagNoteViewHolder_ViewBinding(TagNoteAdapter.TagNoteViewHolder target,
      View source) {
    this.target = target;

    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag_note_adapter_name_tag, "field 'tvNameTag'", TextView.class);
    target.ibtRemove = Utils.findRequiredViewAsType(source, R.id.ibt_item_tag_note_adapter_remove, "field 'ibtRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagNoteAdapter.TagNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.tvNameTag = null;
    target.ibtRemove = null;
  }
}
