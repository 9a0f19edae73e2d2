/*
 * Builds a kitchen ticket as an off-screen Android view from an order and its items, then turns it
 * into a print task for the printer set up for the given printer type. The caller sets the action,
 * paper size, printer type, live flag, print count, order, items and handler, and then calls
 * createView. createView inflates and binds the layout, runs loadData on a background thread to
 * fill it, and calls print from onPostExecute on the main thread. The action picks the ticket
 * kind: 7 gives a cancel ticket (kind 5), 8 gives a quantity/price change ticket (kind 9), and any
 * other value gives a normal ticket (kind 4). print either renders the filled layout to a bitmap
 * or passes a PrintTextPackage, queues the task, and reports to the handler with message code 2.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintKitchenAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class PrintKitchenBackgroundAnotherDevice {


    /**
     * ButterKnife fills these bound views only in createView, so they are null before it runs and
     * loadData cannot be called on its own first.
     */
    @BindView(R.id.rv_fragment_print_kitchen_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fragment_print_kitchen_table)
    TextView tvTable;
    @BindView(R.id.tv_fragment_print_kitchen_staff)
    TextView tvStaff;
    @BindView(R.id.tv_fragment_print_kitchen_sophieu)
    TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_kitchen_datetime)
    TextView tvDateTime;
    @BindView(R.id.tv_print_kitchen_title)
    TextView tvTitle;
    @BindView(R.id.tv_fragment_print_kitchen_order_note)
    TextView tvNote;
    @BindView(R.id.scv_fragment_print_kitchen)
    ScrollView scrollView;
    @BindView(R.id.viewAmount)
    View viewAmount;
    @BindView(R.id.ll_bill_code)
    LinearLayout llBillCode;

    //Change quantity + price
    @BindView(R.id.ln_change_quantity_price_order_item)
    LinearLayout lnChangeQuantityPriceOrderItem;
    @BindView(R.id.ln_change_quantity)
    LinearLayout lnChangeQuantity;
    @BindView(R.id.ln_change_price)
    LinearLayout lnChangePrice;
    @BindView(R.id.ln_list_item_print_kitchen)
    LinearLayout lnListItem;
    @BindView(R.id.tv_order_item_name_change)
    TextView tvOrderItemNameChange;

    @BindView(R.id.tv_quantity_change)
    TextView tvChangeQuantity;
    @BindView(R.id.tv_order_item_old_quantity)
    TextView tvOldQuantity;
    @BindView(R.id.iv_arrow_quantity)
    ImageView ivArrowQuantity;
    @BindView(R.id.tv_order_item_new_quantity)
    TextView tvNewQuantity;

    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.tv_order_item_old_price)
    TextView tvOldPrice;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.tv_order_item_new_price)
    TextView tvNewPrice;

    /**
     * A value of 48 selects the 57 layout, and any other value uses the standard layout. It is
     * also passed to PrintKitchenAdapter for the item rows.
     */
    private int paperSize;
    private PrintKitchenAdapter mPrintKitchenAdapter;
    /**
     * Copied unchanged into the queued PrintTaskModel.
     */
    private int timesPrint;
    /**
     * Read by createView and loadData: 7 means a cancel ticket, 8 means a quantity/price change
     * ticket, and anything else is a normal ticket.
     */
    int action;
    /**
     * Ticket kind sent to the adapter and to the print task. This class sets it to 4, 5 or 9 from
     * the action, and print also checks for 10 to choose return mode.
     */
    protected int printTypeKitchen = 4;
    /**
     * print does nothing at all unless this is 1, and then no handler message is sent either.
     */
    int livePrint;
    /**
     * Receives a ResultPrinter message each time a print attempt finishes or is abandoned.
     */
    private Handler handlePrinter;
    /**
     * Printer type key. It is passed as a string to look up the printer list and to the 57 check
     * in createView.
     */
    protected int typePrint;
    /**
     * Set only on the bitmap path of print, but passed to the queue on every path, so a later text
     * print on the same instance would pass along the bitmap from an earlier call.
     */
    Bitmap bitmapPrint;
    /**
     * Replaced by the stored shop when a shop id is saved; loadData reads its note-print flag.
     */
    ShopModel shopModel = new ShopModel();
    /**
     * Used for resources and the inflater. The dialog path in print casts it to FragmentActivity,
     * so it must be one there.
     */
    protected Context mContext;

    public void setHandlerError(Handler handlePrinter) {
        this.handlePrinter = handlePrinter;
    }

    public PrintKitchenBackgroundAnotherDevice(Context mContext) {
        this.mContext = mContext;
    }


    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Takes the account name from the first item, falling back to the order's username when the
     * list is null or empty or that name is empty. It then adds the shift name in parentheses when
     * the shift has one; for example, account cashier1 with shift name Morning gives "cashier1
     * (Morning)". When the shift has a name but no account name was found, it returns an empty
     * string.
     */
    private String getViewStaff(OrderModel orderModel, WorkShiftModel shift, List<OrderItemModel> orderItemModelsById) {
        String accountName = null;
        if (orderItemModelsById != null) {
            if (orderItemModelsById.size() > 0) {
                if (!TextUtils.isEmpty(orderItemModelsById.get(0).getAccountName())) {
                    accountName = orderItemModelsById.get(0).getAccountName();
                } else {
                    accountName = orderModel.getUsername();
                }
            } else {
                accountName = orderModel.getUsername();
            }
        } else {
            accountName = orderModel.getUsername();
        }
        // loadData always passes a non-null shift (an empty model when none is found), so in
        // practice the result depends on whether that model has a name.
        if (shift != null) {
            if (shift.getName() != null) {
                if (accountName == null) {
                    return "";
                }
                return accountName + " (" + shift.getName() + ")";
            } else {
                return GetDataToCommunicate.convertObjectToString(accountName);
            }
        } else {
            return GetDataToCommunicate.convertObjectToString(accountName);
        }

    }

    /**
     * Defaults to an empty list, but the setter accepts null, and every use in loadData checks for
     * null first.
     */
    protected List<OrderItemModel> orderItems = new ArrayList<>();
    protected OrderModel orderModel = new OrderModel();
    /**
     * Created anew by each createView call, and handed to the order model only on the text-print
     * path.
     */
    PrintTextPackage printTextPackage;

    public void setOrderItems(List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * Does nothing when no handler was set. Otherwise it wraps the code in a ResultPrinter with a
     * second argument of 1. Every call in this class passes 2.
     */
    private void sndHandlerMsg(int what) {
        if (handlePrinter == null)
            return;
        Message msg = this.handlePrinter.obtainMessage();
        LanPrinter.ResultPrinter resultPrinter = new LanPrinter.ResultPrinter(what, 1);
        msg.obj = resultPrinter;
        this.handlePrinter.sendMessage(msg);
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    /**
     * Title used for the order's own PrintTextPackage in print. loadData fills it only for cancel
     * and change tickets, so it stays empty for normal ones.
     */
    private String nameBill = "";

    /**
     * Entry point; the setters must already have been called, since the action and paper size are
     * read here and the rest are read in loadData and print.
     */
    public void createView() {
        printTextPackage = new PrintTextPackage();
        // Default title for normal tickets; loadData overwrites it for cancel and change tickets.
        printTextPackage.setTitlePrintKitchen(mContext.getResources().getString(R.string.processing_bill));
        // Sets the kind before loadData runs, so the adapter and the print task see the same value
        // that loadData sets again for actions 7 and 8.
        printTypeKitchen = getPrintTypeKitchenByAction(action);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout layout = new RelativeLayout(mContext);
        if (paperSize != 48) {
            inflater.inflate(R.layout.fragment_print_kitchen, layout);
        } else {
            // Only the 57 layout path makes this check; print later calls
            // setIsSunmiPrinter57(false) before it queues anything.
            SettingTextPrintUtil.checkSunmiPrinter57(typePrint + "");
            inflater.inflate(R.layout.fragment_print_kitchen_size_57, layout);
        }
        // Binds the annotated fields to views inside the new RelativeLayout, which is never
        // attached to a window; print renders it later.
        ButterKnife.bind(this, layout);
        // loadData runs inside doInBackground. Any exception it throws is logged and turns into
        // false, and then nothing is printed and the handler gets message 2.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... aVoid) {
                try {
                    loadData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // onPostExecute runs on the main thread, so the printer lookup, queueing and any
                // dialog in print happen there. No message is sent if the context is null.
                if (aBoolean) {
                    if (mContext != null)
                        print(layout);
                } else {
                    sndHandlerMsg(2);
                }
            }
        }.execute();
    }


    /**
     * Fills the bound views from orderModel, orderItems and the stored shop, and chooses either
     * the item list or the change panel by ticket kind. It needs createView to have bound the
     * views and created printTextPackage first.
     */
    public void loadData() {
        //check action
        try {
            //neu la change quantity or price
            lnChangeQuantityPriceOrderItem.setVisibility(View.GONE);
            // Defaults to the item list with the change panel hidden; action 8 swaps the two. Any
            // exception in this block is swallowed, and the method goes on with whatever was set.
            lnListItem.setVisibility(View.VISIBLE);
            if (action == 7) {
                //luu phieu huy chuan bi in
                printTypeKitchen = 5;
                tvTitle.setText(mContext.getResources().getString(R.string.title_kitchen_cancel_ticket));
                nameBill = mContext.getResources().getString(R.string.title_kitchen_cancel_ticket);
                printTextPackage.setTitlePrintKitchen(nameBill);
                tvNote.setVisibility(View.GONE);

            } else if (action == 8) {
                //luu phieu change quantity chuan bi in
                printTypeKitchen = 9;
                tvTitle.setText(mContext.getResources().getString(R.string.title_kitchen_change_quantity_ticket));
                nameBill = mContext.getResources().getString(R.string.title_kitchen_change_quantity_ticket);
                printTextPackage.setTitlePrintKitchen(nameBill);
                lnChangeQuantityPriceOrderItem.setVisibility(View.VISIBLE);
                lnListItem.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);

            }
        } catch (Exception ex) {

        }

        // The preference defaults to true, so the amount view is shown unless the switch has been
        // turned off.
        if (!SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL")) {
            viewAmount.setVisibility(View.GONE);
        } else {
            viewAmount.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);

        // If no shop id is saved or the lookup throws, shopModel keeps its default instance and
        // the note check below reads that default.
        String shop_id = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (shop_id != null) {
            try {
                shopModel = ShopUseCase.getShopInforBySvId(TaskLocalService.getDatabaseHelper().getShopDao(), shop_id);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }

        if (orderModel != null) {
            // An empty order code hides the whole bill-code row rather than showing a blank
            // number.
            if (TextUtils.isEmpty(orderModel.getOrderCode())) {
                llBillCode.setVisibility(View.GONE);
            } else {
                tvSoPhieu.setText(orderModel.getOrderCode());
            }

            //in lý do hủy
            if (printTypeKitchen == 5) {
                // Cancel tickets never show the order note, only the cancel reason of the first
                // item, and only when that reason is not empty.
                tvNote.setVisibility(View.GONE);
                if (orderItems != null && orderItems.size() > 0) {
                    if (!TextUtils.isEmpty(orderItems.get(0).getCancelReason())) {
                        tvNote.setVisibility(View.VISIBLE);
                        tvNote.setText(orderItems.get(0).getCancelReason());
                    }
                }
            } else {
                // The order note is shown only when the shop flag is 1. Otherwise the note view
                // keeps whatever visibility the layout gave it.
                if (shopModel.getIs_print_note() == 1) {
                    if (orderModel.getNote() != null && !orderModel.getNote().equals("")) {
                        if (orderModel.getNote() != null || !orderModel.getNote().equals("")) {
                            tvNote.setVisibility(View.VISIBLE);
                            tvNote.setText(orderModel.getNote());
                        }
                    } else {
                        tvNote.setVisibility(View.GONE);
                    }
                }
            }

            // Order type 2 adds the take-away label after the table text; for other types the
            // suffix is empty.
            String takeAway = orderModel.getType() == 2 ? " " + GetDataToCommunicate.getTakeAwayText(mContext) : "";
            //setup table
            if (orderModel.getPersonQuantity() > 1) {
                // With more than one guest the count is added. For example, table T5 with 3 guests
                // gives "T5(3 " plus the person label plus ")". With no table name the count goes
                // on a new line in "( 3 … )" form.
                tvTable.setText(orderModel.getTableName() == null ? "\n( " + orderModel.getPersonQuantity() + " " + mContext.getString(R.string.person) + " )" + takeAway :
                        orderModel.getTableName() + "(" + orderModel.getPersonQuantity() + " " + mContext.getString(R.string.person) + ")" + takeAway);
            } else {
                // With at most one guest and no table name, only the trimmed take-away label is
                // shown, which is empty for other order types.
                tvTable.setText(orderModel.getTableName() == null ? takeAway.trim() : orderModel.getTableName() + takeAway);
            }
            // setup date, staff ...
            String datetemp = "";
            if (orderModel.getTimeModified() != null) {
                // Reformats from the stored yyyy-MM-dd HH:mm:ss pattern to dd-MM-yy HH:mm:ss. When
                // the modified time is missing, it formats the current time instead.
                datetemp = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", orderModel.getTimeModified());
                tvDateTime.setText(datetemp);
            } else {
                datetemp = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", GetDataToCommunicate.returnNow());
                tvDateTime.setText(datetemp);
            }

            // Stays an empty model when the order has no shift id or the lookup throws, so
            // getViewStaff then shows only the account name.
            WorkShiftModel shift = new WorkShiftModel();
            try {
                if (orderModel.getWorkShiftId() != null) {
                    shift = ShiftUseCase.getShiftBySvId(TaskLocalService.getDatabaseHelper().getWorkShiftDao(), orderModel.getWorkShiftId());
                }
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            tvStaff.setText(getViewStaff(orderModel, shift, orderItems));
        }

        if (printTypeKitchen == 9) {
            //add view quantity and price
            if (orderItems != null) {
                if (orderItems.size() > 0) {
                    // Only the first item is read. Its memo is split into name at 0, old quantity
                    // at 1, old price at 2, new quantity at 3 and new price at 4, with an optional
                    // unit at 5 that is used only when the array has exactly six entries.
                    String[] myList = Utils.stringToArrayChangeQuantityOrderItem(orderItems.get(0).getItemextra_memo2());
                    tvOrderItemNameChange.setText(myList[0]);
                    float quantityOld = GetDataToCommunicate.parseStringToFloat(myList[1]);
                    float quantityNew = GetDataToCommunicate.parseStringToFloat(myList[3]);
                    float priceOld = GetDataToCommunicate.parseStringToFloat(myList[2]);
                    float priceNew = GetDataToCommunicate.parseStringToFloat(myList[4]);
                    //set quantity on UI
                    float quantity = quantityNew - quantityOld;
                    float price = priceNew - priceOld;

                    String unit = "";
                       if (myList.length ==6 && !TextUtils.isEmpty(myList[5])){
                        unit =" "+ myList[5];
                    }
                    // A difference of zero or less goes to the decrease branch, which shows the
                    // absolute value.
                    if (quantity > 0) {
                        String txtQuantity = "";
                        // When RoundNumber.roundNumber returns true for a value, it is printed
                        // through Math.round; otherwise the raw float text is printed, for example
                        // 1.5.
                        if (RoundNumber.roundNumber(quantity)) {
                            if (RoundNumber.roundNumber(quantityOld)){
                                txtQuantity = Math.round(quantityOld)+unit + ", ";
                            }else {
                                txtQuantity = quantityOld+ unit + ", ";
                            }

                            txtQuantity += mContext.getResources().getString(R.string.label_increase_quantity) +
                                    "  " + Math.round(quantity) +unit;
                        } else {
                            if (RoundNumber.roundNumber(quantityOld)){
                                txtQuantity =  Math.round(quantityOld)+ unit+ ", ";
                            }else {
                                txtQuantity =  quantityOld+unit + ", ";
                            }

                            txtQuantity += mContext.getResources().getString(R.string.label_increase_quantity) +
                                    "  " + quantity+ unit;
                        }

                        if (RoundNumber.roundNumber(quantityNew)) {
                            txtQuantity += "\n-> " +Math.round(quantityNew)+ unit;
                        } else {
                            txtQuantity += "\n-> " +quantityNew+ unit;
                        }

                        tvChangeQuantity.setText(txtQuantity);

                    } else {
                        String txtQuantity = "";
                        if (RoundNumber.roundNumber(quantity)) {
                            if (RoundNumber.roundNumber(quantityOld)){
                                txtQuantity =  Math.round(quantityOld)+unit + ", ";
                            }else {
                                txtQuantity = quantityOld+unit + ", ";
                            }

                            txtQuantity += mContext.getResources().getString(R.string.label_decrease_quantity) +
                                    "  " + Math.round(Math.abs(quantity))+unit;
                        } else {
                            if (RoundNumber.roundNumber(quantityOld)){
                                txtQuantity =  Math.round(quantityOld)+ unit+ ", ";
                            }else {
                                txtQuantity =  quantityOld+unit + ", ";
                            }
                            txtQuantity += mContext.getResources().getString(R.string.label_decrease_quantity) +
                                    "  " + Math.abs(quantity) + unit;
                        }
                        if (RoundNumber.roundNumber(quantityNew)) {
                            txtQuantity += "\n-> " +Math.round(quantityNew)+ unit;
                        } else {
                            txtQuantity += "\n-> " + quantityNew+ unit;
                        }

                        tvChangeQuantity.setText(txtQuantity);

                    }
                    // The same layout is used for price: the old price, increase or decrease with
                    // the absolute difference, and then "-> " with the new price, all formatted
                    // with the currency format from settings. For example, old 20000 and new 25000
                    // show an increase of 5000.
                    if (price > 0) {
                        String txtQuantity = GetDataToCommunicate.getFormatCurrencyBySetting().format(priceOld) +
                                "  " + mContext.getResources().getString(R.string.label_increase) +
                                "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(price);
                        txtQuantity += "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(priceNew);
                        tvChangePrice.setText(txtQuantity);
                    } else {
                        String txtQuantity = GetDataToCommunicate.getFormatCurrencyBySetting().format(priceOld) +
                                "  " + mContext.getResources().getString(R.string.label_decrease) + "  " +
                                GetDataToCommunicate.getFormatCurrencyBySetting().format(Math.abs(price));
                        txtQuantity += "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(priceNew);
                        tvChangePrice.setText(txtQuantity);
                    }
                    // Each section is shown only when its old and new values differ, so a
                    // price-only change prints only the price block.
                    if (quantityOld != quantityNew) {
                        lnChangeQuantity.setVisibility(View.VISIBLE);
                    } else {
                        lnChangeQuantity.setVisibility(View.GONE);
                    }
                    if (priceOld != priceNew) {
                        lnChangePrice.setVisibility(View.VISIBLE);
                    } else {
                        lnChangePrice.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Non-change tickets list every item through the adapter, which also gets the paper
            // size and ticket kind.
            if (orderItems != null) {
                mPrintKitchenAdapter = new PrintKitchenAdapter(
                        mContext, orderItems, paperSize, printTypeKitchen);
                recyclerView.setAdapter(mPrintKitchenAdapter);
            }
        }

        scrollView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Uses only the first printer stored for typePrint. If there is no printer or it cannot print,
     * it shows a setup dialog, and the handler gets code 2 only when that dialog is clicked.
     * Otherwise it builds a PrintTaskModel, queues it and sends code 2 at once.
     */
    protected void print(RelativeLayout layout) {
        if (livePrint == 1) {
            SettingTextPrintUtil.setIsSunmiPrinter57(false);
            List<PrinterModel> listPrinterModel = WorkWithDb.getInstance().getListPrinter(typePrint + "");
            if (listPrinterModel != null && listPrinterModel.size() > 0
                    && CheckPrintTask.checkPrinterCanPrint(listPrinterModel.get(0))) {
                int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(listPrinterModel.get(0).getType_connect());
                PrinterAdvanceConfig advanceConfig = AdvanceConfigPrinterUtils.getConfig(typeConnect, listPrinterModel.get(0).getAdvanceConfig());

                PrintTaskModel printTaskModel = new PrintTaskModel();
                // Assumes the order already has a PrintTextPackage. On the text path that package
                // is replaced below by this instance's package, so this title is used on the
                // bitmap and sticker paths.
                orderModel.getPrintTextPackage().setPrintKitchenMode(true);
                orderModel.getPrintTextPackage().setTitlePrintKitchen(nameBill);
                printTaskModel.setOrderModel(orderModel);

                // A USB sticker printer gets task type 3 with the raw items; every other printer
                // gets type 0 and then either the bitmap or the text package.
                if (!CheckPrintTask.isPrintStickerUsb(listPrinterModel.get(0))) {
                    printTaskModel.setTypePrintTask(0);
                    printTaskModel.setOrderItemList(orderItems);

                    if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(advanceConfig, typeConnect)) {

                        // Renders the filled off-screen layout. It is encoded to PNG and decoded
                        // again; PNG is lossless, so the quality argument of 50 is ignored. If
                        // that round trip throws, the bitmap as rendered is used.
                        Bitmap printBitmap = PrintUtils.createBitmapFromView(layout);
                        Bitmap finalBitmap;
                        try {
                            if (printBitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                printBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                                byte[] byteArray = stream.toByteArray();
                                // convert byte array to Bitmap
                                finalBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
                            } else
                                finalBitmap = null;

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            finalBitmap = printBitmap;
                        }
                        bitmapPrint = finalBitmap;
                    } else {
                        // Text mode: the printer draws from the order data, so the staff name is
                        // worked out here and this instance's package, with its title set in
                        // createView or loadData, is attached to the order.
                        printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(printTaskModel.getOrderModel(), orderItems));
                        // Kind 10 sets return mode instead of kitchen mode; the actions handled in
                        // this class only lead to kinds 4, 5 or 9.
                        if (printTypeKitchen == 10) {
                            printTextPackage.setPrintReturn(true);
                        } else {
                            printTextPackage.setPrintKitchenMode(true);
                        }
                        printTaskModel.getOrderModel().setPrintTextPackage(printTextPackage);
                    }
                } else {
                    printTaskModel.setTypePrintTask(3);
                    printTaskModel.setOrderItemList(orderItems);
                }

                // The timestamp, printer type, print count and ticket kind are stamped on every
                // task, whatever path was taken above.
                printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                printTaskModel.setTypePrinter(typePrint);
                printTaskModel.setTimesPrint(timesPrint);
                printTaskModel.setKindOfBillPrint(printTypeKitchen);
                // A paper size string that is present but not numeric gives 0; when it is empty
                // the page size is left unset.
                if (!TextUtils.isEmpty(listPrinterModel.get(0).getPaperSize()))
                {
                    int grp = 0;
                    try {
                        grp = Integer.parseInt(listPrinterModel.get(0).getPaperSize());
                    } catch (NumberFormatException nfe) {
                    }
                    printTaskModel.setPageSize(grp);
                }
                // The bitmap argument is whatever bitmapPrint holds, even on the text and sticker
                // paths.
                PrintRoundQueue.insertCommandPrintAndPrintQueue(mContext, printTaskModel,bitmapPrint);
                sndHandlerMsg(2);
            } else {
                // Requires the context to be a FragmentActivity because the dialog needs its
                // fragment manager.
                AttentionDialog.showAndSetupPrinterPayment(((FragmentActivity) mContext).getSupportFragmentManager(),
                        mContext.getResources().getString(R.string.title_activity_print_order),
                        mContext.getResources().getString(R.string.message_setting_print_machine),
                        new AttentionDialog.OnPrintConfigPrinterPayment() {
                            @Override
                            public void onClick() {
                                sndHandlerMsg(2);
                            }
                        });
            }
        }
    }

    public void setTypePrint(int typePrint) {
        this.typePrint = typePrint;
    }

    public void setLivePrint(int isLivePrint) {
        this.livePrint = isLivePrint;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    /**
     * Maps an action to a ticket kind: 7 gives 5 (cancel), 8 gives 9 (change), and any other
     * action gives 4.
     */
    private static int getPrintTypeKitchenByAction(int action) {
        return action == 7 ? 5 : action == 8 ? 9 : 4;
    }


}
