/*
 * Shows the locally stored rooms (areas) in a horizontal list and lets the user add, rename,
 * delete, delegate and set default products for them, keeping the local table and the server in
 * step. Each change checks the connection first. An online add or delete calls the server and
 * touches the local table only after a "success" reply, while an add made offline is saved only
 * locally. The fragment keeps the room list, the adapter over it and the selected room. Adds and
 * deletes reload the list and then move the selection, which is passed on to the registered
 * OnRoomClickListener. One progress dialog slot is shared by the delete and update flows and is
 * closed by their callbacks or by the dialog's own button.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultRoom;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableDialog;
import vn.valbetia.servicehour.presentation.view.adapter.CreateRoomAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewRoomDialog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentDecentralization;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CreateRoomFragment extends BaseFragment implements CreateRoomAdapter.OnItemClickListener, EditDialog.DialogEditButtonClickListener, AddNewRoomDialog.OnItemClickListener, AskDialog.OnAskDialogListener, ProgressDialog.DialogButtonClickListener {

    /**
     * Registers the single listener told of each selection change; a later call replaces the
     * earlier one, and with no listener the selection is only kept in the fragment.
     */
    public void setOnRoomClickListener(OnRoomClickListener onRoomClickListener){
        this.onRoomClickListener = onRoomClickListener;
    }

    /**
     * Receives the room now selected, which is null after the last room has been deleted.
     */
    public interface OnRoomClickListener{
        void onRoomClicked(RoomModel selectedRoom);
    }


    /**
     * Adapter callback for a tap: it stores the room as the selection and forwards it to the
     * listener, without touching the database.
     */
    @Override
    public void onRoomItemClicked(RoomModel selectedRoom) {
        this.selectedRoom = selectedRoom;
        onSelectedRoomChangeListener();
    }


    @Override
    public void onAddButtonClicked(String newRoomName) {
        /** This abstract method is used for adding the newly added room name to the database */
        createNewRoom(newRoomName);
    }

    /**
     * The dialog reports back to this fragment, so the typed name arrives through
     * onAddButtonClicked and then createNewRoom.
     */
    @Override
    public void onAddRoomButtonClicked() {
        AddNewRoomDialog dialog = new AddNewRoomDialog();
        dialog.setOnItemClickListener(this);
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Confirmation from the delete AskDialog. getSelectedRoom was set before that dialog was
     * shown. The delete starts only when a connection is present; otherwise a network notice is
     * shown and nothing changes.
     */
    @Override
    public void onAcceptClickListener() {
        Boolean isOnline = CheckingInternet.checkingInternet(getActivity());
        if (isOnline) {
            new DeleteTask().execute();
        } else {
            AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_delete_area),getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * Follows AsyncTask order: onPreExecute shows the progress dialog on the UI thread, and
     * onPostExecute, also on the UI thread, builds the request and starts the server call.
     */
    private class DeleteTask extends AsyncTask<Void,Void,Boolean>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            /*Show dialog to wait for update data from server*/
            progressDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            /*Start click dialog listener*/
            progressDialog.setDialogButtonClickListener(CreateRoomFragment.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            /*Does no background work, just returns true*/
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // With the current doInBackground this branch is always taken.
            if (aBoolean){
               progressDialog.setTitle(getResources().getString(R.string.dialog_process_delete));
                // The request carries the session token and the server id of getSelectedRoom, the
                // room picked from the popup menu, not of selectedRoom.
                Map<String, String> mRquest = new HashMap<>();
                mRquest.put("token", GetDataToCommunicate.returnToken(getActivity()));
                mRquest.put("area_id",getSelectedRoom.getRoomServerId());
                deleteArea(mRquest);
            }
        }
    }

    /*delete area*/

    private void deleteArea(Map<String, String> mRquest) {
        // Retrofit's enqueue runs the call asynchronously and delivers the callbacks on Android's
        // main thread, so dialogs and the list can be touched directly in them.
        DeleteData deleteData = new DeleteData();
        deleteData.runDeleteArea(mRquest);
        deleteData.getDeleteCallback().enqueue(new Callback<ResultDelete>() {
            @Override
            public void onFailure(Call<ResultDelete> call, Throwable t) {
                // On a transport failure the local room is kept, and the progress dialog is closed
                // after the notice.
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                if (progressDialog!=null){
                    progressDialog.cancelDialog();
                }
            }

            @Override
            public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {
                ResultDelete resultDelete = response.body();
                if (resultDelete!=null){
                    // Only an exact "success" status removes the local row; any other status
                    // leaves both the server and the local copy as they were.
                    if (resultDelete.getStatus().equals("success")){

                        if (progressDialog!=null) {
                            progressDialog.cancelDialog();
                        }
                        // The local delete happens only here, so the room stays listed until the
                        // server confirms.
                        deleteRoom(getSelectedRoom);

                    }else {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                        if (progressDialog!=null){
                            progressDialog.cancelDialog();
                        }
                    }
                }else {
                    // A null body, which Retrofit returns for non-2xx replies (their payload is in
                    // errorBody), is reported with the fixed "NULL OBJECT" code text.
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area), getResources().getString(R.string.message_error_process_delete_area_by_code,"NULL OBJECT"));
                    if (progressDialog!=null){
                        progressDialog.cancelDialog();
                    }
                }
            }
        });
    }

    /**
     * Removes the room from the local table, reloads the list and then moves the selection. The
     * order matters because updateSelectedRoom picks from the reloaded rooms list. On an
     * SQLException nothing is refreshed or reselected and the error message is shown instead.
     */
    private void deleteRoom(RoomModel room) {
        AppLog.log(TAG, "deleteRoom");
        try {
            RoomUseCase.delete(getDatabaseHelper().getRoomDao(), room);
            refreshAdapter();
            updateSelectedRoom(true, room);
            CustomToast.customToast(getResources().getString(R.string.message_success_delete),getActivity());
        } catch (SQLException e) {
            e.printStackTrace();
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete_area), getResources().getString(R.string.message_error_process_delete_area_by_code, String.valueOf(e.getMessage())));
        }
    }

    /*---------------------------------------- Update area ----------------------------------------*/

    @Override
    public void onButtonAllowClickListener(String newArea, String vocherPrice, String serverAreaId) {
        // Rename callback from EditDialog; vocherPrice is not used here. When online, the update
        // runs on a new thread through RepositoryTable with a fresh RoomModel that holds only the
        // server id and the name. Its callbacks post their UI work to the main handler.
        Boolean isOnline = CheckingInternet.checkingInternet(getActivity());
        if (isOnline) {
            progressDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(CreateRoomFragment.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RoomModel roomModel = new RoomModel();
                    roomModel.setRoomServerId(serverAreaId);
                    roomModel.setName(newArea);
                    // Products are sent as null here, whereas updateProductsSelected sends the
                    // room's current name together with the new products.
                    roomModel.setProductsSelected(null);
                    RepositoryTable.getInstance().updateArea(roomModel, new DataSourceTable.OnUpdate() {
                        @Override
                        public void onFailed(String messageError) {
                            // The repository callback may run off the main thread, so dialog and
                            // list work is posted to the UI handler.
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog!=null){
                                        progressDialog.cancelDialog();
                                    }
                                    AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_update_area),getResources().getString(R.string.message_error_process_update_area_by_code, messageError));

                                }
                            });
                        }

                        @Override
                        public void onUpdateSuccess() {
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Success reloads the list from the local table; selectedRoom
                                    // keeps the object it held before.
                                    refreshAdapter();
                                    if (progressDialog!=null){
                                        progressDialog.cancelDialog();
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        }else {
            AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_update_area),getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
        // The edit dialog is dismissed right after the update starts, or after the offline notice,
        // without waiting for the result.
        if (editDialog != null) {
            editDialog.dismiss();
        }

    }

    @Override
    public void onButtonClickListener() {
        // The progress dialog's own button only closes the dialog. A server call or update thread
        // already started keeps running, and its callbacks still act on the result.
        if (progressDialog!=null){
            progressDialog.cancelDialog();
        }
    }

    /**
     * Used as the log tag and as the fragment tag of the add dialog.
     */
    protected static final String TAG = CreateRoomFragment.class.getSimpleName();
    @BindView(R.id.rv_rooms)
    protected RecyclerView rvRooms;

    private CreateRoomAdapter createRoomAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps holding the same list object.
     */
    private List<RoomModel> rooms;
    protected SettingPresenter mPresenter;

    // This variable contains the current state of clicked room and what was the latest room clicked by user
    private RoomModel selectedRoom;
    private OnRoomClickListener onRoomClickListener;

    private EditDialog editDialog;
    /**
     * One slot reused by the delete and update flows; starting a new flow overwrites it, so
     * callbacks close whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Room chosen for deletion from the popup menu. It is kept until the server replies, so
     * deleteRoom removes that room even if the selection changes in the meantime.
     */
    private RoomModel getSelectedRoom;


    private HorizontalLayoutManager horizontalLayoutManager;

    /**
     * Offline, the room is saved locally at once with no server id, and a Snackbar reports the
     * missing connection. Online, the room is first sent to the server. It is saved locally only
     * on a "success" reply, using the returned id as its server id. In both cases the list is then
     * reloaded and the new room becomes the selection.
     */
    protected void createNewRoom(String newRoomName) {
        /*This method should happen within a @onAddButtonClicked function within fragment*/
        RoomModel room = new RoomModel();
        room.setName(newRoomName);
        // The modification time is set before either path, so both the offline and online saves
        // carry it.
        room.setTimeModified(GetDataToCommunicate.returnNow());
        try {
            Boolean isOnline = CheckingInternet.checkingInternet(getActivity());
            if (!isOnline) {
                RoomUseCase.create(getDatabaseHelper().getRoomDao(), room);
                refreshAdapter();
                updateSelectedRoom(false, null);
                Snackbar.make(getActivity().getWindow().getDecorView().getRootView(), getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG).setAction(getActivity().getResources().getString(R.string.error),null).show();
            }else {
                Map<String,String>mRquest=new HashMap<>();
                mRquest.put("token", GetDataToCommunicate.returnToken(getActivity()));
                mRquest.put("area[name]",newRoomName);
                mRquest.put("area[shop_id]",GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                SendToServer sendToServer = new SendToServer();
                // run prepares the request, and getCallbackRoom returns the call that is then
                // enqueued.
                sendToServer.run(mRquest,3);
                sendToServer.getCallbackRoom().enqueue(new Callback<ResultRoom>() {
                    @Override
                    public void onFailure(Call<ResultRoom> call, Throwable t) {
                        // Failure notices go through mPresenter, so setPresenter must have been
                        // called before an online add completes.
                        mPresenter.showToastAlert(getResources().getString(R.string.message_error_update_1));
                    }

                    @Override
                    public void onResponse(Call<ResultRoom> call, Response<ResultRoom> response) {
                        ResultRoom resultRoom = response.body();
                        if (resultRoom!=null){
                            // Any status other than "success", or a null body, saves nothing and
                            // shows no message.
                            if (resultRoom.getStatus().equals("success")){
                                try {
                                    room.setRoomServerId(resultRoom.getData().getId());
                                    // The room object captured from the outer method is the one
                                    // saved, now with its server id set.
                                    RoomUseCase.create(getDatabaseHelper().getRoomDao(), room);
                                    refreshAdapter();
                                    updateSelectedRoom(false, null);
                                    mPresenter.showToastAlert(getResources().getString(R.string.message_success_add));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    mPresenter.showToastAlert(getResources().getString(R.string.message_error_update_1));
                                }
                            }
                        }
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fluent setter used when the fragment is created, since newInstance leaves the presenter
     * unset.
     */
    public CreateRoomFragment setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_create_room, container, false);
        // Binding fills rvRooms from the inflated view; it must run before setupUI uses rvRooms.
        ButterKnife.bind(this, mainView);

        isLandscape = getResources().getBoolean(R.bool.landscape_mode);

        getActivity().getSharedPreferences("vn.valbetia.servicehour.permission.room", 0);

        setupUI();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rvRooms already has its layout manager when initialize
        // attaches the adapter.
        initialize();
    }

    @Override
    public void onButtonCancelClickListener() {
        // Cancel on the rename dialog only closes it, and nothing is sent.
        if (editDialog!=null){
            editDialog.dismiss();
        }
    }


    /**
     * Requires initialize to have created rooms and the adapter. The clear runs before the query,
     * so a failing query leaves rooms empty.
     */
    protected void refreshAdapter() {
        try {
            rooms.clear();
            rooms.addAll(RoomUseCase.getAll(getDatabaseHelper().getRoomDao()));
            createRoomAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a delete, the selection moves only if the deleted room was the selected one (compared
     * by id). It moves to the first remaining room, or to null when none remain. For example,
     * deleting selected B from [A,B,C] leaves [A,C] and selects A, while deleting C when A is
     * selected keeps A. After an add, the selection becomes the last element of the reloaded list.
     * Callers must refresh rooms first. The listener is called in every case.
     */
    protected void updateSelectedRoom(boolean isDeleting, RoomModel room){
        if(isDeleting){
            if(selectedRoom.getId() == room.getId()){
                if(rooms.size() > 0){
                    selectedRoom = rooms.get(0);
                }else{
                    selectedRoom = null;
                }
            }
        }else{
            selectedRoom = rooms.get(rooms.size() - 1); // The room that has been newly added
        }
        onSelectedRoomChangeListener();
    }



    private void onSelectedRoomChangeListener() {
        // Without a listener, this does nothing.
        if(onRoomClickListener != null){
            onRoomClickListener.onRoomClicked(selectedRoom);
        }
    }

    @Override
    public void onLongItemAreaClickListener(RoomModel room, View v) {
        // The menu is anchored to the pressed view, and every option acts on the pressed room, not
        // on selectedRoom.
        PopupMenu popupMenu = new PopupMenu(getActivity(),v);
        popupMenu.getMenuInflater().inflate(R.menu.area_menu,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.area_table_default_foods:
                        // The dialog starts from the room's stored products string and hands back
                        // the chosen products as a string, which is then sent with an area update.
                        ProductDefaultOfTableDialog productDefaultOfTableDialog = ProductDefaultOfTableDialog.newInstance(room.getProductsSelected());
                        productDefaultOfTableDialog.setListener(new ProductDefaultOfTableDialog.OnProductDefaultSelectedListener() {
                            @Override
                            public void onSelected(String productsSelected) {
                                updateProductsSelected(productsSelected,room);
                            }
                        });
                        productDefaultOfTableDialog.show(getFragmentManager(),null);
                        break;
                    case R.id.area_change_name:
                        editDialog = new EditDialog(getActivity());
                        // Opens with the room name, a price of "0" and the server id. The price
                        // field is hidden right after, and the server id comes back through
                        // onButtonAllowClickListener.
                        editDialog.show(getResources().getString(R.string.dialog_update_info), room.getName(), "0", room.getRoomServerId());
                        editDialog.setDialogEditButtonClickListener(CreateRoomFragment.this);
                        editDialog.hideEditextPrice();
                        // Rename and delete report the click as handled; the other two options
                        // break out of the switch and return false after showing their dialogs.
                        return true;
                    case R.id.area_delagation:
                        DialogFragmentDecentralization dialogFragment = DialogFragmentDecentralization.newInstance(room.getRoomServerId());
                        // Shown through the child fragment manager and added to the back stack, so
                        // Back pops this dialog.
                        dialogFragment.show(getChildFragmentManager().beginTransaction().addToBackStack("DialogFragmentDecentralization"),dialogFragment.getTag());
                        break;
                    case R.id.area_delete:
                        // Stored before asking, because the confirmation callback receives no
                        // room.
                        getSelectedRoom = room;
                        AskDialog askDialog = new AskDialog(getActivity(),getFragmentManager());
                        // The title is the resource text followed by the room name and a closing
                        // quote.
                        askDialog.showAsk(mActivity.getResources().getString(R.string.title_delete) + room.getName() + "\"");
                        askDialog.setOnAskDialogListener(CreateRoomFragment.this);
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();

    }

    /**
     * Loads all rooms and picks the first one as the selection only when none is held yet,
     * notifying the listener. It then attaches the adapter over the same list. If loading fails,
     * rooms stays empty and no adapter is attached.
     */
    private void initialize() {
        try {
            rooms = new ArrayList<>();
            rooms.addAll(RoomUseCase.getAll(getDatabaseHelper().getRoomDao()));

            if(selectedRoom == null && rooms.size() > 0) {
                selectedRoom = rooms.get(0);
                onSelectedRoomChangeListener();
            }
            createRoomAdapter = new CreateRoomAdapter(getActivity(), rooms);
            createRoomAdapter.setListener(this);
            rvRooms.setAdapter(createRoomAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }




    private void setupUI() {
        // Lays the rooms out as a horizontal strip.
        horizontalLayoutManager = new HorizontalLayoutManager(getActivity());
        rvRooms.setLayoutManager(horizontalLayoutManager);
    }



    public static CreateRoomFragment newInstance(){
        // The argument bundle stays empty; the presenter and the room listener must be set
        // separately.
        Bundle args = new Bundle();
        CreateRoomFragment fragment = new CreateRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*Update product selected to area*/

    protected void updateProductsSelected(String productsSelectedJson, RoomModel ourRoom) {
        // Works like a rename, but the update sends the room's server id and current name with the
        // new products string. The list is reloaded only after success.
        Boolean isOnline = CheckingInternet.checkingInternet(getActivity());
        if (isOnline) {
            progressDialog = new ProgressDialog(getActivity(),getActivity().getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(CreateRoomFragment.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RoomModel roomModel = new RoomModel();
                    roomModel.setRoomServerId(ourRoom.getRoomServerId());
                    roomModel.setName(ourRoom.getName());
                    roomModel.setProductsSelected(productsSelectedJson);
                    RepositoryTable.getInstance().updateArea(roomModel, new DataSourceTable.OnUpdate() {
                        @Override
                        public void onFailed(String messageError) {
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog!=null){
                                        progressDialog.cancelDialog();
                                    }
                                    AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_update_area),getResources().getString(R.string.message_error_process_update_area_by_code,messageError));
                                }
                            });
                        }

                        @Override
                        public void onUpdateSuccess() {
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshAdapter();
                                    if (progressDialog!=null){
                                        progressDialog.cancelDialog();
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        }else {
            AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.dialog_update_area),getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
        // Also dismisses the last rename dialog if one was ever opened, because editDialog keeps
        // the most recent one.
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }
}
