/*
 * Replaces how CreateRoomFragment saves a new room while the guide is running. Without a
 * connection the room is written only to the local database, without a server id, and a snackbar
 * reports the connection error. With a connection the name and shop id are sent through
 * SendToServer. Only a "success" reply stores the room locally, together with the server id it
 * returns. After either kind of local save the list adapter and room selection are refreshed, and
 * the optional DialogAddRoomListener is notified.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultRoom;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.view.fragment.CreateRoomFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CreateRoomFragmentGuide extends CreateRoomFragment {

    /**
     * Optional; both save paths check it for null before calling onAddRoom.
     */
    private DialogAddRoomListener mDialogAddRoomListener;

    public static CreateRoomFragmentGuide newInstance() {
        Bundle args = new Bundle();
        CreateRoomFragmentGuide fragment = new CreateRoomFragmentGuide();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createNewRoom(String roomName) {
        final RoomModel newRoom = new RoomModel();
        newRoom.setName(roomName);
        // The modification time is set before either branch, so offline and online rooms both
        // carry it.
        newRoom.setTimeModified(GetDataToCommunicate.returnNow());
        try {
            if (!CheckingInternet.checkingInternet(getActivity())) {
                // The offline room is saved without a server id; the online branch sets one before
                // its own save.
                RoomUseCase.create(getDatabaseHelper().getRoomDao(), newRoom);

                refreshAdapter();
                updateSelectedRoom(false, null);
                Snackbar.make(getActivity().getWindow().getDecorView().getRootView(),
                        getResources().getString(R.string.message_error_connection_1),
                        Snackbar.LENGTH_LONG).setAction(getActivity().getResources().getString(R.string.error), null).show();
                if (mDialogAddRoomListener != null) {
                    mDialogAddRoomListener.onAddRoom();
                }
            } else {

                // The server expects form-style keys: area[name] and area[shop_id] alongside the
                // token.
                Map<String, String> mapValue = new HashMap<>();

                mapValue.put("token", GetDataToCommunicate.returnToken(getActivity()));
                mapValue.put("area[name]", roomName);
                mapValue.put("area[shop_id]", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                SendToServer sendToServer = new SendToServer();
                sendToServer.run(mapValue, 3);
                // enqueue returns at once. The room is saved only later in onResponse, and
                // Retrofit on Android runs that callback on the main thread by default.
                sendToServer.getCallbackRoom().enqueue(new Callback<ResultRoom>() {
                    @Override
                    public void onResponse(Call<ResultRoom> call, Response<ResultRoom> response) {
                        ResultRoom resultFromServer = response.body();
                        // A null body, such as on an HTTP error response, or any status other than
                        // "success" saves nothing and shows no message.
                        if (resultFromServer != null) {
                            if (resultFromServer.getStatus().equals("success")) {
                                try {
                                    newRoom.setRoomServerId(resultFromServer.getData().getId());
                                    RoomUseCase.create(getDatabaseHelper().getRoomDao(), newRoom);
                                    refreshAdapter();
                                    updateSelectedRoom(false, null);

                                    mPresenter.showToastAlert(getResources().getString(R.string.message_success_add));
                                    if (mDialogAddRoomListener != null) {
                                        mDialogAddRoomListener.onAddRoom();
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    mPresenter.showToastAlert(getResources().getString(R.string.message_error_update_1));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRoom> call, Throwable t) {
                        mPresenter.showToastAlert(getResources().getString(R.string.message_error_update_1));
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddButtonClicked(String roomName) {
        super.onAddButtonClicked(roomName);
    }

    public void setmDialogAddRoomListener(DialogAddRoomListener listener) {
        mDialogAddRoomListener = listener;
    }

    /**
     * Overridden so chaining returns this subclass.
     */
    @Override
    public CreateRoomFragmentGuide setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }

    /**
     * Lets the guide screen learn when a room has been stored locally, whether online or offline.
     */
    public interface DialogAddRoomListener {
        void onAddRoom();
    }
}
