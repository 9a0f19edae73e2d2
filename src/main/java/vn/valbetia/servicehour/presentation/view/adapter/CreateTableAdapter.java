/*
 * Renders one row per table: for each position it looks up that table's orders in the local
 * database, by server id or else by table name, and then draws either the first order's name,
 * time, status border and sync icon or, when there is no order, the table's own status strip.
 * Preferences read during binding choose which name, time and title appear, and the listeners set
 * by the host pick the mode, with a non-null calculate listener switching every row to the
 * call-shop layout. The three-dot view opens a menu whose choice onItemClick turns into a
 * background status update, a bill print, a note, payment or return screen. initConstructor must
 * run before any row is created or bound, since it supplies the context, inflater and table list.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.navigation.Navigator;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.ShowDialogShortKey;
import vn.valbetia.servicehour.presentation.view.activity.return_order.ReturnOrderActivity;
import vn.valbetia.servicehour.presentation.view.adapter.popup_adapter.PopupAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;

public class CreateTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CreateTableAdapter";
    /**
     * Opened lazily by getDatabaseHelper and then reused for every bind.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Stays false unless initConstructor read the preference; with isReloadTable true the customer
     * count is never shown.
     */
    private Boolean showPriceAndNumCustomers = false;
    private Activity mActivity = null;
    protected LayoutInflater layoutInflater;

    protected Context context;

    /**
     * Rows of the list: one item per table, indexed by adapter position.
     */
    protected List<TableModel> tables;
    /**
     * Rewritten on every bind, so between binds it holds the orders of the last row bound, not of
     * any particular row.
     */
    protected List<OrderModel> orders;
    private List<PriceGroupMasterModel> price;
    private OnCallShopNewClickListener newClickListener;
    private OnCallShopCalculateClickListener calculateClickListener;
    protected OnItemClickListener listener;
    private OnStatusClickListener onStatusClickListener;

    public CreateTableAdapter() {
    }

    /**
     * Shared by all constructors; the no-argument constructor leaves context, inflater and tables
     * null, so this must be called before the adapter is attached.
     */
    public void initConstructor(Activity activity, List<TableModel> tables, boolean isReloadTable) {
        this.mActivity = activity;
        this.context = activity;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tables = tables;
        if (!isReloadTable)
            showPriceAndNumCustomers = SharedPreferenceManage.getInstance().getBoolean("show_price_and_number_of_customer_in_android", false);
    }

    public CreateTableAdapter(Activity activity, List<TableModel> tables) {
        initConstructor(activity, tables, false);
    }
    public CreateTableAdapter(Activity activity, List<TableModel> tables, boolean isReloadTable) {
        initConstructor(activity, tables, isReloadTable);
    }
    /**
     * checkKey is not read, so this behaves like the two-argument constructor.
     */
    public CreateTableAdapter(Activity activity, List<TableModel> tables, String checkKey) {
        initConstructor(activity, tables, false);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching (false), because RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.item_create_table, parent, false);
        return new CreateTableAdapter.ViewHolder(view);
    }

    /**
     * Only called for rows that have an order, so the three-dot menu is enabled for those rows
     * alone. The count is shown only outside call-shop mode, and only when the preference was
     * loaded as true.
     */
    private void showPriceAndNumberCustomers(CreateTableAdapter.ViewHolder holder, OrderModel order) {
        onButtonShowPopupWindowClick(holder.viewMoreFunction, order);
        if (showPriceAndNumCustomers && calculateClickListener == null) {
            showVisiblePrice(holder, true);
            String quantity = order.getPersonQuantity() + "";
            holder.numberOfCustomers.setText(quantity);
        }
    }

    private void showVisiblePrice(ViewHolder holder, boolean visible) {
        holder.numberOfCustomers.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public DatabaseHelper getDatabaseHelper() {
        // The first call opens the helper through OpenHelperManager; later calls return the same
        // instance.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The table list must have at least position + 1 items; getItemCount keeps that true while
        // tables is not replaced without notifying.
        TableModel table = tables.get(position);
        CreateTableAdapter.ViewHolder holder = (CreateTableAdapter.ViewHolder) viewHolder;
        orders = new ArrayList<>();

        // Flag selecting the time shown: 0 uses the creation time, any other value the
        // modification time.
        int timeOrderType = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.table_room_time_flag");
        int nameUserCustomerFlag = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.name_user_customer_flag");
        // order starts as an empty model, not null. If a query throws SQLException, order is set
        // to null and the row renders the table-status branch. order also becomes null when the
        // lookup itself returns null.
        OrderModel order = new OrderModel();
        try {
            // A table with no server id is treated like id 0, so it falls through to the
            // name-based lookup; for example a table named "A1" without server id finds its orders
            // by "A1".
            Long tableServerId = (table.getTableServerId() != null) ? GetDataToCommunicate.parseStringToLong(tables.get(position).getTableServerId()) : 0L;
            if (tableServerId != 0) {
                // Two queries per row: the full list feeds the badge count further down, the
                // single first order feeds everything else drawn for the row.
                orders = OrderUseCase.getOrderByTableSvIdSpec(getDatabaseHelper().getOrderDao(),
                        Long.parseLong(tables.get(position).getTableServerId()));
                order = OrderUseCase.getFirstOrderByTableIdException(getDatabaseHelper().getOrderDao(),
                        Long.parseLong(tables.get(position).getTableServerId()));
            } else {
                orders = OrderUseCase.getOrderByTableNameSpec(getDatabaseHelper().getOrderDao(),
                        tables.get(position).getName());
                order = OrderUseCase.getFirstOrderByTableNameException(getDatabaseHelper().getOrderDao(),
                        tables.get(position).getName());
            }

        } catch (SQLException e) {
            e.printStackTrace();
            order = null;
        }
        if (order != null) {
            showPriceAndNumberCustomers(holder, order);
            // A row with an order never shows the table status strip, which also disables the
            // status long press below.
            holder.lnTableStatus.setVisibility(View.GONE);
            // 0: staff name, 1: customer name, otherwise: order total
            if (nameUserCustomerFlag == 0) {
                if (order.getUsername() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    // Under flag 0 a status-0 order shows the customer name rather than the user
                    // name, but only when the user name is non-null.
                    if (order.getStatus() == 0) {
                        holder.tvStaffName.setText(order.getCustomer_name());
                    } else
                        holder.tvStaffName.setText(order.getUsername());
                }

            } else if (nameUserCustomerFlag == 1) {
                if (order.getCustomer_name() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    holder.tvStaffName.setText(order.getCustomer_name());
                }

            } else {
                // Any flag value other than 0 or 1 shows the order total in shortened form instead
                // of a name.
                holder.tvStaffName.setText(GetDataToCommunicate.shortenFormatByK(order.getTotal()));
            }
            // The time is shown only when the modification time exists, even when flag 0 asks for
            // the creation time; with no modification time the field is blanked below.
            if (order.getTimeModified() != null) {
                if (timeOrderType == 0) {
                    String dateTimeCreated = GetDataToCommunicate.convertDatetimeToString(order.getTimeCreated());
                    holder.tvDateCreated.setText("" + GetDataToCommunicate.calculateDateTime(dateTimeCreated, context, false));
                } else {
                    holder.tvDateCreated.setText(GetDataToCommunicate.calculateDateTime(order.getTimeModified() + "", context, false));
                }
            }
            if (order.getTimeModified() == null) {
                holder.tvDateCreated.setText("");
            }

            // Every status sets the border, because the row view is recycled and would otherwise
            // keep the previous row's background. Statuses 4, 5, 7 and 8 also blank the name and
            // time set above.
            switch (order.getStatus()) {
                case 0:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_customer));
                    break;
                case 1:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_staff));
                    break;
                case 2:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_ready));
                    break;
                case 3:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cooking));
                    break;
                case 4:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 5:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 6:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
                case 7:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 8:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 9:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cook_done));
                    break;

                default:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
            }

            // Flag 1 shows the failed icon loaded through Picasso at 32 by 32, 0 shows a warning
            // icon, 2 hides it; any other value leaves the icon as the recycled view had it.
            switch (order.getServerFlags()) {
                case 1:
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    Picasso.get().load(R.drawable.ic_order_failed).resize(32, 32).into(holder.ivFailed);
                    break;
                case 0:
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    holder.ivFailed.setImageResource(R.drawable.ic_warning_24px);
                    break;
                case 2:
                    holder.ivFailed.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Runs after the status switch, so any printed order gets this border whatever its
            // status; moving it before the switch would let the switch overwrite it.
            if (order.getTimesPrinted() > 0) holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cooking));
        } else {
            // No order: the menu view and the customer count are hidden, so a recycled row from an
            // ordered table does not carry them over.
            holder.viewMoreFunction.setVisibility(View.GONE);
            showVisiblePrice(holder, false);
            // Each switch defaults to true, so the strip is hidden only when all six preferences
            // are stored as false.
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.empty", true) ||
                    SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.dirty", true) ||
                    SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.cleaning", true) ||
                    SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.clean", true) ||
                    SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.check", true) ||
                    SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.reserve", true)) {
                holder.lnTableStatus.setVisibility(View.VISIBLE);
            } else holder.lnTableStatus.setVisibility(View.GONE);
            holder.tvStaffName.setText("");
            holder.tvDateCreated.setText("");
            holder.ivFailed.setVisibility(View.GONE);
            holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
            // Statuses 0 to 5 each set text, text colour and strip colour; any other value leaves
            // the strip as the recycled view had it. Only status 0 sets a bold typeface, and
            // nothing here resets it for the other cases.
            switch (table.getStatus()) {
                case 0:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.dialog_empty));
                    holder.tvTableStatus.setTextColor(Color.GRAY);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_none));
                    holder.tvTableStatus.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                case 1:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.title_status_dirty));
                    holder.tvTableStatus.setTextColor(Color.WHITE);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_dirty));
                    break;
                case 2:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.title_being_cleaned_up));
                    holder.tvTableStatus.setTextColor(Color.WHITE);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_cleaning));
                    break;
                case 3:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.title_cleaned));
                    holder.tvTableStatus.setTextColor(Color.WHITE);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_clean));
                    break;
                case 4:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.title_checked));
                    holder.tvTableStatus.setTextColor(Color.WHITE);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_check));
                    break;
                case 5:
                    holder.tvTableStatus.setText(context.getResources().getString(R.string.title_reserve));
                    holder.tvTableStatus.setTextColor(Color.WHITE);
                    holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_reserve));
                    break;
            }

        }

        // The badge appears only for two or more orders; for example three orders show "3", while
        // a single order or none hides it.
        if (orders.size() > 1) {
            holder.rvRange.setVisibility(View.VISIBLE);
            holder.tvNumberBadges.setText(orders.size() + "");

        } else {
            holder.rvRange.setVisibility(View.GONE);
        }


        // Call-shop mode: hides time, names, status strip and count and shows the two call-shop
        // buttons. This runs after the branches above, so it overrides what they made visible, and
        // hiding the strip turns off the long press.
        if (calculateClickListener != null) {
            holder.tvDateCreated.setVisibility(View.GONE);
            holder.btCallShopCalculate.setVisibility(View.VISIBLE);
            holder.btCallShopNew.setVisibility(View.VISIBLE);
            holder.tvStaffName.setVisibility(View.GONE);
            holder.tvTableName.setVisibility(View.GONE);
            holder.tvTableName_2.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundDrawable(null);
            holder.lnTableStatus.setVisibility(View.GONE);
            holder.numberOfCustomers.setVisibility(View.GONE);
        }


        if (order != null) {
            // Preference value 1, also the default, titles the row with the table name; any other
            // value uses the order code, or the empty-status text when the order has no code.
            if (SharedPreferenceManage.getInstance().getInt("Order_Screen_Show_Defaul", 1) == 1) {
                holder.tvTableName_2.setText(tables.get(position).getName());
                holder.tvTableName.setText(tables.get(position).getName());
            } else {
                if (!TextUtils.isEmpty(order.getOrderCode())) {
                    holder.tvTableName_2.setText(order.getOrderCode());
                    holder.tvTableName.setText(order.getOrderCode());
                } else {
                    holder.tvTableName_2.setText(context.getResources().getString(R.string.dialog_empty));
                    holder.tvTableName.setText(context.getResources().getString(R.string.dialog_empty));
                }
            }

            // A price group found for the order's group id replaces the title with a dash-joined
            // one, for example table "A1" with group "VIP" gives "A1-VIP".
            if (order.getTablegroup_price_id() != null) {
                PriceGroupMasterModel model = WorkWithDb.getInstance().getPriceGroupMasterID(order.getTablegroup_price_id());
                if (model != null && (!model.equals(""))) {
                    if (SharedPreferenceManage.getInstance().getInt("Order_Screen_Show_Defaul", 1) == 1) {
                        holder.tvTableName_2.setText(tables.get(position).getName() + "-" + model.getName());
                        holder.tvTableName.setText(tables.get(position).getName() + "-" + model.getName());
                    } else {
                        if (!TextUtils.isEmpty(order.getOrderCode())) {
                            holder.tvTableName_2.setText(order.getOrderCode() + "-" + model.getName());
                            holder.tvTableName.setText(order.getOrderCode() + "-" + model.getName());
                        } else {
                            holder.tvTableName_2.setText(context.getResources().getString(R.string.dialog_empty));
                            holder.tvTableName.setText(context.getResources().getString(R.string.dialog_empty));
                        }
                    }
                }
            }
        } else {
            holder.tvTableName_2.setText(tables.get(position).getName());
            holder.tvTableName.setText(tables.get(position).getName());
            // Without an order the title always starts from the table name, and the table's own
            // price group, not an order's, supplies the suffix.
            if (tables.get(position).getPrice_groupid() != null) {
                PriceGroupMasterModel model = WorkWithDb.getInstance().getPriceGroupMasterID(tables.get(position).getPrice_groupid());
                if (model != null && (!model.equals(""))) {
                    holder.tvTableName_2.setText(tables.get(position).getName() + "-" + model.getName());
                    holder.tvTableName.setText(tables.get(position).getName() + "-" + model.getName());
                }
            }
        }

        // number of orders of this table, captured for the click listeners
        final int orderCount = orders.size();

        // Listeners are set again on each bind so they capture this row's table and order count,
        // not those of whatever row the recycled view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTableItemClicked(table, orderCount, holder.itemView);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press reports the table only while the status strip is visible and
                // call-shop mode is off. A reported press is consumed, so the normal click does
                // not also fire when the finger lifts.
                if (holder.lnTableStatus.getVisibility() == View.VISIBLE && holder.btCallShopNew.getVisibility() == View.GONE)
                    if (onStatusClickListener != null) {
                        // Reports the server id, which may be null for a table known only by name.
                        onStatusClickListener.onStatusclick(table.getTableServerId());
                        return true;
                    }
                return false;
            }
        });

        holder.btCallShopNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the button selected before the listener runs, whether or not a listener is
                // set.
                v.setSelected(true);
                if (newClickListener != null) {
                    newClickListener.onTableItemClicked(table, orderCount, holder.itemView);
                }
            }
        });
        // Receives the same table, count and row view as the plain click, but through the
        // calculate listener, which also switched the row into call-shop mode during binding.
        holder.btCallShopCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                if (calculateClickListener != null) {
                    calculateClickListener.onTableItemClicked(table, orderCount, holder.itemView);
                }
            }
        });
    }

    /**
     * Button ba cham va on click trong recyclerview
     *
     * @param btnShowPopup button ba cham
     */
    public void onButtonShowPopupWindowClick(View btnShowPopup, OrderModel orderModel) {
        // Makes the view visible and replaces any earlier click handler, so a recycled row's
        // handler acts on the order passed here.
        btnShowPopup.setVisibility(View.VISIBLE);
        btnShowPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Orders whose app identify id is 1 or 3 get no menu; the click is then ignored.
                if (orderModel==null||(orderModel.getAppIdentifyId() != 1 && orderModel.getAppIdentifyId()!=3)) {
                    ShowDialogShortKey showDialogShortKey = ShowDialogShortKey.newInstance(context.getResources().getStringArray(R.array.list_popup_three_dot));
                    showDialogShortKey.setOnItemListener(new PopupAdapter.OnItemListener() {
                        @Override
                        public void onItemPopupClick(int position) {
                            onItemClick(position, orderModel);
                            showDialogShortKey.dismiss();
                        }
                    });
                    // The menu index chosen by the user is passed straight to onItemClick, then
                    // the dialog is closed.
                    showDialogShortKey.show(mActivity.getFragmentManager(), "1");
                }
            }
        });

    }


    /**
     * Position is the index of the chosen menu entry; indices outside 0 to 4 do nothing.
     */
    public void onItemClick(int position, OrderModel orderModel) {
        switch (position) {
            case 0: // hoàn thành
                // The update runs off the main thread: status becomes 3, the version code goes up
                // by one and the server flag is set to 1 before the row is written back.
                ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        order.setStatus(3);
                        order.setVersionCode(order.getVersionCode() + 1);
                        order.setServerFlags(1);
                        WorkWithDb.getInstance().update(order);
                        return true;
                    }

                    @Override
                    public void executeDone(boolean success) {

                    }
                }, 30000L);
                break;
            case 1: // in tam tính

                // Without permission "15" only a toast appears and nothing is printed.
                if (!AskForPermission.ask(context, "15")) {
                    CustomToast.customToast(context.getResources().getString(R.string.no_permission), context);
                } else {
                    //Nếu bật In trực tiếp thì sẽ in bằng máy in mặc định
                    if (PrintController.canPrintBackgroundOfDefaultPrinter(orderModel)) {
                        PrintParamModel printParamModel = new PrintParamModel();
                        printParamModel.setOrderModel(orderModel);
                        printParamModel.setActionPrinted(1);
                        printParamModel.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
                            @Override
                            public void onResultLan(boolean isSuccess) {
                            }
                        });
                        printParamModel.setOrderId(orderModel.getId());
                        printParamModel.setLocalId(orderModel.getLocalId());
                        printParamModel.setPaperSize(0);
                        printParamModel.setLivePrint(1);
                        // The result callback set above is empty, so the outcome of a background
                        // print is not acted on here.
                        PrintController.print(1, printParamModel);
                    } else {
                        Intent myIntent = PrintOrderActivity.getCallingIntent(context);
                        myIntent.putExtra("live_print", 1);
                        myIntent.putExtra("close_activity", false);
                        // The print screen gets the order by server id and local id, plus flags
                        // matching the background path's live print and action values.
                        myIntent.putExtra("orderID", String.valueOf(orderModel.getOrderServerId()));
                        myIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderModel.getLocalId());
                        myIntent.putExtra("isCreateOrder", true);
                        myIntent.putExtra("action_when_printed", 1);
                        context.startActivity(myIntent);
                    }
                }
                break;

            case 2: // ghi chu
                NoteDialog dialog = new NoteDialog(context, true);
                dialog.setOnNoteDialogClickListener(new NoteDialog.OnNoteDialogClickListener() {
                    @Override
                    public void onButtonAllowNoteClickListener(final String note, final long id) {
                        // The chosen note is saved off the main thread through
                        // OrderUtils.saveNote.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {


                            @Override
                            public boolean execute(OrderModel order) {
                                OrderUtils.saveNote(order, note);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean success) {

                            }
                        }, 30000L);
                    }
                });
                // Reloads the order by local id so the dialog shows the stored note, not the copy
                // held by this row; a null note becomes an empty string.
                OrderModel order = WorkWithDb.getInstance().getOrderByLocalId(orderModel.getLocalId());
                dialog.show(order.getId(), order.getNote() == null ? "" : order.getNote());
                break;

            case 3: //thanh toán
                int rotationCode = GetDataToCommunicate.returnRotationCode(context);
                // Payment opens only while an activity was given to initConstructor.
                if (mActivity != null)
                    new Navigator().navigateToPayment(mActivity, orderModel.getId(), orderModel.getLocalId(), orderModel.getCustomer_id(), orderModel.getCustomer_name(), rotationCode, false, GetDataToCommunicate.getStaffId(), GetDataToCommunicate.getStaffName());
                break;
            case 4: // huy don
                context.startActivity(ReturnOrderActivity.getCallingIntent(context, orderModel));
                break;

        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return tables != null ? tables.size() : 0;
    }

    public void setTables(List<TableModel> tables) {
        this.tables = tables;
        // Redraws every row, which re-runs every database lookup in onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * checkKey is not read, so this works like the one-argument overload.
     */
    public void setTables(List<TableModel> tables, String checkKey) {
        this.tables = tables;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        /**
         * itemOder receives the number of orders found for the table when the row was bound.
         */
        void onTableItemClicked(TableModel item, int itemOder, View itemView);
    }

    public interface OnCallShopNewClickListener {
        void onTableItemClicked(TableModel item, int itemOder, View itemView);
    }

    public interface OnCallShopCalculateClickListener {
        void onTableItemClicked(TableModel item, int itemOder, View itemView);
    }

    public interface OnStatusClickListener {
        void onStatusclick(String tableId);
        void onStatusclickLocalTable(String tableId, long localId);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCallShopNewListener(OnCallShopNewClickListener listener) {
        this.newClickListener = listener;
    }

    public void setCallShopCalculateListener(OnCallShopCalculateClickListener listener) {
        this.calculateClickListener = listener;
    }

    public void setOnStatusClickListener(OnStatusClickListener listener){
        this.onStatusClickListener = listener;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor and stay non-null until the binding
     * is unbound.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_table_name)
        TextView tvTableName;

        @BindView(R.id.re_item_table_number_badges)
        RelativeLayout rvRange;

        @BindView(R.id.tv_item_table_number_badges)
        TextView tvNumberBadges;

        @BindView(R.id.tv_item_create_table_staff)
        TextView tvStaffName;


        @BindView(R.id.tv_item_create_table_date_time)
        TextView tvDateCreated;

        @BindView(R.id.re_background_both)
        RelativeLayout itemBothBack;

        @BindView(R.id.iv_item_table_order_failed)
        ImageView ivFailed;

        @BindView(R.id.bt_call_shop_new)
        ImageView btCallShopNew;

        @BindView(R.id.bt_call_shop_calculate)
        ImageView btCallShopCalculate;

        @BindView(R.id.tv_table_name_2)
        TextView tvTableName_2;

        @BindView(R.id.ln_item_create_table_status)
        LinearLayout lnTableStatus;

        @BindView(R.id.ln_item_create_table_status_color)
        LinearLayout lnTableStatusColor;

        @BindView(R.id.tv_item_create_table_status)
        TextView tvTableStatus;

        @BindView(R.id.txt_number_of_customers)
        TextView numberOfCustomers;

        @BindView(R.id.viewMoreFunction)
        View viewMoreFunction;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the adapter touches any field, because onBindViewHolder reads them
            // all without null checks.
            ButterKnife.bind(this, itemView);

        }
    }
}
