/*
 * Butter Knife binding that fills the four view fields of FragmentOfflineOrder from the inflated
 * layout and nulls them again on unbind. Each lookup is required: if the id is missing or the view
 * has another type, binding fails with an exception. unbind works once only, because it clears
 * target before releasing the views.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentOfflineOrder_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Once it is null, the bindings count as cleared.
   */
  private FragmentOfflineOrder target;

  @UiThread
  public FragmentOfflineOrder_ViewBinding(FragmentOfflineOrder target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_fragment_offline_order, "field 'rvOrder'", RecyclerView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_fragment_offline_all_order, "field 'cbAll'", CheckBox.class);
    target.btnOffOrderSys = Utils.findRequiredViewAsType(source, R.id.btn_offline_order_sys, "field 'btnOffOrderSys'", Button.class);
    target.btnOffOrderDelete = Utils.findRequiredViewAsType(source, R.id.btn_offline_order_delete, "field 'btnOffOrderDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOfflineOrder target = this.target;
    // A second unbind call throws here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.cbAll = null;
    target.btnOffOrderSys = null;
    target.btnOffOrderDelete = null;
  }
}
