/*
 * Static ORMLite helpers for CardModel rows, looked up by shop_id, wallet_id or the defaultflg
 * column; the caller owns the DAO and passes it in on each call.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CardModel;

public class WalletUseCase extends AUseCase{

    public static int delete(Dao<CardModel, Long> walletDAO, CardModel cardModel) throws SQLException {
        return walletDAO.delete(cardModel);
    }

    public static List<CardModel> getAll(Dao<CardModel, Long> walletDAO, String shopId) throws SQLException {
        // Returns only rows whose shop_id matches; getAllWallets returns every row regardless of
        // shop.
        return walletDAO.queryForEq("shop_id", shopId);
    }
    public static List<CardModel> getAllWallets(Dao<CardModel, Long> walletDAO) throws SQLException {
        return walletDAO.queryForAll();
    }

    public static List<CardModel> getByFlag(Dao<CardModel, Long> walletDAO, int flag) throws SQLException {
        // Exact match on defaultflg for whatever flag value is given.
        return walletDAO.queryForEq("defaultflg", flag);
    }

    public static CardModel getDefaultWallet(Dao<CardModel, Long> walletDAO) throws SQLException {
        // There is no ORDER BY, so if several rows have defaultflg 1, the database decides which
        // one is returned; null if none.
        return walletDAO.queryBuilder().where().eq("defaultflg", 1).queryForFirst();
    }

    public static CardModel getWalletById(Dao<CardModel, Long> walletDAO, String walletId) throws SQLException {
        // Matches the wallet_id column, not the primary key, and returns null when no row has it.
        return walletDAO.queryBuilder().where().eq("wallet_id", walletId).queryForFirst();
    }

    public static int insert(Dao<CardModel, Long> walletDAO, CardModel wallet) throws SQLException {
        return walletDAO.create(wallet);
    }

    public static int update(Dao<CardModel, Long> walletDAO, CardModel wallet) throws SQLException {
        return walletDAO.update(wallet);
    }

    public static int delete(Dao<CardModel, Long> walletDAO, List<CardModel> wallets) throws SQLException {
        // Delegates bulk removal to the inherited deleteAllLoop helper and returns its result.
        return deleteAllLoop(walletDAO, wallets);
    }
}
