/*
 * Fills the four view fields of a CategoryTransactionFilterAdapter.ChildViewHolder from a child
 * row's layout, and clears them again. The constructor looks up each id under source and checks
 * the widget type, so a layout that lacks one of these views fails when the holder is created
 * rather than on first use. unbind nulls the fields and drops the holder reference, and it can
 * succeed only once.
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

public class CategoryTransactionFilterAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private CategoryTransactionFilterAdapter.ChildViewHolder target;

  @UiThread
  public CategoryTransactionFilterAdapter$ChildViewHolder_ViewBinding(
      CategoryTransactionFilterAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.rlTransactionChild = Utils.findRequiredViewAsType(source, R.id.rl_filter_child, "field 'rlTransactionChild'", RelativeLayout.class);
    target.tvTransactionChildName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_filter_child, "field 'tvTransactionChildName'", TextView.class);
    target.acbTransactionChild = Utils.findRequiredViewAsType(source, R.id.acb_transaction_filter_child, "field 'acbTransactionChild'", CheckBox.class);
    target.ivTransactionChild = Utils.findRequiredViewAsType(source, R.id.iv_transaction_filter_child, "field 'ivTransactionChild'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTransactionFilterAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the holder even though the holder
    // itself stays alive.
    this.target = null;

    target.rlTransactionChild = null;
    target.tvTransactionChildName = null;
    target.acbTransactionChild = null;
    target.ivTransactionChild = null;
  }
}
