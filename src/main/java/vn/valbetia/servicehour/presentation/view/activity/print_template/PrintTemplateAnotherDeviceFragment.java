/*
 * Renders an order bill as HTML in a WebView and prints it once the page reports that it has
 * loaded. loadData sets up the WebView and a script bridge. After an optional bill-language
 * dialog, it calls excuteGetBill, which builds the HTML on a background thread and loads it.
 * Building first makes a deep copy of the order with filtered, merged items and recomputed totals,
 * then picks a template by action. screenCapture supplies the bitmap of the scroll view.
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

import org.apache.commons.lang3.SerializationUtils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentLanguageBill;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintOrderAnotherDeviceFragment;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PrintTemplateAnotherDeviceFragment extends PrintOrderAnotherDeviceFragment {
    /**
     * Copy of the order handed to the template. Each build replaces it with a serialization clone
     * of order, so setting totals on it leaves order itself unchanged.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();
    /**
     * Item list handed to the template; after a build it refers to the filtered, merged list
     * rather than to this initial instance.
     */
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();
    WebView mPrintLayoutWeb;
    ProgressView mProgressbar;
    ScrollView scrollView;

    /**
     * Runs on the AsyncTask background thread. action 9 selects the delivery template, 10 the
     * return-bill template and any other value the standard bill; all three get the same 0
     * argument, the clone flag and isFromCancelBillSection.
     */
    private String convertUIDataToHTML() {
        filDataToOrderAndroidOrderItem();
        if (action == 9) {
            return PrintTemplateUtil.getShowBillByTemplateForDeliver(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(), isFromCancelBillSection);
        } else if (action == 10) {
            return PrintTemplateUtil.getShowBillByTemplateForReturnBill(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(), isFromCancelBillSection);
        } else {
            return PrintTemplateUtil.getShowBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(), isFromCancelBillSection);
        }
    }

    private void filDataToOrderAndroidOrderItem() {
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        // When type is 0 the items are reloaded from getAllOrderItems, discarding what orderItems
        // held; other types keep the list already set.
        if (type == 0) {
            orderItems = getAllOrderItems();
        }
        if (mOrderItemModelListToHTML != null) {
            mOrderItemModelListToHTML.clear();
        }
        mOrderItemModelListToHTML.addAll(orderItems);
        // SerializationUtils.clone makes a deep copy through Java serialization, so the setters
        // below touch only the copy.
        mOrderModelToHTML = SerializationUtils.clone(order);
        if (orderItems != null) {
            List<OrderItemModel> orderItemModelList = new ArrayList<>();
            // The combo removal and merging below work on the list with cancelled and split items
            // filtered out.
            orderItemModelList = orderItems;
            orderItemModelList = PrintUtils.getFilterOrderItemCancelAndSplit(orderItemModelList);
            // With the combo-item preference off, child items of combos are dropped before
            // merging; with it on they stay and are sorted after the topping notes are split.
            if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                ComboUtils.removeChildOrderItem(orderItemModelList);
            }
            PrintUtils.mergeSameOrderItems(orderItemModelList);
            mOrderItemModelListToHTML = orderItemModelList;
            // The item sum is added onto the current value of total rather than replacing it; with
            // total at 0 and filtered items summing to 120000, total becomes 120000.
            total = (float) (total + ProcessOrderUtils.getTotalNormalOrderByItems(mOrderItemModelListToHTML));
            mOrderModelToHTML.setTotal(total);
            PrintUtils.splitToppingNoteForWeb(mOrderItemModelListToHTML);
            if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                PrintUtils.sortItemCombo(mOrderItemModelListToHTML);
            }
        }
        if (order != null) {
            // A table-group price that parses to 0 counts as unset: getPriceGroup computes one
            // from the order ids and total, and the copy stores it as a string.
            if (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) == 0) {
                totalPriceGroupPlus = PrintUtils.getPriceGroup(order.getId(), order.getLocalId(), total, totalPriceGroupPlus);
                mOrderModelToHTML.setTablegroup_price(totalPriceGroupPlus + "");
            }

            // A stored price of 0 uses the computed totalPriceGroupPlus, any other stored value is
            // used as is; surcharge, discount, tax and shipping come straight from order.
            double priceGroup = (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) == 0 ? totalPriceGroupPlus : GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()));
            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, priceGroup, order.getSurcharge_price(),
                    order.getDiscount_price(), order.getTax_price(), order.getShipping_price());
            mOrderModelToHTML.setTotal(total);
            mOrderModelToHTML.setGrandTotal(grand_total);
        }


    }

    /**
     * Checks in order: payment screen not in just-print mode without an action argument gives
     * false, action 6 false, action 1 true, then by order status, where only 4 and 6 give true.
     * For example action 3 with status 6 gives true; status 8 falls through to false. The status
     * checks need order to be non-null.
     */
    private boolean isPrintClone() {
        if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint && !getArguments().containsKey("action")) {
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

    /**
     * An empty HTML result only stops the progress indicator, so no page loads and the script
     * bridge never triggers print().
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
                // The CSS folder is the base URL so relative stylesheet links in the template
                // resolve against it.
                if (!TextUtils.isEmpty(data))
                    mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), data, "text/html", "utf-8", null);
                else
                    mProgressbar.stop();
            }
        }.execute();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void loadData() throws InflateException {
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

        // JavaScript is enabled so the page can report completion through this bridge; bridge
        // calls arrive on a WebView background thread, so print() is posted to scrollView to run
        // on the UI thread.
        mPrintLayoutWeb.addJavascriptInterface(new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                scrollView.post(() -> print());
            }
        }), "JSInterface");

        mPrintLayoutWeb.setWebViewClient(new WebViewPrintClient(mProgressbar, new WebViewPrintClient.OnWebViewClientsListener() {
            @Override
            public void onPageFinished() {
            }
        }));
        // With the bill-language preference on, building waits for the choice made in the dialog;
        // otherwise it starts at once.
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

    /**
     * Returns null if the capture fails.
     */
    @Override
    public Bitmap screenCapture() {
        // PNG is lossless, so quality 50 is ignored. The capture is encoded and decoded once more;
        // if an exception occurs, the original capture is returned, and a null from decoding is
        // returned as is.
        Bitmap bitmap = BitmapToByte.screenCapture(scrollView);
        if (bitmap == null)
            return bitmap;
        // Re-encode the capture as PNG and decode it again
        try {
            ByteArrayOutputStream yourDecodedBytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, yourDecodedBytes);
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(yourDecodedBytes.toByteArray()));
        } catch (Exception e) {
        }
        return bitmap;
    }
}
