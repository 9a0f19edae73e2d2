/*
 * Binds and releases the views of the staff-rights dialog for ButterKnife. The constructor finds
 * each required view in the inflated layout by id, casts it and stores it in the matching field.
 * unbind nulls those fields and drops the target.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DialogFragmentDecentralization_ViewBinding implements Unbinder {
  private DialogFragmentDecentralization target;

  @UiThread
  public DialogFragmentDecentralization_ViewBinding(DialogFragmentDecentralization target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ibtClose = Utils.findRequiredViewAsType(source, R.id.ibt_dialog_decentralization_close, "field 'ibtClose'", ImageButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_dialog_decentralization_accept, "field 'btnSave'", Button.class);
    target.rvListStafts = Utils.findRequiredViewAsType(source, R.id.rv_dialog_decentralization_list, "field 'rvListStafts'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_dialog_decentralization_select_all, "field 'tvSelectAll'", TextView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_dialog_decentralization_loading, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentDecentralization target = this.target;
    // A second unbind fails fast because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtClose = null;
    target.btnSave = null;
    target.rvListStafts = null;
    target.tvSelectAll = null;
    target.pvLoading = null;
  }
}
