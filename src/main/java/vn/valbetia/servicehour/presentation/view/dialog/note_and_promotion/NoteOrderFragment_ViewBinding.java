/*
 * Binds NoteOrderFragment's view fields to the views in its inflated layout. The constructor looks
 * up each id in source and assigns the typed view to the matching field; unbind sets every field
 * back to null. findRequiredViewAsType fails when an id is missing or has another type.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NoteOrderFragment_ViewBinding implements Unbinder {
  private NoteOrderFragment target;

  @UiThread
  public NoteOrderFragment_ViewBinding(NoteOrderFragment target, View source) {
    this.target = target;

    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_dialog_order_extra, "field 'edtInput'", EditText.class);
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_allow, "field 'btnAllow'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_comma, "field 'btnComma'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_dialog_order_extra_clear, "field 'btnClear'", Button.class);
    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_dialog_order_extra, "field 'rvExtra'", RecyclerView.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.llNoteTopping = Utils.findRequiredViewAsType(source, R.id.ll_note_topping, "field 'llNoteTopping'", LinearLayout.class);
    target.llNoteMain = Utils.findRequiredViewAsType(source, R.id.ll_dialog_order_main, "field 'llNoteMain'", LinearLayout.class);
    target.rvListTags = Utils.findRequiredViewAsType(source, R.id.rv_fragment_order_extra_note_list_tags, "field 'rvListTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteOrderFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
    target.btnAllow = null;
    target.btnComma = null;
    target.btnClear = null;
    target.rvExtra = null;
    target.btnEnter = null;
    target.ivEnter = null;
    target.llNoteTopping = null;
    target.llNoteMain = null;
    target.rvListTags = null;
  }
}
