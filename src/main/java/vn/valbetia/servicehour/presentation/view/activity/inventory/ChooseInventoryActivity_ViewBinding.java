/*
 * Connects ChooseInventoryActivity's annotated view fields to views in a layout and disconnects
 * them again. The constructor looks up each id in the source view, checks the view's type, and
 * assigns it to the activity's package-visible field; the one-argument form uses the window's
 * decor view as the source. unbind sets the same fields back to null and may be called only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ChooseInventoryActivity_ViewBinding implements Unbinder {
  private ChooseInventoryActivity target;

  @UiThread
  public ChooseInventoryActivity_ViewBinding(ChooseInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInventoryActivity_ViewBinding(ChooseInventoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout mismatch fails when binding starts.
    target.imgFilterByCategory = Utils.findRequiredViewAsType(source, R.id.llFilterByCategory, "field 'imgFilterByCategory'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rv_choose_inventory_activity, "field 'rvInventory'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_inventory_main_search, "field 'edtSearch'", EditText.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.progess_choose_inventory, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInventoryActivity target = this.target;
    // A second call finds target cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFilterByCategory = null;
    target.tvFilter = null;
    target.toolbar = null;
    target.rvInventory = null;
    target.edtSearch = null;
    target.pvLoading = null;
  }
}
