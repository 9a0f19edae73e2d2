/*
 * Binds the three views of DialogFragmentNotification's layout into its fields and clears them
 * again. The constructor looks each view up under the given root by id and casts it to the field's
 * type. unbind() then nulls the fields, so the fragment stops holding the view hierarchy.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class DialogFragmentNotification_ViewBinding implements Unbinder {
  private DialogFragmentNotification target;

  @UiThread
  public DialogFragmentNotification_ViewBinding(DialogFragmentNotification target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close_notification, "field 'btnClose'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_notify, "field 'viewPager'", ViewPager.class);
    target.tabAction = Utils.findRequiredViewAsType(source, R.id.tab_layout_notification, "field 'tabAction'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentNotification target = this.target;
    // A second unbind() call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.viewPager = null;
    target.tabAction = null;
  }
}
