/*
 * Inflates a layout with a horizontal RecyclerView, then initialize loads the rooms from the
 * database, selects the first one when none is selected yet, and binds a RoomMergeAdapter that
 * calls back into this fragment. Each selection, the initial one or a click, passes through
 * onSelectedRoomChangeListener to the host. rooms and selectedRoom are protected state that
 * subclasses read and replace.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.view.adapter.RoomMergeAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;

/**
 * A row of the shop's areas (rooms) to pick from, for screens that move or merge tables. The
 * first area is selected at start; every selection is reported to the host activity when it is an
 * OnRoomClickListener. Subclasses change which areas are listed by overriding initialize().
 */
public class RoomDefaultFragment extends BaseFragment implements RoomMergeAdapter.OnItemMergeClickListener {

    public interface OnRoomClickListener {
        void onRoomClicked(RoomModel room);
    }

    protected RecyclerView rvRooms;
    protected List<RoomModel> rooms = new ArrayList<>();
    protected RoomModel selectedRoom;
    protected RoomMergeAdapter roomMergeAdapter;
    private OnRoomClickListener onRoomClickListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is checked by type at attach time; a host that does not implement the interface
        // gets no callbacks, while selection still works.
        if (context instanceof OnRoomClickListener) {
            onRoomClickListener = (OnRoomClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_room, container, false);
        rvRooms = view.findViewById(R.id.rv_rooms);
        rvRooms.setLayoutManager(new HorizontalLayoutManager(getActivity()));
        // Runs after rvRooms is found, since initialize sets its adapter.
        initialize();
        return view;
    }

    /**
     * Lists every area and selects the first.
     */
    protected void initialize() {
        try {
            rooms = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
            // A null result counts as no rooms: nothing gets selected and the adapter receives an
            // empty list.
            if (rooms == null) rooms = new ArrayList<>();
            // A room chosen earlier is kept when the view is rebuilt, because the field belongs to
            // the fragment, not to its view.
            if (selectedRoom == null && rooms.size() > 0) {
                selectedRoom = rooms.get(0);
                // The host hears of the first room during onCreateView, before the list is shown.
                onSelectedRoomChangeListener();
            }
            roomMergeAdapter = new RoomMergeAdapter(getActivity(), rooms);
            roomMergeAdapter.setListener(this);
            rvRooms.setAdapter(roomMergeAdapter);
        } catch (SQLException e) {
            // On a database failure the error is only logged and no adapter is set, so the row
            // stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onRoomMergeItemClicked(RoomModel room) {
        // Whatever room the adapter passes for the click becomes the selection.
        selectedRoom = room;
        onSelectedRoomChangeListener();
    }

    protected void onSelectedRoomChangeListener() {
        // With no listener, the selection is still stored but no one is told.
        if (onRoomClickListener != null) onRoomClickListener.onRoomClicked(selectedRoom);
    }
}
