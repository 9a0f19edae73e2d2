/*
 * Static ORMLite helpers to create permission rows, delete a list of them, read them all, and
 * fetch the most recent permission row of one staff member.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.PermissionModel;

public class PermissionUserCase extends AUseCase {
    public static int create(Dao<PermissionModel,Long> dao, PermissionModel permission) throws SQLException {
        return dao.create(permission);
    }
    public static int delete(Dao<PermissionModel,Long> dao,List<PermissionModel> details)throws SQLException{
        return deleteAllLoop(dao,details);
    }
    public static List<PermissionModel> getAll(Dao<PermissionModel,Long> dao) throws SQLException{

        return dao.queryForAll();
    }
    public static PermissionModel getPermissionByStaffId(Dao<PermissionModel,Long> dao, String staffId) throws SQLException{
        QueryBuilder<PermissionModel,Long> query = dao.queryBuilder();
        // Newest timeCreated first, so queryForFirst returns the latest permission row for
        // staffId, or null when that staff member has none.
        query.orderByRaw("timeCreated DESC");

        query.distinct();
        Where<PermissionModel, Long> where = query.where();
        where.eq("staffId", staffId);

        return query.queryForFirst();
    }
}
