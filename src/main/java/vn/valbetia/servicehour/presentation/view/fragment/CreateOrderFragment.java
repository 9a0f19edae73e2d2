/*
 * Shows the screen for editing one order. It reads the order's id and local id from
 * CreateOrderActivity's static fields, shows the table and room names stored on that order, and
 * lets the user pick a room and then a table in a dialog, writing the choice back to the order
 * row. Order items are kept in two sets of parallel lists, chosen by caseActive (0 or 1). Removing
 * an item deletes its row, drops that index from the four lists of the active set, and then
 * refreshes the adapter. Two static TextViews are set when the view is created and cleared when
 * that same view is destroyed.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StatusModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CreateOrderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.GetRoomDialogAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Implements the click callbacks of three adapters; getTable and onRoomItemClicked register this
 * fragment with the room and table adapters through setListener.
 */
public class CreateOrderFragment extends BaseFragment implements CreateOrderAdapter.OnItemClickListener, GetRoomDialogAdapter.OnItemClickListener, CreateTableAdapter.OnItemClickListener {
    private static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";
    /**
     * Static, so every instance shares one format, reassigned on each onCreateView.
     */
    private static DecimalFormat priceFormat;
    /**
     * Receives the new room after each room pick in the dialog; while null, the notification is
     * skipped.
     */
    private OnRoomClickListener onRoomClickListener;
    /**
     * Static and shared across instances; onDestroyView clears it only if it still holds this
     * fragment's own view, so a newer instance that already replaced it keeps its reference.
     */
    static TextView tvProductTotalQuantity;
    static TextView tvTotalPayment;
    @BindView(R.id.rv_create_new_order_product)
    RecyclerView rvCreateOrder;
    @BindView(R.id.btn_create_order_table_number)
    Button btnTableNumber;
    @BindView(R.id.btn_create_order_payment)
    Button btnPayment;
    @BindView(R.id.btn_create_order_update)
    Button btnUpdate;
    @BindView(R.id.tv_fragment_create_new_order_room)
    TextView tvRoom;
    private List<ProductModel> productModelList;
    private CreateOrderAdapter createOrderAdapter;
    private long categoryId;
    private ProductModel productModel;
    private TableModel table;
    private CustomGridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private Dialog dialog;
    private RecyclerView rvRoom;
    private RecyclerView rvTables;
    private HorizontalLayoutManager horizontalLayoutManager;
    private List<TableModel> tables;
    private GetRoomDialogAdapter getRoomAdapter;
    private CreateTableAdapter createTableAdapter;
    private RoomModel selectedRoom;
    private List<RoomModel> rooms;
    private long shopID;
    /**
     * Copied from CreateOrderActivity in onCreateView; getOrderModel may overwrite it with the id
     * of the row it finds.
     */
    private long orderID;
    private String mOrderLocalId;
    /**
     * Looks the order up by id or local id and, when a row is found, stores that row's id in
     * orderID, so the later write in updateTable targets the row that was found.
     */
    private OrderModel getOrderModel(){
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID,mOrderLocalId);
        if (orderModel != null){
            orderID = orderModel.getId();
        }
        return  orderModel;
    }

    /**
     * products, products_temp, listOrders and states form the caseActive 1 set; the
     * DatMon-suffixed lists form the caseActive 0 set, and within a set each index refers to the
     * same item.
     */
    private List<ProductModel> products;
    private List<ProductModel> productsDatMon;

    private List<ProductModel> products_temp;
    private List<ProductModel> products_tempDatMon;

    List<OrderItemModel> orderItems;
    List<OrderItemModel> orderItemsDatMon;

    private List<StatusModel> states;
    private List<StatusModel> statesDatMon;

    /**
     * Chooses the list set for onRemoveItemEvent and removeAt: 0 (the field default) uses the
     * DatMon lists, 1 uses the others, and any other value makes both do nothing.
     */
    private long caseActive;
    private List<OrderItemModel> orderItemList;
    private List<OrderItemModel> listOrders;
    private List<OrderItemModel> listOrdersDatMon;

    /**
     * Runs from onActivityCreated: it shows caseActive in a toast, loads all orders through
     * OrderUseCase and logs orderID; an SQLException is only printed, so the screen still opens.
     */
    private void initialize() {
        CustomToast.customToast(getActivity(), "Case: "+caseActive, Toast.LENGTH_SHORT);
        try {
            OrderUseCase.getAllOrder( getDatabaseHelper().getOrderDao());
            Log.i("Order", "Order ID: " + orderID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments; the order to edit comes from CreateOrderActivity's static fields, read
     * in onCreateView.
     */
    public static CreateOrderFragment newInstance(){
        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
        return createOrderFragment;
    }

    /**
     * Called at the end of onRoomItemClicked, after the table grid has been rebuilt for the new
     * room.
     */
    private void onSelectedRoomChangeListener() {
        if (onRoomClickListener != null) {
            onRoomClickListener.onRoomClicked(selectedRoom);
        }
    }

    /**
     * Reloads the order's table by the table id stored on the order and returns that table's room
     * name, or null when there is no order or the order has no table.
     */
    private String setArea() throws SQLException {
        OrderModel orderModel = getOrderModel();
        if (orderModel != null && orderModel.getTable() != null) {
            TableModel tablemodel = OrderUseCase.getTableInforbyOrderID(getDatabaseHelper().getTableDao(), orderModel.getTable().getId());
            String tmp = tablemodel.getRoom().getName();
            return tmp;
        }else {
            return null;
        }
    }

    /**
     * Does the same lookup as setArea but returns the table's own name; null leaves the button's
     * layout text in place.
     */
    private String setTableFromDB() throws SQLException {
        OrderModel orderModel = getOrderModel();
        if (orderModel != null && orderModel.getTable() != null) {
            TableModel tablemodel = OrderUseCase.getTableInforbyOrderID(getDatabaseHelper().getTableDao(), orderModel.getTable().getId());
            String tmp = tablemodel.getName();
            return tmp;
        }else {
            return null;
        }
    }

    /**
     * Writes the chosen table's id and name, and its room's id and name, onto the order with id
     * orderID; the table must carry a room, since getRoom() is dereferenced.
     */
    private void updateTable(TableModel tableModel){
        try {
            OrderModel orderModel = new OrderModel();
            orderModel.setTable(tableModel);
            OrderUseCase.update(getDatabaseHelper().getOrderDao(), tableModel.getId(), tableModel.getName(), tableModel.getRoom().getId(), tableModel.getRoom().getName(), orderID);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the first shop row. If the shop list is empty, shopID keeps its previous value.
     */
    public void getShopInfo(){
        try {
            List<?> shopModelList = ShopUseCase.getAll(getDatabaseHelper().getShopDao());
            if (shopModelList.isEmpty()) {
                return;
            }
            // The list is typed List<?>, so the first element is cast; an element that is not a
            // ShopModel throws ClassCastException.
            ShopModel shopModel = (ShopModel) shopModelList.get(0);
            shopID = shopModel.getId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new table-picker dialog on each call: a horizontal strip of rooms above a grid of
     * the selected room's tables, with 3 columns in landscape and 2 otherwise. Clicks come back
     * through onRoomItemClicked and onTableItemClicked.
     */
    public void getTable(){
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_show_all_table);
        dialog.setTitle(R.string.selection_table_to_reserve);
        rvRoom = (RecyclerView) dialog.findViewById(R.id.rv_get_room);
        rvTables = (RecyclerView) dialog.findViewById(R.id.rv_get_table);
        horizontalLayoutManager = new HorizontalLayoutManager(getActivity());
        rvRoom.setLayoutManager(horizontalLayoutManager);
        try {
            rooms = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
            // Example: with rooms [A, B] and nothing picked yet, A is selected; after the user
            // picked B, reopening the dialog keeps B. With no rooms the grid gets an empty list.
            if (selectedRoom == null && rooms.size() > 0) {
                selectedRoom = rooms.get(0);
            }

            tables = selectedRoom == null ? new ArrayList<TableModel>()
                    : TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), selectedRoom.getId());

            getRoomAdapter = new GetRoomDialogAdapter(getActivity(), rooms);
            getRoomAdapter.setListener(this);
            rvRoom.setAdapter(getRoomAdapter);


            createTableAdapter = new CreateTableAdapter(getActivity(), tables);
            createTableAdapter.setListener(this);
            if (isLandscape)
                gridLayoutManager = new CustomGridLayoutManager(3);
            else
                gridLayoutManager = new CustomGridLayoutManager(2);
            rvTables.setLayoutManager(gridLayoutManager);
            rvTables.setAdapter(createTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Cancel only closes the dialog; the order changes only when a table is clicked.
        dialog.findViewById(R.id.btn_dialog_get_table_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Compared by identity, so a static reference that another instance has already replaced
        // is left alone.
        if (root != null && tvProductTotalQuantity == root.findViewById(R.id.tv_create_order_product_total_quantity)) {
            tvProductTotalQuantity = null;
        }
        if (root != null && tvTotalPayment == root.findViewById(R.id.tv_create_order_total_payment)) {
            tvTotalPayment = null;
        }
        super.onDestroyView();
    }

    /**
     * Inflates the layout and binds the views, reads the order ids, creates the empty list sets,
     * then fills the table button and the room text from the saved order. The activity's static
     * fields are read at this moment, so they must already be set for the order to be found.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_create_new_order, container, false);
        ButterKnife.bind(this, view);
         orderID = CreateOrderActivity.orderID;
         mOrderLocalId = CreateOrderActivity.mOrderLocalId;



        btnTableNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTable();
            }
        });


        products = new ArrayList<>();
        productsDatMon = new ArrayList<>();

        products_temp = new ArrayList<>();
        products_tempDatMon = new ArrayList<>();

        orderItems = new ArrayList<>();
        orderItemsDatMon = new ArrayList<>();

        states = new ArrayList<>();
        statesDatMon = new ArrayList<>();

        orderItemList = new ArrayList<>();
        productModelList = new ArrayList<>();

        // Passes this default pattern to the currency-setting lookup.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

        tvProductTotalQuantity = (TextView) view.findViewById(R.id.tv_create_order_product_total_quantity);
        tvTotalPayment = (TextView) view.findViewById(R.id.tv_create_order_total_payment);

        // Read here so that getTable and onRoomItemClicked can later choose 3 or 2 grid columns.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCreateOrder.setLayoutManager(linearLayoutManager);

        try {
            // A null result means there is no order or no table yet, and the layout's default text
            // stays.
            if (setTableFromDB() != null) {
                btnTableNumber.setText(setTableFromDB());
            }

            if(setArea()!= null)
               tvRoom.setText(setArea());


        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Stores the first shop's id in shopID, or keeps the old value if there are no shops.
        getShopInfo();




        return view;
    }


    @Override
    public void onAddButtonItemClicked() {

    }

    @Override
    public void onUpQuantityClicked(OrderItemModel orderItemModel, long caseActive, int position) {

    }

    @Override
    public void onDownQuantityClicked(OrderItemModel orderItemModel, long caseActive, int position) {
        }

    /**
     * Deletes the order item row at position from the set chosen by caseActive, removes that
     * position from the set's four lists, then gives the shortened lists to createOrderAdapter.
     * The row id comes from the list at position, not from orderItemModel, so position must index
     * the current lists. Example: with 3 items and position 1, the second row is deleted and every
     * list in the set shrinks from 3 to 2.
     */
    @Override
    public void onRemoveItemEvent(OrderItemModel orderItemModel, int position) {
        try {
            if (this.caseActive == 0L){
                // The delete comes before removeAt, because removeAt discards the item whose id is
                // needed here.
                OrderUseCase.delete(getDatabaseHelper().getOrderItemDao(), orderItemsDatMon.get(position).getId());
                removeAt(position);
                Log.i("Change","onRemoveItemEvent() position: "+position+" --> OrderItems size: "+orderItemsDatMon.size()+" --> Products size: "+productsDatMon.size()+" --> products temp: "+products_tempDatMon.size());
                createOrderAdapter.setProductsChanged(productsDatMon,orderItemsDatMon,products_tempDatMon,statesDatMon,getDatabaseHelper().getExtraDao(),getDatabaseHelper().getOrderItemExtraDao());
            }

            if (this.caseActive == 1L){
                OrderUseCase.delete(getDatabaseHelper().getOrderItemDao(), listOrders.get(position).getId());
                removeAt(position);

                Log.i("Change","onRemoveItemEvent() position: "+position+" --> OrderItems size: "+listOrders.size()+" --> Products size: "+products.size()+" --> products temp: "+products_temp.size());
                createOrderAdapter.setProductsChanged(products,listOrders,products_temp,states,getDatabaseHelper().getExtraDao(),getDatabaseHelper().getOrderItemExtraDao());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveProductImageViewClicked(ProductModel productModel) {
        // Resets the adapter to the caseActive 1 products list, whichever product was passed.
        createOrderAdapter.setProducts(products);
    }

    /**
     * Makes room the selected room, reloads its tables, and replaces the grid's adapter (now also
     * given the room name) and its layout manager. It relies on rvTables, which getTable set when
     * it built the dialog.
     */
    @Override
    public void onRoomItemClicked(RoomModel room) {
        // get retrieved room from dialog
        selectedRoom = room;
        try {
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), selectedRoom.getId());
            createTableAdapter = new CreateTableAdapter(getActivity(), tables, room.getName());
            createTableAdapter.setListener(this);
            if (isLandscape)
                gridLayoutManager = new CustomGridLayoutManager(3);
            else
                gridLayoutManager = new CustomGridLayoutManager(2);
            rvTables.setLayoutManager(gridLayoutManager);
            rvTables.setAdapter(createTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        onSelectedRoomChangeListener();
    }

    @Override
    public void onTableItemClicked(TableModel tableModel, int position, View view) {
        // get retrieved table from dialog
        table = tableModel;
        // set the table name on button
        btnTableNumber.setText(table.getName());
        // Saved before the dialog closes; tvRoom then shows selectedRoom, the room whose tables
        // the grid was listing.
        updateTable(tableModel);
        dialog.dismiss();

        tvRoom.setText(selectedRoom.getName());
    }

    public static void showToast(float total) {
    }

    @Override
    public void onProductItemClicked(ProductModel productModel, OrderItemModel orderItem) {

    }

    /**
     * Removes the index from all four lists of the active set so they stay aligned; each list must
     * hold that index, or an IndexOutOfBoundsException stops the removal partway and leaves the
     * lists misaligned.
     */
    public void removeAt(int position) {
        if (this.caseActive == 0L){
            orderItemsDatMon.remove(position);
            productsDatMon.remove(position);
            products_tempDatMon.remove(position);
            statesDatMon.remove(position);

        }

        if (this.caseActive == 1L){
            listOrders.remove(position);
            products.remove(position);
            products_temp.remove(position);
            states.remove(position);
        }

    }
    /**
     * Lets a host learn each room the user picks in the table dialog.
     */
    public interface OnRoomClickListener {
        void onRoomClicked(RoomModel roomModel);
    }


}
