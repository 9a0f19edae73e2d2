/*
 * Uses ButterKnife to bind the three view fields of PopupFuncAdapter.PopupHolder to the views with
 * matching ids inside one row view, and sets them back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PopupFuncAdapter$PopupHolder_ViewBinding implements Unbinder {
  private PopupFuncAdapter.PopupHolder target;

  @UiThread
  public PopupFuncAdapter$PopupHolder_ViewBinding(PopupFuncAdapter.PopupHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted string names the field in that error.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupFuncAdapter.PopupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvItem = null;
    target.tvLine = null;
  }
}
