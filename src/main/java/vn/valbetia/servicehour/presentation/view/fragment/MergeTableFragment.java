/*
 * Shows the tables whose orders the current order can be merged into, and performs the merge.
 * initialize reads the arguments packed by newInstance and loads the current order. It collects
 * candidate tables either from active orders (roomId 0) or from the room's tables, filters them
 * into mainTables through getInitFirstTables, and feeds that list to the grid adapter. Tapping a
 * table either lists that table's orders when it has more than one, or asks for confirmation
 * straight away. Confirming runs a background task that copies each current item into the target
 * order, marks the current order and its items with status 8, recomputes the target's total and
 * then finishes the activity.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.send_order.FoodExtraModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.MergeTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.ListOrderByTableDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Fragment listing the tables whose orders can be merged with the current order
 */
public class MergeTableFragment extends BaseFragment implements MergeTableAdapter.OnItemMergeClickListener, ListOrderByTableDialog.ItemOrderDialogClickListener, ProgressDialog.DialogButtonClickListener {

    // Argument Keys
    protected static final String ARGUMENT_KEY_ORDER_ID = "vn.valbetia.servicehour.ARGUMENT_ORDER_ID";
    protected static final String ARGUMENT_KEY_ROOM_ID = "vn.valbetia.servicehour.ARGUMENT_ROOM_ID";

    /**
     * Zero selects the active-orders source in initialize; any other value loads that room's
     * tables.
     */
    private long roomId;
    /**
     * Id of the current order, the one being merged away; every lookup pairs it with orderLocalId.
     */
    protected long orderId;
    protected long orderIdTrans;
    private MergeTableAdapter mergeTableAdapter;
    private CustomGridLayoutManager gridLayoutManager;
    /**
     * Unfiltered candidates; only the subset copied into mainTables is displayed.
     */
    protected List<TableModel> tables;
    /**
     * Created eagerly because getInitFirstTables appends to it and the adapter is given this same
     * list instance.
     */
    protected List<TableModel> mainTables = new ArrayList<>();

    /**
     * Assigned only in onTableMergeItemClicked's multi-order branch; onItemClickListener cancels
     * it after a choice.
     */
    private ListOrderByTableDialog listOrderByTableDialog;
    // Listener
    private ItemMergeTableClickListener itemMergeTableClickListener;

    private List<FoodExtraModel> foodExtraList;
    /**
     * Name of the current order's table, used in the action bar title and both confirmation
     * messages.
     */
    protected String tableNameDefault = "";
    /**
     * Current order's table id as a string, so getInitFirstTables can compare it with TableModel
     * server ids using equals.
     */
    protected String tableServerId = "";
    /**
     * Target table name for the single-order confirmation; keeps its previous value when the
     * tapped order is not found.
     */
    protected String tableNameSecond = "";
    /**
     * Local id of the current order, read from the same argument key newInstance writes.
     */
    protected String orderLocalId = "";
    protected ProgressDialogCustom progressDialogCustom;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;

    /**
     * Filled by MergeTableFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so
     * initialize can use it.
     */
    @BindView(R.id.rv_fragment_merge_table)
    RecyclerView rvTables;

    // Required empty public constructor
    public MergeTableFragment() {
    }

    /**
     * Needs the argument bundle from newInstance and a bound rvTables, which is why it runs from
     * onActivityCreated.
     */
    private void initialize() {
        roomId = getArguments().getLong(ARGUMENT_KEY_ROOM_ID);
        orderId = getArguments().getLong(ARGUMENT_KEY_ORDER_ID);
        orderLocalId = getArguments().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        try {
            OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
            tableNameDefault = orderModel.getTableName();
            if (!TextUtils.isEmpty(tableNameDefault)) {
                // Title failures, such as a host without a support action bar, are only printed
                // and do not stop loading.
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_merge_table) + ": " + tableNameDefault);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            tableServerId = orderModel.getTableId() + "";
            // With no room, each active order other than the current one becomes a table entry
            // holding only a server id and a name. The local ids are compared ignoring case.
            // Orders without a local id are skipped, and nothing is added when orderLocalId is
            // null.
            if (roomId == 0) {
                List<OrderModel> listOrder = WorkWithDb.getInstance().getTableActive();
                tables = new ArrayList<>();
                if (listOrder.size() > 0) {
                    for (OrderModel order : listOrder) {
                        if (orderLocalId != null && order.getLocalId() != null && order.getLocalId().compareToIgnoreCase(orderLocalId) != 0) {
                            TableModel tableModel = new TableModel();
                            tableModel.setTableServerId(order.getTableId() + "");
                            tableModel.setName(order.getTableName());
                            tables.add(tableModel);
                        }
                    }
                }
            } else {
                // A room is given, so its tables come from the table DAO instead.
                tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), roomId);
            }
            // Must fill mainTables before the adapter is built on that list.
            getInitFirstTables();
            mergeTableAdapter = new MergeTableAdapter(getActivity(), mainTables);
            mergeTableAdapter.setListener(this);
            rvTables.setAdapter(mergeTableAdapter);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Packs the room id, order id and local id under the keys initialize reads back.
     */
    public static MergeTableFragment newInstance(long roomId, long orderId, String orderLocalId) {

        MergeTableFragment fragment = new MergeTableFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_KEY_ROOM_ID, roomId);
        args.putLong(ARGUMENT_KEY_ORDER_ID, orderId);
        args.putString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Five columns in landscape and two in portrait. isLandscape is set in onCreateView just
     * before this call.
     */
    private void setupUI() {
        if (isLandscape) {
            gridLayoutManager = new CustomGridLayoutManager(5);
        } else {
            gridLayoutManager = new CustomGridLayoutManager(2);
        }

        rvTables.setLayoutManager(gridLayoutManager);
    }

    /**
     * Delegates to TransferOrderItem.transferOrderItemMergeTable with the fresh item, the source
     * item and the target order.
     */
    private void transferOderItemFromRootItem(OrderItemModel mainOrderItem, OrderItemModel orderItemModel, OrderModel mOrderModel) {
        TransferOrderItem.transferOrderItemMergeTable(mainOrderItem, orderItemModel, mOrderModel);
    }

    /**
     * The current order's own table is kept only when more than one order is stored for it. For
     * example, one order means it is excluded and two means it is shown. Any other table is kept
     * when getFirstOrderByTableIdSpec finds an order for it. Results are appended without
     * clearing, so a second call would add duplicates.
     */
    protected void getInitFirstTables() throws SQLException {
        for (TableModel tableModel : tables) {
            if (tableModel.getTableServerId().equals(tableServerId)) {
                List<OrderModel> listOrder = OrderUseCase.getOrderByTableSvId(getDatabaseHelper().getOrderDao(), GetDataToCommunicate.parseStringToLong(tableModel.getTableServerId()));
                if (listOrder != null && listOrder.size() > 1) {
                    mainTables.add(tableModel);
                }
            } else {
                if (OrderUseCase.getFirstOrderByTableIdSpec(getDatabaseHelper().getOrderDao(), tableModel.getTableServerId()) != null) {
                    mainTables.add(tableModel);
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    /**
     * The listener is captured only if the host activity implements the interface; otherwise it
     * stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set listener
        if (context instanceof ItemMergeTableClickListener) {
            itemMergeTableClickListener = (ItemMergeTableClickListener) context;
        }
    }

    /**
     * Closes the connection progress dialog; a missing dialog's NullPointerException is ignored.
     */
    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException ex) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_merge_table, container, false);

        // Binding must happen before setupUI touches rvTables.
        ButterKnife.bind(this, rootView);
        progressDialogCustom = new ProgressDialogCustom(this.getActivity());
        // Read before setupUI, which picks the column count from it.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        String message = getActivity().getResources().getString(R.string.connection);
        progressDialog = new ProgressDialog(getActivity(), message);
        sharedPreferences = getActivity().getSharedPreferences("vn.mobitouch.login.order", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        foodExtraList = new ArrayList<>();
        setupUI();
        return rootView;
    }

    // Called when an order is picked from the list of orders of a table
    @Override
    public void onItemClickListener(long targetOrderId, final String orderServerId, final String orderLocalId) {
        try {
            final OrderModel orderModelMerge = WorkWithDb.getInstance().getOrderByOrderServerIdOrLocalId(orderServerId, orderLocalId);
            // If the target cannot be found, no confirmation appears, but the list dialog is still
            // cancelled below.
            if (orderModelMerge != null) {
                // Theme 0 gives viewStyle 1, which selects the light dialog style; any other theme
                // selects the dark one.
                int viewStyle = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;
                SimpleDialog.Builder builder;
                builder = new SimpleDialog.Builder(viewStyle != 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        super.onPositiveActionClicked(fragment);
                        progressDialogCustom.show();
                        // The field is qualified because the orderLocalId parameter shadows it;
                        // the root order is read on the UI thread and handed to the background
                        // function.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, MergeTableFragment.this.orderLocalId), new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderRoot) {
                                // Returning false skips the preference flags in executeDone, but
                                // the activity still finishes.
                                if (orderRoot == null) {
                                    return false;
                                }

                                // Status 8: already merged
                                if (orderRoot.getStatus() == 8) {
                                    return true;
                                }
                                // The version code and modification time are bumped so the change
                                // can be told apart from the stored copy.
                                orderRoot.setVersionCode(orderRoot.getVersionCode() + 1);
                                orderRoot.setStatus(8);
                                orderRoot.setTimeModified(GetDataToCommunicate.returnNow());

                                // The target is resolved from the tapped order's id and local id.
                                OrderModel subOrder = WorkWithDb.getInstance().getOrderByIdOrLocalId(targetOrderId, orderLocalId);
                                // The running total starts from the target's stored total and adds
                                // only items with status 0, 1 or 2. For example, a stored 100 with
                                // a status-1 item worth 30 and a status-3 item worth 20 gives 130.
                                // Every item is still copied.
                                float total = subOrder.getTotal();
                                subOrder.setVersionCode(subOrder.getVersionCode() + 1);
                                subOrder.setTimeModified(GetDataToCommunicate.returnNow());
                                List<OrderItemModel> orderItemList = WorkWithDb.getInstance().getAllOrderItem(orderRoot);
                                for (OrderItemModel orderItemModel : orderItemList) {

                                    if (orderItemModel.getStatus() == 0
                                            || orderItemModel.getStatus() == 1
                                            || orderItemModel.getStatus() == 2
                                            ) {
                                        total = (float) (total + ProcessOrderUtils.calItemTotal(orderItemModel));
                                    }
                                    // The bumped version is applied to the source item only after
                                    // its copy has been inserted.
                                    int itemVersionCode = orderItemModel.getVersionCode();
                                    itemVersionCode++;
                                    OrderItemModel mainOrderItem = new OrderItemModel();
                                    transferOderItemFromRootItem(mainOrderItem, orderItemModel, subOrder);
                                    // Insert and update results are not checked in this path, so
                                    // the loop continues over every item.
                                    WorkWithDb.getInstance().insert(mainOrderItem);

                                    orderItemModel.setStatus(8);
                                    orderItemModel.setVersionCode(itemVersionCode);
                                    WorkWithDb.getInstance().updateModified(orderItemModel);
                                }

                                // The accumulated plain total is converted through
                                // getOrderTotalFinalByNormalTotal before it is stored on the
                                // target.
                                subOrder.setTotal((float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(total, subOrder));
                                orderRoot.setServerFlags(1);
                                subOrder.setServerFlags(1);
                                // Builds "table - code", with missing parts left empty; for
                                // example, table T5 without a code gives "T5 - ".
                                String mLogOrder = "";
                                mLogOrder += !TextUtils.isEmpty(subOrder.getTableName()) ? subOrder.getTableName() : "";
                                mLogOrder += " - ";
                                mLogOrder += !TextUtils.isEmpty(subOrder.getOrderCode()) ? subOrder.getOrderCode() : "";
                                // Links the root to the target through the target's local id.
                                orderRoot.setMergedOrderId(GetDataToCommunicate.convertObjectToString(subOrder.getLocalId()));

                                orderRoot.setLog_order(OrderUtils.createLogDescription(orderRoot, mLogOrder, "", 5));
                                // The root is saved before the target, and neither update result
                                // is checked.
                                WorkWithDb.getInstance().update(orderRoot);
                                WorkWithDb.getInstance().update(subOrder);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean isExecuteDone) {
                                progressDialogCustom.dismiss();
                                if (isExecuteDone) {
                                    // Stores the root order id and sets the finish flag for
                                    // whatever reads these preferences later.
                                    SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.merge.order.root.id", orderId);
                                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                                }
                                getActivity().finish();
                            }

                        }, 30000L);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };
                builder.message(getActivity().getResources().getString(R.string.message_question_merge_table, tableNameDefault, orderModelMerge.getTableName())).title(getActivity().getResources().getString(R.string.dialog_merge_table))
                        .positiveAction(getActivity().getResources().getString(R.string.yes)).negativeAction(getActivity().getResources().getString(R.string.no));
                DialogFragment.newInstance(builder).show(getFragmentManager(), null);

            }
            // Runs whether or not a confirmation was shown.
            listOrderByTableDialog.cancelDialog();
        } catch (
                NullPointerException e)

        {
            // Null references anywhere in the flow, including a missing list dialog, end up here
            // and are only logged.
            Log.e("ERROR", "NullPointerException in OrderActivity when click order with list table.");

        } catch (
                Exception ex)

        {
            ex.printStackTrace();
        }
    }

    /**
     * The orderId and orderLocalId parameters identify the tapped table's order, while
     * this.orderId is the current one. A subclass can take over the click by returning true from
     * processChangeTable.
     */
    @Override
    public void onTableMergeItemClicked(TableModel table, int position, long orderId, final String orderLocalId) {
        if (processChangeTable(table, orderId)) return;
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
        List<OrderModel> listOrder = new ArrayList<>();
        if (orderModel != null) {

            tableNameSecond = orderModel.getTableName() != null && !orderModel.getTableName().equals("") ? orderModel.getTableName() : "";
        }
        try {
            // A server id of "0" marks a table without a server entry, so its orders are looked up
            // by table name instead.
            if (table.getTableServerId() != null && table.getTableServerId().equals("0")) {
                listOrder = OrderUseCase.getOrderByTableNameSpec(getDatabaseHelper().getOrderDao(), table.getName());
            } else {
                listOrder = OrderUseCase.getOrderByTableSvIdSpec(getDatabaseHelper().getOrderDao(), GetDataToCommunicate.parseStringToLong(table.getTableServerId()));
            }

            OrderUseCase.getOrderByTableSvIdSpecSentence(getDatabaseHelper().getOrderDao(), Long.parseLong(table.getTableServerId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With more than one order at that table, the user picks one from a list; otherwise the
        // merge target is the tapped order itself.
        if (listOrder.size() > 1) {

            // Drops the current order from the list so it cannot be chosen as its own target.
            for (int i = 0; i < listOrder.size(); i++) {
                if (listOrder.get(i).getId() == this.orderId) {
                    listOrder.remove(i);
                }
            }
            listOrderByTableDialog = new ListOrderByTableDialog(getActivity(), listOrder);
            listOrderByTableDialog.showListOrder();
            // Registers this fragment to receive the pick in onItemClickListener.
            listOrderByTableDialog.setItemOrderDialogClickListener(this);
        } else {
            int viewStyle = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;
            SimpleDialog.Builder builder;
            builder = new SimpleDialog.Builder(viewStyle != 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {

                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    super.onPositiveActionClicked(fragment);
                    progressDialogCustom.show();
                    // Same flow as onItemClickListener, but every write is checked and any failure
                    // returns false.
                    ExecuteSyncOrderTask.executeOrderAnotherThread(WorkWithDb.getInstance().getOrderByIdOrLocalId(MergeTableFragment.this.orderId, MergeTableFragment.this.orderLocalId), new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel model) {
                            if (model == null) {
                                return false;
                            }

                            // Status 8: already merged
                            if (model.getStatus() == 8) {
                                return true;
                            }
                            model.setVersionCode(model.getVersionCode() + 1);
                            model.setStatus(8);
                            model.setTimeModified(GetDataToCommunicate.returnNow());

                            // Uses the method parameters, which shadow the fields, so this is the
                            // tapped table's order.
                            OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
                            if (order == null) {
                                return false;
                            }

                            float total = order.getTotal();
                            order.setVersionCode(order.getVersionCode() + 1);
                            order.setTimeModified(GetDataToCommunicate.returnNow());
                            List<OrderItemModel> orderItemList = WorkWithDb.getInstance().getAllOrderItem(model);
                            if (orderItemList == null) {
                                return false;
                            }
                            // The first failed insert or update stops the loop. For example, with
                            // three items, if the second insert fails, the first item has already
                            // been copied and marked 8. The loop then ends and false is returned,
                            // and the root's status 8 is never saved because update(model) is not
                            // reached.
                            boolean result = true;
                            for (OrderItemModel orderItemModel : orderItemList) {
                                if (orderItemModel.getStatus() == 0
                                        || orderItemModel.getStatus() == 1
                                        || orderItemModel.getStatus() == 2) {
                                    total = (float) (total + ProcessOrderUtils.calItemTotal(orderItemModel));
                                }
                                int versionCode = orderItemModel.getVersionCode();
                                OrderItemModel orderItem = new OrderItemModel();
                                transferOderItemFromRootItem(orderItem, orderItemModel, order);

                                if (result) {
                                    result = WorkWithDb.getInstance().insert(orderItem);
                                    if (result) {
                                        orderItemModel.setStatus(8);
                                        orderItemModel.setVersionCode(versionCode + 1);
                                        result = WorkWithDb.getInstance().updateModified(orderItemModel);
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // The target's total, the flags and the log are applied only when
                            // every item succeeded.
                            if (result) {
                                order.setTotal((float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(total, order));

                                model.setServerFlags(1);
                                order.setServerFlags(1);
                                String mLogOrder = "";
                                mLogOrder += !TextUtils.isEmpty(order.getTableName()) ? order.getTableName() : "";
                                mLogOrder += " - ";
                                mLogOrder += !TextUtils.isEmpty(order.getOrderCode()) ? order.getOrderCode() : "";
                                model.setLog_order(OrderUtils.createLogDescription(model, mLogOrder, "", 5));
                                model.setMergedOrderId(GetDataToCommunicate.convertObjectToString(order.getLocalId()));
                                result = WorkWithDb.getInstance().update(model);
                                // The target is saved only after the root update succeeds, and its
                                // log is passed through OrderUtils.resetLogOrder first.
                                if (result) {
                                    OrderUtils.resetLogOrder(order);
                                    result = WorkWithDb.getInstance().update(order);
                                } else {
                                    return false;
                                }
                                return result;
                            } else {
                                return false;
                            }
                        }

                        @Override
                        public void executeDone(boolean isExecuteDone) {
                            progressDialogCustom.dismiss();

                            if (isExecuteDone) {
                                CustomToast.showToastSuccesstion(getContext(), getResources().getString(R.string.message_success), Toast.LENGTH_SHORT);
                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                                getActivity().finish();
                            } else {
                                CustomToast.showToastError(getContext(), getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                                getActivity().finish();
                            }
                        }
                    }, 30000L);
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };
            builder.message(getActivity().getResources().getString(R.string.message_question_merge_table, tableNameDefault, tableNameSecond)).title(getActivity().getResources().getString(R.string.dialog_merge_table))
                    .positiveAction(getActivity().getResources().getString(R.string.yes)).negativeAction(getActivity().getResources().getString(R.string.no));
            DialogFragment.newInstance(builder).show(getFragmentManager(), null);
        }
    }

    /**
     * Hook run before the merge flow; returning true ends the click handling. This class always
     * returns false.
     */
    protected boolean processChangeTable(TableModel table, long orderId) {
        return false;
    }


    /**
     * Callback for a host that handles the selected orders
     */
    public interface ItemMergeTableClickListener {
        void onItemClickListener(List<OrderModel> listOrderModel, long orderId);
    }

}
