/*
 * Static helpers read and write role rows through a caller-supplied ORMLite Dao. getAll, insert
 * and update catch SQLException, print it, and return null or 0. The lookups and deletes pass the
 * exception on instead. findRoleName runs the same server-id query as getRoleBySvId and turns a
 * missing role into an empty name.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.permission.RoleModel;

public class RoleUseCase extends AUseCase {
    public static List<RoleModel> getAll(Dao<RoleModel, Long> dao) {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A returned 0 can mean either a failed create or no row written; callers cannot tell the two
     * apart.
     */
    public static int insert(Dao<RoleModel, Long> dao, RoleModel roleModel) {
        try {
            return dao.create(roleModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static RoleModel getRoleBySvId(Dao<RoleModel, Long> dao, String roleServerId) throws SQLException {
        // The id is wrapped in literal double-quote characters before comparing, so abc is
        // compared as "abc" including the quotes, and only rows storing that quoted form are
        // found.
        return dao.queryBuilder().distinct().where().eq("role_id", "\"" + roleServerId + "\"").queryForFirst();
    }

    public static String findRoleName(Dao<RoleModel, Long> dao, String roleServerId) throws SQLException {
        final RoleModel roleModel = dao.queryBuilder().distinct().where().eq("role_id", "\"" + roleServerId + "\"").queryForFirst();
        if (roleModel != null)
            return roleModel.getName();
        else return "";
    }

    public static int update(Dao<RoleModel, Long> dao, RoleModel roleModel) {
        try {
            return dao.update(roleModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int delete(Dao<RoleModel, Long> dao, List<RoleModel> roleModels) throws SQLException {
        return deleteAllLoop(dao, roleModels);
    }

    public static int delete(Dao<RoleModel, Long> dao, RoleModel roleModel) throws SQLException {
        return dao.delete(roleModel);
    }
}
