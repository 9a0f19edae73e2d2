/*
 * Wires a GeneralSettingAdapter.ViewHolder to the views of its settings row. The constructor looks
 * up four views in source by id into the holder's fields, and unbind nulls them. unbind may run
 * only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GeneralSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneralSettingAdapter.ViewHolder target;

  @UiThread
  public GeneralSettingAdapter$ViewHolder_ViewBinding(GeneralSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_general_setting, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_general_setting, "field 'ivIcon'", ImageView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_item_general_setting_background, "field 'rlBackground'", RelativeLayout.class);
    // viewLine is held as a plain View, so it is looked up without a type check; it must still be
    // present in the layout.
    target.viewLine = Utils.findRequiredView(source, R.id.view_item_general_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIcon = null;
    target.rlBackground = null;
    target.viewLine = null;
  }
}
