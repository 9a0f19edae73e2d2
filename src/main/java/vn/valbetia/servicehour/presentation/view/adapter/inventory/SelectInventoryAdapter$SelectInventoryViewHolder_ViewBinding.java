/*
 * Looks up the seven views of one inventory row in its item view and stores them on the holder.
 * These are the name and unit texts, the step icons, the quantity container and field, and the
 * delete icon. Unbind nulls all of them and then drops the holder, so it can be called once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectInventoryAdapter$SelectInventoryViewHolder_ViewBinding implements Unbinder {
  private SelectInventoryAdapter.SelectInventoryViewHolder target;

  @UiThread
  public SelectInventoryAdapter$SelectInventoryViewHolder_ViewBinding(
      SelectInventoryAdapter.SelectInventoryViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a different class than the one given,
    // fails at bind time with the quoted field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_price, "field 'tvPrice'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_increase, "field 'ivIncrease'", ImageView.class);
    target.lnContainers = Utils.findRequiredViewAsType(source, R.id.ln_set_meal_product_quantity_containers, "field 'lnContainers'", LinearLayout.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edt_set_meal_product_quantity, "field 'edtQuantity'", EditText.class);
    target.txtDeleteItem = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDeleteItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInventoryAdapter.SelectInventoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw "Bindings already cleared."
    // rather than clear the fields again.
    this.target = null;

    // Nulling the fields drops the holder's references to this row's views.
    target.tvName = null;
    target.tvPrice = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.lnContainers = null;
    target.edtQuantity = null;
    target.txtDeleteItem = null;
  }
}
