/*
 * Binds the four views of one detail-master row into a DetailInventoryMasterAdapterV2 holder by
 * id, and clears them later. The constructor looks up each required view in the source and casts
 * it to the field's type. unbind first drops its holder reference and then nulls the fields, so
 * calling it a second time throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DetailInventoryMasterAdapterV2$DetailMasterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get set; becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DetailInventoryMasterAdapterV2.DetailMasterViewHolder target;

  @UiThread
  public DetailInventoryMasterAdapterV2$DetailMasterViewHolder_ViewBinding(
      DetailInventoryMasterAdapterV2.DetailMasterViewHolder target, View source) {
    this.target = target;

    // Fails right away if the id is absent from the row; the string names the field in the error
    // message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_master_name, "field 'tvName'", TextView.class);
    target.edtDisplayUnit = Utils.findRequiredViewAsType(source, R.id.edt_item_detail_master_display_unit, "field 'edtDisplayUnit'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_item_detail_master_price, "field 'edtPrice'", TextView.class);
    target.tvPrimaryUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_master_primary_unit, "field 'tvPrimaryUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInventoryMasterAdapterV2.DetailMasterViewHolder target = this.target;
    // The first unbind has already nulled target, so a second call ends with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtDisplayUnit = null;
    target.edtPrice = null;
    target.tvPrimaryUnit = null;
  }
}
