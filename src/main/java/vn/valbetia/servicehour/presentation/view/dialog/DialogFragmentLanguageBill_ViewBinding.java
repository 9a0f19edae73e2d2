/*
 * Binds the language dialog's single recycler view for ButterKnife, looking it up by id in the
 * constructor and nulling it on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogFragmentLanguageBill_ViewBinding implements Unbinder {
  private DialogFragmentLanguageBill target;

  @UiThread
  public DialogFragmentLanguageBill_ViewBinding(DialogFragmentLanguageBill target, View source) {
    this.target = target;

    target.rvLanguageBill = Utils.findRequiredViewAsType(source, R.id.rv_layout_dialog_language_bill_list, "field 'rvLanguageBill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentLanguageBill target = this.target;
    // Unbinding twice throws an IllegalStateException, since the first call already cleared the
    // target and its view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguageBill = null;
  }
}
