/*
 * Binds the name TextView of an InTranSubTypeAdapter row by id, and clears it on unbind. A second
 * unbind throws, because the first one drops the holder reference.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InTranSubTypeAdapter$SubTypeViewHolder_ViewBinding implements Unbinder {
  private InTranSubTypeAdapter.SubTypeViewHolder target;

  @UiThread
  public InTranSubTypeAdapter$SubTypeViewHolder_ViewBinding(
      InTranSubTypeAdapter.SubTypeViewHolder target, View source) {
    this.target = target;

    // Fails at once if the id is missing from the inflated row.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_in_tran_sub_type_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTranSubTypeAdapter.SubTypeViewHolder target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
