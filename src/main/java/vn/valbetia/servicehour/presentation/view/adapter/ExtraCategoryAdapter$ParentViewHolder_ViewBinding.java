/*
 * Binds the three view fields of a category row holder (the row layout, the name text and the
 * checkbox) to views looked up by id, and nulls them on unbind. Each lookup is required. unbind
 * works once and throws on any later call.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ExtraCategoryAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private ExtraCategoryAdapter.ParentViewHolder target;

  @UiThread
  public ExtraCategoryAdapter$ParentViewHolder_ViewBinding(ExtraCategoryAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name in the message if the id is absent or the view is not a
    // LinearLayout. The same check applies to the next two lookups with their own classes.
    target.lnCategoryParent = Utils.findRequiredViewAsType(source, R.id.ln_extra_category_parent, "field 'lnCategoryParent'", LinearLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_extra_category_name, "field 'tvCategoryName'", TextView.class);
    target.acbCategory = Utils.findRequiredViewAsType(source, R.id.acb_extra_category, "field 'acbCategory'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraCategoryAdapter.ParentViewHolder target = this.target;
    // Clearing target first makes the method one-shot, so a second call cannot silently rebind or
    // clear fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnCategoryParent = null;
    target.tvCategoryName = null;
    target.acbCategory = null;
  }
}
