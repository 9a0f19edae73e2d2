package vn.valbetia.servicehour.presentation.customview;

import android.webkit.JavascriptInterface;

/**
 * Added to the print-template WebViews under the name "JSInterface": the page's script calls
 * JSInterface.onLoadDone() once the template has rendered, and the listener then prints. The call
 * arrives on a WebView thread, not the UI thread.
 */
public class JSInterface {

    public interface OnJSListener {
        void onLoadDone();
    }

    private final OnJSListener mListener;

    public JSInterface(OnJSListener listener) {
        this.mListener = listener;
    }

    @JavascriptInterface
    public void onLoadDone() {
        if (mListener != null) {
            mListener.onLoadDone();
        }
    }
}
