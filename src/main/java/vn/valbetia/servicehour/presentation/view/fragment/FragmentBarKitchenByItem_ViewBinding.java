/*
 * Binds the item list and the "show more" container of FragmentBarKitchenByItem from its inflated
 * view, and nulls both fields on unbind. After one unbind the binder holds no fragment, and a
 * repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentBarKitchenByItem_ViewBinding implements Unbinder {
  private FragmentBarKitchenByItem target;

  @UiThread
  public FragmentBarKitchenByItem_ViewBinding(FragmentBarKitchenByItem target, View source) {
    this.target = target;

    // Both ids are required. A missing id or a view of the wrong type makes the lookup throw,
    // naming the field.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_fragment_bar_kitchen, "field 'rvItem'", RecyclerView.class);
    target.lnShowMore = Utils.findRequiredViewAsType(source, R.id.ln_show_more, "field 'lnShowMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBarKitchenByItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.lnShowMore = null;
  }
}
