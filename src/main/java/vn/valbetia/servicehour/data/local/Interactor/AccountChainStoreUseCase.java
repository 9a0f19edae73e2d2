/*
 * Static data-access helpers for account chain store rows, each taking the ORMLite Dao to run
 * against. They pass single-row create, update and delete straight to the Dao and return its row
 * count. Lists are deleted through AUseCase.deleteAllLoop in chunks. Lookups run query builder
 * filters on the shopId and enabled columns.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;

public class AccountChainStoreUseCase extends AUseCase {
    public static int create(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao, AccountChainStoreModel row) throws SQLException {
        return accountModelRuntimeExceptionDao.create(row);
    }

    public static int delete(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao, AccountChainStoreModel row) throws SQLException {
        return accountModelRuntimeExceptionDao.delete(row);
    }

    public static int update(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao, AccountChainStoreModel row) throws SQLException {
        return accountModelRuntimeExceptionDao.update(row);
    }

    /**
     * The list goes through the chunked delete with per-row fallback, and the result is the total
     * number of rows removed.
     */
    public static int deleteAll(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao, List<AccountChainStoreModel> lstItem) throws SQLException {
        return deleteAllLoop(accountModelRuntimeExceptionDao, lstItem);
    }

    public static List<AccountChainStoreModel> getAll(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao) throws SQLException {
        return accountModelRuntimeExceptionDao.queryForAll();
    }

    /**
     * Returns only the first row whose shopId matches; with no ORDER BY, which of several
     * duplicates comes back is not defined, and queryForFirst gives null when nothing matches.
     */
    public static AccountChainStoreModel getByShopId(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao, String shopId) throws SQLException {
        return accountModelRuntimeExceptionDao.queryBuilder().where().eq("shopId", shopId).queryForFirst();
    }

    /**
     * Keeps only rows whose enabled column equals 1; any other value, including NULL, is left out.
     */
    public static List<AccountChainStoreModel> getEnabledShop(Dao<AccountChainStoreModel, Long> accountModelRuntimeExceptionDao) throws SQLException {
        return accountModelRuntimeExceptionDao.queryBuilder().where().eq("enabled", 1).query();
    }
}
