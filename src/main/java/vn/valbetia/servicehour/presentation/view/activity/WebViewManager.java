package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

/**
 * Shows one web page (a notification's details, the affiliate page) inside the app. The address
 * comes in the KEY_LINK extra; the toolbar shows the page title, back goes back in the page
 * history first.
 */
public class WebViewManager extends BaseActivity {
    public static final String KEY_LINK = "vn.valbetia.servicehour.webview.KEY_LINK";

    WebView webView;
    Toolbar toolbar;
    ProgressView loading;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WebViewManager.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_manager);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
        setupWebView(webView, loading);
        String link = getIntent().getStringExtra(KEY_LINK);
        if (link != null) webView.loadUrl(link);
    }

    /**
     * JavaScript on, links stay in the view, the spinner runs while a page loads and the page title
     * becomes the screen title.
     */
    void setupWebView(WebView webView, final ProgressView loading) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loading != null) loading.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loading != null) loading.stop();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
