/*
 * Static data-access helpers for account rows over a Dao that the caller passes in. Create and
 * update hand the row to the Dao. Delete takes a list and sends it through the chunked delete in
 * AUseCase. The lookups select a single account by username or parent username, and most of them
 * sort by timeCreated descending, so that when rows repeat the newest one is returned.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.AccountModel;

public class AccountUseCase extends AUseCase {

    public static int create(Dao<AccountModel, Long> accountModelRuntimeExceptionDao, AccountModel acm)
            throws SQLException {
        return accountModelRuntimeExceptionDao.create(acm);
    }

    public static int update(Dao<AccountModel, Long> accountModelRuntimeExceptionDao, AccountModel acm)
            throws SQLException {
        return accountModelRuntimeExceptionDao.update(acm);
    }

    /**
     * Takes a whole list, not one row, and returns the total count reported by the chunked delete.
     */
    public static int delete(Dao<AccountModel, Long> accountModelRuntimeExceptionDao,
                             List<AccountModel> acm)
            throws SQLException {
        return deleteAllLoop(accountModelRuntimeExceptionDao, acm);
    }

    public static List<AccountModel> getAllAccount(Dao<AccountModel, Long> accountModelRuntimeExceptionDao)
            throws SQLException {
        return accountModelRuntimeExceptionDao.queryForAll();
    }

    /**
     * Sorting on timeCreated DESC before queryForFirst means that if several rows share a
     * username, the most recently created one is returned. The result is null when none match.
     */
    public static AccountModel getAccountByUserName(Dao<AccountModel, Long> accountModelRuntimeExceptionDao, String userName)
            throws SQLException {
        return accountModelRuntimeExceptionDao
                .queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where()
                .eq("username", userName)
                .queryForFirst();
    }

    /**
     * Matches on userNameParent instead of username and uses the same newest-first rule.
     */
    public static AccountModel getAccountByUserNameParent(Dao<AccountModel, Long> accountModelRuntimeExceptionDao, String userParent)
            throws SQLException {
        return accountModelRuntimeExceptionDao
                .queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where()
                .eq("userNameParent", userParent)
                .queryForFirst();
    }

    /**
     * Same filter as getAccountByUserName, but with no ordering, so the row picked among duplicate
     * usernames is whatever order the database returns.
     */
    public static AccountModel getAccountByUsername(Dao<AccountModel, Long> accountModelRuntimeExceptionDao, String userName)
            throws SQLException {
        return accountModelRuntimeExceptionDao
                .queryBuilder()
                .where()
                .eq("username", userName)
                .queryForFirst();
    }

    /**
     * Applies no filter and returns the account with the latest timeCreated, or null when the
     * table is empty.
     */
    public static AccountModel getFirstAccount(Dao<AccountModel, Long> accountModelRuntimeExceptionDao)
            throws SQLException {
        return accountModelRuntimeExceptionDao.queryBuilder().orderByRaw("timeCreated DESC").queryForFirst();
    }
}
