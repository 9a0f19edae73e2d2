/*
 * Binds each view field of SocketSettingsActivity to the view with the matching id in its layout,
 * and clears those fields again. The one-argument constructor searches from the window's decor
 * view; the two-argument one does the lookups under any given root. unbind sets every bound field
 * to null and may be called only once.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class SocketSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private SocketSettingsActivity target;

  @UiThread
  public SocketSettingsActivity_ViewBinding(SocketSettingsActivity target) {
    // Using the decor view as root makes every view of the content layout reachable, so this must
    // run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketSettingsActivity_ViewBinding(SocketSettingsActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id that is an instance of the given class, otherwise
    // it throws; the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIpDevice = Utils.findRequiredViewAsType(source, R.id.tv_activity_socket_settings_ip_device, "field 'tvIpDevice'", TextView.class);
    target.spRole = Utils.findRequiredViewAsType(source, R.id.sp_activity_socket_settings_role, "field 'spRole'", Spinner.class);
    target.edtIpServer = Utils.findRequiredViewAsType(source, R.id.edt_activity_socket_settings_ip_server, "field 'edtIpServer'", EditText.class);
    target.ibtSync = Utils.findRequiredViewAsType(source, R.id.ibt_activity_socket_settings_sync, "field 'ibtSync'", ImageButton.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_activity_socket_settings_state, "field 'tvState'", TextView.class);
    target.edtPort = Utils.findRequiredViewAsType(source, R.id.edt_activity_socket_settings_port, "field 'edtPort'", EditText.class);
    target.lnlAreaStatistic = Utils.findRequiredViewAsType(source, R.id.lnl_activity_socket_settings_area_statistic, "field 'lnlAreaStatistic'", LinearLayout.class);
    target.tvNumDeviceConnect = Utils.findRequiredViewAsType(source, R.id.tv_activity_socket_settings_num_device_connect, "field 'tvNumDeviceConnect'", TextView.class);
    target.lnlAreaListDeviceConnect = Utils.findRequiredViewAsType(source, R.id.lnl_activity_socket_settings_list_device_connect, "field 'lnlAreaListDeviceConnect'", LinearLayout.class);
    target.rvListDevice = Utils.findRequiredViewAsType(source, R.id.rv_activity_socket_settings_list_device, "field 'rvListDevice'", RecyclerView.class);
    target.lnlAreaInformation = Utils.findRequiredViewAsType(source, R.id.lnl_activity_socket_settings_area_general_information, "field 'lnlAreaInformation'", LinearLayout.class);
    target.lnlAreaPort = Utils.findRequiredViewAsType(source, R.id.lnl_activity_socket_settings_area_port, "field 'lnlAreaPort'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_socket_settings_save, "field 'btnSave'", Button.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_socket_settings_loading, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketSettingsActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the guard above.
    this.target = null;

    // After this, any activity method that touches these fields, such as a view update from the
    // refresh timer, finds null.
    target.toolbar = null;
    target.tvIpDevice = null;
    target.spRole = null;
    target.edtIpServer = null;
    target.ibtSync = null;
    target.tvState = null;
    target.edtPort = null;
    target.lnlAreaStatistic = null;
    target.tvNumDeviceConnect = null;
    target.lnlAreaListDeviceConnect = null;
    target.rvListDevice = null;
    target.lnlAreaInformation = null;
    target.lnlAreaPort = null;
    target.btnSave = null;
    target.pvLoading = null;
  }
}
