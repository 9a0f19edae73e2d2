/*
 * Binds the suggestion dialog's views into the fields of a DialogSelectSuggestionFragment and
 * later releases them. The constructor looks up each of fourteen views by id inside the given root
 * view and stores it on the target. unbind clears the held target first and then sets each of
 * those same fields back to null. The pair must run in that order, once each: one binding, then a
 * single unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DialogSelectSuggestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, and that null is how a
   * second unbind is detected.
   */
  private DialogSelectSuggestionFragment target;

  /**
   * Runs on the main thread. Each lookup throws, with the quoted field description in its message,
   * if the id is absent from source or the view found there is not of the given class. A layout
   * lacking any of these ids therefore cannot be bound.
   */
  @UiThread
  public DialogSelectSuggestionFragment_ViewBinding(DialogSelectSuggestionFragment target,
      View source) {
    this.target = target;

    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog_fragment_select_suggestion_title, "field 'tvTitleDialog'", TextView.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_select_suggestion_cancle, "field 'btnCancle'", ImageButton.class);
    target.rvListSugestion = Utils.findRequiredViewAsType(source, R.id.rv_list_suggestion, "field 'rvListSugestion'", RecyclerView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_notify_list_empty, "field 'layoutResult'", LinearLayout.class);
    target.btnAddNew = Utils.findRequiredViewAsType(source, R.id.btn_add_new_suggestion, "field 'btnAddNew'", Button.class);
    target.btnClearText = Utils.findRequiredViewAsType(source, R.id.btn_clear_text, "field 'btnClearText'", ImageButton.class);
    target.edtContentNote = Utils.findRequiredViewAsType(source, R.id.edt_content_note, "field 'edtContentNote'", EditText.class);
    target.lnlAreaText = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_fragment_select_suggestion_area_text, "field 'lnlAreaText'", LinearLayout.class);
    target.llnAreaGroupButtonPrint = Utils.findRequiredViewAsType(source, R.id.lln_dialog_fragment_select_suggestion_print_layout, "field 'llnAreaGroupButtonPrint'", LinearLayout.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_fragment_select_suggestion_accept, "field 'btnAccept'", Button.class);
    target.btnAcceptAndPrint = Utils.findRequiredViewAsType(source, R.id.btn_fragment_select_suggestion_accept_and_print, "field 'btnAcceptAndPrint'", Button.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_today, "field 'progressview'", ProgressView.class);
    target.lnlAreaHistory = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_fragment_select_suggestion_area_history, "field 'lnlAreaHistory'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_dialog_fragment_select_suggestion_content_history, "field 'tvHistory'", TextView.class);
  }

  /**
   * Subclasses that override this must call through, as the annotation requires. Afterwards the
   * fragment holds none of the view references set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogSelectSuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above and throws instead of
    // nulling the fields again.
    this.target = null;

    target.tvTitleDialog = null;
    target.btnCancle = null;
    target.rvListSugestion = null;
    target.layoutResult = null;
    target.btnAddNew = null;
    target.btnClearText = null;
    target.edtContentNote = null;
    target.lnlAreaText = null;
    target.llnAreaGroupButtonPrint = null;
    target.btnAccept = null;
    target.btnAcceptAndPrint = null;
    target.progressview = null;
    target.lnlAreaHistory = null;
    target.tvHistory = null;
  }
}
