/*
 * Looks up the five views of the device chooser by id in the inflated layout, stores them in the
 * fragment's fields and clears them again on unbind. Each lookup requires the view to exist with
 * the given type. The unbinder holds the fragment until unbind, and a second unbind throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentChooseDevice_ViewBinding implements Unbinder {
  private FragmentChooseDevice target;

  @UiThread
  public FragmentChooseDevice_ViewBinding(FragmentChooseDevice target, View source) {
    this.target = target;

    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_fragment_choose_device_scan, "field 'btnScan'", Button.class);
    target.btnPaired = Utils.findRequiredViewAsType(source, R.id.btn_fragment_choose_device_paired, "field 'btnPaired'", Button.class);
    target.lstDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lstDevice'", ListView.class);
    target.layoutscan = Utils.findRequiredViewAsType(source, R.id.layoutscan, "field 'layoutscan'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChooseDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.btnScan = null;
    target.btnPaired = null;
    target.lstDevice = null;
    target.layoutscan = null;
    target.toolbar = null;
  }
}
