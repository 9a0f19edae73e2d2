/*
 * Binds the text button and the image view of a ListButtonAdapter.ViewHolder from its row view,
 * and unbind later sets both fields back to null.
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

public class ListButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListButtonAdapter.ViewHolder target;

  @UiThread
  public ListButtonAdapter$ViewHolder_ViewBinding(ListButtonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.btnItem = Utils.findRequiredViewAsType(source, R.id.btn_item_list_button_more, "field 'btnItem'", TextView.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.btn_item_list_image_more, "field 'imgItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListButtonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of silently
    // succeeding.
    this.target = null;

    target.btnItem = null;
    target.imgItem = null;
  }
}
