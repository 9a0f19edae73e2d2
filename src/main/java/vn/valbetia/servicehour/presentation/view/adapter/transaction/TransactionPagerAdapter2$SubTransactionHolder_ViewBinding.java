/*
 * Fills a SubTransactionHolder's eight view fields from the inflated transaction row and nulls
 * them all on unbind: the icon, texts, sync-failure icon, background layout and warning icon. The
 * constructor runs when the holder is built. Unbind can run once; after it the stored target is
 * gone and a repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionPagerAdapter2$SubTransactionHolder_ViewBinding implements Unbinder {
  private TransactionPagerAdapter2.SubTransactionHolder target;

  @UiThread
  public TransactionPagerAdapter2$SubTransactionHolder_ViewBinding(
      TransactionPagerAdapter2.SubTransactionHolder target, View source) {
    this.target = target;

    // Lookups are typed: ivIconCategory, ivLocal, icSyncFaild and imvWarning must be ImageViews,
    // lnBackground a LinearLayout and the rest TextViews, or the required lookup fails. The icon's
    // id starts with "tv_" yet it is still looked up as an ImageView.
    target.ivIconCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_icon, "field 'ivIconCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_category, "field 'tvCategory'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_note, "field 'tvNote'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_total, "field 'tvTotal'", TextView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_item_fragment_transaction_pager_sub_local, "field 'ivLocal'", ImageView.class);
    target.icSyncFaild = Utils.findRequiredViewAsType(source, R.id.ic_order_failed, "field 'icSyncFaild'", ImageView.class);
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.ln_background, "field 'lnBackground'", LinearLayout.class);
    target.imvWarning = Utils.findRequiredViewAsType(source, R.id.imv_warning, "field 'imvWarning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPagerAdapter2.SubTransactionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are then cleared through the local copy taken before target was nulled.
    this.target = null;

    target.ivIconCategory = null;
    target.tvCategory = null;
    target.tvNote = null;
    target.tvTotal = null;
    target.ivLocal = null;
    target.icSyncFaild = null;
    target.lnBackground = null;
    target.imvWarning = null;
  }
}
