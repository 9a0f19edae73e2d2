/*
 * Connects each view field of a NewMealAdapter.NewMealViewHolder to the matching child of an
 * inflated row layout, and later clears those fields again. The constructor looks up every view by
 * resource id under the given source view and stores it, cast to its declared type, into the
 * holder. unbind then nulls the same fields and drops the held reference, so it can run only once.
 * The two must stay in step: every field assigned in the constructor is nulled in unbind, and a
 * new field needs both a lookup and a clear.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MLineSpace;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the object returned by ButterKnife.bind can
 * release the row views through unbind.
 */
public class NewMealAdapter$NewMealViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind, which sets it to null
   * and uses that null as its already-cleared marker.
   */
  private NewMealAdapter.NewMealViewHolder target;

  /**
   * Each findRequiredViewAsType searches the source view for the id and casts the result to the
   * given class. The quoted string names the field in the error raised when the view is absent or
   * of another class, so a layout lacking any of these ids fails here at bind time, not later as a
   * null field.
   */
  @UiThread
  public NewMealAdapter$NewMealViewHolder_ViewBinding(NewMealAdapter.NewMealViewHolder target, View source) {
    this.target = target;

    target.rlt_dialog_add_price_1 = Utils.findRequiredViewAsType(source, R.id.rlt_dialog_add_price_1, "field 'rlt_dialog_add_price_1'", RelativeLayout.class);
    target.lnViewPriceContainers = Utils.findRequiredViewAsType(source, R.id.ln_view_dynamic_container_prices, "field 'lnViewPriceContainers'", LinearLayout.class);
    target.lnOptional = Utils.findRequiredViewAsType(source, R.id.dynamic_optional, "field 'lnOptional'", LinearLayout.class);
    target.lnRemove = Utils.findRequiredViewAsType(source, R.id.ll_view_dynamic_remove, "field 'lnRemove'", LinearLayout.class);
    target.edtOptional = Utils.findRequiredViewAsType(source, R.id.edt_view_dynamic_optional, "field 'edtOptional'", EditText.class);
    target.edtRegularPrice = Utils.findRequiredViewAsType(source, R.id.edt_view_dynamic_regular_price, "field 'edtRegularPrice'", EditText.class);
    target.edtMemberPrice = Utils.findRequiredViewAsType(source, R.id.edt_view_dynamic_price_member, "field 'edtMemberPrice'", EditText.class);
    target.edtVipPrice = Utils.findRequiredViewAsType(source, R.id.edt_view_dynamic_price_vip, "field 'edtVipPrice'", EditText.class);
    target.edtSellPrice = Utils.findRequiredViewAsType(source, R.id.edt__view_dynamic_price_for_sell, "field 'edtSellPrice'", EditText.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_view_dynamic_more, "field 'ivMore'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_view_dynamic_remove, "field 'ivRemove'", ImageView.class);
    target.tvSelection = Utils.findRequiredViewAsType(source, R.id.tv_view_dynamic_set_meal_inventory, "field 'tvSelection'", TextView.class);
    target.ivLess = Utils.findRequiredViewAsType(source, R.id.iv_view_dynamic_less, "field 'ivLess'", ImageView.class);
    target.cbGenFoodInventory = Utils.findRequiredViewAsType(source, R.id.cb_gen_food_inventory, "field 'cbGenFoodInventory'", CheckBox.class);
    target.llSetMealAndInventory = Utils.findRequiredViewAsType(source, R.id.llSetmealAndInventory, "field 'llSetMealAndInventory'", LinearLayout.class);
    target.cbCurrentPrice = Utils.findRequiredViewAsType(source, R.id.cb_current_price, "field 'cbCurrentPrice'", CheckBox.class);
    target.edtInPrice = Utils.findRequiredViewAsType(source, R.id.edt_view_in_price, "field 'edtInPrice'", EditText.class);
    target.llEdtInPrice = Utils.findRequiredViewAsType(source, R.id.llEdtInprice, "field 'llEdtInPrice'", LinearLayout.class);
    target.btnAddPricePolicy = Utils.findRequiredViewAsType(source, R.id.btnAddPricePolicy, "field 'btnAddPricePolicy'", RelativeLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // scanBarcode is looked up with findRequiredView and no class because the holder declares it
    // as a plain View, so any view class with this id is accepted.
    target.scanBarcode = Utils.findRequiredView(source, R.id.scanBarcode, "field 'scanBarcode'");
    target.tv_view_for_new_product_2 = Utils.findRequiredViewAsType(source, R.id.tv_view_for_new_product_2, "field 'tv_view_for_new_product_2'", TextView.class);
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'edtBarCode'", EditText.class);
    target.tv_view_for_new_product = Utils.findRequiredViewAsType(source, R.id.tv_view_for_new_product, "field 'tv_view_for_new_product'", TextView.class);
    // MLineSpace is the app's own view class; the cast requires the layout element with this id to
    // be an MLineSpace or a subclass of it.
    target.ml_view_for_new_product = Utils.findRequiredViewAsType(source, R.id.ml_view_for_new_product, "field 'ml_view_for_new_product'", MLineSpace.class);
    target.lnl_view_for_new_product = Utils.findRequiredViewAsType(source, R.id.lnl_view_for_new_product, "field 'lnl_view_for_new_product'", LinearLayout.class);
    target.tv_view_for_new_product_1 = Utils.findRequiredViewAsType(source, R.id.tv_view_for_new_product_1, "field 'tv_view_for_new_product_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMealAdapter.NewMealViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even if a later step fails.
    this.target = null;

    // Nulling each field releases the holder's references to the row views, in the same order they
    // were assigned.
    target.rlt_dialog_add_price_1 = null;
    target.lnViewPriceContainers = null;
    target.lnOptional = null;
    target.lnRemove = null;
    target.edtOptional = null;
    target.edtRegularPrice = null;
    target.edtMemberPrice = null;
    target.edtVipPrice = null;
    target.edtSellPrice = null;
    target.ivMore = null;
    target.ivRemove = null;
    target.tvSelection = null;
    target.ivLess = null;
    target.cbGenFoodInventory = null;
    target.llSetMealAndInventory = null;
    target.cbCurrentPrice = null;
    target.edtInPrice = null;
    target.llEdtInPrice = null;
    target.btnAddPricePolicy = null;
    target.edtCode = null;
    target.scanBarcode = null;
    target.tv_view_for_new_product_2 = null;
    target.edtBarCode = null;
    target.tv_view_for_new_product = null;
    target.ml_view_for_new_product = null;
    target.lnl_view_for_new_product = null;
    target.tv_view_for_new_product_1 = null;
  }
}
