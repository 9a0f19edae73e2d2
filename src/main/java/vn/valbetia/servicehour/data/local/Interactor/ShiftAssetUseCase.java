/*
 * Static helpers link shift records to assets through rows keyed by shiftLocalId and assetId, read
 * and written via a caller-supplied ORMLite Dao. Lists can be fetched by either key, and a single
 * row by both keys together. SQLException always reaches the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;

public class ShiftAssetUseCase extends AUseCase {
    public static List<ShiftAssetModel> getAll(Dao<ShiftAssetModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * distinct() drops only fully identical rows, so a shift tied to three assets still yields
     * three entries.
     */
    public static List<ShiftAssetModel> getShiftByLocalId(Dao<ShiftAssetModel, Long> dao, String shiftLocalId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("shiftLocalId", shiftLocalId).query();
    }

    public static List<ShiftAssetModel> getShiftByAssetId(Dao<ShiftAssetModel, Long> dao, String assetId) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("assetId", assetId).query();
    }

    public static int create(Dao<ShiftAssetModel, Long> dao, ShiftAssetModel shiftAssetModel) throws SQLException {
        return dao.create(shiftAssetModel);
    }

    public static int update(Dao<ShiftAssetModel, Long> dao, ShiftAssetModel shiftAssetModel) throws SQLException {
        return dao.update(shiftAssetModel);
    }

    /**
     * Overload of the list query that requires both shiftLocalId and assetId and returns only the
     * first match, or null when the pair is absent.
     */
    public static ShiftAssetModel getShiftByLocalId(Dao<ShiftAssetModel, Long> dao, String shiftTransferLocalId, String assetid) throws SQLException {
        return dao.queryBuilder().distinct().where().eq("shiftLocalId", shiftTransferLocalId).and().eq("assetId", assetid).queryForFirst();
    }

    public static int delete(Dao<ShiftAssetModel, Long> dao, List<ShiftAssetModel> shiftAssetModels) throws SQLException {
        return deleteAllLoop(dao, shiftAssetModels);
    }

    public static int delete(Dao<ShiftAssetModel, Long> dao, ShiftAssetModel shiftAssetModel) throws SQLException {
        return dao.delete(shiftAssetModel);
    }
}
