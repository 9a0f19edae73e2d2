/*
 * Shows an in-app user guide in a WebView. getCallingIntent builds the launch intent, and onCreate
 * sets up the toolbar with an up arrow and configures the WebView. It then loads one guide page
 * chosen by the language type from LanguageResources. JavaScript and DOM storage are on; caching,
 * file access and content access are off. Geolocation requests are denied, and followed links load
 * inside the same view.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.convert.LanguageResources;

public class GuideActivity extends BaseActivity {
    private static final String TAG = GuideActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The intent carries no extras, since the page depends only on the current language setting.
     */
    public static Intent getCallingIntent(final Context context) {
        AppLog.info(TAG, "getCallingIntent");
        Intent intent = new Intent(context, GuideActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The suffix string is appended to the WebView's default user agent instead of replacing
        // it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + getResources().getString(R.string.user_agent_suffix));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches each page from the network on every load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Passing false twice denies the location request and does not remember the
                // choice, so each later request is denied again.
                callback.invoke(origin, false, false);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link is loaded in this WebView and true is returned, so no
                // external browser opens.
                view.loadUrl(url);
                return true;
            }
        });

        // Types 0, 1 and 2 each pick their own guide page; any other value falls back to the same
        // page as type 1.
        int i = LanguageResources.getType();
        switch (i) {
            case 0:
                webView.loadUrl("http://www.vendor.example/en/guide/");
                break;
            case 1:
                webView.loadUrl("http://www.vendor.example/guide/");
                break;
            case 2:
                webView.loadUrl("http://vendor.example/huong-dan-su-dung/");
                break;
            default:
                webView.loadUrl("http://www.vendor.example/guide/");
                break;

        }
    }

}
