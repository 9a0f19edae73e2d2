/*
 * Shows the tables of one room in a grid and lets the user add, rename, delete, re-price and set
 * default products for them. Add and delete go to the server first, and the local database row is
 * written or removed only after the reply's status is "success". Rename and price-group changes go
 * through RepositoryTable on a worker thread and post their results back to the UI handler. The
 * room id comes from the arguments built by newInstance. onCreateView sets the orientation flag,
 * then onViewCreated runs setupUI, initialize and setEvent in that order, and the drag/idle state
 * of the list is reported to a host listener as a code from 1 to 3.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultTable;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSelectPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.dialog.ProductDefaultTableDialog;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the listener for its own adapter, edit dialog, ask dialog and progress dialog, so every
 * dialog button returns to one of the overridden callbacks below.
 */
public class CreateTableFragment extends BaseFragment implements CreateTableAdapter.OnItemClickListener, EditDialog.DialogEditButtonClickListener, AskDialog.OnAskDialogListener, ProgressDialog.DialogButtonClickListener {

    /**
     * Log tag used with AppLog.
     */
    public static final String TAG = CreateTableFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the room id and initialize reads it back.
     */
    protected static final String ARGUMENT_KEY_ROOM_ID = "vn.valbetia.servicehour.ARGUMENT_ROOM_ID";
    @BindView(R.id.rv_tables)
    protected RecyclerView rvTables;
    /**
     * Stays null if initialize hits an SQLException, and refreshAdapter calls it without a null
     * check.
     */
    protected CreateTableAdapter createTableAdapter;
    @BindView(R.id.et_table_name)
    EditText etTableName;
    @BindView(R.id.btn_add_table)
    TextView btnAddTable;
    /**
     * Loaded in initialize; its server id becomes the area id sent when a table is added.
     */
    private RoomModel room;
    protected long roomId;
    /**
     * Always replaced with a fresh query result by refreshAdapter rather than edited in place.
     */
    protected List<TableModel> tables;
    /**
     * Set only when the host context implements OnTableItemClick; otherwise it stays null.
     */
    private OnTableItemClick onTableItemClick;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private EditDialog editDialog;
    /**
     * Table chosen for deletion in the popup menu; DeleteTask and the delete callback read it
     * later, so it must be set before the ask dialog is accepted.
     */
    private TableModel getSelectedTable;
    /**
     * One dialog shared by the delete, rename and price flows; each new flow replaces the
     * reference, and the other code cancels whichever one is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the scroll codes; setmCallback must be called before the user scrolls, because the
     * scroll listener calls it without a null check.
     */
    private CreateTableFragmentListener mCallback;
    private CustomGridLayoutManager gridLayoutManager;

    /*
     * Last vertical scroll delta of the table list
     *
     * */
    private static int scrollY;


    /**
     * Last code sent to mCallback: 1 means dragging started, 2 means the list settled after a last
     * delta of zero or less, and 3 means it settled after a positive delta.
     */
    private int data=0;

    /**
     * Returns true when connected; otherwise it shows the update-table attention dialog and
     * returns false so that callers can stop early.
     */
    private boolean checkInternet(){
        if (CheckingInternet.checkingInternet(MyApp.getActivity()))
            return true;
        AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_update_table_1),
                getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        return false;
    }

    /**
     * Null-safe cancel, because a callback can arrive before any progress dialog has been created.
     */
    final void closeProgressDialog(){
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }



    /**
     * Runs when the user confirms deletion in the AskDialog; offline it only shows a network
     * dialog, and getSelectedTable stays set.
     */
    @Override
    public void onAcceptClickListener() {
        if (CheckingInternet.checkingInternet(MyApp.getActivity())) {
            new DeleteTask().execute();
        } else {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_table),
                    getActivity().getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Cancel in the rename dialog just dismisses it and sends nothing.
     */
    @Override
    public void onButtonCancelClickListener() {
        if (editDialog != null)
            editDialog.dismiss();
    }


    /**
     * The progress dialog button only closes the dialog; a request already enqueued still runs,
     * and its callback may still change the list.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    /**
     * Creates the progress dialog on the UI thread and then starts the server delete from
     * onPostExecute.
     */
    private class DeleteTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity(),
                    getActivity().getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(CreateTableFragment.this);

        }

        /**
         * Returns true, so onPostExecute always goes on to build and send the delete request.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Xử lý gọi API
            if (aBoolean) {
                // Reuses the dialog created in onPreExecute and switches its title to the deleting
                // message while the request runs.
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_delete));
                // The request carries the session token and the selected table's server id; the
                // server id is the only table identifier sent.
                Map<String, String> remoteTable = new HashMap<>();
                remoteTable.put("token", GetDataToCommunicate.returnToken(getActivity()));
                remoteTable.put("table_id", getSelectedTable.getTableServerId());
                deleteArea(remoteTable);
            }
        }
    }

    /**
     * Enqueues the delete call; the local row is removed only when the response body's status
     * equals "success". A failed or null reply leaves the table in the list and shows an attention
     * dialog.
     */
    private void deleteArea(Map<String, String> params){

        DeleteData deleteData = new DeleteData();
        deleteData.runDeleteTable(params);
        deleteData.getDeleteCallback().enqueue(new Callback<ResultDelete>() {
            @Override
            public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {

                // A null body, for example when the server gives a non-2xx answer that Retrofit
                // does not parse, goes to the "NULL OBJECT" branch below.
                ResultDelete result = response.body();
                if (result != null) {
                    if (result.getStatus().equals("success")) {
                        // Deletes the local row before closing the dialog, so the refreshed list
                        // no longer shows the table when the toast appears.
                        deleteTable(getSelectedTable);
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        CustomToast.customToast(getResources().getString(R.string.message_success_delete), getActivity());
                    } else {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area),
                                getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                        if (progressDialog != null)
                            progressDialog.cancelDialog();

                    }
                } else {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area),
                            getResources().getString(R.string.message_error_process_delete_area_by_code, "NULL OBJECT"));
                    if (progressDialog != null)
                        progressDialog.cancelDialog();
                }
            }

            @Override
            public void onFailure(Call<ResultDelete> call, Throwable t) {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area),
                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                if (progressDialog != null)
                    progressDialog.cancelDialog();
            }
        });
    }

    /**
     * Removes the row through TableUseCase and reloads the room's tables; on an SQLException it
     * only prints the trace and the list stays unchanged.
     */
    private void deleteTable(TableModel tableModel) {
        try {
            TableUseCase.delete(getDatabaseHelper().getTableDao(), tableModel);
            refreshAdapter();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the room id from the arguments (Bundle.getLong yields 0 when the key is absent), loads
     * the room and its tables, and attaches a new adapter with this fragment as its click
     * listener.
     */
    private void initialize() {
        roomId = this.getArguments().getLong(ARGUMENT_KEY_ROOM_ID);
        try {
            room = RoomUseCase.getById(getDatabaseHelper().getRoomDao(), roomId);
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), roomId);
            createTableAdapter = new CreateTableAdapter(getActivity(), tables, true);
            createTableAdapter.setListener(CreateTableFragment.this);
            rvTables.setAdapter(createTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the standard factory pattern, so the room id survives fragment re-creation inside the
     * arguments bundle.
     */
    public static CreateTableFragment newInstance(long roomId) {
        CreateTableFragment fragment = new CreateTableFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_KEY_ROOM_ID, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports scroll phases to mCallback: 1 when dragging starts; on idle, 2 if the last delta was
     * zero or less, or 3 if it was positive.
     */
    private void setEvent() {


        rvTables.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    data=1;
                    mCallback.onListScroll(data);
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Example: a last onScrolled delta of dy = 12 gives code 3 and resets scrollY
                    // to 0, so a later idle with no movement gives 2. A delta of dy = -5 gives 2
                    // directly.
                    if(scrollY <=0){
                        data=2;
                        mCallback.onListScroll(data);
                    }else {
                        scrollY =0;
                        data=3;
                        mCallback.onListScroll(data);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps only the latest vertical delta, not a running total; the field is static,
                // so all instances share it.
                scrollY = dy;
            }
        });
    }

    /*
     * Popup show dialog for selecting price group
     *
     * */
    private void showDialogSelectPriceGroup(TableModel tableModel, String default_id) {

        // The chosen group id is handed to updatePriceGroup together with the table it was opened
        // for.
        DialogSelectPriceGroup dialogSelectPriceGroup = new DialogSelectPriceGroup(getActivity());
        dialogSelectPriceGroup
                .setCallback(new DialogSelectPriceGroup.OnDialogSelectPriceGroupListener() {
                    @Override
                    public void onSelectPriceGroup(String group_id) {
                        updatePriceGroup(tableModel, group_id);
                    }
                });
        // default_id marks the current group; the caller passes "" when the table has none.
        dialogSelectPriceGroup.show(default_id);

    }

    /**
     * Replaces any earlier progress dialog reference; closeProgressDialog later cancels this one.
     */
    private void showProgressUpdateDialog() {

        progressDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.connection));
        progressDialog.showDialogWithButton();
        progressDialog.setDialogButtonClickListener(CreateTableFragment.this);
        progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating_table));
    }

    /*
     * Update table's price group
     *
     * */
    private void updatePriceGroup(final TableModel model, final String group_id) {

        // Offline, checkInternet has already shown its dialog, so no progress dialog or thread is
        // started.
        if (!checkInternet()) return;
        showProgressUpdateDialog();
        // The repository call runs off the UI thread; both callbacks post back through the UI
        // handler before touching views or the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Sends a new model that carries only the server id, the current name and the new
                // group id, so the list's model is not changed until the server agrees.
                TableModel tableModel = new TableModel();
                tableModel.setTableServerId(model.getTableServerId());
                tableModel.setName(model.getName());
                tableModel.setPrice_groupid(group_id);

                RepositoryTable.getInstance().updateTableNameExcludeNullField(tableModel, new DataSourceTable.OnUpdate() {
                    @Override
                    public void onUpdateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Copies the group onto the in-memory model only after success,
                                // then reloads the list and closes the dialog.
                                model.setPrice_groupid(group_id);
                                refreshAdapter();
                                closeProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the dialog before showing the failure text so that the
                                // two dialogs do not overlap.
                                closeProgressDialog();
                                AttentionDialog.show(getFragmentManager(),
                                        getResources().getString(R.string.dialog_update_table_1),
                                        msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Validates the name and, when online, posts the new table to the server; the local row is
     * created only when the server answers "success" with an id.
     */
    @OnClick(R.id.btn_add_table)
    protected void onAddTableButtonClicked() {
        AppLog.verbose(TAG, "onAddTableButtonClicked");
        String tableName = etTableName.getText().toString();
        // An empty name gives a toast and sends nothing; whitespace-only names are not rejected
        // here.
        if (tableName.isEmpty()) {
            showToastMessage(getResources().getString(R.string.error_empty_table_name));
        } else if (tableName != null) {
            final TableModel newTable = new TableModel();
            // orderModel is created but never used afterwards.
            OrderModel orderModel = new OrderModel();
            newTable.setName(tableName);
            newTable.setTimeModified(GetDataToCommunicate.returnNow());
            newTable.setRoom(room);

            boolean checkInternet = false;
            try {
                checkInternet = CheckingInternet.checkingInternet(MyApp.getActivity());
                // When the connectivity check fails, the user gets the add-table attention dialog
                // and nothing is stored.
                if (!checkInternet) {
                    if (checkInternet){
                        TableUseCase.create(getDatabaseHelper().getTableDao(), newTable);
                        AppLog.debug(TAG, String.format("New table was created with name = %s", newTable.getName()));
                        refreshAdapter();
                        etTableName.setText("");
                        Snackbar.make(getActivity().getWindow().getDecorView().getRootView(),
                                getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG)
                                .setAction(getActivity().getResources().getString(R.string.error), null)
                                .show();
                    }
                    else {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                                getActivity().getString(R.string.attention_dialog_title_netword_name));
                    }
                } else {

                    // Builds the form fields: token, name, area id from the room, shop id and two
                    // empty QR fields.
                    Map<String, String> remoteTable = new HashMap<>();
                    remoteTable.put("token", GetDataToCommunicate.returnToken(getActivity()));
                    remoteTable.put("table[name]", tableName);
                    // If room is null, the exception is caught, a toast is shown, and the request
                    // is still sent without "table[area_id]".
                    try {
                        remoteTable.put("table[area_id]", room.getRoomServerId());
                    }catch (Exception ex){
                        CustomToast.customToast(getResources().getString(R.string.message_no_crete_room), getActivity());
                    }

                    String shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
                    remoteTable.put("table[shop_id]", shopId);
                    remoteTable.put("table[qr_code]", "");
                    remoteTable.put("qr_code_img", "");

                    SendToServer sendTable = new SendToServer();
                    // The second argument selects which call SendToServer prepares;
                    // getCallbackTable then returns that call to enqueue.
                    sendTable.run(remoteTable, 4);
                    sendTable.getCallbackTable().enqueue(new Callback<ResultTable>() {
                        @Override
                        public void onResponse(Call<ResultTable> call, Response<ResultTable> response) {

                            ResultTable result = response.body();
                            if (result != null) {
                                if (result.getStatus().equals("success")) {
                                    try {
                                        // The server id returned in the reply is stored on the
                                        // model before the local insert, so later rename, delete
                                        // and price calls can send it.
                                        newTable.setTableServerId(result.getData().getId());
                                        TableUseCase.create(getDatabaseHelper().getTableDao(), newTable);
                                        AppLog.debug(TAG, String.format("New table was created with name = %s", newTable.getName()));
                                        refreshAdapter();
                                        // The input is cleared only after a successful insert, so
                                        // after a failure the typed name stays for another try.
                                        etTableName.setText("");
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The add flow never opens its own progress dialog, so this
                                    // only closes one that another flow left open.
                                    if (progressDialog != null)
                                        progressDialog.cancelDialog();
                                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                                            getActivity().getString(R.string.attention_dialog_title_netword_name));
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.cancelDialog();
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                                        getActivity().getString(R.string.attention_dialog_title_netword_name));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultTable> call, Throwable t) {
                            // A parse failure whose message contains this Gson text is shown as
                            // the duplicate-table message; any other failure gets the generic
                            // network dialog.
                            if (t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING")) {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                                        getResources().getString(R.string.message_invalid_when_add_same_table));
                            } else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                                        getActivity().getString(R.string.attention_dialog_title_netword_name));
                            }
                            Log.e("ERROR", "Error when adding new table int CreateTableFragment:" + t.getMessage());
                        }
                    });
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            if (progressDialog != null)
                progressDialog.cancelDialog();
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add_table),
                    getActivity().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * Stores the host as the table-click listener only if it implements OnTableItemClick.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTableItemClick) {
            onTableItemClick = (OnTableItemClick) context;
        }
    }


    /**
     * Rename callback from EditDialog; price is ignored, and svId identifies the table on the
     * server.
     */
    @Override
    public void onButtonAllowClickListener(final String name, final String price, final String svId) {

        if (editDialog != null)
            editDialog.dismiss();
        // The edit dialog is dismissed first, so offline the rename is dropped after checkInternet
        // shows its warning.
        if (!checkInternet()) return;
        showProgressUpdateDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Only the name and server id are filled in; setting the group id to null means
                // the update leaves the price group untouched.
                TableModel tableModel = new TableModel();
                tableModel.setTableServerId(svId);
                tableModel.setName(name);
                tableModel.setPrice_groupid(null); // never update price group when Edit name

                // Update phòng bàn lên Server
                RepositoryTable.getInstance().updateTableNameExcludeNullField(tableModel, new DataSourceTable.OnUpdate() {
                    @Override
                    public void onUpdateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads from the local database after a successful server
                                // rename; the local row's name is not written here.
                                refreshAdapter();
                                closeProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String msg) {

                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                closeProgressDialog();
                                AttentionDialog.show(getFragmentManager(),
                                        getResources().getString(R.string.dialog_update_table_1),
                                        msg);
                            }
                        });
                    }
                });

            }
        }).start();
    }

    /**
     * Binds the views with ButterKnife and opens the "vn.mtouch.table" preferences. It also sets
     * isLandscape from the landscape_mode boolean resource, and setupUI needs that flag.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_table, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("vn.mtouch.table", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean isTablet=getResources().getBoolean(R.bool.landscape_mode);
        isLandscape = isTablet;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets the stored click status to 0 whenever the fragment pauses; commit writes it
     * synchronously.
     */
    @Override
    public void onPause() {
        super.onPause();
        editor.putInt("vn.mtouch.table.click.status", 0);
        editor.commit();
    }

    /**
     * Opens the table's popup menu anchored on the tapped view, with the price-group entry titled
     * by the table's current group.
     */
    @Override
    public void onTableItemClicked(final TableModel model, int position, View anchor) {
        int clickedStatus = sharedPreferences.getInt("vn.mtouch.table.click.status", 0);


        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        popup.getMenuInflater().inflate(R.menu.area_menu_table, popup.getMenu());

        // the third item shows the table's price group
        MenuItem mi = popup.getMenu().getItem(2);

        // With no group id, or an empty one, the entry keeps the generic setup-price label.
        if (model.getPrice_groupid() == null || model.getPrice_groupid().equals("")) {
            mi.setTitle(getResources().getString(R.string.menu_setup_price_room));
        }
        else {

            // neu khong thay theo master thi in ra
            PriceGroupMasterModel priceGroupMasterModel = WorkWithDb.getInstance().getPriceGroupMasterID(model.getPrice_groupid());
            // An id with no matching master record falls back to the same generic label instead of
            // showing the raw id.
            if (priceGroupMasterModel == null)
                mi.setTitle(getResources().getString(R.string.menu_setup_price_room));
            else
                mi.setTitle(priceGroupMasterModel.getName());
        }

        // Each handled item returns true to consume the click, and unknown ids return false.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.area_table_change_name:
                        // Opens the edit dialog with the current name, "0" as price and the server
                        // id, then hides the price field; svId comes back in
                        // onButtonAllowClickListener.
                        editDialog = new EditDialog(getActivity());
                        editDialog.show(getResources().getString(R.string.dialog_update_info), model.getName(),"0", model.getTableServerId());
                        editDialog.setDialogEditButtonClickListener(CreateTableFragment.this);
                        editDialog.hideEditextPrice();

                        return true;
                    case R.id.area_table_delete:
                        // Remembers the table before asking, because the accept callback does not
                        // receive it.
                        getSelectedTable = model;
                        AskDialog ask = new AskDialog(getActivity(), getFragmentManager());
                        ask.showAsk(mActivity.getResources().getString(R.string.title_delete) + model.getName() + "\"");
                        ask.setOnAskDialogListener(CreateTableFragment.this);

                        return true;
                    case R.id.setup_product_default_of_table:
                        // The default-product dialog is keyed only by the table's server id and is
                        // shown with the child fragment manager.
                        ProductDefaultTableDialog productDefaultTableFragment = ProductDefaultTableDialog.newInstance(model.getTableServerId());
                        productDefaultTableFragment.show(getChildFragmentManager(), "");
                        return true;
                    case R.id.area_table_group_price:
                        // A null group id is turned into "" so that the selection dialog gets a
                        // non-null default.
                        showDialogSelectPriceGroup(model, model.getPrice_groupid() != null ? model.getPrice_groupid() : "");
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * The order matters: setupUI needs rvTables bound, initialize attaches the adapter to the
     * prepared RecyclerView, and setEvent adds the scroll listener last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        initialize();
        setEvent();
    }

    /**
     * Re-queries the room's tables from the database and hands the new list to the adapter; on an
     * SQLException the adapter keeps its old list.
     */
    protected void refreshAdapter() {
        try {
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), roomId);
            createTableAdapter.setTables(tables);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called by the host before scrolling can occur.
     */
    public void setmCallback(CreateTableFragmentListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Passes 4 to CustomGridLayoutManager when isLandscape is true and 2 otherwise; it relies on
     * onCreateView having set isLandscape.
     */
    protected void setupUI() {

        if (isLandscape){
            gridLayoutManager = new CustomGridLayoutManager(4);
        }else {
            gridLayoutManager = new CustomGridLayoutManager(2);
        }
        rvTables.setLayoutManager(gridLayoutManager);
    }


    /**
     * Implemented by the host to react to the scroll codes 1, 2 and 3 described above.
     */
    public interface CreateTableFragmentListener {
        void onListScroll(int data);
    }

    /**
     * Contract that onAttach checks the host context against.
     */
    public interface OnTableItemClick {
        void onTableClicked(TableModel tableModel);
    }

}
