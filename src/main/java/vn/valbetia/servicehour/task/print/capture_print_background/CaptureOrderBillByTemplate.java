/*
 * Builds a bill as HTML from an order and its items, shows it in a WebView, and draws the rendered
 * page into a bitmap. loadData configures the WebView and registers a script bridge whose
 * onLoadDone callback measures, lays out and draws the view. It then loads the HTML from
 * convertUIDataToHTML. That method first fills a cloned order and a filtered item list by laying
 * caller-supplied values over the stored order. It then passes them to the template together with
 * the flag from isPrintClone. mPrintLayoutWeb, scrollView and mProgressbar are dereferenced in
 * loadData, so they must be assigned before it runs.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CaptureOrderBillByTemplate extends CaptureOrderBill{

    WebView mPrintLayoutWeb;
    ProgressView mProgressbar;
    ScrollView scrollView;
    RelativeLayout layout;
    PrintParamModel printParamModel;
    /**
     * Copy handed to the template. It is replaced by a serialization clone of order, so print-only
     * edits never reach order itself.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();
    /**
     * Items handed to the template. orderItems is appended first, and the list is then replaced by
     * the filtered list when both order and orderItems are non-null.
     */
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();

    public CaptureOrderBillByTemplate(PrintParamModel printParamModel) {
        super(printParamModel);
        // Kept for isPrintClone, which reads isHasAction from it.
        this.printParamModel = printParamModel;
    }

    private String convertUIDataToHTML(Context context) {
        filDataToOrderAndroidOrderItem();
        // The fill step must run first, because the template reads the clone and list that it
        // produces.
        return PrintTemplateUtil.getShowBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(context));
    }

    private void filDataToOrderAndroidOrderItem() {
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        // The shop is looked up only when the login preferences hold a shop id; otherwise
        // shopModel keeps its current value.
        final String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (shopId != null) {
            shopModel = WorkWithDb.getInstance().getShop(shopId);
        }
        orderItems = getAllOrderItems();

        order = getOrderModel();
        mOrderItemModelListToHTML.addAll(orderItems);
        // The clone is null when order is null, which is why every later use sits behind a null
        // check.
        mOrderModelToHTML = SerializationUtils.clone(order);
        if (mPromotionId != 0 && mOrderModelToHTML != null) {
            mOrderModelToHTML.setHavepromotionid(mPromotionId);
        }
        if (order != null) {
            // An empty jsonSplitPayment is taken from the stored order; a supplied one overrides
            // the copy's multi-payment value.
            if (TextUtils.isEmpty(jsonSplitPayment)) {
                jsonSplitPayment = order.getMultipaymethod();
            } else {
                mOrderModelToHTML.setMultipaymethod(jsonSplitPayment);
            }
            if (orderItems != null) {
                List<OrderItemModel> mNewOrderItemListFetchItemDelFood = new ArrayList<>();
                // Cancelled and split items are filtered out, combo children are dropped unless
                // the preference is set, and identical items are merged before totalling.
                mOrderItemModelListToHTML = PrintUtils.getFilterOrderItemCancelAndSplit(orderItems);
                boolean hasComboItem = SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false);
                if (!hasComboItem) {
                    ComboUtils.removeChildOrderItem(mOrderItemModelListToHTML);
                }
                PrintUtils.mergeSameOrderItems(mOrderItemModelListToHTML);
                // This adds to the current total instead of replacing it. For example, a total of
                // 0 and items summing to 50000 give 50000.
                total = (float) (total + ProcessOrderUtils.getTotalNormalOrderByItems(mOrderItemModelListToHTML));
                mOrderModelToHTML.setTotal(total);
                PrintUtils.splitToppingNoteForWeb(mOrderItemModelListToHTML);
                if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false))
                    PrintUtils.sortItemCombo(mOrderItemModelListToHTML);
            }

            // The condition holds only when the stored shipping price is nonzero. In that case the
            // stored price replaces feeShip; otherwise the caller's feeShip is kept.
            if (((order.getShipping_price() != 0 || feeShip != 0) && order.getShipping_price() != 0)) {
                feeShip = (float) order.getShipping_price();
            }

            mOrderModelToHTML.setShipping_price(feeShip);

            // The caller's note is preferred over the stored note, and memo_2 is appended after a
            // space when present. For example, an empty note, stored note "no ice" and memo_2
            // "VIP" give "no ice VIP".
            if (!TextUtils.isEmpty(order.getMemo_2())) {
                mOrderModelToHTML.setNote(TextUtils.isEmpty(note) ? order.getNote() + " " + order.getMemo_2() : note + " " + order.getMemo_2());
            } else
                mOrderModelToHTML.setNote(TextUtils.isEmpty(note) ? order.getNote() : note);

            // A zero or empty caller value means not set and falls back to the stored order value.
            mOrderModelToHTML.setMethod_payment(((int) methodPayment) == 0 ? order.getMethod_payment() : (int) methodPayment);
            mOrderModelToHTML.setCashier(TextUtils.isEmpty(cashierName) ? order.getCashier() : cashierName);
            mOrderModelToHTML.setDiscount_price(discountPrice == 0 ? order.getDiscount_price() : discountPrice);
            mOrderModelToHTML.setDiscount_percent(discountPercent == 0 ? order.getDiscount_percent() : discountPercent);
            mOrderModelToHTML.setDiscount_reason(TextUtils.isEmpty(discountReason) ? order.getDiscount_reason() : discountReason);
            mOrderModelToHTML.setSurcharge(surcharge == 0 ? order.getSurcharge() : surcharge);
            // surcharge_price is filled from surcharge, the same value used for the surcharge
            // field above.
            mOrderModelToHTML.setSurcharge_price(surcharge == 0 ? order.getSurcharge_price() : surcharge);
            mOrderModelToHTML.setSurcharge_percent(surchargePercent == 0 ? order.getSurcharge_percent() : surchargePercent);
            mOrderModelToHTML.setTax_percent(taxPercent == 0 ? order.getTax_percent() : taxPercent);
            mOrderModelToHTML.setTax_price(taxPrice == 0 ? order.getTax_price() : taxPrice);
            mOrderModelToHTML.setMemo_1(TextUtils.isEmpty(taxJson) ? order.getMemo_1() : taxJson);

            // The group price is computed from total only when the stored value parses to zero; a
            // nonzero stored value is printed as is.
            if (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()).doubleValue() == 0) {
                totalPriceGroupPlus = PrintUtils.getPriceGroup(orderId, mOrderLocalId, total, totalPriceGroupPlus);
            }
            mOrderModelToHTML.setTablegroup_price(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()).doubleValue() != 0 ? order.getTablegroup_price() : totalPriceGroupPlus + "");

            double currentTotalPriceGroupPlus;
            // A null or literal "null" stored group price uses the computed value; otherwise a
            // nonzero stored value wins.
            if ((order.getTablegroup_price() == null || order.getTablegroup_price().equals("null"))) {
                currentTotalPriceGroupPlus = totalPriceGroupPlus;
            } else
                currentTotalPriceGroupPlus = GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()).doubleValue() != 0 ? GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()).doubleValue() : totalPriceGroupPlus;

            // These fields are resolved here so that the grand total uses the same amounts that
            // were written to the copy.
            surcharge = surcharge == 0 ? order.getSurcharge_price() : surcharge;
            discountPrice = discountPrice == 0 ? order.getDiscount_price() : discountPrice;
            taxPrice = taxPrice == 0 ? order.getTax_price() : taxPrice;
            // The grand total is total + group price + surcharge - discount + tax + shipping,
            // rounded with roundMoney. For example, 100000 + 0 + 5000 - 10000 + 8000 + 15000 gives
            // 118000.
            grand_total = (float) (ProcessOrderUtils.roundMoney((double) (total + (float) currentTotalPriceGroupPlus + surcharge - discountPrice + taxPrice + feeShip)));
            mOrderModelToHTML.setGrandTotal(grand_total);
            mOrderModelToHTML.setTotal(total);
            mOrderModelToHTML.setChangeMoney(changeMoney);
            mOrderModelToHTML.setPayMoney(payMoney);
        }
    }

    boolean isPrintClone(Context context) {
        // On either payment screen, when it is not in just-print mode and printParamModel has no
        // action, the result is false before action or status is checked.
        if (context instanceof PaymentActivity && !PaymentActivity.isJustPrint && !printParamModel.isHasAction()) {
            return false;
        } else if (context instanceof PaymentForSplitBillActivity && !PaymentForSplitBillActivity.isJustPrint && !printParamModel.isHasAction()) {
            return false;
        }
        // Actions 1 and 6 always yield true; any other action falls through to the status checks.
        switch (action) {
            case 6:
            case 1:
                return true;
        }
        // otherwise decide by the order status
        if (order.getStatus() < 4 || order.getStatus() == 9)
            return false;
        // Only statuses 4 and 6 produce true; every other status ends in false.
        if (order.getStatus() == 4 || order.getStatus() == 6)
            return true;
        if (order.getStatus() == 5 || order.getStatus() == 7)
            return false;
        if (order.getStatus() > 9)
            return false;
        return false;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void loadData(Context context) {
        final WebSettings webSettings = mPrintLayoutWeb.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // JavaScript must be enabled because the page signals completion through the bridge
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        mPrintLayoutWeb.setVerticalScrollBarEnabled(false);
        mPrintLayoutWeb.setHorizontalScrollBarEnabled(false);
        mPrintLayoutWeb.setDrawingCacheEnabled(true);
        mPrintLayoutWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The bridge is exposed to page script as "JSInterface". onLoadDone is what triggers the
        // capture, not page loading.
        mPrintLayoutWeb.addJavascriptInterface(new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                // Bridge callbacks arrive on a WebView background thread, so measuring and drawing
                // are posted to the UI thread through scrollView.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // UNSPECIFIED specs let the WebView report its full content size rather
                        // than the screen-bound size, so the whole bill fits.
                        mPrintLayoutWeb.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        mPrintLayoutWeb.layout(0, 0, mPrintLayoutWeb.getMeasuredWidth(), mPrintLayoutWeb.getMeasuredHeight());
                        mPrintLayoutWeb.setDrawingCacheEnabled(true);
                        mPrintLayoutWeb.buildDrawingCache();
                        // An ARGB_8888 bitmap uses 4 bytes per pixel, so a 576x2000 page takes
                        // about 4.6 MB.
                        Bitmap bm = Bitmap.createBitmap(mPrintLayoutWeb.getMeasuredWidth(),
                                mPrintLayoutWeb.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                        Canvas bigcanvas = new Canvas(bm);
                        Paint paint = new Paint();
                        int iHeight = bm.getHeight();
                        bigcanvas.drawBitmap(bm, 0, iHeight, paint);
                        // The laid-out WebView is rendered into the canvas backed by bm.
                        mPrintLayoutWeb.draw(bigcanvas);
                    }
                });
            }
        }), "JSInterface");

        // The client receives the progress bar. Its onPageFinished is empty, so the capture
        // depends only on the script callback.
        mPrintLayoutWeb.setWebViewClient(new WebViewPrintClient(mProgressbar, new WebViewPrintClient.OnWebViewClientsListener() {
            @Override
            public void onPageFinished() {

            }
        }));

        // The HTML is built synchronously before loading, and the CSS folder is the base URL so
        // that relative stylesheet links resolve against it.
        mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), convertUIDataToHTML(context), "text/html", "utf-8", null);

    }
}
