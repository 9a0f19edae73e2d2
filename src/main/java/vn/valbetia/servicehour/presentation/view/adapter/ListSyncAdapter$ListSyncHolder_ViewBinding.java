/*
 * Fills a sync row holder's icon and label fields from views found by id in the inflated row, and
 * clears them in unbind. The constructor uses required, typed lookups. Unbind may run only once:
 * the stored target is nulled first, so a repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListSyncAdapter$ListSyncHolder_ViewBinding implements Unbinder {
  private ListSyncAdapter.ListSyncHolder target;

  @UiThread
  public ListSyncAdapter$ListSyncHolder_ViewBinding(ListSyncAdapter.ListSyncHolder target,
      View source) {
    this.target = target;

    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_item_sync, "field 'ivSync'", ImageView.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_item_sync, "field 'tvSync'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSyncAdapter.ListSyncHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what makes a second unbind hit the check above.
    this.target = null;

    target.ivSync = null;
    target.tvSync = null;
  }
}
