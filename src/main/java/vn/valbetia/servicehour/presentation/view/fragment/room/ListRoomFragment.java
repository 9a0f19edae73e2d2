/*
 * Loads every room from the local database, puts an extra entry labelled with the table_activating
 * string at the head of the list, and shows the list in rvRooms through a RoomMergeAdapter. The
 * rooms, selectedRoom, rvRooms and roomMergeAdapter fields, and the listener this class registers
 * as, come from RoomDefaultFragment.
 */
package vn.valbetia.servicehour.presentation.view.fragment.room;

import java.sql.SQLException;
import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.view.adapter.RoomMergeAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.RoomDefaultFragment;

/**
 * Page hiển thị danh sách phòng
 */

public class ListRoomFragment extends RoomDefaultFragment {

  public ListRoomFragment() {
  }

  @Override
  protected void initialize() {
    try {
      rooms = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
      if (rooms == null) rooms = new ArrayList<>();

      RoomModel roomModel = new RoomModel();
      roomModel.setName(getActivity().getString(R.string.table_activating));
      // Inserting at index 0 guarantees a nonempty list, so the check below always selects this
      // entry when no room was selected before.
      rooms.add(0, roomModel);

      if (selectedRoom == null && rooms.size() > 0) {
        selectedRoom = rooms.get(0);
        onSelectedRoomChangeListener();
      }

      roomMergeAdapter = new RoomMergeAdapter(getActivity(), rooms);
      roomMergeAdapter.setListener(this);
      rvRooms.setAdapter(roomMergeAdapter);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
