/*
 * Binds ChooseFormatTimeActivity's toolbar and format-list fields to views in its layout, using
 * the window's decor view as the root when only the activity is given. unbind nulls the stored
 * target first, so a repeated call fails the null check, and then clears both fields.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseFormatTimeActivity_ViewBinding implements Unbinder {
  private ChooseFormatTimeActivity target;

  @UiThread
  public ChooseFormatTimeActivity_ViewBinding(
      ChooseFormatTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFormatTimeActivity_ViewBinding(ChooseFormatTimeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing view, or one of another type, makes the lookup fail with the field named in the
    // message.
    target.mListViewFormatTime = Utils.findRequiredViewAsType(source, R.id.listview_format_time, "field 'mListViewFormatTime'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFormatTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListViewFormatTime = null;
  }
}
