/*
 * Binds the five views of one promotion row, including its nested product list, to the holder's
 * fields by id, and clears them on unbind. unbind may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionDonateItemAdapter$PromotionDonateItemViewHolder_ViewBinding implements Unbinder {
  private PromotionDonateItemAdapter.PromotionDonateItemViewHolder target;

  @UiThread
  public PromotionDonateItemAdapter$PromotionDonateItemViewHolder_ViewBinding(
      PromotionDonateItemAdapter.PromotionDonateItemViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    // viewSearch is declared as a plain View, so it is looked up without a type check. It still
    // must exist in the layout.
    target.viewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.cbDonateProduct = Utils.findRequiredViewAsType(source, R.id.cbDonateProduct, "field 'cbDonateProduct'", CheckBox.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDonateItemAdapter.PromotionDonateItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.viewSearch = null;
    target.tvAmount = null;
    target.cbDonateProduct = null;
    target.rvProducts = null;
  }
}
