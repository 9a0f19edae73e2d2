/*
 * Static ORMLite helpers for TableModel rows, with lookups by primary key, server id, room,
 * customer and name. One create overload takes an OrderModel DAO instead, and Java picks it from
 * the DAO's type argument. No state is kept between calls; the caller passes the DAO in.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;

public class TableUseCase extends AUseCase{

    public static int create(Dao<TableModel,Long> dao, TableModel table) throws SQLException
    {
        return dao.create(table);
    }

    public static int create(Dao<OrderModel,Long> dao, OrderModel order) throws SQLException
    {
        return dao.create(order);
    }
    public static int delete(Dao<TableModel,Long> dao, TableModel table) throws SQLException
    {
        return dao.delete(table);
    }
    public static int delete(Dao<TableModel, Long> tableModelDao, List<TableModel> tableModelList) throws SQLException
    {
        return deleteAllLoop(tableModelDao, tableModelList);
    }

    public static List<TableModel> getAll(Dao<TableModel, Long> tableModelDao) throws SQLException
    {
        return tableModelDao.queryForAll();
    }

    public static List<TableModel> getByCustomerIdLimit(Dao<TableModel, Long> tableModelDao, String customerId) throws SQLException
    {
        // Returns at most 10 rows. There is no ORDER BY, so when more than 10 match, the database
        // decides which 10 come back.
        return tableModelDao.queryBuilder().limit(10L).where().eq("customerId", customerId).query();
    }

    public static List<TableModel> getByRoomId(Dao<TableModel, Long> tableModelDao, long roomId) throws SQLException
    {
        // Returns every table in the room, unordered; an empty list when none match.
        return tableModelDao.queryForEq("room_id", roomId);
    }

    public static List<TableModel> getByRoomIdSortByTimeCreated(Dao<TableModel, Long> tableModelDao, long roomId) throws SQLException
    {
        // Same filter as getByRoomId, but the newest timeCreated comes first.
        return tableModelDao.queryBuilder().orderByRaw("timeCreated DESC").where().eq("room_id", roomId).query();
    }

    public static TableModel getTableById(Dao<TableModel, Long> tableModelDao, long tableId) throws SQLException
    {
        // Looks up by primary key and returns null when absent, unlike getTableBySvId, which
        // matches the tableServerId column.
        return tableModelDao.queryForId(tableId);
    }
    public static TableModel getTableBySvId(Dao<TableModel, Long> tableModelDao, String tableId) throws SQLException
    {
        return tableModelDao.queryBuilder().where().eq("tableServerId", tableId).queryForFirst();
    }

    public static List<TableModel> searchTablesLimit(Dao<TableModel, Long> tableModelDao, String nameOrId) throws SQLException
    {
        // Substring match, so "A1" finds both "A1" and "Table A12". A % or _ in the input acts as
        // a LIKE wildcard, and a null argument becomes the pattern %null%. Returns at most 10
        // rows.
        return tableModelDao.queryBuilder().limit(10L).where().like("name", ("%" + nameOrId + "%")).query();
    }

    public static int update(Dao<TableModel,Long> dao, TableModel table) throws SQLException
    {
        return dao.update(table);
    }
}
