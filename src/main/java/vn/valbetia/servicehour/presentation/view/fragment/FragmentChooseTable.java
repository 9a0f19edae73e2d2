/*
 * Shows rooms in a horizontal list and the tables of the selected room in a grid, and lets the
 * host react to a table tap or to the name typed before OK. It is created through newInstance,
 * which stores the order id in the arguments that onCreateView reads back. setupUI picks the grid
 * column count first. Then loadData reads rooms and tables from the database and wires both
 * adapters with this fragment as their click listener. A room tap reloads the grid for that room
 * and reports the new selection to an optional room listener.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.GetRoomDialogAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;

public class FragmentChooseTable extends BaseFragment implements
        GetRoomDialogAdapter.OnItemClickListener, CreateTableAdapter.OnItemClickListener {
    /**
     * Argument key for the order id, used both for writing in newInstance and for reading in
     * onCreateView.
     */
    private static String TAG_BUNDLE = "ChooseTable_Order_id";

    @BindView(R.id.rv_fragment_choose_table) RecyclerView rvTables;
    @BindView(R.id.rv_fragment_choose_room) RecyclerView rvRoom;
    @BindView(R.id.edt_fragment_choose_table_input_name) MaterialEditText edtInputName;
    @BindView(R.id.btn_fragment_choose_table_ok) Button btnOk;

    private ChooseTableItemClickListener chooseTableItemClickListener;

    private TableModel table;
    private List<TableModel> tables;
    private List<RoomModel> rooms;

    //Currently selected room
    private RoomModel selectedRoom;

    /**
     * Read from the arguments in onCreateView; updateTable uses it to pick the order row to
     * change.
     */
    private long orderId;

    private GetRoomDialogAdapter getRoomAdapter;
    private CreateTableAdapter createTableAdapter;

    /**
     * Receives the selected room after a successful room tap; nothing is sent while it is null.
     */
    private OnRoomClickListener onRoomClickListener;

    private CustomGridLayoutManager gridLayoutManager; //Handle items of table recycler view
    private HorizontalLayoutManager horizontalLayoutManager; //Handle items of room recycler view

    /**
     * With no rooms and none selected yet, selectedRoom stays null and the table list is empty.
     * An SQLException is only logged and leaves the lists unset.
     */
    private void loadData() {
        // Rooms use a horizontal manager built here, while the table grid reuses the manager from
        // setupUI, so setupUI must run first.
        horizontalLayoutManager = new HorizontalLayoutManager(getActivity());
        rvRoom.setLayoutManager(horizontalLayoutManager);

        try {
            //Room
            rooms = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
            // A room chosen earlier is kept; the first room becomes the default only when none is
            // selected.
            if (selectedRoom == null && rooms.size() > 0) {
                selectedRoom = rooms.get(0);
            }
            //Table
            tables = selectedRoom != null
                    ? TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), selectedRoom.getId())
                    : new ArrayList<TableModel>();

            //Room
            getRoomAdapter = new GetRoomDialogAdapter(getActivity(), rooms);
            getRoomAdapter.setListener(this);
            rvRoom.setAdapter(getRoomAdapter);
            //Table
            createTableAdapter = new CreateTableAdapter(getActivity(), tables);
            createTableAdapter.setListener(this);
            rvTables.setLayoutManager(gridLayoutManager);
            rvTables.setAdapter(createTableAdapter);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static FragmentChooseTable newInstance(long orderId) {
        Bundle args = new Bundle();
        // Fragments must be created through this factory, because onCreateView reads the id from
        // these arguments and fails without them.
        args.putLong(TAG_BUNDLE, orderId);

        FragmentChooseTable fragment = new FragmentChooseTable();
        fragment.setArguments(args);
        return fragment;
    }

    private void onSelectedRoomChangeListener() {
        if (onRoomClickListener != null) {
            onRoomClickListener.onRoomClicked(selectedRoom);
        }
    }

    private void setupUI() {
        // Landscape shows 4 table columns and portrait 2; onRoomItemClicked applies the same rule
        // on each room tap.
        if (isLandscape) {
            gridLayoutManager = new CustomGridLayoutManager(4);

        } else {
            gridLayoutManager = new CustomGridLayoutManager(2);
        }
        rvTables.setLayoutManager(gridLayoutManager);
    }

    private void updateTable(TableModel table) {
        try {
            new OrderModel().setTable(table);
            // Table and room server ids are parsed as longs, so a non-numeric id throws
            // NumberFormatException; only SQLException is caught and logged here.
            OrderUseCase.update(getDatabaseHelper().getOrderDao(), Long.parseLong(table.getTableServerId()),
                    table.getName(), Long.parseLong(table.getRoom().getRoomServerId()),
                    table.getRoom().getName(), orderId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseTableItemClickListener) {
            chooseTableItemClickListener = (ChooseTableItemClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_table, container, false);

        ButterKnife.bind(this, view);

        orderId = getArguments().getLong(TAG_BUNDLE);

        setupUI();
        loadData();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed name goes to the host as it is, possibly empty; nothing happens
                // without a host listener.
                if (chooseTableItemClickListener != null) {
                    chooseTableItemClickListener.onButtonClickListener(edtInputName.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the host, which receives a tapped table and the name typed before OK.
     */
    public interface ChooseTableItemClickListener {
        void onChoosingListener(TableModel table);

        void onButtonClickListener(String input_name);
    }

    @Override
    public void onRoomItemClicked(RoomModel mRoom) {
        // Each room click builds a fresh adapter labelled with the room name and a fresh grid
        // manager. The room is selected and the listener notified only when the tables load.
        try {
            // Tables are fetched before selectedRoom changes, so a failed query leaves the earlier
            // room and grid in place.
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), mRoom.getId());
            selectedRoom = mRoom;

            createTableAdapter = new CreateTableAdapter(getActivity(), tables, mRoom.getName());
            createTableAdapter.setListener(this);
            if (isLandscape) {
                gridLayoutManager = new CustomGridLayoutManager(4);
            } else {
                gridLayoutManager = new CustomGridLayoutManager(2);
            }
            rvTables.setLayoutManager(gridLayoutManager);
            rvTables.setAdapter(createTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        onSelectedRoomChangeListener();
    }

    @Override
    public void onTableItemClicked(TableModel clickedTable, int position, View view) {
        // Only the table is forwarded; the position and view are not used.
        if (chooseTableItemClickListener != null) {
            chooseTableItemClickListener.onChoosingListener(clickedTable);
        }
    }

    public interface OnRoomClickListener {
        void onRoomClicked(RoomModel mSelectedRoom);
    }
}
