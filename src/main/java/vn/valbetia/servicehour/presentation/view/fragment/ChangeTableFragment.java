/*
 * Moves an open order to another table in the same room. newInstance packs the room, order and
 * table ids into arguments. Once the activity exists, initialize reads the order's current table
 * name, loads the room's tables and shows each table whose name differs, in a grid of five columns
 * in landscape or two otherwise. Tapping a table builds a target name from the table and its room
 * and asks for confirmation. Confirming runs PingTask, which rewrites the order's table, log and
 * change-version counter and sends the order to the server; on success a finish flag is stored and
 * the activity closes.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.send_order.FoodExtraModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ChangeTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetClassName;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ChangeTableFragment extends BaseFragment implements ChangeTableAdapter.OnItemChangeClickListener, ProgressDialog.DialogButtonClickListener {
    /**
     * Argument keys that newInstance writes and initialize reads back.
     */
    private static final String ARGUMENT_KEY_ROOM_ID = "vn.valbetia.servicehour.ARGUMENT_ROOM_ID";
    private static final String ARGUMENT_KEY_ORDER_ID = "vn.valbetia.servicehour.ARGUMENT_ORDER_ID";
    private static final String ARGUMENT_KEY_TABLE_ID = "vn.valbetia.servicehour.ARGUMENT_TABLE_ID";
    @BindView(R.id.rv_fragment_merge_table)
    RecyclerView rvTables;
    private ChangeTableAdapter mergeTableAdapter;
    private CustomGridLayoutManager gridLayoutManager;
    /**
     * Only mainTables is created here; tables is assigned from the query in initialize.
     */
    private List<TableModel> tables,mainTables = new ArrayList<>();
    private long roomId, orderId, tableId;
    private RoomModel room;
    ProgressDialogCustom progressDialogCustom;
    private ProgressDialog dialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private List<FoodExtraModel> foodExtraList;
    /**
     * Name of the order's current table; tables with this name are left out of the grid, and the
     * name is saved to preferences when the order moves.
     */
    private String tableNameDefault = "";
    private String tableServerId = "";
    /**
     * Table picked in the confirm dialog; PingTask reads it on its background thread.
     */
    private TableModel tableModel;
    /**
     * Target display name: the table name followed by its room's getNameToShowInTableName, or
     * empty when the room lookup fails or returns null.
     */
    private String tableSecondName = "";

    private void initialize() {
        // Ids come from the bundle built by newInstance; a missing key reads as 0.
        this.roomId = getArguments().getLong(ARGUMENT_KEY_ROOM_ID);
        this.orderId = getArguments().getLong(ARGUMENT_KEY_ORDER_ID);
        this.tableId = getArguments().getLong(ARGUMENT_KEY_TABLE_ID);
        try {
            OrderModel model = OrderUseCase.getOrderInforByID(getDatabaseHelper().getOrderDao(), orderId);
            tableNameDefault = model.getTableName();
            tableServerId = model.getTableId()+"";
            this.room = RoomUseCase.getById(getDatabaseHelper().getRoomDao(), this.roomId);
            this.tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), this.roomId);
            // Tables are excluded by name, not by id: if the order sits at "T1", every table named
            // "T1" in the room is left out.
            for (TableModel tab: tables) {
                if(!tab.getName().equals(tableNameDefault)){
                    mainTables.add(tab);
                }
            }
            this.mergeTableAdapter = new ChangeTableAdapter(getActivity(), mainTables, tableId);
            this.mergeTableAdapter.setListener(this);
            this.rvTables.setAdapter(this.mergeTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static ChangeTableFragment newInstance(long roomId, long orderId, long tableId) {
        ChangeTableFragment fragment = new ChangeTableFragment();
        Bundle argument = new Bundle();
        argument.putLong(ARGUMENT_KEY_ROOM_ID, roomId);
        argument.putLong(ARGUMENT_KEY_ORDER_ID, orderId);
        argument.putLong(ARGUMENT_KEY_TABLE_ID, tableId);
        fragment.setArguments(argument);
        return fragment;
    }

    private void setupUI() {
        // isLandscape is set in onCreateView before this method runs.
        if (this.isLandscape) {
            this.gridLayoutManager = new CustomGridLayoutManager(5);
        } else {
            this.gridLayoutManager = new CustomGridLayoutManager(2);
        }
        this.rvTables.setLayoutManager(this.gridLayoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rvTables is bound when the adapter is attached.
        initialize();
    }

    @Override
    public void onButtonClickListener() {
        try {
            dialog.cancelDialog();
            
        } catch (NullPointerException e) {
            String message = getActivity().getResources().getString(R.string.error_null_pointer_exception) + "disable Cancel button in \n (" + GetClassName.getClassName(getActivity()) + "): " + e;
            
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_table, container, false);
        ButterKnife.bind(this, view);
        this.progressDialogCustom=new ProgressDialogCustom(getActivity());
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        dialog = new ProgressDialog(getActivity(), getResources().getString(R.string.dialog_process_connection_network));
        sharedPreferences = getActivity().getSharedPreferences("vn.mobitouch.login.order", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        foodExtraList = new ArrayList<>();
        setupUI();
        return view;
    }

    @Override
    public void onTableChangeItemClicked(final TableModel table, int orderCount) {
        // Reset on each tap so a failed room lookup leaves an empty name instead of the previous
        // tap's name.
        tableSecondName = "";
        try {
            RoomModel item = RoomUseCase.getById(getDatabaseHelper().getRoomDao(), table.getRoom().getId());
            if (item != null) {
                // Plain concatenation: table "5" with a room suffix "B" gives "5B".
                tableSecondName = table.getName()+item.getNameToShowInTableName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int loadedTheme = ThemeManager.getInstance().getCurrentTheme();
        // Theme 0 selects the light dialog style; any other theme uses the dark one.
        final boolean light = loadedTheme == 0;
        final SimpleDialog.Builder builder = new SimpleDialog.Builder(light ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            //Chuyển bàn
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Kept in a field because PingTask takes no parameters and reads the chosen table
                // from here.
                tableModel = table;
               new PingTask().execute();
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        // The message is filled with the current table name and the target name.
        builder.message(getResources().getString(R.string.message_question_transfer_table, tableNameDefault,tableSecondName))
                .title(getResources().getString(R.string.title_transfer_table))
                .positiveAction(getResources().getString(R.string.yes))
                .negativeAction(getResources().getString(R.string.no));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);

    }
    /**
     * Shows a progress dialog, syncs the changed order in the background, then closes the activity
     * or reports the error.
     */
    private class PingTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogCustom.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // executeOrder gets the order loaded by orderId, the edit callback and 30000L; its
            // boolean result picks the branch in onPostExecute.
            return ExecuteSyncOrderTask.executeOrder(WorkWithDb.getInstance().getOrder(orderId), new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel order) {
                    // The log is built before setTableName, so the order still carries its old
                    // table name when the description is created.
                    order.setLog_order(OrderUtils.createLogDescription(order, tableSecondName, "", 3));
                    order.setTableName(tableSecondName);
                    // The server id is parsed from a string; a non-numeric value throws
                    // NumberFormatException.
                    order.setTableId(Long.parseLong(tableModel.getTableServerId()));
                    SharedPreferenceManage.getInstance().putString("vn.mobitouch.sync.change.table.name", tableNameDefault);
                    // The counter goes up by one per move, for example 4 becomes 5.
                    order.setVersion_code_change_order(order.getVersion_code_change_order() + 1);
                    GetDataToCommunicate.sendOrderToServer(order);
                    // Reports true once sendOrderToServer returns.
                    return true;
                }

                @Override
                public void executeDone(boolean success) {

                }
            }, 30000L);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialogCustom.dismiss();
            if (!aBoolean) {
                // On failure the error dialog appears only when PackageName.isCheckPackageName
                // accepts the activity.
                if (PackageName.isCheckPackageName(getActivity())) {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_error), getActivity().getResources()
                            .getString(R.string.attention_dialog_title));
                }
            } else {
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                // The activity may already be gone when the task finishes, so it is checked before
                // finish.
                if (getActivity() != null) getActivity().finish();
            }
        }

    }
}
