/*
 * Static ORMLite helpers for TransactionCategoryModel rows, which link to a parent through
 * parent_id and are scoped by shop_id and type. Lookups by server_id come in two forms, one taking
 * a String and one a long, and both return the first matching row. The caller owns the DAO and
 * passes it in on each call.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;

public class TransactionCategoryUseCase  extends AUseCase {

    public static int delete(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, TransactionCategoryModel transactionCategoryModel) throws SQLException
    {
        return transactionCategoryModelDao.delete(transactionCategoryModel);
    }

    public static List<TransactionCategoryModel> getAll(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao) throws SQLException
    {
        return transactionCategoryModelDao.queryForAll();
    }

    public static List<TransactionCategoryModel> getByParent(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, String categoryId) throws SQLException
    {
        // Only children whose invalid column is 0 are returned, so rows marked invalid drop out of
        // the child list.
        return transactionCategoryModelDao.queryBuilder().where().eq("parent_id", categoryId).and().eq("invalid", 0).query();
    }

    public static TransactionCategoryModel getByServerId(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, String serverId) throws SQLException
    {
        // Returns null when no row has this server_id.
        return transactionCategoryModelDao.queryBuilder().where().eq("server_id", serverId).queryForFirst();
    }

    public static List<TransactionCategoryModel> getByType(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, String categoryType, String shopId) throws SQLException
    {
        // Both conditions must hold, so a category of the right type from another shop is left
        // out.
        return transactionCategoryModelDao.queryBuilder().where().eq("type", categoryType).and().eq("shop_id", shopId).query();
    }

    public static TransactionCategoryModel getCategoryName(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, long serverId) throws SQLException
    {
        // Returns the whole row rather than a name; this is the same query as getByServerId, but
        // with a numeric id.
        return transactionCategoryModelDao.queryBuilder().where().eq("server_id", serverId).queryForFirst();
    }

    public static int insert(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, TransactionCategoryModel transactionCategoryModel) throws SQLException
    {
        // ORMLite's create returns the number of rows inserted, normally 1.
        return transactionCategoryModelDao.create(transactionCategoryModel);
    }

    public static int update(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, TransactionCategoryModel transactionCategoryModel) throws SQLException
    {
        return transactionCategoryModelDao.update(transactionCategoryModel);
    }

    public static int delete(Dao<TransactionCategoryModel, Long> transactionCategoryModelDao, List<TransactionCategoryModel> transactionCategoryModels) throws SQLException {
        // Bulk removal goes through the inherited deleteAllLoop helper.
        return deleteAllLoop(transactionCategoryModelDao, transactionCategoryModels);
    }

}
