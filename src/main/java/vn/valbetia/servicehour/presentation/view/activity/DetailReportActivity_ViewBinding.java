/*
 * Binds DetailReportActivity's toolbar and progress view fields to views found by id under a root
 * view, which defaults to the window's decor view. A view that is missing or of the wrong type
 * causes ButterKnife's required lookup to fail. unbind clears both fields and throws
 * IllegalStateException if it is called a second time.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DetailReportActivity_ViewBinding implements Unbinder {
  private DetailReportActivity target;

  @UiThread
  public DetailReportActivity_ViewBinding(DetailReportActivity target) {
    // Searching the decor view requires the content layout to be set already, which onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailReportActivity_ViewBinding(DetailReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pgv_detail_report_print_order, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressView = null;
  }
}
