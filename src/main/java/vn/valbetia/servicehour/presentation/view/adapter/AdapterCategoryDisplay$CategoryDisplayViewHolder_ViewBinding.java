/*
 * Connects a CategoryDisplayViewHolder's background layout and category text fields to the
 * matching views inside a row layout, and releases them later. The constructor looks up each id in
 * the source view and casts it to the expected type, throwing if a view is missing or of the wrong
 * type. unbind nulls both fields so the holder keeps no view references.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterCategoryDisplay$CategoryDisplayViewHolder_ViewBinding implements Unbinder {
  private AdapterCategoryDisplay.CategoryDisplayViewHolder target;

  @UiThread
  public AdapterCategoryDisplay$CategoryDisplayViewHolder_ViewBinding(AdapterCategoryDisplay.CategoryDisplayViewHolder target,
      View source) {
    this.target = target;

    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_list_category_product_background, "field 'lnlBackground'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_list_category_product_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCategoryDisplay.CategoryDisplayViewHolder target = this.target;
    // The target doubles as a bound flag, so unbind can run only once and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlBackground = null;
    target.tvCategory = null;
  }
}
