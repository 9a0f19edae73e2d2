/*
 * Connects CapturePrintKitchenDialog to its inflated layout. The constructor looks up the scroll
 * container and the ticket web view by id and writes them into the dialog's fields. unbind clears
 * those fields again so the dialog stops holding the views, and a binding can be unbound only
 * once.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the scroll container and the web view that renders the kitchen ticket in
 * CapturePrintKitchenDialog.
 */
public class CapturePrintKitchenDialog_ViewBinding implements Unbinder {
  private CapturePrintKitchenDialog target;

  @UiThread
  public CapturePrintKitchenDialog_ViewBinding(CapturePrintKitchenDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mPrintLayoutWeb = Utils.findRequiredViewAsType(source, R.id.wv_print_layout, "field 'mPrintLayoutWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapturePrintKitchenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mPrintLayoutWeb = null;
  }
}
