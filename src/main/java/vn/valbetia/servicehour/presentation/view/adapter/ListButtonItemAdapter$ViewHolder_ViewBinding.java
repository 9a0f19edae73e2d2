/*
 * Binds the text button and the image view of a ListButtonItemAdapter.ViewHolder from its row
 * view, and unbind later sets both fields back to null.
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

public class ListButtonItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListButtonItemAdapter.ViewHolder target;

  @UiThread
  public ListButtonItemAdapter$ViewHolder_ViewBinding(ListButtonItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has another type.
    target.btnItem = Utils.findRequiredViewAsType(source, R.id.btn_item_list_button_more, "field 'btnItem'", TextView.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.btn_item_list_image_more, "field 'imgItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListButtonItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call throws instead of clearing fields twice.
    this.target = null;

    target.btnItem = null;
    target.imgItem = null;
  }
}
