/*
 * Looks up the seven views of an item row by id and stores each one in the matching field of the
 * item holder. On unbind it drops the holder and sets those seven fields back to null. Each lookup
 * is required, so a missing id or a view of another type makes construction fail, with the field
 * name in the message. Unbind can run only once.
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

public class SelectInventoryAdapter2$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectInventoryAdapter2.ItemViewHolder target;

  @UiThread
  public SelectInventoryAdapter2$ItemViewHolder_ViewBinding(SelectInventoryAdapter2.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_price, "field 'tvPrice'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_increase, "field 'ivIncrease'", ImageView.class);
    target.lnContainers = Utils.findRequiredViewAsType(source, R.id.ln_set_meal_product_quantity_containers, "field 'lnContainers'", LinearLayout.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edt_set_meal_product_quantity, "field 'edtQuantity'", EditText.class);
    // The delete control is read as an ImageView, which matches the declared type of the holder's
    // txtDeleteItem field.
    target.txtDeleteItem = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDeleteItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInventoryAdapter2.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.lnContainers = null;
    target.edtQuantity = null;
    target.txtDeleteItem = null;
  }
}
