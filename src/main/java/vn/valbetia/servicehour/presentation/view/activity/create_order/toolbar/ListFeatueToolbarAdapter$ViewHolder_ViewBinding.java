/*
 * Fills the three view fields of a toolbar feature row holder by finding each view by id in the
 * source row, and clears them again in unbind. The constructor stores the holder as target and
 * binds immediately. unbind works once: it nulls the stored target first, so a second call finds
 * null and throws instead of touching the holder again.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListFeatueToolbarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListFeatueToolbarAdapter.ViewHolder target;

  @UiThread
  public ListFeatueToolbarAdapter$ViewHolder_ViewBinding(ListFeatueToolbarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent from the
    // source view or the view has a different type.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_item_list_menu_button, "field 'btnMenu'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_menu_button, "field 'img'", ImageView.class);
    target.lnItem = Utils.findRequiredViewAsType(source, R.id.ln_item_feature, "field 'lnItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFeatueToolbarAdapter.ViewHolder target = this.target;
    // Guards against double unbinding; the holder's fields are reset to null only on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.img = null;
    target.lnItem = null;
  }
}
