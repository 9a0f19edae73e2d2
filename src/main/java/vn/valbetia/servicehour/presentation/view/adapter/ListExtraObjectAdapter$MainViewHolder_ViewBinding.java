/*
 * Binds a category header row of ListExtraObjectAdapter to its MainViewHolder. The constructor
 * looks up the name text view and the sort icon by id and stores them in the holder's fields, and
 * unbind() later clears both.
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

public class ListExtraObjectAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private ListExtraObjectAdapter.MainViewHolder target;

  @UiThread
  public ListExtraObjectAdapter$MainViewHolder_ViewBinding(ListExtraObjectAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExtraObjectAdapter.MainViewHolder target = this.target;
    // A target that is already null means unbind ran before, so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSort = null;
  }
}
