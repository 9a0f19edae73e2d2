/*
 * Binds DonateItemsFragment's gift list and its Close and OK buttons from the inflated view, and
 * sets all three fields back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DonateItemsFragment_ViewBinding implements Unbinder {
  private DonateItemsFragment target;

  @UiThread
  public DonateItemsFragment_ViewBinding(DonateItemsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the fragment_donate_items layout lacks that id or
    // holds another view type.
    target.rvDonateProducts = Utils.findRequiredViewAsType(source, R.id.rv_donate_products, "field 'rvDonateProducts'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateItemsFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views stops the fragment from holding on to them after unbind.
    target.rvDonateProducts = null;
    target.btnClose = null;
    target.btnOk = null;
  }
}
