/*
 * Binds the five views of one donated-product row to the holder's fields, looking each one up by
 * id in the row view, and clears them again on unbind. The constructor runs the lookups in order,
 * and unbind must run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionDonateDetailAdapter$ProductDonateViewHolder_ViewBinding implements Unbinder {
  private PromotionDonateDetailAdapter.ProductDonateViewHolder target;

  @UiThread
  public PromotionDonateDetailAdapter$ProductDonateViewHolder_ViewBinding(
      PromotionDonateDetailAdapter.ProductDonateViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to be in the row layout and the view to have the stated type. If
    // either is false, the lookup fails at once and the field label in the string names the
    // culprit.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.imgDownQuantity = Utils.findRequiredViewAsType(source, R.id.imgDownQuantity, "field 'imgDownQuantity'", ImageView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.imgUpQuantity = Utils.findRequiredViewAsType(source, R.id.imgUpQuantity, "field 'imgUpQuantity'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDonateDetailAdapter.ProductDonateViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.imgDownQuantity = null;
    target.tvQuantity = null;
    target.imgUpQuantity = null;
    target.imgRemove = null;
  }
}
