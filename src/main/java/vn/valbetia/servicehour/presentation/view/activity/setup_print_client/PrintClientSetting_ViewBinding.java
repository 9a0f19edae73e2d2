/*
 * Looks up each annotated view of PrintClientSetting in a root view and assigns it to the matching
 * field; unbind clears those fields again.
 */
package vn.valbetia.servicehour.presentation.view.activity.setup_print_client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PrintClientSetting_ViewBinding implements Unbinder {
  private PrintClientSetting target;

  @UiThread
  public PrintClientSetting_ViewBinding(PrintClientSetting target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintClientSetting_ViewBinding(PrintClientSetting target, View source) {
    this.target = target;

    // ButterKnife throws if a required view is absent or of another type, naming the field in the
    // message. A layout change that drops one of these ids fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtIpServer = Utils.findRequiredViewAsType(source, R.id.edt_activity_socket_settings_ip_server, "field 'edtIpServer'", EditText.class);
    target.ibtSync = Utils.findRequiredViewAsType(source, R.id.ibt_activity_socket_settings_sync, "field 'ibtSync'", ImageButton.class);
    target.tvIpDevice = Utils.findRequiredViewAsType(source, R.id.tv_activity_socket_settings_ip_device, "field 'tvIpDevice'", TextView.class);
    target.edtPort = Utils.findRequiredViewAsType(source, R.id.edt_activity_socket_settings_port, "field 'edtPort'", EditText.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_print_client_setting_loading, "field 'pvLoading'", ProgressView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_print_client_setting_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintClientSetting target = this.target;
    // A second unbind finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references.
    target.toolbar = null;
    target.edtIpServer = null;
    target.ibtSync = null;
    target.tvIpDevice = null;
    target.edtPort = null;
    target.pvLoading = null;
    target.btnSave = null;
  }
}
