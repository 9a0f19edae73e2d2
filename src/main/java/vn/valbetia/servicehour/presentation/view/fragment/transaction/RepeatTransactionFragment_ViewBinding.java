/*
 * Looks up each view the fragment needs by id in the inflated layout and assigns it to the
 * matching field. The "required" lookup fails at bind time if a view is missing or has the wrong
 * type. unbind nulls every field and the target so the fragment no longer holds the views.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class RepeatTransactionFragment_ViewBinding implements Unbinder {
  private RepeatTransactionFragment target;

  @UiThread
  public RepeatTransactionFragment_ViewBinding(RepeatTransactionFragment target, View source) {
    this.target = target;

    // Each label string names the field so a lookup failure points to it.
    target.elvRepeatTransaction = Utils.findRequiredViewAsType(source, R.id.elv_frg_repeat_transaction, "field 'elvRepeatTransaction'", ExpandableListView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_frg_repeat_transaction_error, "field 'tvError'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", Button.class);
    target.btnActiveBill = Utils.findRequiredViewAsType(source, R.id.btnActiveBill, "field 'btnActiveBill'", Button.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatTransactionFragment target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvRepeatTransaction = null;
    target.tvError = null;
    target.btnDelete = null;
    target.btnPrint = null;
    target.btnActiveBill = null;
    target.progressView = null;
    target.swRefresh = null;
  }
}
