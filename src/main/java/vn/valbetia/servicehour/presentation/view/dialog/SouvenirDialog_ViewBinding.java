/*
 * At construction, looks up the RecyclerView and the Toolbar by id in the given view and writes
 * them into the target's fields. unbind sets both fields back to null and may be called only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the souvenir list and the toolbar of SouvenirDialog to the layout it inflates.
 */
public class SouvenirDialog_ViewBinding implements Unbinder {
  private SouvenirDialog target;

  @UiThread
  public SouvenirDialog_ViewBinding(SouvenirDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the layout lacks the id or holds a view of
    // another type there.
    target.rcvListSouvenir = Utils.findRequiredViewAsType(source, R.id.rcv_list_souvenir, "field 'rcvListSouvenir'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SouvenirDialog target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvListSouvenir = null;
    target.toolbar = null;
  }
}
