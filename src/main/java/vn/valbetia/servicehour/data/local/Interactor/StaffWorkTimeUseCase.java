/*
 * Wraps ORMLite Dao calls for StaffWorkTimeModel rows as static helpers that keep no state, so the
 * caller owns the DAO and passes it in on each call. Rows can be looked up by the local id column
 * or by the idSv column. The two find methods run the same lookups as the getters but return only
 * whether a row exists.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;

public class StaffWorkTimeUseCase extends AUseCase{
    public static int create(Dao<StaffWorkTimeModel, Long> dao, StaffWorkTimeModel staffWorkTimeModel) throws SQLException {
        return dao.create(staffWorkTimeModel);
    }

    public static int delete(Dao<StaffWorkTimeModel, Long> dao, List<StaffWorkTimeModel> staffWorkTimeModels) throws SQLException {
        // Bulk removal goes to the inherited deleteAllLoop helper, and its int result is returned
        // unchanged.
        return deleteAllLoop(dao, staffWorkTimeModels);
    }

    public static boolean findStaffWorkTimeById(Dao<StaffWorkTimeModel, Long> dao, long id) throws SQLException {
        // Returns true when at least one row has this id; queryForFirst yields null when nothing
        // matches, which becomes false.
        return dao.queryBuilder().distinct().where().eq("id", id).queryForFirst() != null;
    }
    public static boolean findStaffWorkTimeByIdSever(Dao<StaffWorkTimeModel, Long> dao, String id) throws SQLException {
        // Same existence check as above, but on the idSv column with a String key.
        return dao.queryBuilder().distinct().where().eq("idSv", id).queryForFirst() != null;
    }

    public  static List<StaffWorkTimeModel> getAllStaffWorkTime(Dao<StaffWorkTimeModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }
    public  static StaffWorkTimeModel getStaffWorkTimeById(Dao<StaffWorkTimeModel, Long> dao, long id) throws SQLException {
        // Returns null rather than throwing when no row has this id.
        return dao.queryBuilder().where().eq("id",id ).queryForFirst();
    }
    public  static StaffWorkTimeModel getStaffWorkTimeByIdSever(Dao<StaffWorkTimeModel, Long> dao, String id) throws SQLException {
        return dao.queryBuilder().where().eq("idSv",id).queryForFirst();
    }


    public static int update(Dao<StaffWorkTimeModel, Long> dao, StaffWorkTimeModel wPrinter) throws SQLException {
        // ORMLite's update matches the stored row by the model's id field and returns the number
        // of rows changed, so 0 means no row matched.
        return dao.update(wPrinter);
    }


    public static int delete(Dao<StaffWorkTimeModel, Long> dao, StaffWorkTimeModel staffWorkTimeModel) throws SQLException {
        return dao.delete(staffWorkTimeModel);
    }

}
