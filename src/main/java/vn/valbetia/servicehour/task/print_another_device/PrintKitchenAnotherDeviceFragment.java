/*
 * Builds an on-screen kitchen ticket for one order and then hands it to the round-printer queue. A
 * caller gets the fragment from newInstance, which stores paper size, a live-print flag and an
 * action in the arguments. Before the view is created, the caller also sets the order, its items,
 * the printer type, the print count and an optional result handler through setters. onCreateView
 * inflates a layout chosen by paper size, derives the kitchen print type from the action and calls
 * loadData. loadData fills the header fields and then either the quantity/price change block or
 * the item list, and posts print to the scroll view. print looks up the printer for the type,
 * builds a PrintTaskModel (optionally with a bitmap capture of the ticket) and queues it.
 */
package vn.valbetia.servicehour.task.print_another_device;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintKitchenAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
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
 * PrintKitchenAnotherDeviceFragment hiển thị và in phiếu bếp
 */
public class PrintKitchenAnotherDeviceFragment extends BaseFragment {

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * MESSAGE_READ is the code that print passes to sndHandlerMsg after a task is queued, or after
     * the printer-setup dialog is clicked.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;

    @BindView(R.id.tv_order_item_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_order_item_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_item_old_quantity)
    TextView tvOldQuantity;
    @BindView(R.id.tv_order_item_new_quantity)
    TextView tvNewQuantity;
    @BindView(R.id.iv_arrow_quantity)
    ImageView ivArrowQuantity;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    /**
     * Container for the quantity/price change block. loadData shows it and hides lnListItem only
     * when the action argument is 8; otherwise the item list is shown and this block is hidden.
     */
    @BindView(R.id.ln_change_quantity_price_order_item)
    LinearLayout lnChangeQuantityPriceOrderItem;
    @BindView(R.id.ln_list_item_print_kitchen)
    LinearLayout lnListItem;
    @BindView(R.id.tv_order_item_name_change)
    TextView tvOrderItemNameChange;
    @BindView(R.id.tv_print_kitchen_title)
    TextView tvTitle;
    @BindView(R.id.tv_quantity_change)
    TextView tvChangeQuantity;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.ln_change_quantity)
    LinearLayout lnChangeQuantity;
    @BindView(R.id.ln_change_price)
    LinearLayout lnChangePrice;

    public Bitmap bitmap;
    public Handler mhandler;
    /**
     * Created in onCreateView before loadData, because loadData writes the ticket title into it.
     * print attaches it to the order only when the printer is not configured for bitmap or sticker
     * output.
     */
    PrintTextPackage printTextPackage;
    @BindView(R.id.rv_fragment_print_kitchen_list)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bill_code)
    LinearLayout llBillCode;
    @BindView(R.id.tv_fragment_print_kitchen_table)
    TextView tvTable;
    @BindView(R.id.tv_fragment_print_kitchen_datetime)
    TextView tvDateTime;
    @BindView(R.id.tv_fragment_print_kitchen_staff)
    TextView tvStaff;
    @BindView(R.id.tv_fragment_print_kitchen_sophieu)
    TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_kitchen_order_note)
    TextView tvNote;
    @BindView(R.id.scv_fragment_print_kitchen)
    ScrollView scrollView;
    private PrintStickerUsbXprinter printStickerUsbXprinter;
    @BindView(R.id.viewAmount)
    View viewAmount;

    private BlueToothService mBTService = null;
    public Handler handler = null;
    /**
     * Ticket title used on screen and in the print package. loadData sets it to the
     * processing_bill string, or to the cancel or change-quantity title for actions 7 and 8.
     */
    private String nameBill = "";
    /**
     * Supplied through setOrderItems before the view is created. loadData reads the first element
     * for the cancel reason, the staff name and the encoded change memo.
     */
    protected List<OrderItemModel> orderItems = new ArrayList<>();
    protected OrderModel orderModel = new OrderModel();
    /**
     * Read from the "paper_size" argument. A value of 48 selects the size-57 layout in onBindView.
     */
    private int paperSize;
    /**
     * Printer type key. onBindView and print pass it as a string to the Sunmi check and to
     * getListPrinter, and print copies it into the task.
     */
    protected int typePrint;
    private int timesPrint;
    /**
     * Optional handler supplied through setHandlerError. sndHandlerMsg does nothing while it is
     * null.
     */
    private Handler handlePrinter;
    private PrintKitchenAdapter printKitchenAdapter;
    protected int indexOfBill = 0;
    /**
     * Starts at 4 and is overwritten from the action in onCreateView and again in loadData. It
     * decides the cancel-note logic (5), the change block (9), the adapter mode and the task's
     * kind of bill. A value of 10 switches the text package to return mode.
     */
    protected int printTypeKitchen = 4;
    /**
     * Starts as an empty model, so loadData can still read its print-note flag when no shop id is
     * stored or the lookup throws.
     */
    ShopModel shopModel = new ShopModel();
    /**
     * PrintTemplateUtil picks the concrete fragment class from the tab type and the kitchen print
     * type derived from the action; for example, action 7 asks for type 5. The three argument keys
     * written here are read back by onCreateView, loadData and print.
     */
    public static PrintKitchenAnotherDeviceFragment newInstance(int paper_size, int livePrint, int action, int tab_type_print) {

        PrintKitchenAnotherDeviceFragment newFragment = PrintTemplateUtil.getFragmentPrintKitchenAnotherDeviceByPrintType(tab_type_print,
            getPrintTypeKitchenByAction(action));
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("paper_size", paper_size);
        bundle.putInt("livePrint", livePrint);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    /**
     * Maps action 7 to 5, action 8 to 9 and any other action to 4. loadData applies the same
     * mapping in its branches, so both places agree on the type.
     */
    private static int getPrintTypeKitchenByAction(int action){
        int printType = 4;
        if (action == 7) {
            printType = 5;
        }else if(action == 8){
            printType = 9;
        }
        return printType;
    }

    /**
     * Wraps the code in a LanPrinter.ResultPrinter whose second value is 1, then sends it to the
     * caller's handler.
     */
    private void sndHandlerMsg(int msg) {

        if (handlePrinter == null) return;

        Message msgSend = handlePrinter.obtainMessage();
        msgSend.obj = new LanPrinter.ResultPrinter(msg, 1);
        handlePrinter.sendMessage(msgSend);
    }


    /**
     * Takes the first item's account name when it is non-empty, and otherwise the order's
     * username. If the shift has a name, that name is appended in parentheses, so staff "A" on
     * shift "Morning" becomes "A (Morning)", while a null staff name becomes "". In the other
     * cases the name goes through convertObjectToString. Callers must pass a non-null orderModel
     * whenever the list is empty or its first account name is empty.
     */
    private String getViewStaff(OrderModel orderModel, WorkShiftModel workShiftModel, List<OrderItemModel> orderItemModels) {
        String staffName = "";
        if (orderItemModels != null && orderItemModels.size() > 0) {
            if (!TextUtils.isEmpty(orderItemModels.get(0).getAccountName() ) ){
               staffName = orderItemModels.get(0).getAccountName();
            }else{
                staffName = orderModel.getUsername();
            }
        }else{
            staffName = orderModel.getUsername();
        }
        if (workShiftModel != null) {
            if (workShiftModel.getName() != null) {
                if (staffName == null) {
                    staffName = "";
                } else {
                    staffName = staffName + " (" + workShiftModel.getName() + ")";
                }
            } else {
                staffName = GetDataToCommunicate.convertObjectToString(staffName);
            }
        } else {
            staffName = GetDataToCommunicate.convertObjectToString(staffName);
        }

        return staffName;
    }

    public int getIndexOfBill() {
        return indexOfBill;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public int getTimesPrint() {
        return timesPrint;
    }


    /**
     * Needs the ButterKnife-bound views and printTextPackage, so it runs only after onBindView. It
     * also needs the order and items set beforehand, and it always ends by posting print.
     */
    protected void loadData() {

        int action = 0;
        try {
            // Any exception in this block is swallowed. Whatever visibility and title were set
            // before the throw stay in effect.
            action = getArguments().getInt("action");
            // Default layout: item list shown, change block hidden, processing title. The action 7
            // and 8 branches below override these.
            lnChangeQuantityPriceOrderItem.setVisibility(View.GONE);
            lnListItem.setVisibility(View.VISIBLE);
            nameBill = getString(R.string.processing_bill);
            // Action 7 sets type 5, puts the cancel title on screen and in the package, and hides
            // the note. The note can be shown again later from the first item's cancel reason.
            if (action == 7) {
                printTypeKitchen = 5;
                tvTitle.setText(getResources().getString(R.string.title_kitchen_cancel_ticket));
                nameBill = getResources().getString(R.string.title_kitchen_cancel_ticket);
                printTextPackage.setTitlePrintKitchen(nameBill);
                tvNote.setVisibility(View.GONE);

            } else if (action == 8) {
                printTypeKitchen = 9;
                tvTitle.setText(getResources().getString(R.string.title_kitchen_change_quantity_ticket));
                nameBill = getResources().getString(R.string.title_kitchen_change_quantity_ticket);
                printTextPackage.setTitlePrintKitchen(nameBill);
                lnChangeQuantityPriceOrderItem.setVisibility(View.VISIBLE);
                lnListItem.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);

            }
        } catch (Exception ex) {

        }

        // The preference reads true when unset, so the amount area is visible unless it was
        // switched off.
        if(!SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL")){
            viewAmount.setVisibility(View.GONE);
        }else{
            viewAmount.setVisibility(View.VISIBLE);
        }

        // Uses the wrap-content LinearLayoutManager from the llm library so the list sizes to its
        // rows inside the ScrollView. Nested scrolling is disabled, leaving scrolling to the outer
        // ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // An SQL error is only printed, and the empty default shop model is kept.
        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (shopId != null) {
            try {
                shopModel = ShopUseCase.getShopInforBySvId(getDatabaseHelper().getShopDao(), shopId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (orderModel != null) {

            // The bill-code row is hidden when the order has no code.
            if (TextUtils.isEmpty(orderModel.getOrderCode())) {
                llBillCode.setVisibility(View.GONE);
            } else {
                tvSoPhieu.setText(orderModel.getOrderCode());
            }

            // Type 5 shows the first item's cancel reason as the note and hides the note when
            // there is none. Other types show the order note only when the shop's print-note flag
            // is 1 and the note is non-empty. When the flag is not 1, note visibility is left as
            // the layout or the action branch set it.
            if (printTypeKitchen == 5) {
                tvNote.setVisibility(View.GONE);

                if (orderItems != null && orderItems.size() > 0) {
                    if (!TextUtils.isEmpty(orderItems.get(0).getCancelReason())) {
                        tvNote.setVisibility(View.VISIBLE);
                        tvNote.setText(orderItems.get(0).getCancelReason());
                    }
                }
            } else {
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

            // Orders of type 2 get the take-away text appended. A person count above 1 is added in
            // parentheses, so table "T1" with 3 persons becomes "T1(3 <person>) <take-away>". With
            // a null table name and one person, only the trimmed take-away text remains, which is
            // empty for other order types.
            String takeAwayText = "";
            if (orderModel.getType() == 2) {
                takeAwayText = " " + GetDataToCommunicate.getTakeAwayText(getContext());
            }
            if (orderModel.getPersonQuantity() > 1) {
                tvTable.setText(orderModel.getTableName() == null ?
                    "\n( " + orderModel.getPersonQuantity() + " " + getString(R.string.person) + " )" + takeAwayText : orderModel.getTableName() + "(" + orderModel.getPersonQuantity() + " " + getString(R.string.person) + ")" + takeAwayText);
            } else {
                tvTable.setText(orderModel.getTableName() == null ? takeAwayText.trim() : orderModel.getTableName() + takeAwayText);
            }
            // Reformats the modification time from yyyy-MM-dd HH:mm:ss to dd-MM-yy HH:mm:ss. It
            // falls back to GetDataToCommunicate.returnNow when the order has no modification
            // time.
            if (orderModel.getTimeModified() != null) {
                String date = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", orderModel.getTimeModified());
                tvDateTime.setText(date);
            } else {
                String date = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM-yy HH:mm:ss", GetDataToCommunicate.returnNow());
                tvDateTime.setText(date);
            }

            // The shift stays an empty model when the order has no shift id or the lookup throws.
            // getViewStaff then skips the shift suffix if that model's name is null.
            WorkShiftModel workShiftModel = new WorkShiftModel();
            try {
                if (orderModel.getWorkShiftId() != null) {
                    workShiftModel = ShiftUseCase.getShiftBySvId(getDatabaseHelper().getWorkShiftDao(), orderModel.getWorkShiftId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            this.tvStaff.setText(getViewStaff(orderModel, workShiftModel, orderItems));

        }

        // Type 9 decodes the first item's memo2 into fields: 0 name, 1 old quantity, 2 old price,
        // 3 new quantity, 4 new price, and an optional 5 unit. For example, old 2 and new 5 give a
        // change of 3 and the text "2, <increase>  3\n-> 5". Values for which
        // RoundNumber.roundNumber returns true are printed through Math.round; others are printed
        // as float text.
        if (printTypeKitchen == 9) {
            if (orderItems != null && orderItems.size() > 0) {
                String[] listOrderItemVerbose = Utils.stringToArrayChangeQuantityOrderItem(orderItems.get(0).getItemextra_memo2());
                tvOrderItemNameChange.setText(listOrderItemVerbose[0]);
                float oldQuantity = GetDataToCommunicate.parseStringToFloat(listOrderItemVerbose[1]);
                float newQuantity = GetDataToCommunicate.parseStringToFloat(listOrderItemVerbose[3]);
                float oldOrderItemPrice = GetDataToCommunicate.parseStringToFloat(listOrderItemVerbose[2]);
                float newOrderItemPrice = GetDataToCommunicate.parseStringToFloat(listOrderItemVerbose[4]);
                float changeQuantity = newQuantity - oldQuantity;
                float changePrice = newOrderItemPrice - oldOrderItemPrice;
                String unitChoose = "";
                // A unit is used only when the memo yields exactly six fields and the sixth is
                // non-empty. It is prefixed with a space so it follows the number.
                if (listOrderItemVerbose.length == 6) {
                    if (!TextUtils.isEmpty(listOrderItemVerbose[5])) {
                        unitChoose = " " + listOrderItemVerbose[5];
                    }
                }
                // Only a positive change uses the increase label. Zero and negative changes take
                // the decrease branch with the absolute value, but a zero change is hidden further
                // down.
                if (changeQuantity > 0) {
                    String labelOldQuantity = "";
                    if (RoundNumber.roundNumber(changeQuantity)) {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            labelOldQuantity = Math.round(oldQuantity) + unitChoose + ", ";
                        } else {
                            labelOldQuantity = oldQuantity + unitChoose + ", ";
                        }
                        labelOldQuantity += getResources().getString(R.string.label_increase_quantity) + "  " + Math.round(changeQuantity) + unitChoose;
                    } else {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            labelOldQuantity = Math.round(oldQuantity) + unitChoose + ", ";
                        } else {
                            labelOldQuantity = oldQuantity + unitChoose + ", ";
                        }
                        labelOldQuantity += getResources().getString(R.string.label_increase_quantity) + "  " + changeQuantity + unitChoose;
                    }
                    if (RoundNumber.roundNumber(newQuantity)) {
                        labelOldQuantity += "\n-> " + Math.round(newQuantity) + unitChoose;
                    } else {
                        labelOldQuantity += "\n-> " + newQuantity + unitChoose;
                    }
                    tvChangeQuantity.setText(labelOldQuantity);
                } else {
                    String labelOldQuantity = "";
                    if (RoundNumber.roundNumber(changeQuantity)) {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            labelOldQuantity = Math.round(oldQuantity) + unitChoose + ", ";
                        } else {
                            labelOldQuantity = oldQuantity + unitChoose + ", ";
                        }
                        labelOldQuantity += getResources().getString(R.string.label_decrease_quantity) + "  " + Math.round(Math.abs(changeQuantity)) + unitChoose;
                    } else {
                        if (RoundNumber.roundNumber(oldQuantity)) {
                            labelOldQuantity = Math.round(oldQuantity) + unitChoose + ", ";
                        } else {
                            labelOldQuantity = oldQuantity + unitChoose + ", ";
                        }
                        labelOldQuantity += getResources().getString(R.string.label_decrease_quantity) + "  " + Math.abs(changeQuantity) + unitChoose;
                    }
                    if (RoundNumber.roundNumber(newQuantity)) {
                        labelOldQuantity += "\n-> " + Math.round(newQuantity) + unitChoose;
                    } else {
                        labelOldQuantity += "\n-> " + newQuantity + unitChoose;
                    }
                    tvChangeQuantity.setText(labelOldQuantity);
                }
                // Price labels follow the same increase/decrease split, formatted by the currency
                // setting. For example, old 30000 and new 25000 give "<old>  <decrease>
                // <5000>\n-> <25000>".
                if (changePrice > 0) {
                    String labelOldPrice = "";
                    labelOldPrice = GetDataToCommunicate.getFormatCurrencyBySetting().format(oldOrderItemPrice) + "  "
                            + getResources().getString(R.string.label_increase) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(changePrice);
                    labelOldPrice += "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(newOrderItemPrice);
                    tvChangePrice.setText(labelOldPrice);
                } else {
                    String labelOldPrice = "";
                    labelOldPrice = GetDataToCommunicate.getFormatCurrencyBySetting().format(oldOrderItemPrice) + "  "
                            + getResources().getString(R.string.label_decrease) + "  " + GetDataToCommunicate.getFormatCurrencyBySetting().format(Math.abs(changePrice));
                    labelOldPrice += "\n-> " + GetDataToCommunicate.getFormatCurrencyBySetting().format(newOrderItemPrice);
                    tvChangePrice.setText(labelOldPrice);
                }

                // Each sub-block is shown only when the old and new floats differ. The comparison
                // is exact, so any decoded difference shows the block.
                if (oldQuantity != newQuantity) {
                    lnChangeQuantity.setVisibility(View.VISIBLE);
                } else {
                    lnChangeQuantity.setVisibility(View.GONE);
                }

                if (oldOrderItemPrice != newOrderItemPrice) {
                    lnChangePrice.setVisibility(View.VISIBLE);
                } else {
                    lnChangePrice.setVisibility(View.GONE);
                }

                AppLog.debug(TAG, orderItems.get(0).getItemextra_memo2());
            }
        } else {
            // Types other than 9 render the items through PrintKitchenAdapter, which receives the
            // paper size and print type.
            if (orderItems != null) {
                printKitchenAdapter = new PrintKitchenAdapter(getActivity(), orderItems, paperSize, printTypeKitchen);
                recyclerView.setAdapter(printKitchenAdapter);
            }
        }

        // Posting makes print run on a later main-thread turn, after the views filled above have
        // been laid out. screenCapture relies on that layout having happened.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                print();
            }
        });
    }

    /**
     * Cho các màn hình con chọn view
     */
    protected View onBindView(LayoutInflater inflater, ViewGroup container) {
        // Paper size 48 first reports the printer type to SettingTextPrintUtil and inflates the
        // size-57 layout; every other size uses the default layout. Overrides must still bind this
        // fragment's views, because loadData uses them.
        View view;
        if(paperSize != 48){
            view = inflater.inflate(R.layout.fragment_print_kitchen, container, false);
        }else{
            SettingTextPrintUtil.checkSunmiPrinter57(typePrint+"");
            view = inflater.inflate(R.layout.fragment_print_kitchen_size_57, container, false);
        }
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Tag used for the debug log of the change memo.
     */
    private String TAG = PrintKitchenAnotherDeviceFragment.class.getSimpleName();

    /**
     * The order of steps matters. The package must exist before loadData writes its title, and the
     * paper size must be read before onBindView picks a layout. The print type is derived from the
     * action before loadData, which needs bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        printTextPackage = new PrintTextPackage();
        printTextPackage.setTitlePrintKitchen(getResources().getString(R.string.processing_bill));

        paperSize = getArguments().getInt("paper_size");

        View view = onBindView(inflater, container);
        try {

            if (getArguments().containsKey("action")) {
                int action = getArguments().getInt("action");
                printTypeKitchen = getPrintTypeKitchenByAction(action);
            }
        } catch (Exception ex) {
        }

        loadData();
        return view;
    }

    /**
     * Does nothing unless the "livePrint" argument is 1. Only the first printer stored for
     * typePrint is used, and it must pass checkPrinterCanPrint. Otherwise a setup dialog appears,
     * and clicking it sends MESSAGE_READ.
     */
    protected void print(){
        Bitmap bitmap = null;
        int livePrint = getArguments().getInt("livePrint");
        if (livePrint == 1) {
            int pageSize = 0;
            SettingTextPrintUtil.setIsSunmiPrinter57(false);
            //Nếu máy in đã xét chưa mở cổng hoặc không được lưu thì không cho in.
            List<PrinterModel> printerModelList = WorkWithDb.getInstance().getListPrinter(typePrint + "");
            if (printerModelList != null && printerModelList.size() > 0
                    && CheckPrintTask.checkPrinterCanPrint(printerModelList.get(0))) {
                // New print task
                int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(printerModelList.get(0).getType_connect());
                //Advance config info
                PrinterAdvanceConfig advanceConfig = AdvanceConfigPrinterUtils.getConfig(typeConnect, printerModelList.get(0).getAdvanceConfig());

                // Marks the order's own package as kitchen mode with the ticket title. In text
                // mode, that package is replaced by this fragment's printTextPackage.
                PrintTaskModel printTask = new PrintTaskModel();
                this.orderModel.getPrintTextPackage().setPrintKitchenMode(true);
                this.orderModel.getPrintTextPackage().setTitlePrintKitchen(nameBill);
                printTask.setOrderModel(this.orderModel);
                // A USB sticker printer gets task type 3 with the items and no bitmap. Any other
                // printer gets type 0, with either a screen capture or text output, depending on
                // its advance config.
                if (CheckPrintTask.isPrintStickerUsb(printerModelList.get(0))) {
                    printTask.setTypePrintTask(3);
                    printTask.setOrderItemList(orderItems);
                } else {
                    printTask.setTypePrintTask(0);
                    printTask.setOrderItemList(orderItems);
                    if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(advanceConfig, typeConnect)) {
                        bitmap = screenCapture();
                    } else {
                        // Text mode sets the staff print name and attaches the fragment's package.
                        // That package is in return mode for type 10 and in kitchen mode for every
                        // other type.
                        this.orderModel.setStaffNamePrint(OrderUtils.getStaffNamePrint(printTask.getOrderModel(), orderItems));
                        if (printTypeKitchen == 10) {
                            printTextPackage.setPrintReturn(true);
                        } else {
                            printTextPackage.setPrintKitchenMode(true);
                        }
                        this.orderModel.setPrintTextPackage(printTextPackage);

                    }
                }

                printTask.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                printTask.setTypePrinter(typePrint);
                printTask.setTimesPrint(timesPrint);
                printTask.setKindOfBillPrint(printTypeKitchen);
                // The page size is set only when the printer's paper-size text is non-empty. For
                // example, "80" gives 80, while non-numeric text leaves it at 0, which is still
                // set.
                if (!TextUtils.isEmpty(printerModelList.get(0).getPaperSize())) {
                    try {
                        pageSize = Integer.parseInt(printerModelList.get(0).getPaperSize());
                    } catch (NumberFormatException ex) {
                    }
                    printTask.setPageSize(pageSize);
                }
                // The bitmap is null in sticker and text modes. The handler is notified right
                // after queuing, not after the print completes.
                PrintRoundQueue.insertCommandPrintAndPrintQueue(getActivity(), printTask, bitmap);

                sndHandlerMsg(MESSAGE_READ);
                closePrint();
            } else {
                //show popup
                AttentionDialog.showAndSetupPrinterPayment(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order),
                        getResources().getString(R.string.message_setting_print_machine), new AttentionDialog.OnPrintConfigPrinterPayment() {
                            @Override
                            public void onClick() {
                                sndHandlerMsg(MESSAGE_READ);
                                closePrint();
                            }
                        });
            }
        }
    }

    /**
     * Returns a bitmap of the scroll view content, so it must run after layout.
     */
    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }

    private void closePrint() {
    }

    /**
     * Optional. The handler receives LanPrinter.ResultPrinter objects in Message.obj.
     */
    public void setHandlerError(Handler handler) {
        this.handlePrinter = handler;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }

    /**
     * Must be called before the view is created, because loadData reads the items then. The list
     * is kept by reference.
     */
    public void setOrderItems(List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * Must be set before the view is created. A null order skips the whole header block in
     * loadData.
     */
    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    /**
     * Must be set before onCreateView, because onBindView and print read it.
     */
    public void setTypePrint(int typePrint) {
        this.typePrint = typePrint;
    }

}
