/*
 * Renders a kitchen bill as HTML in a WebView, waits for the page's JavaScript to signal that
 * loading is done, then turns the rendered page into a Bitmap and hands it to a
 * CaptureBillListener. Callers must configure the dialog with setData, setIndexOfBill and
 * setListener before showing it, because onViewCreated calls loadData at once and the HTML is
 * built from those fields. The capture runs on the UI thread through posts to the ScrollView. Once
 * a listener has been notified, the dialog dismisses itself.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.task.AppPrint.print_interface.CaptureBillListener;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

public class CapturePrintKitchenDialog extends FullDialogFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    ProgressView mProgressbar;
    /**
     * Bill index copied into the order just before the HTML is built, so it only takes effect if
     * set before the view is created.
     */
    protected int indexOfBill = 0;

    private OrderModel orderModel = new OrderModel();
    private List<OrderItemModel> listOrderItems = new ArrayList<>();
    private int typePrint;
    private int printTypeKitchen;

    private CaptureBillListener mListener;

    @BindView(R.id.wv_print_layout)
    WebView mPrintLayoutWeb;

    /**
     * Builds the markup fresh on each call from the current order, item list and both print-type
     * values, after first writing the bill index into the order.
     */
    private String convertUIDataToHTML() {
        filDataToOrderAndroidOrderItem();
        return PrintTemplateUtil.getShowKitchenBillByTemplate(orderModel, listOrderItems, typePrint, printTypeKitchen);
    }
    /**
     * A null order, which setData can store, is skipped, so the index is only written into a real
     * order.
     */
    private void filDataToOrderAndroidOrderItem() {
        if (orderModel == null)
            return;
        orderModel.setIndexOfBill(indexOfBill);
    }
    /**
     * JavaScript is enabled so the page can reach the interface registered under the name
     * JSInterface; onLoadDone is the only place a bitmap or a failure is reported.
     */
    private void loadData() {
        WebSettings webSetting = mPrintLayoutWeb.getSettings();
        webSetting.setBuiltInZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        mPrintLayoutWeb.setVerticalScrollBarEnabled(false);
        mPrintLayoutWeb.setHorizontalScrollBarEnabled(false);
        mPrintLayoutWeb.setDrawingCacheEnabled(true);
        mPrintLayoutWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mPrintLayoutWeb.addJavascriptInterface(new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                // Queues the capture through the ScrollView's message queue, so it runs on the UI
                // thread where the WebView can be drawn.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Allow UI to finish before taking a screenshot
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mPrintLayoutWeb.setDrawingCacheEnabled(true);
                                mPrintLayoutWeb.buildDrawingCache();
                                // capturePicture records the whole page content, so its size is
                                // the full bill and not only the visible part.
                                Picture picture = mPrintLayoutWeb.capturePicture();

                                int printWeight = picture.getWidth();
                                int printHeight = picture.getHeight();

                                // Fallback reference width for when the ScrollView has no child;
                                // otherwise the child's laid-out width is used.
                                int imageWidth = 660;

                                if(scrollView.getChildAt(0) != null) {
                                    imageWidth = scrollView.getChildAt(0).getWidth();
                                }

                                if (printWeight > 0 && printHeight > 0) {
                                    // Allows one pixel of slack. Example: with a child 660 wide, a
                                    // page 661 wide is drawn from the Picture, while a page 700
                                    // wide is taken from the ScrollView instead.
                                    if (printWeight <= imageWidth + 1) {
                                        Bitmap bitmap = Bitmap.createBitmap(printWeight, printHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        // The fill comes first because an ARGB_8888 bitmap starts
                                        // transparent and the bill needs a white background.
                                        canvas.drawColor(Color.WHITE);
                                        picture.draw(canvas);

                                        if (mListener != null) {
                                            mListener.onCreateBitmapSuccess(bitmap);
                                            // Dismissal happens only after the listener has the
                                            // bitmap, and only when a listener is set; any
                                            // exception from dismissing is swallowed.
                                            try {
                                                if (getDialog() != null)
                                                    getDialog().dismiss();
                                            } catch (Exception e) {

                                            }
                                        }
                                    } else {
                                        // Pages wider than the reference width are captured from
                                        // the ScrollView itself through
                                        // BitmapToByte.screenCapture.
                                        Bitmap bitmap = BitmapToByte.screenCapture(scrollView);
                                        if (mListener != null) {
                                            mListener.onCreateBitmapSuccess(bitmap);
                                            try {
                                                if (getDialog() != null)
                                                    getDialog().dismiss();
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                } else {
                                    // A Picture with zero width or height means nothing was
                                    // rendered, so failure is reported with an empty message.
                                    if (mListener != null) {
                                        mListener.onFailure("");
                                        try {
                                            if (getDialog() != null)
                                                getDialog().dismiss();
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }), "JSInterface");
        // The base URL lets relative stylesheet references in the generated HTML resolve against
        // the CSS folder; loading starts here, and everything after it happens in onLoadDone.
        mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), convertUIDataToHTML(), "text/html", "utf-8", null);
    }

    public CapturePrintKitchenDialog() {
    }

    public static CapturePrintKitchenDialog newInstance(){
        CapturePrintKitchenDialog fragment = new CapturePrintKitchenDialog();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_print_kitchen_template, container, false);
        // Binding must happen before loadData, since it fills scrollView and mPrintLayoutWeb.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Returns this so the call can be chained after newInstance; the list is stored by reference,
     * not copied.
     */
    public CapturePrintKitchenDialog setData(OrderModel orderModel, List<OrderItemModel> listOrderItems,  int typePrint, int printTypeKitchen){
        this.orderModel = orderModel;
        this.listOrderItems = listOrderItems;
        this.typePrint = typePrint;
        this.printTypeKitchen = printTypeKitchen;
        return this;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }
    public void setListener(CaptureBillListener listener){
        this.mListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) throws IllegalStateException, WindowManager.BadTokenException {
        // Showing is skipped silently when the FragmentManager is null, destroyed or has saved its
        // state, which avoids the IllegalStateException a commit after state save raises. In that
        // case the view is never created and the listener is never called.
        if (manager != null && !manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }
}
