/*
 * Binds each view field of HistoryShiftAdapter.ViewHolderShift to its view inside one row layout,
 * and releases those bindings again. The constructor looks up every id under the given source view
 * and stores the result in the matching holder field. unbind nulls the same twelve fields and
 * drops the holder reference, so the pair must be called in that order and unbind only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryShiftAdapter$ViewHolderShift_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, and a null value here marks the
   * bindings as already cleared.
   */
  private HistoryShiftAdapter.ViewHolderShift target;

  @UiThread
  public HistoryShiftAdapter$ViewHolderShift_ViewBinding(HistoryShiftAdapter.ViewHolderShift target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not under source or the view is not of the
    // requested class, using the quoted field description in the message.
    target.tvShiftName = Utils.findRequiredViewAsType(source, R.id.tvShiftName, "field 'tvShiftName'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
    target.tvSaleInShift = Utils.findRequiredViewAsType(source, R.id.tvSaleInShift, "field 'tvSaleInShift'", TextView.class);
    target.tvAmountTransfer = Utils.findRequiredViewAsType(source, R.id.tvAmountTransfer, "field 'tvAmountTransfer'", TextView.class);
    target.tvTimeOpen = Utils.findRequiredViewAsType(source, R.id.tvTimeOpen, "field 'tvTimeOpen'", TextView.class);
    target.tvReceiveFrom = Utils.findRequiredViewAsType(source, R.id.tv_receive_from, "field 'tvReceiveFrom'", TextView.class);
    target.tvStatusShift = Utils.findRequiredViewAsType(source, R.id.tv_status_shift, "field 'tvStatusShift'", TextView.class);
    // Looked up without a cast because the holder field is a plain View used only for visibility.
    target.viewContentShiftClosed = Utils.findRequiredView(source, R.id.viewContentShiftClosed, "field 'viewContentShiftClosed'");
    target.tvCloseShiftTime = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvCloseShiftTime'", TextView.class);
    target.tvDifferenceMoney = Utils.findRequiredViewAsType(source, R.id.tv_difference_money, "field 'tvDifferenceMoney'", TextView.class);
    target.tbDifference = Utils.findRequiredViewAsType(source, R.id.tb_difference_money, "field 'tbDifference'", TableRow.class);
    target.imSyncShift = Utils.findRequiredViewAsType(source, R.id.im_sync_shift, "field 'imSyncShift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryShiftAdapter.ViewHolderShift target = this.target;
    // A second unbind call fails here instead of silently nulling fields of a holder that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if a later step threw, the
    // state would still read as cleared.
    this.target = null;

    target.tvShiftName = null;
    target.tvWalletName = null;
    target.tvSaleInShift = null;
    target.tvAmountTransfer = null;
    target.tvTimeOpen = null;
    target.tvReceiveFrom = null;
    target.tvStatusShift = null;
    target.viewContentShiftClosed = null;
    target.tvCloseShiftTime = null;
    target.tvDifferenceMoney = null;
    target.tbDifference = null;
    target.imSyncShift = null;
  }
}
