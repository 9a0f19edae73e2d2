/*
 * Connects the activity's three view fields to the views found by id in its layout, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has the wrong type, and names the field in the message.
 */
package vn.valbetia.servicehour.presentation.history_app;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryAppActivity_ViewBinding implements Unbinder {
  private HistoryAppActivity target;

  @UiThread
  public HistoryAppActivity_ViewBinding(HistoryAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAppActivity_ViewBinding(HistoryAppActivity target, View source) {
    this.target = target;

    target.rvListHistory = Utils.findRequiredViewAsType(source, R.id.rv_list_file_history, "field 'rvListHistory'", RecyclerView.class);
    target.lnlAreaNotify = Utils.findRequiredViewAsType(source, R.id.lnl_area_notify, "field 'lnlAreaNotify'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAppActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rvListHistory = null;
    target.lnlAreaNotify = null;
    target.toolbar = null;
  }
}
