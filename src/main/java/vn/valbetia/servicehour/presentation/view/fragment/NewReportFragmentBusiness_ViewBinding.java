/*
 * Binds the parent business report screen's pager, its next and back images, its title layout and
 * its title text to views found by id, and clears them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportFragmentBusiness_ViewBinding implements Unbinder {
  private NewReportFragmentBusiness target;

  @UiThread
  public NewReportFragmentBusiness_ViewBinding(NewReportFragmentBusiness target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view has a
    // different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_rp_business, "field 'viewPager'", ViewPager.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_rp_business_next, "field 'imgNext'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_rp_business_back, "field 'imgBack'", ImageView.class);
    target.llBusinessTitle = Utils.findRequiredViewAsType(source, R.id.ll_rp_business_title, "field 'llBusinessTitle'", LinearLayout.class);
    target.titleDay = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_titleday, "field 'titleDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentBusiness target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgNext = null;
    target.imgBack = null;
    target.llBusinessTitle = null;
    target.titleDay = null;
  }
}
