/*
 * Finds the close-shift activity's views by resource id and stores each one in a field of that
 * activity, then sets those fields back to null on unbind. Each lookup is required:
 * Utils.findRequiredViewAsType throws if the id is missing or the view has another type. Create
 * the binding only after the activity's layout is set, and call unbind at most once.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CloseShiftActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CloseShiftActivity target;

  @UiThread
  public CloseShiftActivity_ViewBinding(CloseShiftActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseShiftActivity_ViewBinding(CloseShiftActivity target, View source) {
    this.target = target;

    // Field names and ids differ here (progressView from progessView, mViewPager from container),
    // so both must match the layout.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progressView'", ProgressView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnPrintCloseShift = Utils.findRequiredViewAsType(source, R.id.btn_print_bill, "field 'btnPrintCloseShift'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseShiftActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released even if the activity object lives on.
    target.progressView = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.imgRefresh = null;
    target.btnComplete = null;
    target.btnCancel = null;
    target.btnPrintCloseShift = null;
  }
}
