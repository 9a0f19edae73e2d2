/*
 * Renders a bill as HTML in a WebView inside a full-screen dialog, snapshots the rendered page
 * into a bitmap and hands it to a CaptureBillListener. setData and setListener must be called
 * before the dialog is shown. onViewCreated then calls loadData, which builds the HTML through
 * convertUIDataToHTML (this first rewrites the shared job's items and totals) and loads it. The
 * capture runs only after the page's script calls back through the JS bridge. After reporting a
 * zero-size or successful capture to a set listener, the dialog dismisses itself.
 */
package vn.valbetia.servicehour.task.AppPrint.print_bill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Build;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.task.AppPrint.print_interface.CaptureBillListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CaptureBillDialog extends FullDialogFragment {
    @BindView(R.id.wv_print_layout)
    WebView myWebview;


    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private CaptureBillListener mListener;
    /**
     * The print job that supplies the order and items and gets back the rewritten item list and
     * totals; it must be set before the view is created, because loadData dereferences it.
     */
    PrintBillBackgroundTemplate data;
    private List<OrderItemModel> mOrderItemModelListToHTML = new ArrayList<>();
    /**
     * Replaced by a serialization deep copy of data.orderModel on each fill, so the table group
     * price written to it does not reach the job's own order.
     */
    private OrderModel mOrderModelToHTML = new OrderModel();

    public CaptureBillDialog() {
    }

    /**
     * Items and order are prepared first because each template builder reads the fields the fill
     * step writes; the builder is chosen by data.action alone.
     */
    private String convertUIDataToHTML(Context currentActivity) {
        filDataToOrderAndroidOrderItem();
        int kindOfBillPrint;
        kindOfBillPrint = data.action;


        // For example, action 9 uses the deliver template, 10 the return-bill template, and any
        // other value such as 3 the default one.
        if (kindOfBillPrint == 9) {
            return PrintTemplateUtil.getShowBillByTemplateForDeliver(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(),data.isFromCancelBillSection);
        } else if (kindOfBillPrint == 10) {
            return PrintTemplateUtil.getShowBillByTemplateForReturnBill(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(),data.isFromCancelBillSection);

        } else {
            return PrintTemplateUtil.getShowBillByTemplate(mOrderModelToHTML, mOrderItemModelListToHTML, 0, isPrintClone(),data.isFromCancelBillSection);

        }
    }

    /**
     * Changes the shared data object in place: items are filtered, pruned and merged (the text and
     * other-device prints read data.listOrderItems after the capture), and data.total and
     * data.grand_total are rewritten. data.total is added to rather than replaced, so this must
     * run only once per capture.
     */
    private void filDataToOrderAndroidOrderItem() {
        if (data.listOrderItems == null) {
            data.listOrderItems = new ArrayList<>();
        }

        if (mOrderItemModelListToHTML != null) {
            mOrderItemModelListToHTML.clear();
        }

        mOrderModelToHTML = SerializationUtils.clone(data.orderModel);

        if (data.listOrderItems != null) {
            List<OrderItemModel> normalItems = new ArrayList<>();
            // The print list is whatever PrintUtils.getFilterOrderItemCancelAndSplit returns for
            // the job's items; every later step works on that list object.
            mOrderItemModelListToHTML = PrintUtils.getFilterOrderItemCancelAndSplit(data.listOrderItems);

            // The combo preference defaults to false, and then combo child items are dropped
            // before merging; when it is true they stay and are sorted once topping notes are
            // split.
            if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)
            ) {
                ComboUtils.removeChildOrderItem(mOrderItemModelListToHTML);
            }

            PrintUtils.mergeSameOrderItems(mOrderItemModelListToHTML);
            data.listOrderItems = mOrderItemModelListToHTML;
            // Worked case: if data.total enters as 20 and the merged items total 150, it leaves as
            // 170 and the clone's total is set to 170.
            data.total = (float) (data.total + ProcessOrderUtils.getTotalNormalOrderByItems(mOrderItemModelListToHTML));
            mOrderModelToHTML.setTotal(data.total);

            // Because data.listOrderItems now holds this same list object, the topping split and
            // combo sort are visible through the job as well.
            PrintUtils.splitToppingNoteForWeb(mOrderItemModelListToHTML);
            if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                PrintUtils.sortItemCombo(mOrderItemModelListToHTML);
            }
        }

        double priceGroup = 0;
        // With no order on the job, the table group lookup and the grand total are skipped, and
        // data.grand_total keeps its previous value.
        if (data.orderModel != null) {
            // A lookup happens only when the stored table group price parses to 0; the result goes
            // to the clone as text, for example 25000.0 becomes "25000.0".
            if (GetDataToCommunicate.parseStringToDouble(data.orderModel.getTablegroup_price()) == 0) {
                priceGroup = PrintUtils.getPriceGroup(data.orderModel.getId(), data.orderModel.getLocalId(), data.total, priceGroup);
                mOrderModelToHTML.setTablegroup_price(priceGroup + "");
            }

            double tableGroupPriceResult = 0;
            // A nonzero stored price wins, otherwise the looked-up value is used, which can itself
            // be 0.
            if (GetDataToCommunicate.parseStringToDouble(data.orderModel.getTablegroup_price()) != 0) {
                tableGroupPriceResult = GetDataToCommunicate.parseStringToDouble(data.orderModel.getTablegroup_price());
            } else {
                tableGroupPriceResult = priceGroup;
            }

            // The grand total is derived from the new data.total plus the table group, surcharge,
            // discount, tax and shipping prices, then narrowed to float.
            data.grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(data.total,
                    tableGroupPriceResult,
                    data.orderModel.getSurcharge_price(),
                    data.orderModel.getDiscount_price(),
                    data.orderModel.getTax_price(),
                    data.orderModel.getShipping_price());
            mOrderModelToHTML.setTotal(data.total);
            mOrderModelToHTML.setGrandTotal(data.grand_total);
        }
    }

    /**
     * True only when three parts hold: the context is not a PaymentActivity, or isJustPrint is
     * set, or action is not -1; action is not 6; and either action is 1 or the order status is 4
     * or 6. For example, a non-payment context with action 2 gives true at status 6 and false at
     * status 5.
     */
    private boolean isPrintClone() {
        return (!(getContext() instanceof PaymentActivity) || PaymentActivity.isJustPrint || data.action != -1)
                && data.action != 6
                && (data.action == 1 || (data.orderModel.getStatus() >= 4 && data.orderModel.getStatus() != 9
                        && (data.orderModel.getStatus() == 4 || data.orderModel.getStatus() == 6)));
    }

    private void loadData() {
        WebSettings webSettings = myWebview.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // JavaScript is required because the load-done signal comes from page script through the
        // bridge registered below as "JSInterface".
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the WebView draw the whole document rather than only the visible part, so
            // capturePicture can cover the full bill.
            WebView.enableSlowWholeDocumentDraw();
        }

        // Se ocultan las scrollbars
        myWebview.setVerticalScrollBarEnabled(false);
        myWebview.setHorizontalScrollBarEnabled(false);

        myWebview.setDrawingCacheEnabled(true);
        myWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Bridge methods are called off the UI thread, so the capture is posted to the scroll
        // view's UI queue instead of touching views here.
        myWebview.addJavascriptInterface(new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {

                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        myWebview.setDrawingCacheEnabled(true);
                        myWebview.buildDrawingCache();
                        Picture picture = myWebview.capturePicture();
                        int iWidth;
                        // A null picture reports failure with an empty message and returns without
                        // dismissing the dialog.
                        if (picture == null) {
                            if (mListener != null) {
                                mListener.onFailure("");
                            }
                            return;
                        }

                        iWidth = picture.getWidth();
                        int iHeight = picture.getHeight();

                        int widthwb;

                        // The reference width is the scroll view's first child, or 660 px when it
                        // has no child.
                        if (scrollView.getChildAt(0) != null) {
                            widthwb = scrollView.getChildAt(0).getWidth();
                        } else {
                            widthwb = 660 ;
                        }
                        // Example: a 660 px picture with a 660 px child passes the 661 limit and
                        // is drawn directly; a 700 px picture falls to the scroll-view screen
                        // capture.
                        if (iWidth <= 0 || iHeight <= 0) {
                            if (mListener != null) {
                                mListener.onFailure("");
                                try{
                                    if(getDialog() != null) {
                                        getDialog().dismiss();
                                    }
                                }catch (Exception e) {

                                }
                            }
                        } else if (iWidth <= widthwb + 1) {
                            Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // A new ARGB_8888 bitmap starts transparent, so it is filled white
                            // before the picture is drawn onto it.
                            canvas.drawColor(Color.WHITE);
                            picture.draw(canvas);
                            if (mListener != null) {
                                mListener.onCreateBitmapSuccess(bitmap);
                                try{
                                    if(getDialog() != null) {
                                        getDialog().dismiss();
                                    }
                                }catch (Exception e) {

                                }
                            }
                        } else {
                            if (mListener != null) {
                                // In the wide branch the bitmap is only captured when a listener
                                // is set.
                                Bitmap bitmap = BitmapToByte.screenCapture(scrollView);
                                mListener.onCreateBitmapSuccess(bitmap);
                               try{
                                   if(getDialog() != null) {
                                       getDialog().dismiss();
                                   }
                               }catch (Exception e) {

                               }
                            }
                        }
                    }
                });
            }
        }), "JSInterface");


        // The bridge is added before this load so that the page's script can reach it; the base
        // URL lets the HTML resolve its relative CSS paths.
        myWebview.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), convertUIDataToHTML(getContext()), "text/html", "utf-8", null);

    }


    public static CaptureBillDialog newInstance() {
        return new CaptureBillDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_template, container, false);
        // Binding must happen before onViewCreated, because loadData uses myWebview and
        // scrollView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Keeps the caller's object itself, so the fill step's edits are visible to it; returns this
     * for chaining.
     */
    public CaptureBillDialog setData(PrintBillBackgroundTemplate data) {
        this.data =  data;
        return this;
    }

    public void setListener(CaptureBillListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) throws IllegalStateException, WindowManager.BadTokenException {
        // When the manager is destroyed or its state is saved, the dialog is not shown and the
        // listener gets no callback.
        if(manager != null && !manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }
}
