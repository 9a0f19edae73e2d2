/*
 * Builds a kitchen ticket for an order and its items, renders it in an off-screen layout and hands
 * it to the print queue as a bitmap, a text package or a sticker task. Callers set the order,
 * items, paper size, printer type, kitchen ticket type, print count, live flag and handler through
 * the setters before calling createView, because loadData and print read those fields directly.
 * createView inflates and binds the layout, then an AsyncTask runs loadData to fill the views and
 * calls print on completion. Outcomes reach the handler as a ResultPrinter message with code 2: on
 * load failure, after the queue finishes, or after the printer-setup dialog is dismissed.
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
import java.io.InputStream;
import java.sql.SQLException;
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

public class PrintKitchenBackground {
    /**
     * Only 1 lets print do anything; 0 and every other value return from print without queuing a
     * job or sending a handler message.
     */
    int livePrint;
    /**
     * Printer-type key: its string form selects the printer list in print, is passed to
     * checkSunmiPrinter57 for the 57 layout, and is stored on the print task.
     */
    protected int typePrint;
    protected Context mContext;

    //layout
    @BindView(R.id.tv_print_kitchen_title)
    TextView tvTitle;
    /**
     * Hidden by loadData when the order has no order code.
     */
    @BindView(R.id.ll_bill_code)
    LinearLayout llBillCode;

    @BindView(R.id.tv_fragment_print_kitchen_sophieu)
    TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_kitchen_table)
    TextView tvTable;
    @BindView(R.id.tv_fragment_print_kitchen_datetime)
    TextView tvDateTime;
    @BindView(R.id.tv_fragment_print_kitchen_staff)
    TextView tvStaff;

    @BindView(R.id.tv_fragment_print_kitchen_order_note)
    TextView tvNote;
    @BindView(R.id.rv_fragment_print_kitchen_list)
    RecyclerView recyclerView;
    @BindView(R.id.scv_fragment_print_kitchen)
    ScrollView scrollView;

    /**
     * Visibility follows the price-on-kitchen-bill preference switch read in loadData.
     */
    @BindView(R.id.viewAmount)
    View viewAmount;

    /**
     * Shown only for ticket type 9, where it replaces lnListItem with the old and new quantity and
     * price rows.
     */
    @BindView(R.id.ln_change_quantity_price_order_item)
    LinearLayout lnChangeQuantityPriceOrderItem;
    @BindView(R.id.tv_order_item_name_change)
    TextView tvOrderItemNameChange;

    @BindView(R.id.ln_change_quantity)
    LinearLayout lnChangeQuantity;
    @BindView(R.id.tv_quantity_change)
    TextView tvChangeQuantity;
    @BindView(R.id.iv_arrow_quantity)
    ImageView ivArrowQuantity;
    @BindView(R.id.tv_order_item_old_quantity)
    TextView tvOldQuantity;
    @BindView(R.id.tv_order_item_new_quantity)
    TextView tvNewQuantity;

    @BindView(R.id.ln_change_price)
    LinearLayout lnChangePrice;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.tv_order_item_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_item_new_price)
    TextView tvNewPrice;

    /**
     * Holds the item list; loadData makes it visible for every type except 9.
     */
    @BindView(R.id.ln_list_item_print_kitchen)
    LinearLayout lnListItem;

    private PrintKitchenAdapter printKitchenAdapter;

    /**
     * Type 9 reads only the first item's memo and type 5 only the first item's cancel reason;
     * other types pass the whole list to the adapter.
     */
    protected List<OrderItemModel> listOrderItems;
    protected OrderModel orderModel;
    protected int paperSize;
    /**
     * Assigned only on the bitmap path in print; on the sticker and text paths the field keeps
     * whatever it already held (null on a fresh instance) and is still passed to printImmediate.
     */
    protected Bitmap bitmapPrint;
    protected int timesPrint = 1;
    /**
     * Ticket type: 9 builds a quantity/price change ticket, 5 a cancel ticket with the cancel
     * reason as note, and 10 marks the text package as a return print; other values use the
     * default processing title.
     */
    protected int printTypeKitchen = 4;
    protected int indexOfBill = 0;
    /**
     * Starts as an empty instance so the print-note check in loadData has an object when no shop
     * id is stored or the lookup throws SQLException.
     */
    ShopModel shopModel = new ShopModel();
    /**
     * May stay null; sndHandlerMsg then drops every result.
     */
    private Handler handlePrinter;

    /**
     * Created fresh in createView with the processing title; loadData may replace the title, and
     * print attaches it to the order model on the text path.
     */
    PrintTextPackage printTextPackage;

    /**
     * Only stores the context. Print's setup dialog casts it to FragmentActivity, so a plain
     * Context works only while a printer is found and printable.
     */
    public PrintKitchenBackground(Context context) {
        this.mContext = context;
    }


    /**
     * Picks the staff name from the first item's account name, falling back to the order's
     * username when the list is empty or that name is empty, then appends the shift name in
     * parentheses when one exists. Example: account "staff1" with shift "Morning" gives "staff1
     * (Morning)"; with no shift name it gives convertObjectToString("staff1").
     */
    private String getViewStaff(OrderModel orderModel, WorkShiftModel workShiftModel, List<OrderItemModel> orderItemModelList) {
        String name = "";
        if (orderItemModelList != null && orderItemModelList.size() > 0) {
            if (!TextUtils.isEmpty(orderItemModelList.get(0).getAccountName())) {
                name = orderItemModelList.get(0).getAccountName();
            } else if (orderModel != null) {
                name = orderModel.getUsername();
            }
        } else if (orderModel != null) {
            name = orderModel.getUsername();
        }
        if (workShiftModel != null) {
            if (workShiftModel.getName() != null) {
                // name can be null only through getUsername; with a shift name present this
                // returns an empty string instead of "null (shift)".
                if (name == null) {
                    return "";
                }
                return name + " (" + workShiftModel.getName() + ")";
            } else {
                return GetDataToCommunicate.convertObjectToString(name);
            }
        } else {
            return GetDataToCommunicate.convertObjectToString(name);
        }
    }

    /**
     * Builds the ticket into a new RelativeLayout that is never attached to a window; the bound
     * fields stay null until this runs, so loadData and print must not be called before it. Any
     * exception while inflating or starting the task reports code 2.
     */
    public void createView() {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RelativeLayout layout = new RelativeLayout(mContext);
            // A paper size of 48 selects the 57 mm layout and runs the Sunmi check first; every
            // other size uses the standard layout.
            if (paperSize != 48) {
                inflater.inflate(R.layout.fragment_print_kitchen, layout);
            } else {
                SettingTextPrintUtil.checkSunmiPrinter57(typePrint + "");
                inflater.inflate(R.layout.fragment_print_kitchen_size_57, layout);
            }
            // Binding must precede loadData, which writes to every bound view.
            ButterKnife.bind(PrintKitchenBackground.this, layout);

            printTextPackage = new PrintTextPackage();
            printTextPackage.setTitlePrintKitchen(mContext.getResources().getString(R.string.processing_bill));
            // loadData runs in doInBackground and print runs in onPostExecute. An exception in
            // loadData returns false, which skips print and reports code 2 to the handler.
            AsyncTask<Void, Void, Boolean> loadBitmap = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        loadData();

                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (aBoolean) {
                        if (mContext != null) {
                            print(layout);
                        }
                    } else {
                        sndHandlerMsg(2);
                    }
                }
            };
            // Starts the background load; print then runs from onPostExecute.
            loadBitmap.execute();

        } catch (Exception e) {
            sndHandlerMsg(2);
        }
    }

    /**
     * Fills the bound views from the order, items, shop settings and shift. Any runtime exception
     * escapes to createView's AsyncTask, which then skips printing and reports code 2;
     * SQLExceptions from the shop and shift lookups are printed and the defaults kept.
     */
    protected void loadData() {
        // Resets to the list layout first so only type 9 ends up with the change rows shown.
        lnChangeQuantityPriceOrderItem.setVisibility(View.GONE);
        lnListItem.setVisibility(View.VISIBLE);
        switch (printTypeKitchen) {
            case 9:
                tvTitle.setText(mContext.getResources().getString(R.string.title_kitchen_change_quantity_ticket));
                printTextPackage.setTitlePrintKitchen(mContext.getResources().getString(R.string.title_kitchen_change_quantity_ticket));

                lnChangeQuantityPriceOrderItem.setVisibility(View.VISIBLE);
                lnListItem.setVisibility(View.GONE);

                tvNote.setVisibility(View.GONE);
                break;
            case 5:
                tvTitle.setText(mContext.getResources().getString(R.string.title_kitchen_cancel_ticket));
                printTextPackage.setTitlePrintKitchen(mContext.getResources().getString(R.string.title_kitchen_cancel_ticket));
                break;
        }

        if (!SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL")) {
            viewAmount.setVisibility(View.GONE);
        } else {
            viewAmount.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Without a stored shop id the empty default shopModel is kept, whose print-note flag
        // decides the note below.
        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login",
                "vn.mobitouch.login.shop_id");
        if (!TextUtils.isEmpty(shopId)) {
            try {
                shopModel = ShopUseCase.getShopInforBySvId(TaskLocalService.getDatabaseHelper().getShopDao(), shopId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (orderModel != null) {
            // An empty code hides the whole code row rather than showing a blank number.
            if (TextUtils.isEmpty(orderModel.getOrderCode())) {
                llBillCode.setVisibility(View.GONE);
            } else {
                tvSoPhieu.setText(orderModel.getOrderCode());
            }

            // Cancel tickets ignore the shop's print-note setting and show only the first item's
            // cancel reason, hiding the note when it is empty.
            if (printTypeKitchen == 5) {
                tvNote.setVisibility(View.GONE);
                if (listOrderItems != null && listOrderItems.size() > 0
                        && !TextUtils.isEmpty(listOrderItems.get(0).getCancelReason())) {
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(listOrderItems.get(0).getCancelReason());
                }
            } else if (shopModel.getIs_print_note() == 1) {
                if (orderModel.getNote() == null || orderModel.getNote().equals("")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    if (orderModel.getNote() != null || !orderModel.getNote().equals("")) {
                        tvNote.setVisibility(View.VISIBLE);
                        tvNote.setText(orderModel.getNote());
                    }
                }
            }
            String takeAway = "";
            // Type 2 orders get the take-away text appended after the table part.
            if (orderModel.getType() == 2) {
                takeAway = " " + GetDataToCommunicate.getTakeAwayText(mContext);
            }
            // Example: table "T3", 4 persons, type 2 gives "T3(4 " + person label + ") " +
            // take-away text; with a null table name the person count goes on a new line in "( 4
            // ... )". With one person or fewer only the table name and take-away text remain,
            // trimmed when the table is null.
            if (orderModel.getPersonQuantity() > 1) {
                tvTable.setText(orderModel.getTableName() == null ? ("\n( " + orderModel.getPersonQuantity() + " " + mContext.getString(R.string.person) + " )") + takeAway : orderModel.getTableName() + "(" + orderModel.getPersonQuantity() + " " + mContext.getString(R.string.person) + ")" + takeAway);
            } else {
                tvTable.setText(orderModel.getTableName() == null ? takeAway.trim() : orderModel.getTableName() + takeAway);
            }

            // Converts the modified time from yyyy-MM-dd HH:mm:ss to dd-MM-yy HH:mm:ss, using the
            // current time when the order has none.
            if (orderModel.getTimeModified() != null) {
                String datetime = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", orderModel.getTimeModified());
                tvDateTime.setText(datetime);
            } else {
                String datetime = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", GetDataToCommunicate.returnNow());
                tvDateTime.setText(datetime);
            }

            // Stays an empty model when the order has no shift id or the lookup fails, so
            // getViewStaff receives a non-null shift.
            WorkShiftModel workShiftModel = new WorkShiftModel();
            try {
                if (orderModel.getWorkShiftId() != null) {
                    workShiftModel = ShiftUseCase.getShiftBySvId(TaskLocalService.getDatabaseHelper().getWorkShiftDao(), orderModel.getWorkShiftId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            tvStaff.setText(getViewStaff(orderModel, workShiftModel, listOrderItems));

        }

        // This branch reads only the first item. Its memo must split into at least five fields;
        // fewer would throw inside loadData, and createView then prints nothing and reports
        // code 2 to the handler.
        if (printTypeKitchen == 9) {
            if (listOrderItems != null && listOrderItems.size() > 0) {
                // name, old quantity, old price, new quantity, new price and an optional unit
                String[] arrayChange = Utils.stringToArrayChangeQuantityOrderItem(listOrderItems.get(0).getItemextra_memo2());

                // Index 0 is the name, 1 old quantity, 2 old price, 3 new quantity, 4 new price;
                // index 5 is read only when the array has exactly six entries.
                tvOrderItemNameChange.setText(arrayChange[0]);

                float old_quantity = GetDataToCommunicate.parseStringToFloat(arrayChange[1]);
                float new_quantity = GetDataToCommunicate.parseStringToFloat(arrayChange[3]);
                float old_price = GetDataToCommunicate.parseStringToFloat(arrayChange[2]);
                float new_price = GetDataToCommunicate.parseStringToFloat(arrayChange[4]);

                // Example: old quantity 2, new 5 gives change 3, so the text reads "2, " +
                // increase label + "  3" and then "\n-> 5", each number followed by the unit when
                // present.
                float change_quantity = new_quantity - old_quantity;
                float change_price = new_price - old_price;

                String unit = "";
                if (arrayChange.length == 6 && !TextUtils.isEmpty(arrayChange[5])) {
                    unit = " " + arrayChange[5];
                }

                // A change of zero falls into the decrease branch, but lnChangeQuantity is then
                // hidden below because old and new are equal.
                if (change_quantity > 0) {
                    String tvQuantity = "";
                    // When RoundNumber reports a value as whole it is printed via Math.round,
                    // dropping the ".0" a float would show; otherwise the raw float is printed.
                    if (RoundNumber.roundNumber(change_quantity)) {
                        tvQuantity = RoundNumber.roundNumber(old_quantity) ? Math.round(old_quantity) + unit + ", " : old_quantity + unit + ", ";

                        tvQuantity += mContext.getResources().getString(R.string.label_increase_quantity) + "  " + Math.round(change_quantity) + unit;
                    } else {
                        tvQuantity = RoundNumber.roundNumber(old_quantity) ? Math.round(old_quantity) + unit + ", " : old_quantity + unit + ", ";
                        tvQuantity += mContext.getResources().getString(R.string.label_increase_quantity) + "  " + change_quantity + unit;
                    }

                    tvQuantity += RoundNumber.roundNumber(new_quantity) ? "\n-> " + Math.round(new_quantity) + unit : "\n-> " + new_quantity + unit;
                    tvChangeQuantity.setText(tvQuantity);

                } else {
                    String tvQuantity = "";
                    if (RoundNumber.roundNumber(change_quantity)) {
                        tvQuantity = RoundNumber.roundNumber(old_quantity) ? Math.round(old_quantity) + unit + ", " : old_quantity + unit + ", ";
                        // The decrease is shown as a positive amount, so 5 to 2 prints the
                        // decrease label with 3.
                        tvQuantity += mContext.getResources().getString(R.string.label_decrease_quantity) + "  " + Math.round(Math.abs(change_quantity)) + unit;
                    } else {
                        tvQuantity = RoundNumber.roundNumber(old_quantity) ? Math.round(old_quantity) + unit + ", " : old_quantity + unit + ", ";
                        tvQuantity += mContext.getResources().getString(R.string.label_decrease_quantity) + "  " + Math.abs(change_quantity) + unit;
                    }

                    tvQuantity += RoundNumber.roundNumber(new_quantity) ? "\n-> " + Math.round(new_quantity) + unit : "\n-> " + new_quantity + unit;

                    tvChangeQuantity.setText(tvQuantity);
                }

                // Prices use the currency format from settings; a zero change lands here in the
                // decrease branch and its row is hidden by the equality check below.
                if (change_price > 0) {
                    String price = GetDataToCommunicate.getFormatCurrencyBySetting().format(old_price) + "  "
                            + mContext.getResources().getString(R.string.label_increase) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(change_price) + "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(new_price);
                    tvChangePrice.setText(price);
                } else {
                    String price = GetDataToCommunicate.getFormatCurrencyBySetting().format(old_price) + "  "
                            + mContext.getResources().getString(R.string.label_decrease) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(Math.abs(change_price)) + "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(new_price);
                    tvChangePrice.setText(price);
                }

                // Each change row is shown only when its old and new floats differ exactly, so a
                // price-only change hides the quantity row.
                if (old_quantity != new_quantity) {
                    lnChangeQuantity.setVisibility(View.VISIBLE);
                } else {
                    lnChangeQuantity.setVisibility(View.GONE);
                }

                if (old_price != new_price) {
                    lnChangePrice.setVisibility(View.VISIBLE);
                } else {
                    lnChangePrice.setVisibility(View.GONE);
                }
            }

        } else {
            // Every non-change type lists all items, letting the adapter lay them out by paper
            // size and ticket type; a null list leaves the recycler without an adapter.
            if (listOrderItems != null) {
                printKitchenAdapter = new PrintKitchenAdapter(mContext, listOrderItems, paperSize, printTypeKitchen);
                recyclerView.setAdapter(printKitchenAdapter);
            }
        }

        scrollView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Sends the filled layout to the first printer registered for typePrint, choosing sticker,
     * bitmap or text mode from that printer's settings, and shows the printer-setup dialog when no
     * usable printer exists.
     */
    protected void print(RelativeLayout relativeLayout) {
        if (livePrint == 0) {
            return;
        } else if (livePrint == 1) {
            // Clears the Sunmi 57 flag that createView may have set via checkSunmiPrinter57.
            SettingTextPrintUtil.setIsSunmiPrinter57(false);
            List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter(typePrint + "");
            // Only the first printer of the type is used, and it must pass checkPrinterCanPrint;
            // otherwise the setup dialog runs.
            if (list != null && list.size() > 0 && CheckPrintTask.checkPrinterCanPrint(list.get(0))) {
                // An unparsable connect type becomes 0 and is used to read the printer's advance
                // config.
                int connectType = GetDataToCommunicate.parseStringToIntDefaultZero(list.get(0).getType_connect());
                PrinterAdvanceConfig advanceConfig = AdvanceConfigPrinterUtils.getConfig(connectType, list.get(0).getAdvanceConfig());
                PrintTaskModel printTaskModel = new PrintTaskModel();
                printTaskModel.setOrderModel(orderModel);

                boolean isPrintStickerUsb = CheckPrintTask.isPrintStickerUsb(list.get(0));
                // USB sticker printers get task type 3 with the raw item list; neither the layout
                // bitmap nor the text package is built for them.
                if (isPrintStickerUsb) {
                    printTaskModel.setTypePrintTask(3);
                    printTaskModel.setOrderItemList(listOrderItems);
                } else {

                    printTaskModel.setTypePrintTask(0);
                    // Bitmap mode renders the inflated layout; compressing to PNG and decoding
                    // again yields a separate bitmap, and the 50 quality hint is ignored for
                    // lossless PNG per Android docs.
                    if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(advanceConfig, connectType)) {
                        Bitmap bm = PrintUtils.createBitmapFromView(relativeLayout);

                        try {
                            if (bm != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.PNG, 50, stream);
                                InputStream is = new ByteArrayInputStream(stream.toByteArray());
                                bitmapPrint = BitmapFactory.decodeStream(is);
                            } else
                                bitmapPrint = null;
                        } catch (Exception e) {
                            // If the round-trip throws, the directly rendered bitmap is printed
                            // instead.
                            bitmapPrint = bm;
                        }
                    } else {
                        // Text mode sends items, the staff print name and the text package instead
                        // of an image; type 10 marks the package as a return, every other type as
                        // kitchen mode.
                        printTaskModel.setOrderItemList(listOrderItems);
                        printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(printTaskModel.getOrderModel(),listOrderItems));
                        if (printTypeKitchen == 10) {
                            printTextPackage.setPrintReturn(true);
                        } else {
                            printTextPackage.setPrintKitchenMode(true);
                        }

                        printTaskModel.getOrderModel().setPrintTextPackage(printTextPackage);
                        printTaskModel.setPageSize(paperSize);
                    }
                }


                // Stamped at queue time in epoch milliseconds, together with the printer type,
                // copy count and ticket type used by the queue.
                printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());

                printTaskModel.setTypePrinter(typePrint);
                printTaskModel.setTimesPrint(timesPrint);
                printTaskModel.setKindOfBillPrint(printTypeKitchen);

                // Success and failure both report code 2, so the handler learns that the job ended
                // but not how.
                PrintRoundQueue.printImmediate(bitmapPrint, mContext, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                    @Override
                    public void printFailed() {
                        sndHandlerMsg(2);
                    }

                    @Override
                    public void printSuccess() {
                        sndHandlerMsg(2);
                    }
                });

            } else {
                // Requires mContext to be a FragmentActivity for the fragment manager; dismissing
                // the dialog through its click reports code 2.
                AttentionDialog.showAndSetupPrinterPayment(((FragmentActivity) mContext).getSupportFragmentManager(), mContext.getResources().getString(
                        R.string.title_activity_print_order), mContext.getResources().getString(R.string.message_setting_print_machine),
                        new AttentionDialog.OnPrintConfigPrinterPayment() {
                            @Override
                            public void onClick() {
                                sndHandlerMsg(2);
                            }
                        });
            }
        }

    }

    /**
     * Receives every result as a ResultPrinter built by sndHandlerMsg; leaving it unset silences
     * all results.
     */
    public void setHandlerError(Handler handler) {
        this.handlePrinter = handler;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }

    public void setListOrderItems(List<OrderItemModel> listOrderItems) {
        this.listOrderItems = listOrderItems;
    }

    public void setLivePrint(int livePrint) {
        this.livePrint = livePrint;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * 48 selects the 57 mm layout in createView; the value is also passed to the adapter and the
     * text print task.
     */
    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public void setPrintTypeKitchen(int printTypeKitchen) {
        this.printTypeKitchen = printTypeKitchen;
    }

    /**
     * Copies per job, stored on the print task; defaults to 1.
     */
    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    public void setTypePrint(int typePrint) {
        this.typePrint = typePrint;
    }


    /**
     * Wraps the code with a fixed second value of 1 in a ResultPrinter as the message object;
     * every call in this class passes code 2.
     */
    protected void sndHandlerMsg(int i) {
        if (handlePrinter == null) return;
        Message message = handlePrinter.obtainMessage();
        LanPrinter.ResultPrinter inforMsg = new LanPrinter.ResultPrinter(i, 1);
        message.obj = inforMsg;
        handlePrinter.sendMessage(message);
    }
}
