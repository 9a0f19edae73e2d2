/*
 * Binds the three views of DialogSearchItem by id from the inflated layout and clears them again
 * on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogSearchItem_ViewBinding implements Unbinder {
  private DialogSearchItem target;

  @UiThread
  public DialogSearchItem_ViewBinding(DialogSearchItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.actv_search_input, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.listCustomer = Utils.findRequiredViewAsType(source, R.id.listCustomer, "field 'listCustomer'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSearchItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.autoCompleteTextView = null;
    target.listCustomer = null;
  }
}
