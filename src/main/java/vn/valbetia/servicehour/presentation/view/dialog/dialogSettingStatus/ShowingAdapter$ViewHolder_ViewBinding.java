/*
 * ButterKnife view binding for ShowingAdapter.ViewHolder. The constructor finds the required
 * TextView by id and stores it in tvTitle, and unbind() clears that field and the stored target.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialogSettingStatus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowingAdapter.ViewHolder target;

  @UiThread
  public ShowingAdapter$ViewHolder_ViewBinding(ShowingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_config_printer, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowingAdapter.ViewHolder target = this.target;
    // A second unbind() call finds the target already cleared and throws instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
