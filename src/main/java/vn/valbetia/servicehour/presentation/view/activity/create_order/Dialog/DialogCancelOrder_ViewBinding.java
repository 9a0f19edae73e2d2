/*
 * Looks up the five views of a DialogCancelOrder inside a given root view and assigns them to its
 * fields, then clears them on unbind. There is no one-argument constructor, so a root view such as
 * the inflated dialog layout must always be supplied.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogCancelOrder_ViewBinding implements Unbinder {
  private DialogCancelOrder target;

  @UiThread
  public DialogCancelOrder_ViewBinding(DialogCancelOrder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type. The
    // quoted text names the field in the error.
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnAgreePrint = Utils.findRequiredViewAsType(source, R.id.btn_agree_print, "field 'btnAgreePrint'", Button.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
    target.btnSuggestion = Utils.findRequiredViewAsType(source, R.id.btn_select_suggestion, "field 'btnSuggestion'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCancelOrder target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.btnAgreePrint = null;
    target.imgCancel = null;
    target.edtReason = null;
    target.btnSuggestion = null;
  }
}
