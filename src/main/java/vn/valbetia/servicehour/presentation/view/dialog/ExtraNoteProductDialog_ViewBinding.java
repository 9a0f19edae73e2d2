/*
 * Binds the views of an extra-note dialog layout to the fields of an ExtraNoteProductDialog, then
 * clears them again. The constructor finds each view by id inside the given root view through
 * Butter Knife's Utils. unbind nulls every field the constructor set and drops the target. The two
 * must run once each, in that order.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

/**
 * The bound dialog is its only state, and a non-null target means the bindings are still live.
 */
public class ExtraNoteProductDialog_ViewBinding implements Unbinder {
  private ExtraNoteProductDialog target;

  /**
   * Every lookup is required, so Butter Knife throws if an id is missing from source or the view
   * is not of the named class. The quoted field name is what appears in that error.
   */
  @UiThread
  public ExtraNoteProductDialog_ViewBinding(ExtraNoteProductDialog target, View source) {
    this.target = target;

    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_dialog_order_extra, "field 'rvExtra'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_order_extra_title, "field 'tvTitle'", TextView.class);
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_allow, "field 'btnAllow'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_comma, "field 'btnComma'", Button.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_clear, "field 'btnClear'", Button.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_dialog_order_extra, "field 'edtInput'", EditText.class);
    // btnCancel is looked up as an ImageView, so the cancel view in the layout must be an
    // ImageView even though the field is named as a button.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_cancel, "field 'btnCancel'", ImageView.class);
    target.llNoteTopping = Utils.findRequiredViewAsType(source, R.id.ll_note_topping, "field 'llNoteTopping'", LinearLayout.class);
    target.rvListTags = Utils.findRequiredViewAsType(source, R.id.rv_fragment_order_extra_note_list_tags, "field 'rvListTags'", RecyclerView.class);
    target.swProductState = Utils.findRequiredViewAsType(source, R.id.sw_dialog_fragment_extra_note_product_product_state, "field 'swProductState'", ToggleSwitch.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_loading, "field 'pvLoading'", ProgressView.class);
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of touching
   * an already released dialog. Any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtraNoteProductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the dialog stops holding views from a layout it no
    // longer uses.
    target.rvExtra = null;
    target.tvTitle = null;
    target.btnAllow = null;
    target.btnComma = null;
    target.btnEnter = null;
    target.ivEnter = null;
    target.btnClear = null;
    target.edtInput = null;
    target.btnCancel = null;
    target.llNoteTopping = null;
    target.rvListTags = null;
    target.swProductState = null;
    target.pvLoading = null;
  }
}
