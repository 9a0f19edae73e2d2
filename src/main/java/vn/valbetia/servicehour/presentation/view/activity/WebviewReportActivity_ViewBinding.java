/*
 * Finds the toolbar and report WebView of a WebviewReportActivity in a root view and stores them
 * in the fields that its onCreate then configures. unbind nulls both fields and throws if called
 * again.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class WebviewReportActivity_ViewBinding implements Unbinder {
  private WebviewReportActivity target;

  @UiThread
  public WebviewReportActivity_ViewBinding(WebviewReportActivity target) {
    // Searches the decor view, so setContentView must have run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewReportActivity_ViewBinding(WebviewReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_report, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewReportActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
