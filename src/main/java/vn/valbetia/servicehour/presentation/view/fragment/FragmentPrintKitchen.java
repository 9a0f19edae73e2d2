/*
 * Renders one order as a kitchen ticket in bound views, then sends either a screenshot of the
 * ScrollView or a text package to the print queue. newInstance stores paper size, print type,
 * live-print mode and order ids as arguments. onCreateView reads them, inflates a layout and calls
 * loadData, which fills the header and then either the item list or the quantity/price change
 * block, and posts print() to run later. Callers set order items, the fallback stock order, the
 * printer type and the result handler through the setters before the view is created, because
 * loadData and print read those fields. A result message goes to the handler once printing
 * finishes, fails or the setup dialog is clicked.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintKitchenAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.PrintStickerUsbXprinter;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

/**
 * Fragment print kitchen
 *
 */
public class   FragmentPrintKitchen extends BaseFragment {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    /**
     * Argument key holding the order server id, written by newInstance and read back in
     * onCreateView.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    private String TAG = FragmentPrintKitchen.class.getSimpleName();
    public Bitmap bitmap;
    /**
     * Receives a LanPrinter.ResultPrinter message when printing ends; while null, sndHandlerMsg
     * sends nothing.
     */
    private Handler handlePrinter;
    /**
     * Read from the "paper_size" argument. A value of 48 selects the size_57 layout, and the value
     * is also passed to the adapter and to the print task's page size.
     */
    private int paperSize;
    /**
     * Defaults to a single copy and is copied into every print task built in print().
     */
    private int timesPrint = 1;
    @BindView(R.id.rv_fragment_print_kitchen_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fragment_print_kitchen_datetime)
    TextView tvDateTime;
    @BindView(R.id.tv_fragment_print_kitchen_sophieu)
    TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_kitchen_staff)
    TextView tvStaff;
    @BindView(R.id.tv_fragment_print_kitchen_table)
    TextView tvTable;
    @BindView(R.id.tv_fragment_print_kitchen_order_note)
    TextView tvNote;
    @BindView(R.id.tv_order_item_name_change)
    TextView tvOrderItemNameChange;
    @BindView(R.id.tv_order_item_old_quantity)
    TextView tvOldQuantity;
    @BindView(R.id.tv_order_item_new_quantity)
    TextView tvNewQuantity;
    @BindView(R.id.tv_order_item_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_item_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_quantity_change)
    TextView tvChangeQuantity;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.scv_fragment_print_kitchen)
    ScrollView scrollView;
    @BindView(R.id.ln_change_quantity_price_order_item)
    LinearLayout lnChangeQuantityPriceOrderItem;
    @BindView(R.id.ln_list_item_print_kitchen)
    LinearLayout lnListItem;
    @BindView(R.id.tv_print_kitchen_title)
    TextView tvTitle;
    @BindView(R.id.iv_arrow_quantity)
    ImageView ivArrowQuantity;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.ln_change_quantity)
    LinearLayout lnChangeQuantity;
    @BindView(R.id.ln_change_price)
    LinearLayout lnChangePrice;

    @BindView(R.id.viewAmount)
    View viewAmount;
    @BindView(R.id.ll_bill_code)
    LinearLayout llBillCode;

    /**
     * Created in onCreateView with the processing title. loadData may replace the title for print
     * types 5 and 9, and print() sets its mode flags on the text-print path.
     */
    PrintTextPackage printTextPackage;
    private PrintKitchenAdapter printKitchenAdapter;
    private PrintStickerUsbXprinter printStickerUsbXprinter;

    private int type;
    /**
     * Printer type used to choose the layout and to look up printers. It is set only through
     * setTypePrint; the "print_type" argument goes to printTypeKitchen instead.
     */
    protected int typePrint;
    protected long orderId;
    protected String mOrderLocalId;
    protected OrderModel orderStock;
    protected List<OrderItemModel> orderItems = new ArrayList<>();
    /**
     * Starts at 4 and is replaced by the "print_type" argument when that key exists. It picks the
     * title, chooses between the item list and the change block, and becomes the task's kind of
     * bill.
     */
    protected int printTypeKitchen = 4;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    protected int indexOfBill = 0;
    /**
     * Replaced by the shop lookup in loadData and reset to an empty model if the lookup returns
     * null, so the print-note check never sees null.
     */
    ShopModel shopModel = new ShopModel();

    /**
     * The concrete fragment comes from PrintTemplateUtil, chosen by template type and print type,
     * so a subclass can be returned. order must be non-null because its id is read. typePrint is
     * stored under the "print_type" key, which onCreateView copies into printTypeKitchen and not
     * into typePrint.
     */
    public static FragmentPrintKitchen newInstance(int paperSize, int livePrint, OrderModel order, int typePrint, int printTemplateType) {
        FragmentPrintKitchen fragment = PrintTemplateUtil.getFragmentPrintKitchenByPrintType(printTemplateType, typePrint);
        Bundle bundle = new Bundle();
        bundle.putInt("print_type", typePrint);
        bundle.putInt("paper_size", paperSize);
        bundle.putInt("livePrint", livePrint);
        bundle.putLong(EXTRA_ORDER_ID, order.getId());
        bundle.putString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getIndexOfBill() {
        return indexOfBill;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderModel getOrderStock() {
        return orderStock;
    }

    private BlueToothService mBTService = null;
    public Handler handler = null;
    public Handler mhandler;

    /**
     * Wraps resultType in a ResultPrinter whose second argument is 1 and posts it to the
     * registered handler. Without a handler the call does nothing.
     */
    private void sndHandlerMsg(int resultType) {
        if (handlePrinter == null) {
            return;
        }

        Message msg = handlePrinter.obtainMessage();
        msg.obj = new LanPrinter.ResultPrinter(resultType, 1);
        handlePrinter.sendMessage(msg);
    }

    /**
     * Needs the views bound and the arguments already read, so onCreateView calls it only after
     * onBindView and after reading print_type and the order ids. It fills the header fields, then
     * either the change block (type 9) or the adapter list, and queues print().
     */
    protected void loadData() {
        // The default shows the item list and hides the change block. Type 5 changes only the
        // title. Type 9 swaps in the change block and hides the note. Any other type keeps the
        // processing title set in onCreateView.
        if (getArguments().containsKey("print_type")) {
            lnChangeQuantityPriceOrderItem.setVisibility(View.GONE);
            lnListItem.setVisibility(View.VISIBLE);
            switch (printTypeKitchen) {
                case 5:
                    tvTitle.setText(getResources().getString(R.string.title_kitchen_cancel_ticket));
                    printTextPackage.setTitlePrintKitchen(getResources().getString(R.string.title_kitchen_cancel_ticket));
                    break;
                case 9:
                    tvTitle.setText(getResources().getString(R.string.title_kitchen_change_quantity_ticket));
                    printTextPackage.setTitlePrintKitchen(getResources().getString(R.string.title_kitchen_change_quantity_ticket));
                    lnChangeQuantityPriceOrderItem.setVisibility(View.VISIBLE);
                    lnListItem.setVisibility(View.GONE);
                    tvNote.setVisibility(View.GONE);
                    break;
            }
        }

        // The price column is shown unless this preference is explicitly false; an absent key
        // counts as true.
        if (!SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL")) {
            viewAmount.setVisibility(View.GONE);
        } else {
            viewAmount.setVisibility(View.VISIBLE);

        }
        //xac dinh layout out cho recycler view
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //thiet lap layout cho recycler view
        recyclerView.setLayoutManager(linearLayout);

        // Turning off nested scrolling makes the list move with the enclosing ScrollView instead
        // of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);

        // When no shop id is stored, the lookup is skipped and shopModel stays at its default.
        String shop_id = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");

        // The order is found by server id or local id. If none is found, the injected orderStock
        // is used further down, and if both are missing the whole header block is skipped.
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);

        if (shop_id != null) {
            try {
                shopModel = ShopUseCase.getShopInforBySvId(getDatabaseHelper().getShopDao(), shop_id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (shopModel == null) {
            shopModel = new ShopModel();
        }

        if (orderModel == null && this.orderStock != null) {
            orderModel = this.orderStock;
        }

        if (orderModel != null) {
            // orderId is overwritten with the found order's id, so print() looks up the same order
            // later.
            orderId = orderModel.getId();

            // An empty order code hides the bill-code row; otherwise the code is shown.
            if (TextUtils.isEmpty(orderModel.getOrderCode()))
                llBillCode.setVisibility(View.GONE);
            else
                tvSoPhieu.setText(orderModel.getOrderCode());

            // For type 5 the note slot shows the first item's cancel reason rather than the order
            // note, and it stays hidden when there are no items or the reason is empty.
            if (printTypeKitchen == 5) {
                tvNote.setVisibility(View.GONE);
                if (orderItems != null && orderItems.size() > 0 && !TextUtils.isEmpty(orderItems.get(0).getCancelReason())) {
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(orderItems.get(0).getCancelReason());
                }
            } else if (shopModel != null && shopModel.getIs_print_note() == 1) {
                if (orderModel.getNote() == null || orderModel.getNote().equals("")) {
                    tvNote.setVisibility(View.GONE);

                } else if (orderModel.getNote() != null || !orderModel.getNote().equals("")) {
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(orderModel.getNote());
                }
            }

            // For order type 2, a space plus the take-away label is appended to the table text.
            String takeAway = "";
            // set text cho khu vuc mang ve
            if (orderModel.getType() == 2) {
                takeAway = " " + GetDataToCommunicate.getTakeAwayText(getContext());
            }
            //set table name + person quantity
            if (orderModel.getPersonQuantity() > 1) {
                tvTable.setText(orderModel.getTableName() == null ? "\n( " + orderModel.getPersonQuantity() + " " + getString(R.string.person) + " )" + takeAway :
                        orderModel.getTableName() + "(" + orderModel.getPersonQuantity() + " " + getString(R.string.person) + ")" + takeAway);
            } else
                tvTable.setText(orderModel.getTableName() == null ? takeAway.trim() : orderModel.getTableName() + takeAway);

            //thiet lap ngay hien tai
            if (orderModel.getTimeModified() != null) {
                // Reformats the stored time from yyyy-MM-dd HH:mm:ss to dd-MM-yy HH:mm:ss. If the
                // order has no modified time, the current time is used.
                String result = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", orderModel.getTimeModified());
                tvDateTime.setText(result);
            } else {
                String result = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", GetDataToCommunicate.returnNow());
                tvDateTime.setText(result);
            }

            // The shift is looked up only when the order has a shift id. On an SQLException the
            // empty model stays, and getViewStaff also accepts a null result from the lookup.
            WorkShiftModel workShiftModel = new WorkShiftModel();
            try {
                if (orderModel.getWorkShiftId() != null) {
                    workShiftModel = ShiftUseCase.getShiftBySvId(getDatabaseHelper().getWorkShiftDao(), orderModel.getWorkShiftId());
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
            tvStaff.setText(getViewStaff(orderModel, workShiftModel, orderItems));
        }

        // The change ticket reads the first item's memo, split by Utils. Index 0 is the name, 1
        // the old quantity, 2 the old price, 3 the new quantity, 4 the new price, and an optional
        // 5 is a unit suffix. At least five entries are needed.
        if (printTypeKitchen == 9) {
            if (orderItems != null && orderItems.size() > 0) {
                String[] strings = Utils.stringToArrayChangeQuantityOrderItem(orderItems.get(0).getItemextra_memo2());
                tvOrderItemNameChange.setText(strings[0]);
                float oldQuantity = GetDataToCommunicate.parseStringToFloat(strings[1]);
                float newQuantity = GetDataToCommunicate.parseStringToFloat(strings[3]);
                float oldPrice = GetDataToCommunicate.parseStringToFloat(strings[2]);
                float newPrice = GetDataToCommunicate.parseStringToFloat(strings[4]);
                // With old 2 and new 5 the change is 3, so the text reads "2, <increase>  3"
                // followed by "\n-> 5". When RoundNumber.roundNumber is true the value is printed
                // through Math.round as a whole number; otherwise the float's own text is used,
                // such as 2.5.
                float changeQuantity = newQuantity - oldQuantity;
                float changePrice = newPrice - oldPrice;

                String itemName = "";
                if (strings.length == 6 && !TextUtils.isEmpty(strings[5])) {
                    itemName = " " + strings[5];
                }
                if (changeQuantity > 0) {
                    String text = "";
                    if (RoundNumber.roundNumber(changeQuantity)){
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            text = Math.round(oldQuantity) + itemName + ", " + getResources().getString(R.string.label_increase_quantity) + "  " + Math.round(changeQuantity) + itemName;
                        } else {
                            text = oldQuantity + itemName + ", " + getResources().getString(R.string.label_increase_quantity) + "  " + Math.round(changeQuantity) + itemName;
                        }
                    }
                    else{
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            text = Math.round(oldQuantity) + itemName + ", " + getResources().getString(R.string.label_increase_quantity) + "  " + changeQuantity + itemName;
                        } else {
                            text = oldQuantity + itemName + ", " + getResources().getString(R.string.label_increase_quantity) + "  " + changeQuantity + itemName;
                        }
                    }

                    if (RoundNumber.roundNumber(newQuantity)) {
                        tvChangeQuantity.setText(text + "\n-> " + Math.round(newQuantity) + itemName);
                    } else {
                        tvChangeQuantity.setText(text + "\n-> " + newQuantity + itemName);
                    }
                } else {
                    String text = "";
                    if (RoundNumber.roundNumber(changeQuantity)) {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            text = Math.round(oldQuantity) + itemName + ", " + getResources().getString(R.string.label_decrease_quantity) + "  " + Math.round(Math.abs(changeQuantity)) + itemName;
                        } else {
                            text = oldQuantity + itemName + ", " + getResources().getString(R.string.label_decrease_quantity) + "  " + Math.round(Math.abs(changeQuantity))+ itemName;
                        }
                    } else {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            text = Math.round(oldQuantity) + itemName + ", " + getResources().getString(R.string.label_decrease_quantity) + "  " + Math.abs(changeQuantity)+ itemName;
                        } else {
                            text = oldQuantity + itemName + ", " + getResources().getString(R.string.label_decrease_quantity) + "  " + Math.abs(changeQuantity)+ itemName;
                        }
                    }

                    if (RoundNumber.roundNumber(newQuantity)) {
                        tvChangeQuantity.setText(text + "\n-> " + Math.round(newQuantity)+ itemName);
                    } else {
                        tvChangeQuantity.setText(text + "\n-> " + newQuantity+ itemName);
                    }
                }

                // A price change of zero also falls into the decrease wording, but in that case
                // lnChangePrice is hidden below.
                if (changePrice > 0) {
                    tvChangePrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(oldPrice) + "  " + getResources().getString(R.string.label_increase) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(changePrice) + "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(newPrice));
                } else {
                    tvChangePrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(oldPrice) + "  " + getResources().getString(R.string.label_decrease) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(Math.abs(changePrice)) + "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(newPrice));
                }

                // Each section is shown only when its old and new floats differ by exact
                // comparison.
                if (oldQuantity != newQuantity) {
                    lnChangeQuantity.setVisibility(View.VISIBLE);
                } else {
                    lnChangeQuantity.setVisibility(View.GONE);
                }

                if (oldPrice != newPrice) {
                    lnChangePrice.setVisibility(View.VISIBLE);
                } else {
                    lnChangePrice.setVisibility(View.GONE);
                }
                AppLog.debug(TAG, orderItems.get(0).getItemextra_memo2());
            }
        } else {
            if (orderItems != null) {
                // For every type other than 9, the items are listed through the adapter with the
                // paper size and type, so the adapter controls the row layout.
                printKitchenAdapter = new PrintKitchenAdapter(getActivity(), orderItems, paperSize, printTypeKitchen);
                recyclerView.setAdapter(printKitchenAdapter);
            }

        }
        // Posting to the view queues print() until after this method returns and the views have
        // been measured, which the screenshot taken in print() depends on.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                print();
            }
        });
    }

    /**
     * The first item's account name is preferred, then the order's username. When a shift name is
     * known, the result is "name (shift)", or "" if the name is null. Without a shift, the name
     * goes through convertObjectToString.
     */
    private String getViewStaff(OrderModel orderModel, WorkShiftModel workShiftModel, List<OrderItemModel> orderItemModels) {
        String accountName;
        if (orderItemModels != null && orderItemModels.size() > 0) {
            if (!TextUtils.isEmpty(orderItemModels.get(0).getAccountName())) {
                accountName = orderItemModels.get(0).getAccountName();
            } else {
                accountName = orderModel.getUsername();
            }
        } else {
            accountName = orderModel.getUsername();
        }
        if (workShiftModel == null || workShiftModel.getName() == null) {
            return GetDataToCommunicate.convertObjectToString(accountName);
        }
        return accountName == null ? "" : accountName + " (" + workShiftModel.getName() + ")";
    }

    /**
     * Paper size 48 first calls checkSunmiPrinter57 with typePrint as a string and inflates the
     * size_57 layout; every other size uses the default layout. ButterKnife must bind here before
     * loadData touches any view.
     */
    protected View onBindView(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (paperSize != 48) {
            view = inflater.inflate(R.layout.fragment_print_kitchen, container, false);
        } else {
            SettingTextPrintUtil.checkSunmiPrinter57(typePrint + "");
            view = inflater.inflate(R.layout.fragment_print_kitchen_size_57, container, false);
        }

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before loadData, which may overwrite this title.
        printTextPackage = new PrintTextPackage();
        printTextPackage.setTitlePrintKitchen(getResources().getString(R.string.processing_bill));

        paperSize = getArguments().getInt("paper_size");
        View view = null;
        // If inflation or binding throws, an error is logged and a toast is shown, then the
        // default layout is inflated and bound so loadData still has views.
        try {
            view = onBindView(inflater, container);

        } catch (Exception e) {
            LogFile.addLogError("Lỗi xảy ra với webview");
            CustomToast.showToastError(getContext(),"Đã xảy ra lỗi",Toast.LENGTH_SHORT);
            view = inflater.inflate(R.layout.fragment_print_kitchen, container, false);
            ButterKnife.bind(this, view);
            e.printStackTrace();
        }
        // Read after inflation because onBindView does not depend on it, but it must come before
        // loadData.
        if (getArguments().containsKey("print_type")) {
            printTypeKitchen = getArguments().getInt("print_type");
        }
        // Without the id key, orderId keeps any value set by setOrderId. Any exception while
        // reading the ids is ignored.
        try {
            if (getArguments().containsKey(EXTRA_ORDER_ID)) {
                orderId = getArguments().getLong(EXTRA_ORDER_ID);
                mOrderLocalId = getArguments().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
            }

        } catch (Exception e) {
        }
        loadData();
        return view;
    }

    /**
     * Only livePrint 1 does anything; 0 returns at once and other values fall through the switch.
     * The first printer registered for typePrint is used. If there is none or it cannot print, a
     * setup dialog is shown instead, and clicking it sends result 2.
     */
    protected void print() {
        final int livePrint = getArguments().getInt("livePrint");
        if (livePrint == 0) {
            return;
        }
        switch (livePrint) {

            case 1:
                SettingTextPrintUtil.setIsSunmiPrinter57(false);
                List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter(typePrint + "");
                if (printerModels != null && printerModels.size() > 0 && CheckPrintTask.checkPrinterCanPrint(printerModels.get(0))) {
                    int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(printerModels.get(0).getType_connect());
                    PrinterAdvanceConfig printerAdvanceConfig = AdvanceConfigPrinterUtils.getConfig(typeConnect, printerModels.get(0).getAdvanceConfig());
                    Bitmap bitmap = null;
                    PrintTaskModel printTaskModel = new PrintTaskModel();
                    OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
                    if (orderModel != null) {
                        printTaskModel.setOrderModel(orderModel);
                    } else if (this.orderStock != null) {
                        printTaskModel.setOrderModel(this.orderStock);
                    }

                    // USB sticker printers get task type 3 with the items and no bitmap, skipping
                    // the local/online and bitmap/text choices.
                    if (CheckPrintTask.isPrintStickerUsb(printerModels.get(0))) {
                        printTaskModel.setTypePrintTask(3);
                        printTaskModel.setOrderItemList(orderItems);
                    } else {
                        // Kiểm tra xem print task là value gì (online/local recipe)
                        if (CheckPrintTask.isPrinterLocal(printerModels.get(0))) {
                            printTaskModel.setTypePrintTask(0);
                        } else {
                            printTaskModel.setTypePrintTask(2);
                            printTaskModel.setOrderItemList(orderItems);
                            if (printTypeKitchen == 10) {
                                if (printTaskModel.getOrderModel() != null)
                                    printTaskModel.getOrderModel().setActionPrintKitchen(10);
                            }
                        }
                        // Xét in bằng bitmap hay in văn bản
                        if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(printerAdvanceConfig, typeConnect)) {
                            bitmap = screenCapture();
                        } else {
                            printTaskModel.setOrderItemList(orderItems);
                            printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(printTaskModel.getOrderModel(), orderItems));
                            // Type 10 marks the text package as a return print; every other type
                            // marks it as a kitchen print.
                            if (printTypeKitchen == 10) {
                                printTextPackage.setPrintReturn(true);
                            } else {
                                printTextPackage.setPrintKitchenMode(true);
                            }
                            printTaskModel.getOrderModel().setPrintTextPackage(printTextPackage);
                            printTaskModel.setPageSize(paperSize);
                        }
                    }

                    // These fields are set on every path, stamped with the current time in
                    // milliseconds.
                    printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                    printTaskModel.setTypePrinter(typePrint);
                    printTaskModel.setTimesPrint(timesPrint);
                    printTaskModel.setKindOfBillPrint(printTypeKitchen);
                    Bitmap finalBitmap = bitmap;
                    // Success and failure both send the same result code 2 to the handler, so the
                    // receiver cannot tell them apart from this message.
                    PrintRoundQueue.printImmediate(finalBitmap, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                        @Override
                        public void printFailed() {
                            sndHandlerMsg(2);
                            closePrint();
                        }

                        @Override
                        public void printSuccess() {
                            sndHandlerMsg(2);
                            closePrint();
                        }
                    });

                } else {
                    AttentionDialog.showAndSetupPrinterPayment(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources()
                            .getString(R.string.message_setting_print_machine), new AttentionDialog.OnPrintConfigPrinterPayment() {
                        @Override
                        public void onClick() {
                            sndHandlerMsg(2);
                            closePrint();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Captures the ScrollView's content and returns null if the capture fails. The bitmap is
     * round-tripped through PNG, where the quality value 50 has no effect because PNG is lossless,
     * and the decoded copy is returned. If the round trip throws, the uncompressed capture is
     * returned instead.
     */
    public Bitmap screenCapture() {
        final Bitmap bitmap = BitmapToByte.screenCapture(scrollView);
        if (bitmap == null) {
            return null;
        }
        try {
            //nén ảnh lại
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            return BitmapFactory.decodeStream(bais);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Registers the handler that sndHandlerMsg posts results to; set it before print() runs.
     */
    public void setHandlerError(Handler mHandlerError) {
        this.handlePrinter = mHandlerError;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }

    /**
     * Used when the fragment is built directly rather than from arguments; onCreateView overwrites
     * it if the id argument exists.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
        Log.i(TAG, orderId + "");
    }

    /**
     * Read by the adapter, the staff line, the cancel reason and the change block. null skips the
     * list and the change block.
     */
    public void setOrderItems(List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * Fallback order used when neither id finds a stored order.
     */
    public void setOrderStock(OrderModel orderStock) {
        this.orderStock = orderStock;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    public void setTypePrint(int typePrint) {
        this.typePrint = typePrint;
    }

    private void closePrint() {
    }


}
