/*
 * Wires twelve BarKitchenActivity view fields to views in its layout and releases them on unbind.
 * Construct it either with the activity, which uses its decor view, or with an explicit root view.
 * The fields are usable only after construction, and after the single allowed unbind each one is
 * null.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class BarKitchenActivity_ViewBinding implements Unbinder {
  private BarKitchenActivity target;

  @UiThread
  public BarKitchenActivity_ViewBinding(BarKitchenActivity target) {
    // The decor view is the root of the whole window, so once content is set the lookups can find
    // views anywhere in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarKitchenActivity_ViewBinding(BarKitchenActivity target, View source) {
    this.target = target;

    // The class argument must match the layout's real view type or a supertype of it, otherwise
    // the lookup throws, so changing a view's type in XML needs the matching field type here.
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_print_container, "field 'lnContainer'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_refresh, "field 'ivRefresh'", ImageView.class);
    // The field named toolbar is bound to the back-button id as an ImageView, so code using it
    // gets an ImageView, not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_pager_back, "field 'toolbar'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_setting, "field 'ivSetting'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_pager_more, "field 'ivMore'", ImageView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_bar_kitchen_activity, "field 'pvLoading'", ProgressView.class);
    target.tvPagination = Utils.findRequiredViewAsType(source, R.id.tv_number_pagination, "field 'tvPagination'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'group'", RadioGroup.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_bar_kitchen_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_filter, "field 'ivFilter'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_bar_kitchen_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; any access after this sees
    // null.
    target.lnContainer = null;
    target.ivRefresh = null;
    target.toolbar = null;
    target.ivSetting = null;
    target.ivMore = null;
    target.pvLoading = null;
    target.tvPagination = null;
    target.group = null;
    target.mSwipe = null;
    target.ivFilter = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
