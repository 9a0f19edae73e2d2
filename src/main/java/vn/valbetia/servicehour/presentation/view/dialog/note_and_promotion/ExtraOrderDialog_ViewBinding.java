/*
 * Binds ExtraOrderDialog's title, cancel button, tab strip and pager from the inflated dialog
 * view, and clears them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class ExtraOrderDialog_ViewBinding implements Unbinder {
  private ExtraOrderDialog target;

  @UiThread
  public ExtraOrderDialog_ViewBinding(ExtraOrderDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if dialog_fragment_order_extra lacks the id
    // or holds another view type, so a missing view fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_order_extra_title, "field 'tvTitle'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_cancel, "field 'btnCancel'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraOrderDialog target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the four view fields to null releases the dialog's references to its views.
    target.tvTitle = null;
    target.btnCancel = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
