/*
 * Shows a kitchen bill rendered from an HTML template in a WebView and prints it when the page's
 * script reports that loading is done. loadData configures the WebView and the "JSInterface"
 * bridge, then builds the HTML on a worker thread. For that HTML, the order is looked up in the
 * database by orderId or mOrderLocalId, with the inherited orderStock or an empty order as
 * fallbacks. onBindView must run first because it assigns every view field that loadData and
 * screenCapture use. screenCapture re-encodes the captured bitmap as PNG and decodes it again,
 * falling back to the raw capture if that throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_template;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.rey.material.widget.ProgressView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintKitchen;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

/**
 * FragmentPrintKitchen with template
 */
public class PrintTemplateKitchenFragment extends FragmentPrintKitchen {
    /**
     * Set in onBindView; loadData dereferences it directly.
     */
    WebView mPrintLayoutWeb;
    ScrollView scrollView;
    ProgressView mProgressbar;
    /**
     * Replaced on each HTML build by whichever order filDataToOrderAndroidOrderItem picks.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();
    /**
     * Reassigned to the inherited orderItems only when an order is found. Otherwise it keeps its
     * previous value, which is the empty list on the first build.
     */
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();

    /**
     * Runs inside doInBackground, so the database lookup it triggers stays off the UI thread.
     */
    private String convertUIDataToHTML() {
        filDataToOrderAndroidOrderItem();
        return PrintTemplateUtil.getShowKitchenBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, typePrint, printTypeKitchen);
    }

    /**
     * Chooses the order in priority order: the database row for orderId or mOrderLocalId, then the
     * inherited orderStock, then a new empty OrderModel. For example, if the lookup returns null
     * and orderStock is set, orderStock gets indexOfBill and is rendered with orderItems.
     */
    private void filDataToOrderAndroidOrderItem() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
        if (orderModel != null) {
            // The bill index is written onto the chosen order before rendering, in both found
            // branches.
            orderModel.setIndexOfBill(indexOfBill);
            mOrderModelToHTML = orderModel;
            mOrderItemModelListToHTML = orderItems;
        } else {
            if (orderStock != null) {
                orderStock.setIndexOfBill(indexOfBill);
                mOrderModelToHTML = orderStock;
                mOrderItemModelListToHTML = orderItems;
            } else {
                // No order is available, so an empty model is rendered and the item list is not
                // reset here.
                mOrderModelToHTML = new OrderModel();
            }
        }
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void loadData() {
        WebSettings webSettings = mPrintLayoutWeb.getSettings();
        webSettings.setBuiltInZoomControls(false);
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
        // The page's script calls onLoadDone; posting through the scroll view moves print() onto
        // the UI thread.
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
        // The page-finished hook does nothing, so printing depends only on the bridge callback.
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
                // With empty or null HTML there is no page to trigger printing, so the spinner is
                // just stopped.
                if (!TextUtils.isEmpty(htmlToShow)) {
                    // The CSS folder base URL lets the template's relative stylesheet paths
                    // resolve.
                    mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), htmlToShow, "text/html", "utf-8", null);
                } else {
                    mProgressbar.stop();
                }
            }
        }.execute();
    }

    @Override
    protected View onBindView(LayoutInflater inflater, ViewGroup containerView) throws InflateException {
        // Same layout as the other template fragments; all three looked-up views must exist in it.
        View view = inflater.inflate(R.layout.fragment_print_template, containerView, false);
        mPrintLayoutWeb = (WebView) view.findViewById(R.id.wv_print_layout);
        mProgressbar = (ProgressView) view.findViewById(R.id.progressBar);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        return view;
    }

    @Override
    public Bitmap screenCapture() {
        // A null capture is passed straight back to the caller.
        Bitmap bitmap = BitmapToByte.screenCapture(scrollView);
        if (bitmap == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            // The capture is encoded as PNG, which is lossless, so Android ignores the quality
            // value of 50. The decode that follows yields a new bitmap built from those bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outStr);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(outStr.toByteArray()));
        } catch (Exception e) {
            // Any exception during encoding or decoding falls back to the original capture.
            return bitmap;
        }
    }
}
