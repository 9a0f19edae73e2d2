/*
 * Binds the toolbar and combo RecyclerView of ShowDetailComboFragment from its inflated view, and
 * sets both fields back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowDetailComboFragment_ViewBinding implements Unbinder {
  private ShowDetailComboFragment target;

  @UiThread
  public ShowDetailComboFragment_ViewBinding(ShowDetailComboFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds a
    // different view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcvCombo = Utils.findRequiredViewAsType(source, R.id.rv_activity_set_meal, "field 'rcvCombo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowDetailComboFragment target = this.target;
    // A second unbind throws because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcvCombo = null;
  }
}
