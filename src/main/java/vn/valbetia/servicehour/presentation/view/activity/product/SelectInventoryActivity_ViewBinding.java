/*
 * Copies views out of a layout into the package-visible fields of SelectInventoryActivity and
 * later clears them. Construction does all lookups at once against a root view, which defaults to
 * the activity window's decor view; unbind then drops the activity reference and nulls each field.
 * The two steps pair up: the constructor sets sixteen fields and unbind nulls the same sixteen.
 * Unbind works only once per instance.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class SelectInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  private SelectInventoryActivity target;

  @UiThread
  public SelectInventoryActivity_ViewBinding(SelectInventoryActivity target) {
    // Searching from the decor view means the activity's content view must already be set,
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInventoryActivity_ViewBinding(SelectInventoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rv_activity_select_inventory, "field 'rvInventory'", RecyclerView.class);
    target.rvInventorySelected = Utils.findRequiredViewAsType(source, R.id.rv_activity_selected_inventory, "field 'rvInventorySelected'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_loading_general, "field 'loading'", RotateLoading.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_inventory_attention, "field 'tvAttention'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'llList'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    // Type-checked as a LinearLayout, so the layout element behind this id must stay a
    // LinearLayout, or a subclass of it, for binding to succeed.
    target.imgFilterByCategory = Utils.findRequiredViewAsType(source, R.id.llFilterByCategory, "field 'imgFilterByCategory'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.edt_inventory_main_search, "field 'txtSearch'", EditText.class);
    target.swipeRefesh = Utils.findRequiredViewAsType(source, R.id.swipe_refesh, "field 'swipeRefesh'", SwipeRefreshLayout.class);
    target.tvMsgChooseInventoryBellow = Utils.findRequiredViewAsType(source, R.id.tvMsgChooseInventoryBellow, "field 'tvMsgChooseInventoryBellow'", TextView.class);
    target.tv_activity_select_inventory = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_inventory, "field 'tv_activity_select_inventory'", RelativeLayout.class);
    target.rl_selected_inventory = Utils.findRequiredViewAsType(source, R.id.rl_selected_inventory, "field 'rl_selected_inventory'", LinearLayout.class);
    target.imv_activity_select_inventory_hidden = Utils.findRequiredViewAsType(source, R.id.imv_activity_select_inventory_hidden, "field 'imv_activity_select_inventory_hidden'", ImageView.class);
    target.rlt_activity_select_inventory_2 = Utils.findRequiredViewAsType(source, R.id.rlt_activity_select_inventory_2, "field 'rlt_activity_select_inventory_2'", RelativeLayout.class);
    target.lnl_activity_select_inventory_1 = Utils.findRequiredViewAsType(source, R.id.lnl_activity_select_inventory_1, "field 'lnl_activity_select_inventory_1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInventoryActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the activity keeps no view references; a field
    // added to the constructor needs a matching line here.
    target.toolbar = null;
    target.rvInventory = null;
    target.rvInventorySelected = null;
    target.loading = null;
    target.tvAttention = null;
    target.llList = null;
    target.tvFilter = null;
    target.imgFilterByCategory = null;
    target.txtSearch = null;
    target.swipeRefesh = null;
    target.tvMsgChooseInventoryBellow = null;
    target.tv_activity_select_inventory = null;
    target.rl_selected_inventory = null;
    target.imv_activity_select_inventory_hidden = null;
    target.rlt_activity_select_inventory_2 = null;
    target.lnl_activity_select_inventory_1 = null;
  }
}
