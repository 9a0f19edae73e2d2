/*
 * Fills the four view fields of ImageDisplay by id when the presentation binds, and clears them
 * again on unbind.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ImageDisplay_ViewBinding implements Unbinder {
  private ImageDisplay target;

  @UiThread
  public ImageDisplay_ViewBinding(ImageDisplay target) {
    // Without an explicit root, views are searched in the presentation window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDisplay_ViewBinding(ImageDisplay target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.ivImageDisplay = Utils.findRequiredViewAsType(source, R.id.iv_image_display_image, "field 'ivImageDisplay'", ImageView.class);
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_image_display_name_shop, "field 'tvNameShop'", TextView.class);
    target.tvWelCome = Utils.findRequiredViewAsType(source, R.id.tv_image_display_wellcome, "field 'tvWelCome'", TextView.class);
    target.ivFullImage = Utils.findRequiredViewAsType(source, R.id.iv_image_display_full_image, "field 'ivFullImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDisplay target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageDisplay = null;
    target.tvNameShop = null;
    target.tvWelCome = null;
    target.ivFullImage = null;
  }
}
