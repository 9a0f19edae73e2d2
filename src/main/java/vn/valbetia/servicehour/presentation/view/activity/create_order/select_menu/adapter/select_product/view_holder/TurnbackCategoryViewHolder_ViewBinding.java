/*
 * Looks up the single image view of a TurnbackCategoryViewHolder by id and type, failing if it is
 * missing, and clears it on unbind. unbind drops the target reference before nulling the field, so
 * it works once and a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TurnbackCategoryViewHolder_ViewBinding implements Unbinder {
  private TurnbackCategoryViewHolder target;

  @UiThread
  public TurnbackCategoryViewHolder_ViewBinding(TurnbackCategoryViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnbackCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
