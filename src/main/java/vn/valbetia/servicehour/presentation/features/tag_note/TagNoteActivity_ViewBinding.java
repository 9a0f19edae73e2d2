/*
 * Assigns the four bound view fields of TagNoteActivity by id and releases them later. The
 * one-argument constructor searches the window's decor view, and each lookup requires the view to
 * exist with the stated type, naming the field in the error otherwise. unbind nulls those fields
 * and clears target, so a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.tag_note;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class TagNoteActivity_ViewBinding implements Unbinder {
  private TagNoteActivity target;

  @UiThread
  public TagNoteActivity_ViewBinding(TagNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagNoteActivity_ViewBinding(TagNoteActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_activity_tag_note_list_tag, "field 'rvTags'", RecyclerView.class);
    target.tvNotifyTagEmpty = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag_note_empty, "field 'tvNotifyTagEmpty'", TextView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_tag_note_loading, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvTags = null;
    target.tvNotifyTagEmpty = null;
    target.pvLoading = null;
  }
}
