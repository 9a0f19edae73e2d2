/*
 * Static ORMLite helpers for UnitModel rows; the caller passes the DAO in on each call.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.UnitModel;

public class UnitUseCase extends AUseCase{

    public static int create(Dao<UnitModel, Long> dao, UnitModel unit) throws SQLException
    {
        return dao.create(unit);
    }

    public static int delete(Dao<UnitModel, Long> dao, List<UnitModel> unitModels) throws SQLException
    {
        // Delegates bulk removal to the inherited deleteAllLoop helper and returns its result.
        return deleteAllLoop(dao, unitModels);
    }

    public static List<UnitModel> getAll(Dao<UnitModel, Long> dao) throws SQLException
    {
        return dao.queryForAll();
    }

    public static UnitModel getUnit(Dao<UnitModel, Long> dao, int id) throws SQLException
    {
        // Matches the unitId column rather than the primary key, returning the first match or
        // null.
        return dao.queryBuilder().where().eq("unitId", id).queryForFirst();
    }

    public static int update(Dao<UnitModel, Long> dao, UnitModel unit) throws SQLException
    {
        return dao.update(unit);
    }
}
