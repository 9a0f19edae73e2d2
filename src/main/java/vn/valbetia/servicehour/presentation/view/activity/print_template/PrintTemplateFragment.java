/*
 * Builds a printable bill as HTML from the loaded order plus values held by the fragment, shows it
 * in a WebView and prints it once the page signals it has loaded. loadData sets up the WebView and
 * script bridge and optionally waits for a bill-language choice. excuteGetBill then assembles the
 * data and renders the standard template on a background thread. Non-zero or non-empty fragment
 * values such as discount, tax, surcharge, note and cashier override the order's own, and the
 * resolved amounts feed the grand total.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_template;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentLanguageBill;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PrintTemplateFragment extends FragmentPrintOrder {
    /**
     * Deep copy of the order passed to the template; overrides are set on it so the loaded order
     * keeps its own values.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();
    WebView mPrintLayoutWeb;
    ProgressView mProgressbar;
    ScrollView scrollView;


    /**
     * Runs on the background thread and always uses the standard bill template, with no choice by
     * action.
     */
    private String convertUIDataToHTML() {
        filDataToOrderAndroidOrderItem();
        return PrintTemplateUtil.getShowBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone());
    }

    private void filDataToOrderAndroidOrderItem() {
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        // The shop model is reloaded from the database only when a shop id is stored in
        // preferences; otherwise shopModel keeps its current value.
        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (shopId != null)
            shopModel = WorkWithDb.getInstance().getShop(shopId);

        // Items and order are always reloaded here, whatever was set on the fragment before.
        orderItems = getAllOrderItems();
        order = getOrder();
        mOrderItemModelListToHTML.addAll(orderItems);
        mOrderModelToHTML = SerializationUtils.clone(order);
        // A non-zero mPromotionId replaces the promotion id on the copy.
        if (mPromotionId != 0) {
            mOrderModelToHTML.setHavepromotionid(mPromotionId);
        }
        if (order != null) {
            // jsonSplitPayment works both ways: when empty it is filled from the order's multi-pay
            // method, otherwise it replaces that value on the copy.
            if (TextUtils.isEmpty(jsonSplitPayment)) {
                jsonSplitPayment = order.getMultipaymethod();
            } else {
                mOrderModelToHTML.setMultipaymethod(jsonSplitPayment);
            }
            if (orderItems != null) {
                // This list starts as orderItems and is replaced by its filtered result, on which
                // removal and merging then act.
                List<OrderItemModel> orderItemModelList = new ArrayList<>();
                orderItemModelList = orderItems;
                orderItemModelList = PrintUtils.getFilterOrderItemCancelAndSplit(orderItemModelList);
                // With the combo-item preference off, combo children are removed before merging;
                // with it on they are kept and sorted once topping notes are split.
                if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                    ComboUtils.removeChildOrderItem(orderItemModelList);
                }
                PrintUtils.mergeSameOrderItems(orderItemModelList);
                mOrderItemModelListToHTML = orderItemModelList;
                // The item sum is added onto the current total rather than replacing it; total 0
                // plus items summing to 80000 gives 80000.
                total = (float) (total + ProcessOrderUtils.getTotalNormalOrderByItems(mOrderItemModelListToHTML));
                mOrderModelToHTML.setTotal(total);
                PrintUtils.splitToppingNoteForWeb(mOrderItemModelListToHTML);
                if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false))
                    PrintUtils.sortItemCombo(mOrderItemModelListToHTML);
            }
            // The order's shipping price wins when non-zero, otherwise feeShip is kept: order
            // 20000 with feeShip 5000 gives 20000, order 0 with feeShip 5000 gives 5000.
            if (order.getShipping_price() != 0 || feeShip != 0) {
                if (order.getShipping_price() != 0) {
                    feeShip = (float) order.getShipping_price();
                }
            }
            mOrderModelToHTML.setShipping_price(feeShip);
            // A non-empty memo_2 is appended after a space to the note, which is the fragment's
            // note when set and the order's otherwise.
            if (!TextUtils.isEmpty(order.getMemo_2())) {
                mOrderModelToHTML.setNote((TextUtils.isEmpty(note) ? order.getNote() : note) + " " + order.getMemo_2());
            } else {
                mOrderModelToHTML.setNote(TextUtils.isEmpty(note) ? order.getNote() : note);
            }
            // Each override below keeps the order's value when the fragment's field is 0 or empty;
            // discountPrice 0 with an order discount of 10000 prints 10000. The surcharge price is
            // taken from surcharge, and memo_1 is replaced by taxJson when that is set.
            mOrderModelToHTML.setMethod_payment((int) methodPayment == 0 ? order.getMethod_payment() : (int) methodPayment);
            mOrderModelToHTML.setCashier(TextUtils.isEmpty(cashierName) ? order.getCashier() : cashierName);
            mOrderModelToHTML.setDiscount_price(discountPrice == 0 ? order.getDiscount_price() : discountPrice);
            mOrderModelToHTML.setDiscount_percent(discountPercent == 0 ? order.getDiscount_percent() : discountPercent);
            mOrderModelToHTML.setDiscount_reason(TextUtils.isEmpty(discountReason) ? order.getDiscount_reason() : discountReason);
            mOrderModelToHTML.setSurcharge(surcharge == 0 ? order.getSurcharge() : surcharge);
            mOrderModelToHTML.setSurcharge_price(surcharge == 0 ? order.getSurcharge_price() : surcharge);
            mOrderModelToHTML.setSurcharge_percent(surchargePercent == 0 ? order.getSurcharge_percent() : surchargePercent);
            mOrderModelToHTML.setTax_percent(taxPercent == 0 ? order.getTax_percent() : taxPercent);
            mOrderModelToHTML.setTax_price(taxPrice == 0 ? order.getTax_price() : taxPrice);
            mOrderModelToHTML.setMemo_1(TextUtils.isEmpty(taxJson) ? order.getMemo_1() : taxJson);

            // A table-group price that parses to 0 is computed from orderId, mOrderLocalId and the
            // item total; a non-zero stored price is kept as given.
            if (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) == 0)
                totalPriceGroupPlus = PrintUtils.getPriceGroup(orderId, mOrderLocalId, total, totalPriceGroupPlus);

            mOrderModelToHTML.setTablegroup_price(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) == 0 ? totalPriceGroupPlus + "" : order.getTablegroup_price());

            // Null or the literal text "null" also falls back to totalPriceGroupPlus, checked
            // before parsing.
            double totalPriceGroup = (order.getTablegroup_price() == null || order.getTablegroup_price().equals("null") ? totalPriceGroupPlus : GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) == 0 ? totalPriceGroupPlus : GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()));

            // Writing the resolved amounts back into the fields feeds the same values, together
            // with feeShip, into the grand total.
            surcharge = surcharge == 0 ? order.getSurcharge_price() : surcharge;
            discountPrice = discountPrice == 0 ? order.getDiscount_price() : discountPrice;
            taxPrice = taxPrice == 0 ? order.getTax_price() : taxPrice;

            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, totalPriceGroup, surcharge,
                    discountPrice, taxPrice, feeShip);
            mOrderModelToHTML.setGrandTotal(grand_total);
            mOrderModelToHTML.setTotal(total);
            // Change and paid amounts come only from the fragment's fields, with no fallback to
            // the order.
            mOrderModelToHTML.setChangeMoney(changeMoney);
            mOrderModelToHTML.setPayMoney(payMoney);
        }

    }

    /**
     * Data assembly and templating run off the main thread; loading the WebView happens in
     * onPostExecute on the main thread.
     */
    public void excuteGetBill() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return convertUIDataToHTML();
            }

            @Override
            protected void onPostExecute(String data) {
                super.onPostExecute(data);
                // An empty result only stops the progress indicator, so no page loads and print()
                // is never reached. The CSS folder serves as base URL so relative stylesheet links
                // resolve.
                if (!TextUtils.isEmpty(data)) {
                    String baseUrl = PrintTemplateUtil.getBaseUrlCssFolder();
                    mPrintLayoutWeb.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
                } else
                    mProgressbar.stop();
            }
        }.execute();
    }

    /**
     * Same order of checks as the other-device fragment, but the just-print gate also covers
     * PaymentForSplitBillActivity. After the gates, true comes only from action 1 or status 4 or
     * 6, so status 5 gives false. getArguments must be non-null when either payment activity is
     * the host.
     */
    boolean isPrintClone() {
        if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint && !getArguments().containsKey("action")
                || getActivity() instanceof PaymentForSplitBillActivity && !PaymentForSplitBillActivity.isJustPrint && !getArguments().containsKey("action")) {
            return false;
        }
        if (action == 6) {
            return false;
        }
        if (action == 1) {
            return true;
        }

        if (order.getStatus() < 4
                || order.getStatus() == 9) {
            return false;
        }
        if (order.getStatus() == 4
                || order.getStatus() == 6) {
            return true;
        }
        if (order.getStatus() == 5
                || order.getStatus() == 7) {
            return false;
        }

        return false;
    }

    @Override
    @SuppressLint("JavascriptInterface")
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

        // Bridge calls from page script arrive on a WebView background thread, so print() is
        // posted to scrollView to run on the UI thread.
        mPrintLayoutWeb.addJavascriptInterface(new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        print();
                    }
                });
            }
        }), "JSInterface");

        mPrintLayoutWeb.setWebViewClient(new WebViewPrintClient(mProgressbar, new WebViewPrintClient.OnWebViewClientsListener() {
            @Override
            public void onPageFinished() {
            }
        }));
        // With the bill-language preference on, the bill is built only after a language is picked
        // in the dialog.
        if (SharedPreferenceManage.getInstance().getBoolean("KEY_LANGUAGE_BILL", false)) {
            DialogFragmentLanguageBill.newInstance()
                    .showDialog(getChildFragmentManager(), new DialogFragmentLanguageBill.DialogLanguageListener() {
                        @Override
                        public void onSelectLanguage() {
                            excuteGetBill();
                        }
                    }, getOrder());
        } else
            excuteGetBill();
    }

    @Override
    protected View onBindView(LayoutInflater inflater, ViewGroup container) throws InflateException {
        View view = inflater.inflate(R.layout.fragment_print_template, container, false);
        mPrintLayoutWeb = (WebView) view.findViewById(R.id.wv_print_layout);
        mProgressbar = (ProgressView) view.findViewById(R.id.progressBar);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        return view;
    }

    @Override
    public Bitmap screenCapture() {
        // Unlike the other-device fragment, the capture is returned without re-encoding it as PNG.
        return BitmapToByte.screenCapture(scrollView);
    }
}
