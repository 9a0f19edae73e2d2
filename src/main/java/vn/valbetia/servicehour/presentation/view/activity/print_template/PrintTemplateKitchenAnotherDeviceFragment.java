/*
 * Shows a kitchen bill rendered from an HTML template in a WebView and prints it once the page
 * reports that it has loaded. onBindView sets the view fields, and loadData relies on them: it
 * configures the WebView, registers a JavaScript bridge named "JSInterface", then builds the HTML
 * on a worker thread and loads it with the CSS folder as base URL. The order data comes from the
 * inherited orderModel, orderItems and indexOfBill fields, copied into the fields used for
 * rendering. When the bridge fires onLoadDone, the inherited print() runs on the UI thread, and
 * screenCapture snapshots the scroll view that holds the page.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_template;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDeviceFragment;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

/**
 * Print Another Device Kitchen Fragment with view and UI data default
 */

public class PrintTemplateKitchenAnotherDeviceFragment extends PrintKitchenAnotherDeviceFragment {
    /**
     * Assigned in onBindView, so it is null until the view has been created.
     */
    WebView mPrintLayoutWeb;
    ScrollView scrollView;
    ProgressView mProgressbar;
    /**
     * Starts as an empty order and is replaced by the inherited orderModel each time the HTML is
     * built.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();

    /**
     * Called from doInBackground, so it runs on a worker thread. It fills the rendering fields
     * first, then passes them to PrintTemplateUtil with the inherited typePrint and
     * printTypeKitchen.
     */
    private String convertUIDataToHTML() {
        filDataToOrderAndroidOrderItem();
        return PrintTemplateUtil.getShowKitchenBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, typePrint, printTypeKitchen);
    }

    private void filDataToOrderAndroidOrderItem() {
        // Assignment shares the inherited order object, so setIndexOfBill on the next line also
        // changes orderModel itself.
        mOrderModelToHTML = orderModel;
        mOrderModelToHTML.setIndexOfBill(indexOfBill);
        mOrderItemModelListToHTML = orderItems;
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void loadData() {
        WebSettings webSettings = mPrintLayoutWeb.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // JavaScript must be on because the page signals completion through the JSInterface bridge
        // added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        mPrintLayoutWeb.setVerticalScrollBarEnabled(false);
        mPrintLayoutWeb.setHorizontalScrollBarEnabled(false);
        mPrintLayoutWeb.setDrawingCacheEnabled(true);
        mPrintLayoutWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Printing is started by the page's script, not by onPageFinished. Posting through the
        // scroll view puts print() on the UI thread, whatever thread the bridge callback arrives
        // on.
        JSInterface jsInterface = new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        print();
                    }
                });
            }
        });
        mPrintLayoutWeb.addJavascriptInterface(jsInterface, "JSInterface");
        // The client is given the progress bar. Its page-finished callback is left empty because
        // printing waits for onLoadDone.
        mPrintLayoutWeb.setWebViewClient(new WebViewPrintClient(mProgressbar, new WebViewPrintClient.OnWebViewClientsListener() {
            @Override
            public void onPageFinished() {

            }
        }));

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... args0) {
                return convertUIDataToHTML();
            }

            @Override
            protected void onPostExecute(String htmlToShow) {
                super.onPostExecute(htmlToShow);
                // For null or empty HTML nothing is loaded, so no page script can start printing.
                // Only the progress bar is stopped.
                if (!TextUtils.isEmpty(htmlToShow)) {
                    // The CSS folder base URL lets relative stylesheet links in the template
                    // resolve.
                    mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), htmlToShow, "text/html", "utf-8", null);
                } else {
                    mProgressbar.stop();
                }
            }
        }.execute();
    }

    @Override
    protected View onBindView(LayoutInflater inflater, ViewGroup containerView) {
        // Inflated without attaching to containerView, so the caller decides where the returned
        // view goes.
        View view = inflater.inflate(R.layout.fragment_print_template, containerView, false);
        mPrintLayoutWeb = (WebView) view.findViewById(R.id.wv_print_layout);
        mProgressbar = (ProgressView) view.findViewById(R.id.progressBar);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        return view;
    }

    @Override
    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }
}
