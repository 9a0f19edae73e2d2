/*
 * Fills the view holder's five fields from one inflated row and can clear them again. Each lookup
 * finds the view by id under the given row view and casts it to the field's type. unbind nulls the
 * same fields and can run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintSettingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrintSettingAdapter.MyViewHolder target;

  @UiThread
  public PrintSettingAdapter$MyViewHolder_ViewBinding(PrintSettingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // tvName is bound to tv_printer_name and tvType to tv_printer_connect; the adapter writes the
    // connection-type text into tvName and the device name into tvType.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_printer_connect, "field 'tvType'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_printer_ip, "field 'tvIp'", TextView.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_printer_pager_size, "field 'tvPager'", TextView.class);
    target.imgPrintStatus = Utils.findRequiredViewAsType(source, R.id.img_print_setting, "field 'imgPrintStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSettingAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvIp = null;
    target.tvPager = null;
    target.imgPrintStatus = null;
  }
}
