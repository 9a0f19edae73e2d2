/*
 * Static query helpers over an ORMLite Dao for TransactionModel, covering lookups by local id,
 * source id, customer, shift and serverFlags value. They also list rows for a wallet over a range
 * of the update column. Several methods treat a wallet id that is empty, null or the text "null"
 * in any case as meaning all wallets, and then drop the asset_id condition. The three
 * getTransactionFilter overloads build a raw WHERE clause from a fragment the caller supplies,
 * passing the shop id through quoteLiteralContent first. No state is shared between calls, and
 * each method receives the DAO from its caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;

public class TransactionUseCase extends AUseCase{
    public static boolean checkExistBySourceIdd(Dao<TransactionModel, Long> transactionModelDao, String localId) throws SQLException
    {
        // Matches on the strLocalId column and returns true when the count is above zero.
        return transactionModelDao.queryBuilder().where().eq("strLocalId", localId).countOf() > 0L;
    }

    public static int delete(Dao<TransactionModel, Long> transactionModelDao, TransactionModel transactionModel) throws SQLException
    {
        return transactionModelDao.delete(transactionModel);
    }

    public static int deleteAll(Dao<TransactionModel, Long> transactionModelDao, List<TransactionModel> transactionModelList) throws SQLException
    {
        // Delegates to the inherited deleteAllLoop helper and returns its result.
        return deleteAllLoop(transactionModelDao, transactionModelList);
    }

    public static List<TransactionModel> getAll(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // Returns every row, newest regdate first.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").query();
    }

    public static List<TransactionModel> getAllTransactionNotSync(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // Keeps every row whose serverFlags is anything other than 1, so rows flagged 2 are
        // included as well.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().ne("serverFlags", Integer.valueOf(1)).query();
    }

    public static List<TransactionModel> getDebtsCustomerTransactionOrderByName(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // Selects rows with source_type 1 and a nonzero amount, sorted by whowith_name ascending;
        // the next method applies the same filter sorted by regdate descending.
        return transactionModelDao.queryBuilder().orderByRaw("whowith_name").where().eq("source_type", Integer.valueOf(1)).and().not().eq("amount", Integer.valueOf(0)).query();
    }

    public static List<TransactionModel> getDebtsCustomerTransactionOrderByRegdate(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().eq("source_type", Integer.valueOf(1)).and().not().eq("amount", Integer.valueOf(0)).query();
    }

    public static List<TransactionModel> getDebtsSupplierTransactionOrderByName(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // Same two queries as the source_type 1 pair, but for source_type 4.
        return transactionModelDao.queryBuilder().orderByRaw("whowith_name").where().eq("source_type", Integer.valueOf(4)).and().not().eq("amount", Integer.valueOf(0)).query();
    }

    public static List<TransactionModel> getDebtsSupplierTransactionOrderByRegdate(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().eq("source_type", Integer.valueOf(4)).and().not().eq("amount", Integer.valueOf(0)).query();
    }

    public static List<TransactionModel> getDeleteSyncTransaction(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // Returns rows whose serverFlags is exactly 2; getSyncTransaction returns those equal to
        // 1.
        return transactionModelDao.queryForEq("serverFlags", Integer.valueOf(2));
    }

    public static TransactionModel getFirstTransaction(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        // The order is regdate descending, so this returns the row with the latest regdate, or
        // null when the table is empty.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").queryForFirst();
    }

    public static List<TransactionModel> getPreAssetTotal(Dao<TransactionModel, Long> transactionModelDao, String walletId, String dateTime) throws SQLException {
        // Wallet rule: an empty or null id, or the string "null" in any case such as "NULL",
        // selects across all wallets.
        if (TextUtils.isEmpty(walletId) || walletId.equalsIgnoreCase("null")) {
            // Returns at most one row, the one with the latest transaction_business_date among
            // rows whose update value is greater than dateTime, as a list of zero or one element.
            return transactionModelDao.queryBuilder().orderByRaw("`transaction_business_date` DESC").limit(Long.valueOf(1L)).where().gt("update", dateTime).query();
        }
        // Same as the all-wallet branch, but restricted to rows whose asset_id equals walletId.
        return transactionModelDao.queryBuilder().orderByRaw("transaction_business_date DESC").limit(Long.valueOf(1L)).where().eq("asset_id", walletId).and().gt("update", dateTime).query();

    }

    public static List<TransactionModel> getSyncTransaction(Dao<TransactionModel, Long> transactionModelDao) throws SQLException
    {
        return transactionModelDao.queryForEq("serverFlags", Integer.valueOf(1));
    }

    public static List<TransactionModel> getTransBetweenDate(Dao<TransactionModel, Long> transactionModelDao, String daLimit, String dbLimit, String server) throws SQLException
    {
        // SQL BETWEEN includes both ends, so rows with regdate equal to daLimit or dbLimit are
        // kept; serverFlags is compared against the given string.
        return transactionModelDao.queryBuilder().where().between("regdate", daLimit, dbLimit).and().eq("serverFlags", server).query();
    }

    public static List<TransactionModel> getTransByShiftLocalId(Dao<TransactionModel, Long> transactionModelDao, String shiftLocalId) throws SQLException
    {
        // Returns all rows for the shift, unordered.
        return transactionModelDao.queryBuilder().where().eq("shiftLocalId", shiftLocalId).query();
    }

    public static List<TransactionModel> getTransBySourceIdd(Dao<TransactionModel, Long> transactionModelDao, String sourceID) throws SQLException
    {
        // Returns all rows sharing this strSourceId, newest regdate first.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().eq("strSourceId", sourceID).query();
    }

    public static List<TransactionModel> getTransInSection(Dao<TransactionModel, Long> transactionModelDao, String walletId, String start, String end) throws SQLException {
        if (TextUtils.isEmpty(walletId) || walletId.equalsIgnoreCase("null")) {
            // Range on the update column using BETWEEN with both ends included; the rows come back
            // unordered.
            return transactionModelDao.queryBuilder().where().between("update", start, end).query();
        }
        return transactionModelDao.queryBuilder().where().between("update", start, end).and().eq("asset_id", walletId).query();

    }

    public static List<TransactionModel> getTransInSectionLimit(Dao<TransactionModel, Long> transactionModelDao, String walletId, String start, String end, int skip) throws SQLException {
        if (TextUtils.isEmpty(walletId) || walletId.equalsIgnoreCase("null")) {
            // Returns one page of up to 50 rows ordered by transaction_business_date descending.
            // skip is the row offset, so skip 0 gives rows 1 to 50 and skip 50 gives rows 51 to
            // 100.
            return transactionModelDao.queryBuilder().offset((long) skip).limit(Long.valueOf(50L)).orderByRaw("`transaction_business_date` DESC").where().between("update", start, end).query();
        }
        return transactionModelDao.queryBuilder().offset((long) skip).limit(Long.valueOf(50L)).orderByRaw("`transaction_business_date` DESC").where().between("update", start, end).and().eq("asset_id", walletId).query();

    }

    public static List<TransactionModel> getTransactionByCustomerId(Dao<TransactionModel, Long> transactionModelDao, String customerId) throws SQLException
    {
        // Matches customerId against the whowith_id column, newest regdate first.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().eq("whowith_id", customerId).query();
    }

    public static TransactionModel getTransactionByLocalId(Dao<TransactionModel, Long> transactionModelDao, String localeId) throws SQLException
    {
        // Returns the first row with this strLocalId, or null; getTransactionCount counts the same
        // matches.
        return transactionModelDao.queryBuilder().where().eq("strLocalId", localeId).queryForFirst();
    }

    public static TransactionModel getTransactionByMasterId(Dao<TransactionModel, Long> transactionModelDao, String masterId) throws SQLException
    {
        // Returns the first row whose strSourceId equals masterId, or null.
        return transactionModelDao.queryBuilder().where().eq("strSourceId", masterId).queryForFirst();
    }

    public static long getTransactionCount(Dao<TransactionModel, Long> transactionModelDao, String transactionLocalId) throws SQLException
    {
        return transactionModelDao.queryBuilder().where().eq("strLocalId", transactionLocalId).countOf();
    }

    // The filter is a raw SQL fragment that ends with an opening quote for the shop id.
    public static List<TransactionModel> getTransactionFilter(Dao<TransactionModel, Long> transactionModelDao, String filter, String shopid) throws SQLException
    {
        // Escapes the shop id, then appends a closing quote and the serverFlags != 2 condition.
        // For a filter ending in shop_id = ' and a shop id of a'b, the clause ends shop_id =
        // 'a''b' AND `serverFlags` != 2.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().raw(filter + quoteLiteralContent(shopid) + "' AND `serverFlags` != 2").query();
    }

    /**
     * Doubles each single quote so the value stays inside a SQL string literal: a'b becomes a''b.
     * A null value passes through as null, which string concatenation in the callers turns into
     * the text null.
     */
    private static String quoteLiteralContent(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public static TransactionModel getTransactionWithOrderAndCategory(Dao<TransactionModel, Long> transactionModelDao, String orderId, String orderCat)
    {
        try
        {
            // The "" + prefix turns a null orderId into the text "null" before the comparison.
            return transactionModelDao.queryBuilder().where().eq("strSourceId", "" + orderId).and().eq("category", orderCat).queryForFirst();
        } catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static int insert(Dao<TransactionModel, Long> transactionModelDao, TransactionModel transactionModel) throws SQLException
    {
        return transactionModelDao.create(transactionModel);
    }

    public static int update(Dao<TransactionModel, Long> transactionModelDao, TransactionModel transactionModel) throws SQLException
    {
        return transactionModelDao.update(transactionModel);
    }

    public static List<TransactionModel> getAll(Dao<TransactionModel, Long> transactionModelDao, int serverFlag) throws SQLException {
        // Returns rows with the given serverFlags value, newest regdate first.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().eq("serverFlags", serverFlag).query();
    }

    public static List<TransactionModel> getTransactionFilter(Dao<TransactionModel, Long> transactionModelDao, String filter, String shopId, String walletId) throws SQLException {
        // Only the shop id is inlined here; walletId is passed as a bound SelectArg for the ?
        // placeholder.
        return transactionModelDao.queryBuilder().orderByRaw("regdate DESC").where().raw(filter + quoteLiteralContent(shopId) + "' AND `serverFlags` != 2 AND `asset_id` = ?", new SelectArg(SqlType.STRING, walletId)).query();
    }

    public static List<TransactionModel> getTransactionFilter(Dao<TransactionModel, Long> transactionModelDao, String filter, String shopId, int flag) throws SQLException {
        // This overload has no ORDER BY, and the int flag is appended as a number, selecting rows
        // whose serverFlags equals it.
        return transactionModelDao.queryBuilder().where().raw(filter + quoteLiteralContent(shopId) + "' AND `serverFlags` = " + flag).query();
    }

    public static List<TransactionModel> getTransInSection(Dao<TransactionModel, Long> transactionModelDao, String walletId, String start, String end, String shiftLocalId) throws SQLException {
        if (TextUtils.isEmpty(walletId) || walletId.equalsIgnoreCase("null")) {
            // Uses the same wallet rule as the overload without a shift, and also limits rows to
            // the given shiftLocalId.
            return transactionModelDao.queryBuilder().where().between("update", start, end).and().eq("shiftLocalId", shiftLocalId).query();
        }
        return transactionModelDao.queryBuilder().where().between("update", start, end).and().eq("asset_id", walletId).and().eq("shiftLocalId", shiftLocalId).query();

    }

    public static List<TransactionModel> getTransInSectionLimit(Dao<TransactionModel, Long> transactionModelDao, String walletId, String start, String end, int skip, String shiftLocalId) throws SQLException {
        if (TextUtils.isEmpty(walletId) || walletId.equalsIgnoreCase("null")) {
            // Paged like getTransInSectionLimit, 50 rows from offset skip, with the extra
            // shiftLocalId condition.
            return transactionModelDao.queryBuilder().offset((long) skip).limit(Long.valueOf(50L)).orderByRaw("`transaction_business_date` DESC").where().between("update", start, end).and().eq("shiftLocalId", shiftLocalId).query();
        }
        return transactionModelDao.queryBuilder().offset((long) skip).limit(Long.valueOf(50L)).orderByRaw("`transaction_business_date` DESC").where().between("update", start, end).and().eq("asset_id", walletId).and().eq("shiftLocalId", shiftLocalId).query();

    }
}
