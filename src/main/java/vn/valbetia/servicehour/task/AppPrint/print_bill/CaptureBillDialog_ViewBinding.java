/*
 * A Butter Knife binding for CaptureBillDialog: the constructor finds the web view and the scroll
 * view in the source view and stores them in the dialog's fields, and unbind nulls them so the
 * dialog stops holding the views.
 */
package vn.valbetia.servicehour.task.AppPrint.print_bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the web view that renders the bill and its scroll container in CaptureBillDialog.
 */
public class CaptureBillDialog_ViewBinding implements Unbinder {
  private CaptureBillDialog target;

  @UiThread
  public CaptureBillDialog_ViewBinding(CaptureBillDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field.
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.wv_print_layout, "field 'myWebview'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureBillDialog target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
    target.scrollView = null;
  }
}
