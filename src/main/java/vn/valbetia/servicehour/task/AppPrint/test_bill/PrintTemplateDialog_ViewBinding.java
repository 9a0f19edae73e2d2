/*
 * ButterKnife-style binding that assigns the dialog's demo ImageView from the inflated source view
 * when it is built, and clears it again on unbind.
 */
package vn.valbetia.servicehour.task.AppPrint.test_bill;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintTemplateDialog_ViewBinding implements Unbinder {
  private PrintTemplateDialog target;

  @UiThread
  public PrintTemplateDialog_ViewBinding(PrintTemplateDialog target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not an ImageView, so the layout must
    // contain it.
    target.ivDemo = Utils.findRequiredViewAsType(source, R.id.iv_image_demo, "field 'ivDemo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTemplateDialog target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDemo = null;
  }
}
