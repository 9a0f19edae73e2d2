/*
 * Fills a TaxViewHolder's name, auto-apply label and remove icon from the inflated row and clears
 * them on unbind. Unlike the activity bindings, it takes only an explicit row view, because a
 * holder has no window to search.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TaxListAdapter$TaxViewHolder_ViewBinding implements Unbinder {
  private TaxListAdapter.TaxViewHolder target;

  @UiThread
  public TaxListAdapter$TaxViewHolder_ViewBinding(TaxListAdapter.TaxViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row layout makes construction throw, naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxListAdapter.TaxViewHolder target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvApply = null;
    target.imgRemove = null;
  }
}
