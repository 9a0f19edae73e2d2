/*
 * Connects a TutorialAdapter.ViewHolder's tvTitle and imgRemove fields to the
 * tv_item_config_printer and iv_remove_item views inside one row, and clears them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TutorialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TutorialAdapter.ViewHolder target;

  @UiThread
  public TutorialAdapter$ViewHolder_ViewBinding(TutorialAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup starts at source, the row's own view, so each holder gets the views of its own
    // row.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_config_printer, "field 'tvTitle'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgRemove = null;
  }
}
