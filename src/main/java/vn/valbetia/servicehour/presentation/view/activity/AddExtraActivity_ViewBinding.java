/*
 * Binds the toolbar, empty-state container, list RecyclerView and notice text of AddExtraActivity
 * to views found under a source view, and releases them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddExtraActivity_ViewBinding implements Unbinder {
  private AddExtraActivity target;

  @UiThread
  public AddExtraActivity_ViewBinding(AddExtraActivity target) {
    // Passing the decor view makes the whole activity window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExtraActivity_ViewBinding(AddExtraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time with the quoted field name if the view is missing
    // or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.containers_list_event_empty, "field 'containers'", RelativeLayout.class);
    target.mListExtra = Utils.findRequiredViewAsType(source, R.id.rv_list_event_discount, "field 'mListExtra'", RecyclerView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify_empty, "field 'tvNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExtraActivity target = this.target;
    // Unbinding is allowed once; after that, target is null and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch them again.
    target.toolbar = null;
    target.containers = null;
    target.mListExtra = null;
    target.tvNotify = null;
  }
}
