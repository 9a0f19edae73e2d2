/*
 * Finds the web view, toolbar and loading indicator of a WebViewManager in a root view and stores
 * them in its fields. unbind clears the three fields and may run only once. No click listeners are
 * set, so no view references need to be kept.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class WebViewManager_ViewBinding implements Unbinder {
  private WebViewManager target;

  @UiThread
  public WebViewManager_ViewBinding(WebViewManager target) {
    // Searches the decor view, so all three ids must already be in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewManager_ViewBinding(WebViewManager target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_all, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pv_activity_web_view_manager_loading, "field 'loading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewManager target = this.target;
    // Clearing target makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.loading = null;
  }
}
