/*
 * Assigns the four view fields of EditPricePolicyProductDialog by looking up their ids in the
 * given inflated view, and clears them again in unbind. The dialog's setup code relies on these
 * fields being set before it wires the list and buttons.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class EditPricePolicyProductDialog_ViewBinding implements Unbinder {
  private EditPricePolicyProductDialog target;

  @UiThread
  public EditPricePolicyProductDialog_ViewBinding(EditPricePolicyProductDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // so a layout change that renames these ids fails at binding time.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.rvPricePolicy = Utils.findRequiredViewAsType(source, R.id.rvPricePolicy, "field 'rvPricePolicy'", RecyclerView.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPricePolicyProductDialog target = this.target;
    // unbind may run only once for each binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any later unbind call hits the check above.
    this.target = null;

    target.imgAdd = null;
    target.rvPricePolicy = null;
    target.btnDismiss = null;
    target.btnAllow = null;
  }
}
