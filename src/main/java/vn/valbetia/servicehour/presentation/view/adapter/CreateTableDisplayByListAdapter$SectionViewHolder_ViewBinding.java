/*
 * Connects a SectionViewHolder to the single date label in its header layout. The constructor
 * looks up tv_order_date under source and fails with an IllegalStateException if it is missing or
 * not a TextView. unbind clears that field and throws if it is called a second time.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateTableDisplayByListAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private CreateTableDisplayByListAdapter.SectionViewHolder target;

  @UiThread
  public CreateTableDisplayByListAdapter$SectionViewHolder_ViewBinding(
      CreateTableDisplayByListAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTableDisplayByListAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
