/*
 * Static data-access helpers for asset amount log rows, keyed by their datelog value, over a Dao
 * that the caller supplies. Single rows are created, updated or deleted directly. Lists go through
 * the chunked delete in AUseCase. Reads and the date-based delete filter on datelog, either by
 * equality or by range. The delete methods return the number of rows removed.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;

public class AssetAmountLogUseCase extends AUseCase {
    public static int create(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, AssetAmountLog row) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.create(row);
    }

    public static int update(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, AssetAmountLog row) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.update(row);
    }

    public static int delete(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, AssetAmountLog row) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.delete(row);
    }

    /**
     * Same behaviour as deleteAll below; both overloads route the list through
     * AUseCase.deleteAllLoop.
     */
    public static int delete(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, List<AssetAmountLog> lstItem) throws SQLException {
        return deleteAllLoop(assetAmountLogRuntimeExceptionDao, lstItem);
    }

    public static int deleteAll(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, List<AssetAmountLog> lstItem) throws SQLException {
        return deleteAllLoop(assetAmountLogRuntimeExceptionDao, lstItem);
    }

    /**
     * Returns one row whose datelog equals date exactly, or null. The string must match the stored
     * value character for character.
     */
    public static AssetAmountLog getAssetAmountByDate(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, String date) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.queryBuilder().orderByRaw("datelog DESC").where().eq("datelog", date).queryForFirst();
    }

    /**
     * SQL BETWEEN includes both ends, and the strings are compared as stored values. For the range
     * to mean a date span, fd and td need the same format as datelog, and that format must sort in
     * date order.
     */
    public static List<AssetAmountLog> getAssetAmountBetweenDate(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, String fd, String td) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.queryBuilder().where().between("datelog", fd, td).query();
    }

    public static List<AssetAmountLog> getAll(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao) throws SQLException {
        return assetAmountLogRuntimeExceptionDao.queryForAll();
    }

    /**
     * Issues a single DELETE ... WHERE datelog = date without loading the rows first, and returns
     * how many rows the database removed. It returns 0 when none match.
     */
    public static int deleteByDate(Dao<AssetAmountLog, Long> assetAmountLogRuntimeExceptionDao, String date) throws SQLException {
        DeleteBuilder<AssetAmountLog, Long> deleteBuilder = assetAmountLogRuntimeExceptionDao.deleteBuilder();
        deleteBuilder.where().eq("datelog", date);
        return deleteBuilder.delete();
    }
}
