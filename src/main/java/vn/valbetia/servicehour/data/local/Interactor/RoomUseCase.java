/*
 * Static helpers for room rows over a caller-supplied ORMLite Dao, with no state kept between
 * calls. Rooms can be listed in ascending or descending id order, or looked up by local id or by
 * roomServerId. A room can be renamed with a raw UPDATE, or changed and deleted through the Dao.
 * SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.RoomModel;

public class RoomUseCase extends AUseCase {
    public static List<RoomModel> getAll(Dao<RoomModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("id ASC").query();
    }

    public static int create(Dao<RoomModel, Long> dao, RoomModel roomModel) throws SQLException {
        return dao.create(roomModel);
    }

    /**
     * Returns every row with this roomServerId. getRoom and getRoomBySvId run the same filter but
     * keep only the first row, or null.
     */
    public static List<RoomModel> getAreaBySvId (Dao<RoomModel, Long> dao, String serverId) throws SQLException {
        return dao.queryForEq("roomServerId", serverId);
    }

    public static RoomModel getById(Dao<RoomModel, Long> dao, long rm_id) throws SQLException {
        return dao.queryForId(rm_id);
    }

    public static RoomModel getRoom (Dao<RoomModel, Long> dao, String serverId) throws SQLException {
        return dao.queryBuilder().where().eq("roomServerId", serverId).queryForFirst();
    }

    public static RoomModel getRoomBySvId (Dao<RoomModel, Long> dao, String roomServerId) throws SQLException {
        return dao.queryBuilder().where().eq("roomServerId", roomServerId).queryForFirst();
    }

    public static List<RoomModel> getRoomSort(Dao<RoomModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("id DESC").query();
    }

    public static int update(Dao<RoomModel, Long> dao, RoomModel roomModel) throws SQLException {
        return dao.update(roomModel);
    }

    /**
     * The id is a long, so splicing it into the text yields only digits and a sign. For id 7 and
     * name "Hall" the statement is UPDATE 'room' SET name = ? WHERE id=7; with "Hall" bound, and
     * the count of changed rows is returned.
     */
    public static int updateRoomName(Dao<RoomModel, Long> dao, long id, String name) throws SQLException {
        // name is bound as an argument so quotes in it can't break the statement
        String query = "UPDATE 'room' SET name = ? WHERE id=" + id + ";";
        return dao.updateRaw(query, name);
    }

    public static int delete(Dao<RoomModel, Long> dao, List<RoomModel> roomModels) throws SQLException {
        return deleteAllLoop(dao, roomModels);
    }

    public static int delete(Dao<RoomModel, Long> dao, RoomModel roomModel) throws SQLException {
        return dao.delete(roomModel);
    }
}
