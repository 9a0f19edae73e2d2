/*
 * Binds the text views, group-title layout and totals layout of one OrderFoodInShiftAdapter row to
 * its ViewHolder fields, and nulls them on unbind. ButterKnife.bind(this, itemView) in the
 * ViewHolder constructor ends up here. Each lookup runs against the inflated item view. A missing
 * id or a wrong type throws instead of leaving a field null.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderFoodInShiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderFoodInShiftAdapter.ViewHolder target;

  @UiThread
  public OrderFoodInShiftAdapter$ViewHolder_ViewBinding(OrderFoodInShiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ in places (tvItemName reads R.id.tvAssetName, tvStt reads
    // R.id.txt_stt); the id here is the one the layout must contain.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvItemName'", TextView.class);
    target.tvStt = Utils.findRequiredViewAsType(source, R.id.txt_stt, "field 'tvStt'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_category, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'tvCount'", TextView.class);
    // lnGroupTitle and rlTotal are the layouts the adapter shows or hides per row; they are bound
    // like the text views.
    target.lnGroupTitle = Utils.findRequiredViewAsType(source, R.id.ln_group_title, "field 'lnGroupTitle'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFoodInShiftAdapter.ViewHolder target = this.target;
    // A second unbind throws; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled; the two lists must stay in step.
    target.tvItemName = null;
    target.tvStt = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.lnGroupTitle = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.rlTotal = null;
  }
}
