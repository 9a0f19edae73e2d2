/*
 * Binds eleven views of CreateOrderActivity's layout into its fields by id, checking that each
 * exists and has the field's type. No click listeners are attached, so unbind only has to check it
 * has not run yet and null those fields.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Looks up views from the window's decor view, which needs the activity's layout already in
    // place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    // The field named toolbar is filled with an ImageButton found by the back-arrow id, not a
    // Toolbar widget.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ivBtn_custom_toolbar_arrow_back, "field 'toolbar'", ImageButton.class);
    target.mRvSearchProduct = Utils.findRequiredViewAsType(source, R.id.rv_search_product, "field 'mRvSearchProduct'", RecyclerView.class);
    target.edtInputKey = Utils.findRequiredViewAsType(source, R.id.edt_search_product, "field 'edtInputKey'", EditText.class);
    target.ivCloseNavigation = Utils.findRequiredViewAsType(source, R.id.iv_activity_create_order_close, "field 'ivCloseNavigation'", ImageView.class);
    target.ivClearEdt = Utils.findRequiredViewAsType(source, R.id.iv_activity_create_order_clear, "field 'ivClearEdt'", ImageView.class);
    target.reClear = Utils.findRequiredViewAsType(source, R.id.re_ic_clear_edittext, "field 'reClear'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_custom_toolbar_refresh, "field 'btnRefresh'", ImageView.class);
    target.ivConnectionFailed = Utils.findRequiredViewAsType(source, R.id.iv_connection_failed, "field 'ivConnectionFailed'", ImageView.class);
    // lnContainer is cast to RelativeLayout, so the view under this id must be a RelativeLayout or
    // subclass.
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_print_container, "field 'lnContainer'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_activity_create_order, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing it first makes a repeated unbind fail with the
    // message below.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners set, nulling these fields is all the cleanup needed to release the views
    // from the activity.
    target.toolbar = null;
    target.mRvSearchProduct = null;
    target.edtInputKey = null;
    target.ivCloseNavigation = null;
    target.ivClearEdt = null;
    target.reClear = null;
    target.btnRefresh = null;
    target.ivConnectionFailed = null;
    target.lnContainer = null;
    target.drawer = null;
    target.progressView = null;
  }
}
