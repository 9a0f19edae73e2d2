/*
 * Static helpers for setting-status rows over a caller-supplied ORMLite Dao. Rows are grouped by
 * group_id and flagged with default_status. getSettingStatusDefaultByGroupId finds a group's
 * flagged row, while resetDefault clears the flag across the whole table. SQLException always
 * reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.SettingStatusModel;

public class SettingStatusUseCase extends AUseCase {
    public static List<SettingStatusModel> getAll(Dao<SettingStatusModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * If a group has several flagged rows, only the first one found is returned; if it has none,
     * the result is null.
     */
    public static SettingStatusModel getSettingStatusDefaultByGroupId(Dao<SettingStatusModel, Long> dao, int statusGroupId) throws SQLException {
        return dao.queryBuilder().where().eq("group_id", statusGroupId)
                .and().eq("default_status", 1)
                .queryForFirst();
    }

    public static SettingStatusModel getSettingStatus(Dao<SettingStatusModel, Long> dao, long id) throws SQLException {
        return dao.queryBuilder().where().eq("staus_id",id ).queryForFirst();
    }

    public static int update(Dao<SettingStatusModel, Long> dao, SettingStatusModel settingStatusModel) throws SQLException {
        return dao.update(settingStatusModel);
    }

    /**
     * Clears default_status on every row of every group, so getSettingStatusDefaultByGroupId
     * returns null for all groups until some row is set back to 1. The result is the number of
     * rows changed.
     */
    public static int resetDefault(Dao<SettingStatusModel, Long> dao) throws SQLException {
        String query = "UPDATE 'setting_status' SET default_status = 0";
        return dao.updateRaw(query);
    }

    public static int delete(Dao<SettingStatusModel, Long> dao, List<SettingStatusModel> settingStatusModels) throws SQLException {
        return deleteAllLoop(dao, settingStatusModels);
    }

    public static int delete(Dao<SettingStatusModel, Long> dao, SettingStatusModel settingStatusModel) throws SQLException {
        return dao.delete(settingStatusModel);
    }

    public static int create(Dao<SettingStatusModel, Long> dao, SettingStatusModel settingStatusModel) throws SQLException {
        return dao.create(settingStatusModel);
    }
}
