/*
 * Attaches the icon and label views of a navigation-extension row to
 * NavigationOrderExtensionAdapter.ViewHolder by id, and detaches them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NavigationOrderExtensionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavigationOrderExtensionAdapter.ViewHolder target;

  @UiThread
  public NavigationOrderExtensionAdapter$ViewHolder_ViewBinding(
      NavigationOrderExtensionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the row layout or the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_order_navigation_extension, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_order_navigation_extension, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationOrderExtensionAdapter.ViewHolder target = this.target;
    // The stored target is cleared before the fields, so unbind works once; a later call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
