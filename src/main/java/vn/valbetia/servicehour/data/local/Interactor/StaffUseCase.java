/*
 * Static helpers read and write staff rows through a caller-supplied ORMLite Dao. Lists are sorted
 * by timeCreated descending, so getFirstStaff returns the same row that heads getAllStaff. Single
 * staff members are found by staffServerId, username or token. SQLException always reaches the
 * caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.StaffModel;

public class StaffUseCase extends AUseCase {
    public static List<StaffModel> getAllStaff(Dao<StaffModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeCreated DESC").query();
    }

    /**
     * Returns null when the table is empty.
     */
    public static StaffModel getFirstStaff(Dao<StaffModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeCreated DESC").queryForFirst();
    }

    public static List<StaffModel> getAllStaffExceptCurrentAndOwner(Dao<StaffModel, Long> dao, String currentStaff) throws SQLException {
        // Leaves out the row whose username equals currentStaff and any row whose permission is
        // "1", keeping the timeCreated descending order. Rows with a null username or permission
        // drop out too, because NOT applied to a null comparison is not true.
        return dao.queryBuilder().orderByRaw("timeCreated DESC").where().not().eq("username", currentStaff).and().not().eq("permission", "1").query();
    }

    public static StaffModel getStaffByStaffId(Dao<StaffModel, Long> dao, String staffServerId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("staffServerId", staffServerId).queryForFirst();
    }

    public static StaffModel getStaffByUsername(Dao<StaffModel, Long> dao, String username) throws SQLException {
        return dao.queryBuilder().where().eq("username", username).queryForFirst();
    }

    public static StaffModel getStaffByToken(Dao<StaffModel, Long> dao, String token) throws SQLException {
        // Returns the first row holding this token, or null when none does.
        return dao.queryBuilder().where().eq("token", token).queryForFirst();
    }

    public static int create(Dao<StaffModel, Long> dao, StaffModel staff) throws SQLException {
        return dao.create(staff);
    }

    public static int update(Dao<StaffModel, Long> dao, StaffModel staff) throws SQLException {
        return dao.update(staff);
    }

    public static int delete(Dao<StaffModel, Long> dao, List<StaffModel> staffModels) throws SQLException {
        return deleteAllLoop(dao, staffModels);
    }

    public static int delete(Dao<StaffModel, Long> dao, StaffModel staff) throws SQLException {
        return dao.delete(staff);
    }
}
