/*
 * Binds the views of a share-finish dialog into fields of a DialogFragmentShareFinish and later
 * clears them, in the ButterKnife Unbinder style. The constructor looks up six views by id under
 * the given root view and assigns each to the matching target field. It must run on the UI thread
 * after the layout exists. unbind nulls those fields and drops the target, so the binding can be
 * undone only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogFragmentShareFinish_ViewBinding implements Unbinder {
  private DialogFragmentShareFinish target;

  @UiThread
  public DialogFragmentShareFinish_ViewBinding(DialogFragmentShareFinish target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the requested
    // class; the quoted name is used in that failure message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_share_finish_username, "field 'tvUserName'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_dialog_share_finish_password, "field 'tvPassword'", TextView.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_dialog_finish_share_change_password, "field 'btnChangePassword'", TextView.class);
    target.edtNewPass = Utils.findRequiredViewAsType(source, R.id.edt_diglog_share_finish_new_password, "field 'edtNewPass'", EditText.class);
    target.btnPageManager = Utils.findRequiredViewAsType(source, R.id.btn_go_invite_manager, "field 'btnPageManager'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_dialog_finish_share_complete, "field 'btnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentShareFinish target = this.target;
    // A second unbind call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvPassword = null;
    target.btnChangePassword = null;
    target.edtNewPass = null;
    target.btnPageManager = null;
    target.btnFinish = null;
  }
}
