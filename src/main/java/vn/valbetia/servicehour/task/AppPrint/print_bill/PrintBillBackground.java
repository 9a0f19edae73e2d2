/*
 * Callers call importDataPrint, then the optional setters, and then createView. createView
 * inflates and binds the layout on the calling thread and runs prepareData on a worker thread.
 * fillViews and printBill then run on the main thread in onPostExecute. prepareData fills total
 * and grand_total, which fillViews prints, and printBill sets bitmapPrint only when it captures
 * the layout. Every failure along this path ends in failed, which reports onPrintFailed with an
 * empty message.
 */
package vn.valbetia.servicehour.task.AppPrint.print_bill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.solovyev.android.views.llm.LinearLayoutManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.customview.TextViewPrint;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AppPrint.print_interface.AppPrintListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Prints an order's bill without showing it: the bill layout (fragment_print_order) is inflated
 * off screen, filled from the order and items given to importDataPrint, captured and sent to the
 * cashier printer (print group "0"), or queued for another device. The result goes to the
 * AppPrintListener. PrintBillBackgroundTemplate renders a server template instead.
 */
public class PrintBillBackground {
    protected Context mContext;
    protected AppPrintListener mListener;

    protected OrderModel orderModel;
    protected List<OrderItemModel> listOrderItems;
    /**
     * Stays 1 unless importDataPrint gets a positive count: 0 or a negative count prints once.
     */
    protected int timesPrint = 1;
    /**
     * The value 48 selects the fragment_print_order_size_57 layout in createView; any other value
     * selects fragment_print_order.
     */
    protected int pagerSize;
    /** The bill kind (AppPrintManager's action): 9 deliver, 10 return, others a normal bill. */
    protected int action;
    /**
     * Set in importDataPrint when the order's status is 5, the status that titleOf labels as a
     * cancelled order.
     */
    protected boolean isFromCancelBillSection;
    /**
     * When true, printBill only queues the job through PrintRoundQueue and reports success without
     * waiting for the print.
     */
    protected boolean isPrintForAnotherDevice;
    protected String staffName = "";
    /**
     * Stays null unless printBill captures the layout for a local printer set to print bitmaps; in
     * the other cases the null is passed to PrintRoundQueue as is.
     */
    protected Bitmap bitmapPrint;
    /** Item subtotal and amount due, worked out while the bill is filled. */
    protected float total;
    protected float grand_total;
    /** Whether the order exists only on this device (no server id yet). */
    protected boolean local;

    // Views bound by PrintBillBackground_ViewBinding.
    TextView tvTitle;
    TextView tvShopName;
    TextView tvShopAddress;
    TextView tvShopPhone;
    TextView tvSoPhieu;
    TextView tvTable;
    TextView tvGrandTotal;
    TextView tvTotal;
    TextView tvThank;
    TextViewPrint tvBrandApp;
    TextView tvCashier;
    TextView tvStaff;
    RecyclerView recyclerView;
    TextView tvDateTime;
    TextView tvTotalOrder;
    TextView tvTimeCreate;
    TextView tvTimeEnd;
    TextView tvTimeUse;
    ScrollView scrollView;
    LinearLayout lnPrice;
    TextView tvTax;
    TextView tvTaxPercent;
    TextView tvDiscount;
    TextView tvDiscountPercent;
    TextView tvSurcharge;
    TextView tvSurchargePercent;
    TextView tvDiscountReason;
    TextView tvGroupPrice;
    TextView tvNote;
    TextView tvCancelReason;
    LinearLayout lnPaidOrder;
    TextView tvPaid;
    TextView tvCustomerPay;
    TextView tvCustomerChange;
    TextView tvChangeMoney;
    TextView tvPayMoney;
    LinearLayout lnLogo;
    ImageView imgLogo;
    LinearLayout linearLayout;
    LinearLayout lnGroupPrice;
    TextView tvMethodPayment;
    LinearLayout mLlCustomer;
    TextView mTvCustomerName;
    TextView tv_header1;
    TextView tv_header2;
    TextView tv_header3;
    TextView tv_header4;
    TextView tv_header5;
    LinearLayout llInOutTime;
    TextView tvSurchargeReason;
    View viewAmountItem;
    View viewTotal;
    View viewSubTotal;
    View viewFeeShip;
    TextView tvFeeShip;
    TextView tvPrintStaffName;
    LinearLayout llBillCopy;
    TextView tvBillCopyStaffName;
    LinearLayout lnDiscountContainer;
    LinearLayout lnSurchargeContainer;
    LinearLayout lnTaxContainer;
    LinearLayout lnCustomerPay;
    LinearLayout lnCustomerChange;
    LinearLayout lnSplitPayment;
    RecyclerView rvSplitPayment;
    LinearLayout lnAmountSplitPayment;
    TextView tvAmountSplitPaymentMethod;
    TextView tvAmountSplitPayment;
    LinearLayout lnPaymentInfo;
    ImageView imgQrcode;

    public PrintBillBackground(Context context) {
        this.mContext = context;
    }

    public void importDataPrint(OrderModel orderModel, List<OrderItemModel> items, int timesPrint, int paperSize, int action) {
        this.orderModel = orderModel;
        // The list is copied so that prepareData's removals and merges change this object's list
        // and not the caller's; the item objects themselves are still shared.
        this.listOrderItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.timesPrint = timesPrint <= 0 ? 1 : timesPrint;
        this.pagerSize = paperSize;
        this.action = action;
        // With a null order, local and isFromCancelBillSection are both false.
        this.local = orderModel != null && TextUtils.isEmpty(orderModel.getOrderServerId());
        this.isFromCancelBillSection = orderModel != null && orderModel.getStatus() == 5;
    }

    public void setStaftName(String staffName) {
        // null is stored as "" so that getOrderPrintAnotherDevice falls back to the name
        // OrderUtils derives.
        this.staffName = staffName == null ? "" : staffName;
    }

    public void setPrintForAnotherDevice(boolean printForAnotherDevice) {
        this.isPrintForAnotherDevice = printForAnotherDevice;
    }

    public void setListener(AppPrintListener listener) {
        this.mListener = listener;
    }

    /** The order as sent to the printer, with the staff name to print. */
    protected OrderModel getOrderPrintAnotherDevice() {
        // This writes into the shared orderModel, so the print task and any later use of the order
        // see the staff name chosen here.
        if (orderModel != null) {
            orderModel.setStaffNamePrint(TextUtils.isEmpty(staffName)
                    ? OrderUtils.getStaffNamePrint(orderModel, listOrderItems) : staffName);
        }
        return orderModel;
    }

    /** Builds the bill off screen, fills it on a worker thread, then prints it. */
    public void createView() {
        try {
            // The layout is never attached to a window; it exists only so that its views can be
            // bound, filled and captured as a bitmap.
            final RelativeLayout layout = new RelativeLayout(mContext);
            LayoutInflater.from(mContext).inflate(pagerSize == 48 ? R.layout.fragment_print_order_size_57 : R.layout.fragment_print_order, layout);
            // Binding must come first, because fillViews and printBill use the view fields it
            // sets.
            new PrintBillBackground_ViewBinding(this, layout);
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        // prepareData touches no views, so it can run off the main thread; any
                        // exception there becomes false and ends in failed.
                        prepareData();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean ok) {
                    if (!ok) {
                        failed();
                        return;
                    }
                    try {
                        // These steps touch views, so they run in onPostExecute on the main
                        // thread, and only after prepareData has set the totals they print.
                        fillViews();
                        printBill(isPrintForAnotherDevice, layout);
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while inflating, binding or starting the task are reported in the same way
            // as later ones.
            failed();
        }
    }

    /** Works out the printed items and the totals (no views touched). */
    protected void prepareData() {
        // This guard covers a createView call that was not preceded by importDataPrint.
        if (listOrderItems == null) listOrderItems = new ArrayList<>();
        // Child items of combos are removed unless the shop setting asks to print them; when the
        // setting is missing, they are removed.
        if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
            vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils.removeChildOrderItem(listOrderItems);
        }
        // Items are merged before the subtotal is taken, so total is computed from the merged
        // list.
        PrintUtils.mergeSameOrderItems(listOrderItems);
        PrintUtils.splitToppingNote(listOrderItems);
        total = (float) ProcessOrderUtils.getTotalNormalOrderByItems(listOrderItems);
        // Without an order, grand_total keeps its previous value, which is 0 on a new object.
        if (orderModel != null) {
            double groupPrice = GetDataToCommunicate.parseStringToDouble(orderModel.getTablegroup_price());
            // How the subtotal, group price, surcharge, discount, tax and shipping combine is
            // decided by ProcessOrderUtils; fillViews prints the result as the amount due.
            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, groupPrice, orderModel.getSurcharge_price(),
                    orderModel.getDiscount_price(), orderModel.getTax_price(), orderModel.getShipping_price());
        }
    }

    /** Writes the order into the bill layout. */
    protected void fillViews() {
        DecimalFormat price = GetDataToCommunicate.getFormatCurrencyBySetting();
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(mContext));
        if (shop != null) {
            tvShopName.setText(shop.getName());
            tvShopAddress.setText(shop.getShop_address());
            tvShopPhone.setText(shop.getShop_tel());
        }
        // The logo block is shown only when the file at the configured path and name exists.
        File logo = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
        if (logo.exists()) {
            imgLogo.setImageBitmap(BitmapFactory.decodeFile(logo.getPath()));
            lnLogo.setVisibility(View.VISIBLE);
        } else {
            lnLogo.setVisibility(View.GONE);
        }
        OrderModel order = orderModel;
        // Without an order, only the shop header and the logo are filled.
        if (order == null) return;
        tvTitle.setText(mContext.getString(titleOf(order)));
        tvSoPhieu.setText(GetDataToCommunicate.convertObjectToString(order.getOrderCode()));
        String table = GetDataToCommunicate.convertObjectToString(order.getTableName());
        // Take-away orders (type 2) get the take-away text appended: a table name "T5" prints as
        // "T5" followed by a space and that text.
        if (order.getType() == 2) table += " " + GetDataToCommunicate.getTakeAwayText(mContext);
        tvTable.setText(table);
        Date now = new Date();
        // A missing creation time falls back to now, so the time-used line then covers no time.
        Date created = order.getTimeCreated() == null ? now : order.getTimeCreated();
        tvTimeCreate.setText(GetDataToCommunicate.getStringFromDateType(created, "dd-MM HH:mm"));
        // The end time printed is the moment of printing, not a stored closing time.
        tvTimeEnd.setText(GetDataToCommunicate.getStringFromDateType(now, "dd-MM HH:mm"));
        tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(now, created, mContext));
        tvDateTime.setText(GetDataToCommunicate.getStringFromDateType(now,
                SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy")));
        tvStaff.setText(GetDataToCommunicate.convertObjectToString(order.getUsername()));
        tvCashier.setText(GetDataToCommunicate.convertObjectToString(order.getCashier()));
        tvPrintStaffName.setText(staffName);
        llBillCopy.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(order.getCustomer_name())) {
            mLlCustomer.setVisibility(View.VISIBLE);
            mTvCustomerName.setText(order.getCustomer_name());
        } else {
            mLlCustomer.setVisibility(View.GONE);
        }

        // The filtered list decides which rows and how many kinds are shown, but the totals were
        // taken in prepareData from the full listOrderItems.
        List<OrderItemModel> shown = PrintUtils.getFilterOrderItemCancelAndSplit(listOrderItems);
        // Statuses 4 and higher count as finished except 9: status 5 prints as a finished bill,
        // while 3 or 9 print as a temporary bill.
        boolean finished = order.getStatus() >= 4 && order.getStatus() != 9;
        PrintOrderAdapter adapter = finished
                ? new PrintOrderAdapter(mContext, shown, pagerSize)
                : new PrintOrderAdapter(mContext, shown, pagerSize, PrintOrderAdapter.TYPE_TEMP_BILL);
        // a draft bill's amount column, the header's with the rows', follows the shop's temp-bill switch
        show(viewAmountItem, finished || SharedPreferenceManage.getInstance().getBoolean(Constants.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL, true));
        adapter.setStyleWhenPrint(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        tvTotalOrder.setText(mContext.getString(R.string.print_title_total_order) + " " + ProcessOrderUtils.getQuantityKindOfFood(shown));

        tvTotal.setText(price.format(total));
        // Each discount, surcharge and tax block is shown only for a non-zero amount, but its text
        // is set either way.
        show(lnDiscountContainer, order.getDiscount_price() != 0);
        tvDiscount.setText(price.format(order.getDiscount_price()));
        // For example, a discount percent of 10 gives the title_discount_1 text followed by "
        // 10%:", and a percent of 0 gives the plain title_discount text.
        tvDiscountPercent.setText(label(order.getDiscount_percent(), R.string.title_discount_1, R.string.title_discount));
        tvDiscountReason.setText(GetDataToCommunicate.convertObjectToString(order.getDiscount_reason()));
        show(lnSurchargeContainer, order.getSurcharge_price() != 0);
        tvSurcharge.setText(price.format(order.getSurcharge_price()));
        tvSurchargePercent.setText(label(order.getSurcharge_percent(), R.string.title_activity_surcharge, R.string.title_surcharge));
        tvSurchargeReason.setText(GetDataToCommunicate.convertObjectToString(order.getSurchargeReason()));
        show(lnTaxContainer, order.getTax_price() != 0);
        // TaxConfigUtils builds both texts from the order's memo_1 together with the tax amount
        // and percent; the first goes to the amount view and the second to the label view.
        StringBuilder[] tax = TaxConfigUtils.parseToJsonTaxApplyViewPrint(order.getMemo_1(), order.getTax_price(), order.getTax_percent(), price, mContext);
        tvTax.setText(tax[0]);
        tvTaxPercent.setText(tax[1]);
        double groupPrice = GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price());
        show(lnGroupPrice, groupPrice != 0);
        tvGroupPrice.setText(price.format(groupPrice));
        show(viewFeeShip, order.getShipping_price() != 0);
        tvFeeShip.setText(price.format(order.getShipping_price()));
        tvGrandTotal.setText(price.format(grand_total));

        // The paid block appears only for status 4 (payment) and status 7 (debt).
        boolean paid = order.getStatus() == 4 || order.getStatus() == 7;
        show(lnPaidOrder, paid);
        tvPaid.setText(price.format(order.getPaid_mount()));
        // Both the customer-pay row and the change row depend on payMoney alone, so they are
        // always shown or hidden together.
        boolean hasChange = !TextUtils.isEmpty(order.getPayMoney());
        show(lnCustomerPay, hasChange);
        show(lnCustomerChange, hasChange);
        tvPayMoney.setText(GetDataToCommunicate.convertObjectToString(order.getPayMoney()));
        tvChangeMoney.setText(GetDataToCommunicate.convertObjectToString(order.getChangeMoney()));
        // The split-payment blocks and the QR code are always hidden on this bill.
        show(lnSplitPayment, false);
        show(lnAmountSplitPayment, false);
        imgQrcode.setVisibility(View.GONE);

        // The note is printed only when a shop is found, its print-note flag is 1 and the order
        // has a note.
        boolean printNote = shop != null && shop.getIs_print_note() == 1 && !TextUtils.isEmpty(order.getNote());
        show(tvNote, printNote);
        tvNote.setText(GetDataToCommunicate.convertObjectToString(order.getNote()));
        // When there is a cancel reason, it is printed with the cancel-bill prefix whatever the
        // status; otherwise the plain cancel title appears only for status 5.
        if (!TextUtils.isEmpty(order.getCancelReason())) {
            tvCancelReason.setVisibility(View.VISIBLE);
            tvCancelReason.setText(mContext.getString(R.string.title_bill_cancle) + " " + order.getCancelReason());
        } else {
            tvCancelReason.setVisibility(order.getStatus() == 5 ? View.VISIBLE : View.GONE);
            tvCancelReason.setText(mContext.getString(R.string.title_cancel_order));
        }
    }

    private static int titleOf(OrderModel order) {
        // Any status other than 4, 5 or 7 gets the provisional-bill title, status 9 included.
        switch (order.getStatus()) {
            case 4:
                return R.string.title_payment_order;
            case 5:
                return R.string.title_cancel_order;
            case 7:
                return R.string.title_debt_order;
            default:
                return R.string.title_provisional_bill;
        }
    }

    /** A discount or surcharge line's label: "Surcharge 5%:", or the plain title when there is no percent. */
    private String label(float percent, int titleWithPercent, int title) {
        if (percent == 0) return mContext.getString(title);
        // When RoundNumber.roundNumber accepts the percent, it prints rounded (5.0 becomes "5");
        // otherwise it prints as the float text, such as "2.5".
        return mContext.getString(titleWithPercent) + " " + (RoundNumber.roundNumber(percent) ? String.valueOf(Math.round(percent)) : String.valueOf(percent)) + "%:";
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the captured bill (or, for printers that print text, the items) to the first cashier
     * printer; for another device the job is only queued.
     */
    protected void printBill(boolean isPrintForAnotherDevice, RelativeLayout relativeLayout) {
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        // Only the first printer of group "0" is used; if the group is empty, or that printer
        // fails checkPrinterCanPrint, the job fails before any task is built.
        List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter("0");
        if (printers == null || printers.isEmpty() || !CheckPrintTask.checkPrinterCanPrint(printers.get(0))) {
            failed();
            return;
        }
        PrinterModel printer = printers.get(0);
        PrintTaskModel task = new PrintTaskModel();
        task.setOrderModel(getOrderPrintAnotherDevice());
        int connectType = GetDataToCommunicate.parseStringToIntDefaultZero(printer.getType_connect());
        // A printer that is not local gets a type 1 task that carries the items and no bitmap; a
        // local printer gets type 0 and either a captured bitmap or items rendered as text,
        // depending on its advanced config for the connection type.
        if (!CheckPrintTask.isPrinterLocal(printer)) {
            task.setTypePrintTask(1);
            task.setOrderItemList(listOrderItems);
        } else {
            task.setTypePrintTask(0);
            if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(AdvanceConfigPrinterUtils.getConfig(connectType, printer.getAdvanceConfig()), connectType)) {
                // The capture happens here, after fillViews, so the bitmap shows the filled bill;
                // a capture that fails stops the job.
                bitmapPrint = capture(relativeLayout);
                if (bitmapPrint == null) {
                    failed();
                    return;
                }
            } else {
                task.setOrderItemList(listOrderItems);
                // The text package is set on the order that getOrderPrintAnotherDevice returned,
                // which is this object's orderModel.
                task.getOrderModel().setPrintTextPackage(new PrintTextPackage());
                task.setPageSize(pagerSize);
            }
        }
        task.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        task.setTypePrinter(0);
        task.setTimesPrint(timesPrint);
        // The kind of bill follows the order's status; without an order it is left unset.
        if (orderModel != null) task.setKindOfBillPrintByOrderStatus(orderModel.getStatus());

        if (isPrintForAnotherDevice) {
            PrintRoundQueue.insertCommandPrintAndPrintQueue(mContext, task, bitmapPrint);
            // This path reports success as soon as the job is queued, not after it has printed.
            if (mListener != null) mListener.onPrintSuccess();
        } else {
            // On this path the outcome comes from the printer callback, so success or failure is
            // reported only once the print has run.
            PrintRoundQueue.printImmediate(bitmapPrint, mContext, task, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    failed();
                }

                @Override
                public void printSuccess() {
                    if (mListener != null) mListener.onPrintSuccess();
                }
            });
        }
    }

    private static Bitmap capture(View view) {
        Bitmap bitmap = view == null ? null : PrintUtils.createBitmapFromView(view);
        if (bitmap == null) return null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The PNG round trip yields a new bitmap decoded from the bytes; PNG is lossless, so
            // the quality of 50 has no effect. If decoding gives null, printBill reports failure.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
        } catch (Exception e) {
            // If the compress step throws, the uncompressed capture is used as it is.
            return bitmap;
        }
    }

    protected void failed() {
        // Every failure path reports with an empty message, so listeners cannot tell the causes
        // apart.
        if (mListener != null) mListener.onPrintFailed("");
    }
}
