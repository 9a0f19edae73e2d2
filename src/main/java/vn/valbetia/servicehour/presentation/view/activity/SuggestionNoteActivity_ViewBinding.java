/*
 * Looks up the toolbar and the suggestion RecyclerView in the given root view and stores them in a
 * SuggestionNoteActivity's fields, then nulls both fields on unbind, which throws
 * IllegalStateException if it is called a second time.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SuggestionNoteActivity_ViewBinding implements Unbinder {
  private SuggestionNoteActivity target;

  @UiThread
  public SuggestionNoteActivity_ViewBinding(SuggestionNoteActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; each
    // required lookup fails if a view is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionNoteActivity_ViewBinding(SuggestionNoteActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvListSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_list_suggestion, "field 'rvListSuggestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvListSuggestion = null;
  }
}
