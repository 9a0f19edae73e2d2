/*
 * Binds and unbinds the three views of a CreateExtraAdapter.ViewHolder. The constructor looks up
 * the name label, the price label and the remove icon in the row view by id and stores them on the
 * holder. unbind clears all three fields and drops the holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateExtraAdapter.ViewHolder target;

  @UiThread
  public CreateExtraAdapter$ViewHolder_ViewBinding(CreateExtraAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.tv_extra_name, "field 'tvExtraName'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_extra, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateExtraAdapter.ViewHolder target = this.target;
    // Nulling target on the first call makes any second unbind throw here, before the holder's
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExtraName = null;
    target.tvExtraPrice = null;
    target.ivRemove = null;
  }
}
