/*
 * Binds the four views of a quick-access menu row into QuickAccessMenuAdapter.ParentViewHolder and
 * clears them again. The constructor resolves each id from the row view and throws if an id is
 * missing or has the wrong view type. unbind nulls the fields and rejects a second call.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class QuickAccessMenuAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as already released.
   */
  private QuickAccessMenuAdapter.ParentViewHolder target;

  @UiThread
  public QuickAccessMenuAdapter$ParentViewHolder_ViewBinding(
      QuickAccessMenuAdapter.ParentViewHolder target, View source) {
    this.target = target;

    target.rlDashboardParent = Utils.findRequiredViewAsType(source, R.id.rl_quick_access_content, "field 'rlDashboardParent'", RelativeLayout.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_quick_access_name, "field 'tvMenuName'", TextView.class);
    // The id is looked up as a CheckBox, so the row layout must declare a CheckBox or a subclass
    // under acb_quick_access.
    target.acbQuickAccessMenu = Utils.findRequiredViewAsType(source, R.id.acb_quick_access, "field 'acbQuickAccessMenu'", CheckBox.class);
    target.ivQuickAccessMenu = Utils.findRequiredViewAsType(source, R.id.iv_quick_access_icon, "field 'ivQuickAccessMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAccessMenuAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDashboardParent = null;
    target.tvMenuName = null;
    target.acbQuickAccessMenu = null;
    target.ivQuickAccessMenu = null;
  }
}
