/*
 * Shows a server report in a WebView by posting the parameters from the launching Intent to the
 * report endpoint. onCreate binds the views, sets up the toolbar and a progress dialog, reads the
 * "webmap" extra and calls loadWebView. The refresh menu item calls loadWebView again with the
 * same parameters. loadWebView builds a self-submitting HTML form through webview_ClientPost, and
 * its WebViewClient shows the dialog when a page starts and cancels it when a page finishes or the
 * dialog's button is pressed.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.task.ProgressDialog;

public class WebviewReportActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview_report)
    WebView webView;
    /**
     * Filled once in onCreate and reused unchanged by every refresh.
     */
    private HashMap<String, String> params;

    /**
     * Created in onCreate before the first loadWebView, because onPageStarted calls it without a
     * null check.
     */
    private ProgressDialog dialog;

    private void loadWebView() {
        Set<Map.Entry<String, String>> postParams = params.entrySet();

        // JavaScript must be on, since the form is submitted by the page's onload script. Cache is
        // disabled and cleared so each load requests the report again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);

        // The local page submits itself, and the POST response becomes the visible report.
        webview_ClientPost(webView, ServerConfig.SERVER_URL + "/getReportapp", postParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (dialog != null) {
                    dialog.cancelDialog();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dialog.showDialogWithButton();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Clears the WebView's cache after the load is started, so later loads do not reuse
        // earlier report data.
        webView.clearCache(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_report);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_vector_back_light);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dialog = new ProgressDialog(this, getResources().getString(R.string.dialog_downloading_report_detail));
        dialog.setDialogButtonClickListener(this);

        Intent intent = getIntent();
        // The cast checks only that the extra is a HashMap. Its key and value types are not
        // checked here.
        params = (HashMap<String, String>) intent.getSerializableExtra("webmap");
        loadWebView();
    }

    /**
     * Builds a page whose onload submits a hidden form. This turns loadDataWithBaseURL into a POST that sends
     * each map entry as a form field.
     */
    public static void webview_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", url, "post"));
        // Example: with url U and entries {id=7, type=a} the page holds form1 posting to U with
        // hidden inputs id=7 and type=a, in the map's iteration order.
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", escapeAttribute(item.getKey()),
                    escapeAttribute(item.getValue())));
        }
        sb.append("</form></body></html>");

        // MIME type and encoding are given explicitly, so non-ASCII values in the fields are read
        // as UTF-8.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    // Escapes a value for an HTML attribute. '#' and '%' stay as they are: loadDataWithBaseURL
    // reads the page as plain text, not as a URL.
    private static String escapeAttribute(String value) {
        // '&' is replaced first. Otherwise "<" would become "&lt;" and then "&amp;lt;". A null key
        // or value becomes the text "null".
        return String.valueOf(value).replace("&", "&amp;").replace("'", "&apos;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu that holds the refresh item handled below.
        getMenuInflater().inflate(R.menu.menu_detail_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reposts the same parameters through loadWebView, which also re-applies the
        // settings and installs a new WebViewClient.
        if (item.getItemId() == R.id.menu_detail_report_refresh) {
            loadWebView();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onButtonClickListener() {
        // Only closes the dialog; the page load itself continues.
        if (dialog != null) dialog.cancelDialog();
    }
}
