/*
 * Fills the three view fields of a CategoryTransactionFilterAdapter.GroupViewHolder from a group
 * row's layout, and clears them again. Each lookup requires the view to exist under source with
 * the expected type, so a bad layout fails when the holder is built. Group rows have no icon, so
 * there is no ImageView here. unbind works only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CategoryTransactionFilterAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is the check for a repeated call.
   */
  private CategoryTransactionFilterAdapter.GroupViewHolder target;

  @UiThread
  public CategoryTransactionFilterAdapter$GroupViewHolder_ViewBinding(
      CategoryTransactionFilterAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.rlTransactionGroup = Utils.findRequiredViewAsType(source, R.id.rl_filter_group, "field 'rlTransactionGroup'", RelativeLayout.class);
    target.tvTransactionGroup = Utils.findRequiredViewAsType(source, R.id.tv_transaction_filter_group, "field 'tvTransactionGroup'", TextView.class);
    target.acbTransactionGroup = Utils.findRequiredViewAsType(source, R.id.acb_transaction_filter_group, "field 'acbTransactionGroup'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTransactionFilterAdapter.GroupViewHolder target = this.target;
    // A second unbind throws instead of silently nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTransactionGroup = null;
    target.tvTransactionGroup = null;
    target.acbTransactionGroup = null;
  }
}
