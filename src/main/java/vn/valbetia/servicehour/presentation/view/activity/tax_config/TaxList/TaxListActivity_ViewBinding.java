/*
 * Fills TaxListActivity's toolbar, list and progress view fields from its layout by id, and clears
 * them in unbind, which may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class TaxListActivity_ViewBinding implements Unbinder {
  private TaxListActivity target;

  @UiThread
  public TaxListActivity_ViewBinding(TaxListActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxListActivity_ViewBinding(TaxListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has another type, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvListTax = Utils.findRequiredViewAsType(source, R.id.rvListTax, "field 'rvListTax'", RecyclerView.class);
    target.progessView = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progessView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxListActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvListTax = null;
    target.progessView = null;
  }
}
