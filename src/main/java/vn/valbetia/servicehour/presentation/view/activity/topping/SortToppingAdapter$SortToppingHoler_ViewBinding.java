/*
 * Binds a row holder's text view and drag handle from its item view. unbind nulls both fields and
 * the target, and calling it twice throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SortToppingAdapter$SortToppingHoler_ViewBinding implements Unbinder {
  private SortToppingAdapter.SortToppingHoler target;

  @UiThread
  public SortToppingAdapter$SortToppingHoler_ViewBinding(SortToppingAdapter.SortToppingHoler target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The handle is bound as a plain View because the adapter only sets a touch listener on it.
    target.drag = Utils.findRequiredView(source, R.id.ivDrag, "field 'drag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SortToppingAdapter.SortToppingHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.drag = null;
  }
}
