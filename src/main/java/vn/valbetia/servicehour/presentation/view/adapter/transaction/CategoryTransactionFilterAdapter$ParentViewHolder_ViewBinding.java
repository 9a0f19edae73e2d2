/*
 * Fills the four view fields of a CategoryTransactionFilterAdapter.ParentViewHolder from a
 * top-level row's layout, and clears them again. The fields mirror those of the child holder but
 * use the parent ids. Each id must resolve under source to the stated widget type, or the holder
 * fails at creation. unbind nulls all four fields and drops the holder, and a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CategoryTransactionFilterAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CategoryTransactionFilterAdapter.ParentViewHolder target;

  @UiThread
  public CategoryTransactionFilterAdapter$ParentViewHolder_ViewBinding(
      CategoryTransactionFilterAdapter.ParentViewHolder target, View source) {
    this.target = target;

    target.rlTransactionParent = Utils.findRequiredViewAsType(source, R.id.rl_filter_parent, "field 'rlTransactionParent'", RelativeLayout.class);
    target.tvTransactionParentName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_filter_parent, "field 'tvTransactionParentName'", TextView.class);
    target.acbTransactionParent = Utils.findRequiredViewAsType(source, R.id.acb_transaction_filter_parent, "field 'acbTransactionParent'", CheckBox.class);
    // The icon view is required here, even though the adapter still null-checks it before use.
    target.ivTransactionParent = Utils.findRequiredViewAsType(source, R.id.iv_transaction_filter_parent, "field 'ivTransactionParent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTransactionFilterAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the guard above trips on any later call.
    this.target = null;

    target.rlTransactionParent = null;
    target.tvTransactionParentName = null;
    target.acbTransactionParent = null;
    target.ivTransactionParent = null;
  }
}
