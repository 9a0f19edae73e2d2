/*
 * Binds a menu row of ListMenuButtonAdapter to its holder. The constructor finds the text button
 * and the image view by id and assigns them to btnMenu and img, and unbind() sets both back to
 * null.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListMenuButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListMenuButtonAdapter.ViewHolder target;

  @UiThread
  public ListMenuButtonAdapter$ViewHolder_ViewBinding(ListMenuButtonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_item_list_menu_button, "field 'btnMenu'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_menu_button, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMenuButtonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.btnMenu = null;
    target.img = null;
  }
}
