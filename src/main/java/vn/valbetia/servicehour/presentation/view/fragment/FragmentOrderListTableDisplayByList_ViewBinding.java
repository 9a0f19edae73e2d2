/*
 * Butter Knife binding for FragmentOrderListTableDisplayByList that builds on the parent table
 * binding. The super constructor binds the parent's eight fields first, then this class binds its
 * own ten search, menu and stage views. unbind reverses the order: it clears its own fields, then
 * hands over to the parent's unbind. Because each level keeps its own target reference, each
 * level's unbind throws on a second call.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentOrderListTableDisplayByList_ViewBinding extends FragmentOrderListTable_ViewBinding {
  /**
   * Separate from the parent's private target field, which the super constructor sets
   * independently.
   */
  private FragmentOrderListTableDisplayByList target;

  @UiThread
  public FragmentOrderListTableDisplayByList_ViewBinding(FragmentOrderListTableDisplayByList target,
      View source) {
    // Must run first so the shared parent fields are bound before this class's own lookups. A
    // missing parent view fails here.
    super(target, source);

    this.target = target;

    target.lnNoResult = Utils.findRequiredViewAsType(source, R.id.ln_no_result, "field 'lnNoResult'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_search_order, "field 'searchView'", SearchView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
    target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    target.spnOrderStage = Utils.findRequiredViewAsType(source, R.id.spn_order_stage, "field 'spnOrderStage'", Spinner.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'imvSearch'", ImageView.class);
    target.lnStageTableBar = Utils.findRequiredViewAsType(source, R.id.ln_stage_order_bar, "field 'lnStageTableBar'", LinearLayout.class);
    target.lnSearchOrderBar = Utils.findRequiredViewAsType(source, R.id.ln_search_order_bar, "field 'lnSearchOrderBar'", LinearLayout.class);
    target.imvCloseSearch = Utils.findRequiredViewAsType(source, R.id.iv_close_search, "field 'imvCloseSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderListTableDisplayByList target = this.target;
    // Checks only this level's reference; the parent repeats its own check in super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnNoResult = null;
    target.searchView = null;
    target.ivMenu = null;
    target.ivSync = null;
    target.imgScanCode = null;
    target.spnOrderStage = null;
    target.imvSearch = null;
    target.lnStageTableBar = null;
    target.lnSearchOrderBar = null;
    target.imvCloseSearch = null;

    // Called last so the parent's fields are also cleared. Leaving it out would keep the parent's
    // views referenced.
    super.unbind();
  }
}
