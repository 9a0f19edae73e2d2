/*
 * Drives a RecyclerView list of orders mixed with section header rows; a row whose status equals
 * TABLE_SECTION_ID or ROOM_SECTION_ID is drawn as a header showing its table name. The full list
 * in mOrders is kept apart from mOrdersFiltered, which is what every bind, count and index lookup
 * reads. getFilter rebuilds the filtered list by customer name, phone or order code, and stores
 * the typed key in searchTag so onBindViewHolder can highlight it. Order rows show return and
 * remind times, totals, sync state, table name and a configurable status label, plus a popup menu
 * for payment or cancellation. cancelOrderNow cancels on the server first, then writes items and
 * order to the local database, and only then drops the row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.navigation.Navigator;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.StringHelper;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.util.StringUtils;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderListTableDisplayByList;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

/**
 * Extends CreateTableAdapter, which supplies the context and layoutInflater fields assigned in the
 * constructor.
 */
public class CreateTableDisplayByListAdapter extends CreateTableAdapter implements Filterable {

    /**
     * View type for order rows; it is also the fallback in getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_TABLE = 0;
    /**
     * Status value that marks a row as a date section header; such rows map to view type
     * TYPE_SECTION and are skipped when filtering with a non-empty key.
     */
    public static final int TABLE_SECTION_ID = 1000;
    /**
     * Status value marking an area section header; getItemViewType returns it unchanged as its own
     * view type, which inflates item_area_section.
     */
    public static final int ROOM_SECTION_ID = 1001;
    private static final int TYPE_SECTION = 1;
    /**
     * Receives row taps and status label taps; while null those taps do nothing.
     */
    private OnOrderListener listener;
    /**
     * The list actually shown. It starts as the same list object as mOrders and is replaced by
     * filter results or setData, or shrunk by cancelOrderNow.
     */
    private List<OrderModel> mOrdersFiltered;
    /**
     * Source list that filtering searches; only the constructor sets it, so setData does not
     * change what a later filter sees.
     */
    private List<OrderModel> mOrders;
    private DecimalFormat priceFormat;
    /**
     * Monitor taken by getIndexOf, getOrders and getItemCount while reading mOrdersFiltered.
     */
    private Object LOCK = new Object();
    /**
     * Display mode given by the caller; only the value 2 shows the per-row sync checkbox.
     */
    private int type;
    private List<SettingStatusModel> settingStatusModels;
    /**
     * Normalized key from the last filter run, used to highlight matches in customer names; it
     * stays empty until a filter runs.
     */
    private String searchTag = "";
    /**
     * Maps table server id to table name, loaded once in the constructor; it is preferred over the
     * name stored on the order.
     */
    private HashMap<String, String> mMapsTableName = new HashMap<>();
    /**
     * First status setting whose default_status is 1, or null when none has it.
     */
    private SettingStatusModel settingStatusDefault;
    private OnFilterCreateTableLaundryListener filterListener;
    /**
     * Read only in SectionViewHolder's constructor, so it affects only headers created after
     * hideTitleAndTime is called.
     */
    private boolean hideTitleAndTime = false;

    /**
     * Loads status settings, table names and the currency pattern up front, so later changes to
     * them are not seen until a new adapter is built.
     */
    public CreateTableDisplayByListAdapter(Context context, List<OrderModel> orders, int type) {
        this.context = context;
        // If the context cannot supply an inflater, the current activity from MyApp is asked
        // instead.
        try {
            layoutInflater = (LayoutInflater) (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        } catch (Exception e) {
            e.printStackTrace();
            layoutInflater = (LayoutInflater) MyApp.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Both fields point to the same list at first, so removing a row from mOrdersFiltered
        // before any filter also removes it from mOrders.
        this.mOrders = orders;
        this.mOrdersFiltered = orders;
        this.type = type;
        // The currency pattern comes from preferences with a grouping pattern as default; it
        // formats every row total.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
        settingStatusModels = WorkWithDb.getInstance().getAllSettingStatus();
        // Stops at the first default status, so if several are flagged the earliest in the list
        // wins.
        for (SettingStatusModel item : settingStatusModels) {
            if (item.getDefault_status() == 1) {
                settingStatusDefault = item;
                break;
            }
        }
        getMapsTable();
    }

    /**
     * Duplicate server ids keep the name of the last table read; a null or empty table list leaves
     * the map empty.
     */
    private void getMapsTable() {
        List<TableModel> tableModelList = WorkWithDb.getInstance().getAllTable();
        if (tableModelList != null && tableModelList.size() > 0) {
            for (TableModel item : tableModelList) {
                mMapsTableName.put(item.getTableServerId(), GetDataToCommunicate.convertObjectToString(item.getName()));
            }
        }
    }

    /**
     * Each call returns a new Filter; Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is trimmed and lower-cased before VNCharacterUtils.removeAccent, the
                // same steps applied to each compared field, so both sides are compared in one
                // form; for example " ABC12 " becomes "abc12" before that call.
                String key = VNCharacterUtils.removeAccent(charSequence.toString().trim().toLowerCase());
                // Kept for the highlighting in onBindViewHolder; it is written from the filter's
                // worker thread.
                searchTag = key;
                List<OrderModel> orderModels;
                // An empty key returns the unfiltered list itself, section rows included.
                if (TextUtils.isEmpty(key)) {
                    orderModels = mOrders;
                } else {
                    orderModels = new ArrayList<>();
                    String customerName = null;
                    // The key is also tried as an exact customer code; that customer's name is
                    // used below only for orders without an order code.
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerByCode(key);
                    if(customerModel != null){
                        customerName = !TextUtils.isEmpty(customerModel.getName()) ? VNCharacterUtils.removeAccent(customerModel.getName().toLowerCase())  : null;
                    }
                    for (OrderModel order : mOrders) {
                        // Header rows with status TABLE_SECTION_ID are left out; publishResults
                        // re-adds date sections for non-empty queries.
                        if(order.getStatus() != 1000){
                            // A substring of the customer name or phone number is enough; key
                            // "0903" matches phone "0903123456".
                            if((order.getCustomer_name() != null && VNCharacterUtils.removeAccent(order.getCustomer_name().toLowerCase()).contains(key))
                                    || (order.getCustomer_phone_number() != null && VNCharacterUtils.removeAccent(order.getCustomer_phone_number().toLowerCase()).contains(key))){//search by customer and phone
                                orderModels.add(order);
                            }else{
                                // An order with a code is then matched on the code alone, never by
                                // the looked-up customer's name.
                                if(!TextUtils.isEmpty(order.getOrderCode())){ //search by code
                                    if(VNCharacterUtils.removeAccent(order.getOrderCode().toLowerCase()).contains(key)){
                                        orderModels.add(order);
                                    }
                                }else{
                                    // An order without a code matches when its customer name
                                    // contains the name of the customer whose code equals the key.
                                    if(customerName != null && order.getCustomer_name() != null){
                                        if(VNCharacterUtils.removeAccent(order.getCustomer_name().toLowerCase()).contains(customerName)){
                                            orderModels.add(order);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = orderModels;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the result; mOrders is untouched.
                mOrdersFiltered = (ArrayList<OrderModel>) filterResults.values;
                // Only non-empty queries get date sections re-inserted; the empty-key result is
                // mOrders, which keeps its own header rows.
                if(!TextUtils.isEmpty(charSequence.toString().trim())){
                    FragmentOrderListTableDisplayByList.addSectionDateToListTable(mOrdersFiltered);
                }
                notifyDataSetChanged();

                // Tells the listener whether the list ended up empty; zero matches gives
                // onFilter(true).
                if (filterListener != null) {
                    if (mOrdersFiltered != null) {
                        filterListener.onFilter(mOrdersFiltered.size() > 0 ? false : true);
                    } else {
                        filterListener.onFilter(true);
                    }
                }
            }
        };
    }

    /**
     * Call before headers are created to hide their titles; SectionViewHolders already built keep
     * their label visible.
     */
    public void hideTitleAndTime() {
        hideTitleAndTime = true;
    }

    /**
     * Searches the displayed list, so the index counts header rows and matches RecyclerView
     * positions; returns -1 when absent.
     */
    public int getIndexOf(OrderModel order) {
        synchronized (LOCK) {
            int index = 0;
            for (OrderModel item : mOrdersFiltered) {
                // The argument's local id is turned into a string, so a null id becomes the text
                // "null", and rows with a null id never match.
                if (item.getLocalId() != null &&
                        item.getLocalId().equals(order.getLocalId() + "")) {
                    return index;
                }
                index++;
            }
            return -1;
        }
    }

    /**
     * Maps the row's status to a view type: TABLE_SECTION_ID gives TYPE_SECTION (1),
     * ROOM_SECTION_ID is returned as 1001 itself, and any other status gives TYPE_TABLE (0).
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return (mOrdersFiltered.get(position).getStatus() == TABLE_SECTION_ID ? TYPE_SECTION : mOrdersFiltered.get(position).getStatus() == ROOM_SECTION_ID ? ROOM_SECTION_ID : TYPE_TABLE);
        } catch (IndexOutOfBoundsException ex) {
            return TYPE_TABLE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TABLE:
                return new LaundryViewHolder(layoutInflater.inflate(R.layout.item_create_table_laundry, parent, false));
            case TYPE_SECTION:
                return new SectionViewHolder(layoutInflater.inflate(R.layout.item_create_table_laundry_section, parent, false));
            // Area headers reuse SectionViewHolder with another layout, so item_area_section must
            // also contain tv_order_date for the binding to succeed.
            case ROOM_SECTION_ID:
                return new SectionViewHolder(layoutInflater.inflate(R.layout.item_area_section, parent, false));
            default:
                return new LaundryViewHolder(layoutInflater.inflate(R.layout.item_create_table_laundry, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderModel oModel = mOrdersFiltered.get(position);
        if (holder instanceof LaundryViewHolder) {
            final LaundryViewHolder vh = (LaundryViewHolder) holder;
            if(oModel != null){
                // A missing date, the literal "null" or an all-zero timestamp means no return
                // date, so the delivery block and its divider are hidden.
                if(TextUtils.isEmpty(oModel.getReturn_date()) || oModel.getReturn_date().equalsIgnoreCase("null") || oModel.getReturn_date().equalsIgnoreCase("0000-00-00 00:00:00")){
                    vh.imLineVertical.setVisibility(View.GONE);
                    vh.rlTimeDeliver.setVisibility(View.GONE);
                }else{
                    vh.imLineVertical.setVisibility(View.VISIBLE);
                    vh.rlTimeDeliver.setVisibility(View.VISIBLE);
                    Calendar timeReturn = StringDateFormat.convertToCalendarStandardFormat(oModel.getReturn_date());
                    vh.tvReturnDate.setText(StringDateFormat.formatDateBySetting(timeReturn.getTime()));
                    vh.tvReturnTime.setText(GetDataToCommunicate.returnTime12H(timeReturn.getTime()));
                    if(!TextUtils.isEmpty(oModel.getReturn_date())){
                        // The remind text carries a color marker: text containing "*Red*" is shown
                        // red, anything else purple, and the marker is stripped before display.
                        String timeRemind = GetDataToCommunicate.getRemindTime(context, timeReturn.getTime());
                        String timeRemindShort = "";
                        if (timeRemind.contains("*Red*")) {
                            vh.tvTimeRemind.setTextColor(context.getResources().getColor(R.color.color_red));
                            timeRemindShort = timeRemind.replace("*Red*", "");
                        } else {
                            vh.tvTimeRemind.setTextColor(context.getResources().getColor(R.color.color_purple));
                            timeRemindShort = timeRemind.replace("*Purple*", "");
                        }
                        vh.tvTimeRemind.setText(timeRemindShort);
                    }else{
                        vh.tvTimeRemind.setText("");
                    }
                }
                // For orders whose type is not 3 this overwrites the remind text and color with
                // one based on the creation time, replacing any return-date reminder set above.
                if(oModel.getType() != 3){
                    String timeRemind = GetDataToCommunicate.getRemindTimeByOrderAtStore(context, oModel.getTimeCreated());
                    String timeRemindShort = "";
                    if (timeRemind.contains("*Red*")) {
                        vh.tvTimeRemind.setTextColor(Color.RED);
                        timeRemindShort = timeRemind.replace("*Red*", "");
                    } else {
                        vh.tvTimeRemind.setTextColor(context.getResources().getColor(R.color.color_purple));
                        timeRemindShort = timeRemind.replace("*Purple*", "");
                    }
                    vh.tvTimeRemind.setText(timeRemindShort);
                }

                if (type == 2) {
                    vh.cbSync.setVisibility(View.VISIBLE);
                    // The old listener is removed before setChecked; otherwise a recycled row's
                    // listener would write this row's state into the order it showed before.
                    vh.cbSync.setOnCheckedChangeListener(null);
                    if (oModel.isCheckOffOrder()) {
                        vh.cbSync.setChecked(true);
                    } else {
                        vh.cbSync.setChecked(false);
                    }
                    vh.cbSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Changes only the in-memory order; nothing is saved here.
                            oModel.setCheckOffOrder(isChecked);
                        }
                    });
                } else {
                    vh.cbSync.setVisibility(View.GONE);
                }
                String rawTotal = "";
                // Both branches produce the same formatted total, and tvTotal is set from rawTotal
                // further down in every case.
                if (oModel.getStatus() == 4 || oModel.getStatus() == 7) {
                    rawTotal = priceFormat.format(oModel.getTotal());
                    vh.tvTotal.setText(priceFormat.format(oModel.getTotal()));
                } else {
                    rawTotal = priceFormat.format(oModel.getTotal());
                }

                //find deposit payment;
                String rawTotalDeposit = "";
                // The deposit line shows what remains after the deposit: a total of 500000 with a
                // 200000 deposit shows 300000 after the label, using the setting-based currency
                // formatter.
                if (DepositPaymentUtil.hasDepositPayment(oModel.getMultipaymethod())) {
                    double deposit_payment = DepositPaymentUtil.getDepositPayment(oModel.getMultipaymethod());
                    rawTotalDeposit = context.getResources().getString(R.string.deposit_payment_shorten) + ": " + GetDataToCommunicate.getFormatCurrencyBySetting().format(oModel.getTotal() - deposit_payment);
                }

                if(!TextUtils.isEmpty(rawTotalDeposit)){
                    vh.tvTotalDeposit.setVisibility(View.VISIBLE);
                    vh.tvTotalDeposit.setText(rawTotalDeposit);
                }else{
                    vh.tvTotalDeposit.setVisibility(View.GONE);
                }
                vh.tvTotal.setText(rawTotal);
                vh.tvDateCreated.setText(GetDataToCommunicate.returnTimeHM(oModel.getTimeCreated()));
                vh.tvDateOnlyCreated.setText(StringDateFormat.formatDateOnlyDay(oModel.getTimeCreated()));
                // Server flag 0 shows a warning icon, 1 a failed-order icon resized to 32 by 32,
                // and 2 hides it; any other value leaves the icon as the recycled view last had
                // it.
                switch (oModel.getServerFlags()) {
                    case 0:
                        vh.ivFailed.setVisibility(View.VISIBLE);
                        vh.ivFailed.setImageResource(R.drawable.ic_warning_24px);
                        break;
                    case 1:
                        vh.ivFailed.setVisibility(View.VISIBLE);
                        Picasso.get().load(R.drawable.ic_order_failed).resize(32, 32).into(vh.ivFailed);
                        break;
                    case 2:
                        vh.ivFailed.setVisibility(View.GONE);
                        break;
                }
                String customerName = oModel.getCustomer_name();
                // Order codes get a leading '#', so code A12 shows "#A12"; an order without a code
                // shows an empty label.
                vh.tvOrdercode.setText(TextUtils.isEmpty(oModel.getOrderCode()) ? "" : "#" + oModel.getOrderCode());
                String tableName;
                // The name from the local table map wins over the name stored on the order; the
                // map is keyed by the table id as a string.
                if (mMapsTableName.containsKey(oModel.getTableId() + "")) {
                    tableName = GetDataToCommunicate.convertObjectToString(mMapsTableName.get(oModel.getTableId() + ""));
                } else {
                    tableName = oModel.getTableName();
                }
                if (TextUtils.isEmpty(tableName)) {
                    vh.tvTableName.setText(context.getResources().getString(R.string.empty));
                }else{
                    vh.tvTableName.setText(tableName);
                }
                if(!TextUtils.isEmpty(customerName)){
                    // The name is shortened with getWordsMore(3, ...) and the part matching
                    // searchTag is highlighted in the accent color; without a name a generic
                    // customer label is shown.
                    vh.tvCustomerName.setText(StringHelper.highlightLCS(StringUtils.getWordsMore(3, customerName), searchTag, context.getResources().getColor(R.color.colorAccent)));
                }else{
                    vh.tvCustomerName.setText(context.getString(R.string.customer2));
                }
                if(!TextUtils.isEmpty(oModel.getCustomer_phone_number())){
                    vh.tvPhoneCustomer.setVisibility(View.VISIBLE);
                    vh.tvPhoneCustomer.setText(oModel.getCustomer_phone_number());
                }else{
                    vh.tvPhoneCustomer.setVisibility(View.GONE);
                }
                // Listeners are reattached on every bind and capture this row's order.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(oModel);
                        }
                    }
                });
            }
            // Scans every status setting without stopping, so if several share the order's
            // table_status, the last one sets the label.
            boolean isSetStatus = false;
            for (int i = 0; i < settingStatusModels.size(); i++) {
                if (settingStatusModels.get(i).getStaus_id() == oModel.getTable_status()) {
                    vh.tvTableStatus.setVisibility(View.VISIBLE);
                    vh.tvTableStatus.setText(settingStatusModels.get(i).getOrder_stage_name());
                    try {
                        if(!TextUtils.isEmpty(settingStatusModels.get(i).getStage_color())){
                            // Color strings come from settings; one that Color.parseColor cannot
                            // read is logged and the previous text color stays.
                            vh.tvTableStatus.setTextColor(Color.parseColor(settingStatusModels.get(i).getStage_color()));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    isSetStatus = true;
                }
            }

            // With no matching setting, the "not set up" label is shown in purple.
            if (!isSetStatus) {
                vh.tvTableStatus.setText(context.getResources().getString(R.string.not_set_up));
                vh.tvTableStatus.setTextColor(context.getResources().getColor(R.color.color_purple));
            }

            vh.ivButtonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is built afresh each time the button is tapped.
                    PopupMenu popup = new PopupMenu(context, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_order_list_table_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.mn_menu_order_list_table_more_payment) {
                                // The rotation code is passed to the payment screen as its print
                                // zone.
                                int printZone = GetDataToCommunicate.returnRotationCode(context);
                                // Needs context to be an Activity; opens payment with the order's
                                // server id, local id and customer plus the current staff.
                                new Navigator().navigateToPayment((Activity) context, oModel.getId(), oModel.getLocalId(), oModel.getCustomer_id(), oModel.getCustomer_name(), printZone, false, GetDataToCommunicate.getStaffId(), GetDataToCommunicate.getStaffName());

                            } else if (item.getItemId() == R.id.mn_menu_order_list_table_more_cancel) {
                                // Permission code "5" is checked for this order; without it the
                                // listener shows the message as a toast and no dialog appears.
                                boolean isPermission = AskForPermission.ask("5", oModel, new AskForPermission.AskListener() {
                                    @Override
                                    public void onDontHavePermission(String mess) {
                                        CustomToast.customToast(mess, context);
                                    }
                                });
                                if (isPermission) {
                                    DialogSelectSuggestionFragment cancelOrderFragment = DialogSelectSuggestionFragment.newInstance("");
                                    // Both accept buttons cancel the order the same way; the
                                    // reason typed in the dialog is not passed on, and choosing a
                                    // suggestion does nothing.
                                    cancelOrderFragment.setContext(context, 3, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                                        @Override
                                        public void onSelectedSuggestion(String suggestion) {

                                        }

                                        @Override
                                        public void onButtonAcceptClick(String reason) {
                                            cancelOrderNow(oModel);
                                        }

                                        @Override
                                        public void onButtonAcceptAndPrintClick(String reason) {
                                            cancelOrderNow(oModel);
                                        }
                                    });
                                    // Requires context to be an AppCompatActivity to reach its
                                    // fragment manager.
                                    cancelOrderFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), cancelOrderFragment.getTag());
                                } else {
                                    return true;
                                }
                            }
                            return true;
                        }
                    });
                    // The menu is shown through MenuPopupHelper so icons can be forced visible and
                    // the menu aligned to the end edge.
                    MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), view);
                    menuHelper.setForceShowIcon(true);
                    menuHelper.setGravity(Gravity.END);
                    menuHelper.show();
                }
            });
            vh.tvTableStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Orders with status 4 or 7 cannot have their status changed from this label.
                    if (listener != null && oModel.getStatus() != 4 && oModel.getStatus() != 7) {
                        listener.onChangeStatus(oModel);
                    }
                }
            });
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder vh = (SectionViewHolder) holder;
            // Header rows carry their label in the table name field.
            vh.tvDate.setText(oModel.getTableName());
        }
    }

    /**
     * Replaces only the displayed list; the next filter still searches mOrders.
     */
    public void setData(List<OrderModel> orders) {
        this.mOrdersFiltered = orders;
        notifyDataSetChanged();
    }

    /**
     * Returns the displayed list object itself, so changes made by callers show up in the adapter.
     */
    public List<OrderModel> getOrders() {
        synchronized (LOCK) {
            return mOrdersFiltered;
        }
    }


    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            // A null list counts as empty.
            return mOrdersFiltered != null ? mOrdersFiltered.size() : 0;
        }
    }

    public void setOrderListener(OnOrderListener listener) {
        this.listener = listener;
    }

    public void setOnFilterCreateTableLaundryListener(OnFilterCreateTableLaundryListener listener){
        this.filterListener = listener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, and each id must exist in the
     * inflated order row layout.
     */
    public class LaundryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_table_name)
        TextView tvTableName;
        @BindView(R.id.tv_item_create_table_date_time)
        TextView tvDateCreated;
        @BindView(R.id.tv_item_create_table_date)
        TextView tvDateOnlyCreated;
        @BindView(R.id.iv_item_table_order_failed)
        ImageView ivFailed;
        @BindView(R.id.tv_item_create_table_status)
        TextView tvTableStatus;
        @BindView(R.id.iv_item_create_table_laundry_more)
        ImageView ivButtonMore;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_total_deposit)
        TextView tvTotalDeposit;
        @BindView(R.id.tv_return_date)
        TextView tvReturnDate;
        @BindView(R.id.cb_sync)
        CheckBox cbSync;
        @BindView(R.id.tv_order_code)
        TextView tvOrdercode;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.im_line_vertical)
        ImageView imLineVertical;
        @BindView(R.id.rl_time_deliver)
        RelativeLayout rlTimeDeliver;
        @BindView(R.id.tv_time_deliver)
        TextView tvReturnTime;
        @BindView(R.id.ln_table)
        LinearLayout lnTable;
        @BindView(R.id.ln_group)
        LinearLayout lnGroup;
        @BindView(R.id.tv_time_remind)
        TextView tvTimeRemind;
        @BindView(R.id.tv_item_create_table_laundry_phone_customer) TextView tvPhoneCustomer;

        public LaundryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used for both date and area headers.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_date) TextView tvDate;

        public SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if(hideTitleAndTime){
                tvDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When offline it only shows a not-connected toast. Otherwise it marks the order and its items
     * cancelled (status 5) in memory and asks the server to cancel. On success it saves the items
     * and then the order on a background thread before removing the row.
     */
    final void cancelOrderNow(OrderModel orderModel){
        if(CheckingInternet.checkingInternet(context)){
            CompositeDisposable disposable = new CompositeDisposable();
            // These fields change before the server is called, so the in-memory order keeps them
            // even when the cancel request fails.
            orderModel.setStatus(5);
            orderModel.setTimeModified(GetDataToCommunicate.returnNow());
            orderModel.setCancelReason("");
            // Shift data is read as a list with the id first and the name second.
            ArrayList<String> arrWorkShift = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
            orderModel.setWorkShiftId(arrWorkShift.get(0));
            orderModel.setWorkShiftName(arrWorkShift.get(1));
            List<OrderItemModel> items = WorkWithDb.getInstance().getOrderItemByOrderIdWithStatus(orderModel);
            for (OrderItemModel item : items) {
                // Each item's version code goes up by one alongside its status change, so 3
                // becomes 4.
                item.setVersionCode(item.getVersionCode() + 1);
                item.setStatus(5);
            }
            // The server call runs on a new thread, and its result is handled on the main thread.
            disposable.add(GetDataToCommunicate.processCancelOrder(orderModel.getOrderServerId(), "").subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                if (aBoolean) {
                    Disposable function = Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        boolean itemSuccess = true;
                        // Every item is written even after one fails; the flag only records
                        // whether all of them succeeded.
                        for (OrderItemModel item : items) {
                            if(!WorkWithDb.getInstance().updateModified(item)){
                                itemSuccess = false;
                            }
                        }
                        emitter.onNext(itemSuccess);
                        emitter.onComplete();
                    })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                            .flatMap((itemS) -> itemS ? Observable.just(WorkWithDb.getInstance().update(orderModel)) : Observable.just(false))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(isDone -> {
                                if (isDone) {
                                    CustomToast.showToastSuccesstion(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.message_success),0);
                                    try {
                                        // Removal relies on the order's equals; an exception here
                                        // is logged, and the list is refreshed anyway.
                                        mOrdersFiltered.remove(orderModel);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    CustomToast.showToastError(context, context.getResources().getString(R.string.occur_error),0);
                                }
                            }, error -> {
                                CustomToast.showToastError(context, context.getResources().getString(R.string.occur_error),0);
                            });
                    disposable.add(function);
                } else {
                    CustomToast.showToastError(context, context.getResources().getString(R.string.occur_error),0);
                }
            }, error -> {
                // Shows the server error's message when it has one, else a generic error.
                if (error.getMessage() != null && !TextUtils.isEmpty(error.getMessage())) {
                    CustomToast.showToastError(context, error.getMessage(),0);
                } else {
                    CustomToast.showToastError(context, context.getResources().getString(R.string.occur_error),0);
                }
            }));
        }else{
            CustomToast.showToastError(MyApp.getAppContext(), context.getResources().getString(R.string.title_not_connected),0);
        }
    }

    /**
     * onClick fires on a row tap, and onChangeStatus on a tap of the status label for orders not
     * in status 4 or 7.
     */
    public interface OnOrderListener {
        void onClick(OrderModel orderModel);

        void onChangeStatus(OrderModel orderModel);
    }

    /**
     * isEmpty is true when a filter run leaves no rows or a null list.
     */
    public interface OnFilterCreateTableLaundryListener{
        void onFilter(boolean isEmpty);
    }

}
