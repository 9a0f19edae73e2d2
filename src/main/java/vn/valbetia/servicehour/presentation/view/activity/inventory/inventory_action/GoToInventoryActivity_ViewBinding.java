/*
 * Binds seven views of a GoToInventoryActivity to its fields by id, throwing if any of them is
 * missing or of the wrong class. unbind nulls those fields and may run only once; a second call
 * throws. Neither this class nor its target attaches any listener here.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class GoToInventoryActivity_ViewBinding implements Unbinder {
  private GoToInventoryActivity target;

  @UiThread
  public GoToInventoryActivity_ViewBinding(GoToInventoryActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoToInventoryActivity_ViewBinding(GoToInventoryActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.pv_activity_go_to_inventory, "field 'loading'", ProgressView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.rl_activity_checking_inventory_add_containers, "field 'addContainer'", RelativeLayout.class);
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rv_checking_inventory, "field 'rvInventory'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_checking_inventory_save, "field 'btnSave'", Button.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_checking_inventory_code, "field 'edtCode'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_checking_inventory_note, "field 'edtNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.loading = null;
    target.toolbar = null;
    target.addContainer = null;
    target.rvInventory = null;
    target.btnSave = null;
    target.edtCode = null;
    target.edtNote = null;
  }
}
