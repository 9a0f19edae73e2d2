/*
 * Binds the category-dialog row's name text and card container into a
 * SelectCategoryDialogViewHolder, then nulls both in unbind(), which can run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectCategoryDialogAdapter$SelectCategoryDialogViewHolder_ViewBinding implements Unbinder {
  private SelectCategoryDialogAdapter.SelectCategoryDialogViewHolder target;

  @UiThread
  public SelectCategoryDialogAdapter$SelectCategoryDialogViewHolder_ViewBinding(SelectCategoryDialogAdapter.SelectCategoryDialogViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_select_category_dialog, "field 'tvName'", TextView.class);
    // Throws if the source lacks this id or the view found is not a CardView. The adapter recolors
    // this card to mark the selected row.
    target.crdView = Utils.findRequiredViewAsType(source, R.id.crdView_item_select_category_dialog, "field 'crdView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryDialogAdapter.SelectCategoryDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields makes a repeated unbind() fail at the check
    // above.
    this.target = null;

    target.tvName = null;
    target.crdView = null;
  }
}
