/*
 * Fills each view field of a MergeTableAdapter.ViewHolder by finding its id under the row's root
 * view, and clears those fields again on unbind. The constructor does all the lookups at once, so
 * a holder is fully bound as soon as it is built. unbind reverses that work and can be called only
 * once, because it nulls the stored holder that it checks first.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class MergeTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind; null means the bindings were cleared,
   * which is how unbind detects a repeated call.
   */
  private MergeTableAdapter.ViewHolder target;

  @UiThread
  public MergeTableAdapter$ViewHolder_ViewBinding(MergeTableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id and class under source; the quoted text names the
    // field in the error raised if it is absent or of another type. The eleven lookups match the
    // eleven annotated fields of the holder.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.rvRange = Utils.findRequiredViewAsType(source, R.id.re_item_table_number_badges, "field 'rvRange'", RelativeLayout.class);
    target.tvNumberBadges = Utils.findRequiredViewAsType(source, R.id.tv_item_table_number_badges, "field 'tvNumberBadges'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_staff, "field 'tvStaffName'", TextView.class);
    target.tvDateCreated = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_date_time, "field 'tvDateCreated'", TextView.class);
    target.itemBothBack = Utils.findRequiredViewAsType(source, R.id.re_background_both, "field 'itemBothBack'", RelativeLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_item_table_order_failed, "field 'ivFailed'", ImageView.class);
    target.tvTableName_2 = Utils.findRequiredViewAsType(source, R.id.tv_table_name_2, "field 'tvTableName_2'", TextView.class);
    target.lnTableStatus = Utils.findRequiredViewAsType(source, R.id.ln_item_create_table_status, "field 'lnTableStatus'", LinearLayout.class);
    target.lnTableStatusColor = Utils.findRequiredViewAsType(source, R.id.ln_item_create_table_status_color, "field 'lnTableStatusColor'", LinearLayout.class);
    target.tvTableStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_status, "field 'tvTableStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeTableAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already set the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each of the eleven fields from the constructor back to null, so the holder keeps no
    // reference to the row views.
    target.tvTableName = null;
    target.rvRange = null;
    target.tvNumberBadges = null;
    target.tvStaffName = null;
    target.tvDateCreated = null;
    target.itemBothBack = null;
    target.ivFailed = null;
    target.tvTableName_2 = null;
    target.lnTableStatus = null;
    target.lnTableStatusColor = null;
    target.tvTableStatus = null;
  }
}
