/*
 * Wires ExtraNoteFragment's seven annotated views to the inflated layout when ButterKnife.bind
 * runs in onCreateView, and clears them on unbind. Each lookup is required, so a layout missing
 * one of these ids or holding a different view class fails at bind time rather than later in init.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ExtraNoteFragment_ViewBinding implements Unbinder {
  private ExtraNoteFragment target;

  @UiThread
  public ExtraNoteFragment_ViewBinding(ExtraNoteFragment target, View source) {
    this.target = target;

    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_dialog_order_extra, "field 'rvExtra'", RecyclerView.class);
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_allow, "field 'btnAllow'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_comma, "field 'btnComma'", Button.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_clear, "field 'btnClear'", ImageView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_dialog_order_extra, "field 'edtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraNoteFragment target = this.target;
    // The target is cleared before the fields, so only the first unbind succeeds and any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding its old view hierarchy after
    // unbind.
    target.rvExtra = null;
    target.btnAllow = null;
    target.btnComma = null;
    target.btnEnter = null;
    target.btnClear = null;
    target.ivEnter = null;
    target.edtInput = null;
  }
}
