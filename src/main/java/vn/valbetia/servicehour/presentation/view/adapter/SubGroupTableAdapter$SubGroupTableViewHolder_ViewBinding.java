/*
 * Fills the name, checkbox, card and status fields of a sub-group table row holder from the row's
 * root view, and clears them on unbind. Each view is found by resource id and cast to its expected
 * type, and the lookup throws if the view is absent. unbind can run only once: it drops the target
 * before nulling the fields, so a repeat call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SubGroupTableAdapter$SubGroupTableViewHolder_ViewBinding implements Unbinder {
  private SubGroupTableAdapter.SubGroupTableViewHolder target;

  @UiThread
  public SubGroupTableAdapter$SubGroupTableViewHolder_ViewBinding(
      SubGroupTableAdapter.SubGroupTableViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_food_name, "field 'tvName'", TextView.class);
    target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_sub_group_table, "field 'cbxChange'", CheckBox.class);
    target.cvTable = Utils.findRequiredViewAsType(source, R.id.cv_item_sub_group_by_table, "field 'cvTable'", CardView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGroupTableAdapter.SubGroupTableViewHolder target = this.target;
    // A cleared target means unbind already ran, so this call fails instead of touching the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbxChange = null;
    target.cvTable = null;
    target.tvStatus = null;
  }
}
