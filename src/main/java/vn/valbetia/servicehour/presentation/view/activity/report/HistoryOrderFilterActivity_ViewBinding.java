/*
 * Fills the view fields of HistoryOrderFilterActivity by looking each one up by id under a root
 * view and casting it to the field's type, then clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root, so it must run after the content
 * view is set. unbind drops the activity reference and nulls every bound field, and a second call
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the activity only between binding and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class HistoryOrderFilterActivity_ViewBinding implements Unbinder {
  private HistoryOrderFilterActivity target;

  @UiThread
  public HistoryOrderFilterActivity_ViewBinding(HistoryOrderFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderFilterActivity_ViewBinding(HistoryOrderFilterActivity target, View source) {
    this.target = target;

    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_type, "field 'll_setting'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_settting_type, "field 'tvType'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_rp_settting_date, "field 'll_other'", LinearLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_fromdate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_todate, "field 'tvToDate'", TextView.class);
    target.tvOkay = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_ok, "field 'tvOkay'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOrderCode = Utils.findRequiredViewAsType(source, R.id.edt_activity_history_order_filter_ordercode, "field 'edtOrderCode'", EditText.class);
    target.layoutShowMoreFilter = Utils.findRequiredViewAsType(source, R.id.layout_show_more_filter, "field 'layoutShowMoreFilter'", LinearLayout.class);
    target.layoutSelectArea = Utils.findRequiredViewAsType(source, R.id.layout_select_area, "field 'layoutSelectArea'", LinearLayout.class);
    target.layoutSelectTable = Utils.findRequiredViewAsType(source, R.id.layout_select_table, "field 'layoutSelectTable'", LinearLayout.class);
    target.layoutSelectStaft = Utils.findRequiredViewAsType(source, R.id.layout_select_staft, "field 'layoutSelectStaft'", LinearLayout.class);
    target.tvAreaSelected = Utils.findRequiredViewAsType(source, R.id.tv_area_is_selected, "field 'tvAreaSelected'", TextView.class);
    target.tvTableSelected = Utils.findRequiredViewAsType(source, R.id.tv_table_is_selected, "field 'tvTableSelected'", TextView.class);
    target.tvStaftSelected = Utils.findRequiredViewAsType(source, R.id.tv_staft_is_selected, "field 'tvStaftSelected'", TextView.class);
    target.tvWalletSelected = Utils.findRequiredViewAsType(source, R.id.tv_wallet_is_selected, "field 'tvWalletSelected'", TextView.class);
    target.layoutSelectWallet = Utils.findRequiredViewAsType(source, R.id.layout_select_wallet, "field 'layoutSelectWallet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the guard and the clearing work on the same value. It is
    // nulled before the fields, so the binding keeps no reference to the activity even if clearing
    // stops partway.
    HistoryOrderFilterActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind each view field is null, so any activity code that still touches one of them
    // sees null rather than a view from the old layout.
    target.ll_setting = null;
    target.tvType = null;
    target.ll_other = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvOkay = null;
    target.toolbar = null;
    target.edtOrderCode = null;
    target.layoutShowMoreFilter = null;
    target.layoutSelectArea = null;
    target.layoutSelectTable = null;
    target.layoutSelectStaft = null;
    target.tvAreaSelected = null;
    target.tvTableSelected = null;
    target.tvStaftSelected = null;
    target.tvWalletSelected = null;
    target.layoutSelectWallet = null;
  }
}
