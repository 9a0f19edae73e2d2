/*
 * Static helpers read and write work-shift rows through a caller-supplied ORMLite Dao. getAll
 * returns every row, while getAllExceptDeleted keeps only rows whose delflg is 0. Single shifts
 * are found by workShiftId or by name. SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.WorkShiftModel;

public class ShiftUseCase extends AUseCase {
    public static List<WorkShiftModel> getAll(Dao<WorkShiftModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    public static List<WorkShiftModel> getAllExceptDeleted(Dao<WorkShiftModel, Long> dao) throws SQLException {
        // Rows whose delflg is anything other than 0, including null, are left out.
        return dao.queryBuilder().where().eq("delflg", 0).query();
    }

    public static WorkShiftModel getShiftBySvId(Dao<WorkShiftModel, Long> dao, String shiftSvId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("workShiftId", shiftSvId).queryForFirst();
    }

    public static WorkShiftModel getShiftByName(Dao<WorkShiftModel, Long> dao, String name) throws SQLException {
        // When several shifts share a name, only the first row found is returned; the result is
        // null when none matches.
        return dao.queryBuilder().distinct().where().eq("name", name).queryForFirst();
    }

    public static int create(Dao<WorkShiftModel, Long> dao, WorkShiftModel workShiftModel) throws SQLException {
        return dao.create(workShiftModel);
    }

    public static int update(Dao<WorkShiftModel, Long> dao, WorkShiftModel workShiftModel) throws SQLException {
        return dao.update(workShiftModel);
    }

    public static int delete(Dao<WorkShiftModel, Long> dao, List<WorkShiftModel> workShiftModels) throws SQLException {
        return deleteAllLoop(dao, workShiftModels);
    }

    public static int delete(Dao<WorkShiftModel, Long> dao, WorkShiftModel workShiftModel) throws SQLException {
        return dao.delete(workShiftModel);
    }
}
