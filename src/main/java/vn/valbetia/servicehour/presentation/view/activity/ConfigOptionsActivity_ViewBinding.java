/*
 * Finds the four views that ConfigOptionsActivity marks with @BindView inside a root view, assigns
 * them to its fields, and sets those fields back to null when unbind() is called.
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

public class ConfigOptionsActivity_ViewBinding implements Unbinder {
  private ConfigOptionsActivity target;

  @UiThread
  public ConfigOptionsActivity_ViewBinding(ConfigOptionsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigOptionsActivity_ViewBinding(ConfigOptionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.containers_list_event_empty, "field 'containers'", RelativeLayout.class);
    target.mListExtra = Utils.findRequiredViewAsType(source, R.id.rv_list_event_discount, "field 'mListExtra'", RecyclerView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify_empty, "field 'tvNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigOptionsActivity target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.containers = null;
    target.mListExtra = null;
    target.tvNotify = null;
  }
}
