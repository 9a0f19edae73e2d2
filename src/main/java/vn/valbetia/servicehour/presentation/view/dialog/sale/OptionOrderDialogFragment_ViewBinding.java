/*
 * Binds the dialog's title text, close button and option list to the fragment's fields, and clears
 * them on unbind. It is constructed with the fragment and the inflated dialog view, and it fills
 * the fields from that view.
 */
package vn.valbetia.servicehour.presentation.view.dialog.sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OptionOrderDialogFragment_ViewBinding implements Unbinder {
  private OptionOrderDialogFragment target;

  @UiThread
  public OptionOrderDialogFragment_ViewBinding(OptionOrderDialogFragment target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextTitle'", TextView.class);
    // imgClose only needs a click listener, so it is looked up as a plain View with no type check.
    target.imgClose = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
    target.rvOptionOrder = Utils.findRequiredViewAsType(source, R.id.rvOptionOrder, "field 'rvOptionOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionOrderDialogFragment target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.imgClose = null;
    target.rvOptionOrder = null;
  }
}
