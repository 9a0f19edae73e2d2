/*
 * A WebViewClient that loads each link inside the same WebView and reports when a page has
 * finished, stopping a ProgressView and notifying a listener. Two flags separate a redirect from a
 * real finish. shouldOverrideUrlLoading marks a redirect when a new URL arrives mid-load, and the
 * next onPageFinished only clears that mark instead of reporting. HTTP and resource errors report
 * completion immediately.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rey.material.widget.ProgressView;

public class WebViewPrintClient extends WebViewClient {
  private ProgressView progressBar;
  private OnWebViewClientsListener mListener;

  public WebViewPrintClient(ProgressView progressBar, OnWebViewClientsListener listener) {
    this.progressBar = progressBar;
    mListener = listener;
    // The spinner starts at construction, so it is running before the first page begins.
    if (progressBar != null) {
      progressBar.start();
    }
  }

  /**
   * True while no load is in progress; cleared by onPageStarted and by each overridden URL.
   */
  boolean loadingFinished = true;
  boolean redirect = false;

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (!redirect) {
      loadingFinished = true;
      onPageFinished();
    } else {
      // Example: while page A is loading, URL B arrives and redirect becomes true. A's finish only
      // resets redirect, and B's finish then reports completion.
      redirect = false;
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    loadingFinished = false;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!loadingFinished) {
      redirect = true;
    }
    loadingFinished = false;
    if (progressBar != null) {
      progressBar.start();
    }
    view.loadUrl(url);
    // Returning true after loading the URL here keeps navigation in this view without a second
    // default load.
    return true;
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    // Each error reports completion, so the listener can be called more than once for one page.
    onPageFinished();
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    onPageFinished();
  }

  private void onPageFinished() {
    if (progressBar != null) {
      progressBar.stop();
    }
    if (mListener != null) {
      mListener.onPageFinished();
    }
  }

  public interface OnWebViewClientsListener {
    void onPageFinished();
  }

}
