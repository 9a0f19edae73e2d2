/*
 * Binds the print-queue activity's toolbar, buttons, progress view and swipe layout to its fields,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so it
 * only finds the views after setContentView. The two-argument form searches a given root view
 * instead.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ViewQueuePrintActivity_ViewBinding implements Unbinder {
  private ViewQueuePrintActivity target;

  @UiThread
  public ViewQueuePrintActivity_ViewBinding(ViewQueuePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewQueuePrintActivity_ViewBinding(ViewQueuePrintActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming the field; the progress view's id is spelled
    // progessView in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
    target.btnPrintAll = Utils.findRequiredViewAsType(source, R.id.btn_print_all, "field 'btnPrintAll'", Button.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewQueuePrintActivity target = this.target;
    // Throws on a second unbind; a null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnCancel = null;
    target.btnPrint = null;
    target.btnPrintAll = null;
    target.progressview = null;
    target.swipeRefresh = null;
  }
}
