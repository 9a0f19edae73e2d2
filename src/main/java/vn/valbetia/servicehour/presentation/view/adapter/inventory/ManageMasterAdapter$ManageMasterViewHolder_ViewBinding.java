/*
 * Connects a ManageMasterViewHolder to the views inside one row layout and later releases them:
 * the constructor fills the holder's four view fields from the row view, and unbind clears them so
 * the holder stops referencing the layout.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ManageMasterAdapter$ManageMasterViewHolder_ViewBinding implements Unbinder {
  private ManageMasterAdapter.ManageMasterViewHolder target;

  @UiThread
  public ManageMasterAdapter$ManageMasterViewHolder_ViewBinding(
      ManageMasterAdapter.ManageMasterViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view and the view to have the stated
    // type; the quoted field name only labels the failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_body_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_item_body_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_body_time, "field 'tvTime'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ln_item_body_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageMasterAdapter.ManageMasterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;
    target.tvTime = null;
    target.container = null;
  }
}
