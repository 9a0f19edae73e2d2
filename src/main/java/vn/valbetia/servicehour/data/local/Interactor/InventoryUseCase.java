/*
 * Static query and persistence helpers over ORMLite Daos for three local tables: inventory items,
 * inventory transaction masters and inventory transactions. Callers pass the Dao in and get back a
 * row count, one row, a list, or, for the methods ending in Statement, the string form of a
 * prepared query; the class keeps no state of its own. Most period filters run inside SQLite,
 * either by comparing strftime(format, column) with a caller-supplied value or by date bounds
 * computed in Java. getInventories runs one raw aggregate SQL query per shop and returns its
 * columns as string arrays, while getTonDau, getInventoryWithRangeOfDate and getInventories print
 * and swallow exceptions and return null instead of throwing.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.presentation.utils.Utils;

public class InventoryUseCase extends AUseCase{
    /**
     * Wraps a value as a bound ? argument for the raw where clauses below; a raw clause has no
     * column to take a type from, so the argument carries SqlType.STRING itself. Format strings
     * and comparison values passed this way reach SQLite as parameters, not as SQL text.
     */
    private static SelectArg stringArg(String value) {
        return new SelectArg(SqlType.STRING, value);
    }
//    INVENTORY MASTER
    public static int insert(Dao<InventoryModel,Long> dao, InventoryModel inventory) throws SQLException {
        // Every single-object insert, update and delete in this class hands the model straight to
        // the Dao and returns the row count ORMLite reports; update and delete find the row
        // through the model's id field.
        return dao.create(inventory);
    }
    public static int update(Dao<InventoryModel,Long> dao, InventoryModel inventory)throws SQLException{
        return dao.update(inventory);
    }
    public static int delete(Dao<InventoryModel,Long> dao, InventoryModel inventory)throws SQLException{
        return dao.delete(inventory);
    }
    public static int delete(Dao<InventoryModel,Long> dao, List<InventoryModel> inventory)throws SQLException{
        // List deletes here and in the other sections delegate to deleteAllLoop from AUseCase and
        // return its result.
        return deleteAllLoop(dao,inventory);
    }
    public static List<InventoryModel> getAllInventory(Dao<InventoryModel,Long> dao) throws SQLException{
        QueryBuilder<InventoryModel,Long> query = dao.queryBuilder();
        // orderByRaw is copied into the SQL unchanged, so timeCreated must be the real column
        // name; the newest rows come first.
        query.orderByRaw("timeCreated DESC");

        return query.query();
    }
    public static List<InventoryModel> getAllInventory(Dao<InventoryModel,Long> dao, String storeLocalId) throws SQLException{
        QueryBuilder<InventoryModel,Long> query = dao.queryBuilder();
        query.orderByRaw("timeCreated DESC");
        // Same newest-first order, restricted to rows whose shop_id equals storeLocalId as text.
        Where<InventoryModel, Long> where = query.where();
        where.eq("shop_id", storeLocalId);

        return query.query();
    }
    public static InventoryModel getInventory(Dao<InventoryModel,Long> dao, long localId )throws SQLException{
        QueryBuilder<InventoryModel,Long> query = dao.queryBuilder();
        // Matches the inventory_id column with the given value, whatever the parameter is called;
        // queryForFirst returns null when nothing matches and, with no ORDER BY, an unspecified
        // row if several do.
        Where<InventoryModel, Long> where = query.where();
        where.eq("inventory_id", localId);

        return query.queryForFirst();
    }
    public static InventoryModel getInventory(Dao<InventoryModel,Long> dao, long inventory_id, String localStoreID, int status)throws SQLException{
        QueryBuilder<InventoryModel,Long> query = dao.queryBuilder();
        // The eq, and, eq sequence builds inventory_id = ? AND shop_id = ?, since and() with no
        // arguments joins the clause before it with the one after it.
        Where<InventoryModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id",localStoreID);

        return query.queryForFirst();
    }
    public static InventoryModel getInventory(Dao<InventoryModel,Long> dao, long inventoryId, String localStoreID )throws SQLException{
        QueryBuilder<InventoryModel,Long> query = dao.queryBuilder();
        // Unlike the overload above, this one matches local_id rather than inventory_id, still
        // within one shop.
        Where<InventoryModel, Long> where = query.where();
        where.eq("local_id", inventoryId);
        where.and();
        where.eq("shop_id",localStoreID);
        return query.queryForFirst();
    }
    //    INVENTORY TRANSACTION MASTER
    public static int insert(Dao<InventoryTransactionMasterModel,Long> dao, InventoryTransactionMasterModel inventoryTransactionMasterModel) throws SQLException {
        return dao.create(inventoryTransactionMasterModel);
    }
    public static int update(Dao<InventoryTransactionMasterModel,Long> dao, InventoryTransactionMasterModel inventoryTransactionMasterModel)throws SQLException{
        return dao.update(inventoryTransactionMasterModel);
    }
    public static int delete(Dao<InventoryTransactionMasterModel,Long> dao, InventoryTransactionMasterModel inventoryTransactionMasterModel)throws SQLException{
        return dao.delete(inventoryTransactionMasterModel);
    }
    public static int deleteMasters(Dao<InventoryTransactionMasterModel,Long> dao, List<InventoryTransactionMasterModel> inventoryTransactionMasterModel)throws SQLException{
        return deleteAllLoop(dao,inventoryTransactionMasterModel);
    }
    public static InventoryTransactionMasterModel getMaster(Dao<InventoryTransactionMasterModel,Long> dao, long localId) throws SQLException {
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Finds a master by its local_id; null when no row has it.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("local_id", localId);
        return query.queryForFirst();
    }
    public static InventoryTransactionMasterModel getMaster(Dao<InventoryTransactionMasterModel,Long> dao, long localId, String storeId) throws SQLException {
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("local_id", localId);
        return query.queryForFirst();
    }
    public static InventoryTransactionMasterModel getMaster(Dao<InventoryTransactionMasterModel,Long> dao, Date timeCreated) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Only a row whose timeCreated equals the given Date exactly matches; the first such row
        // is returned, or null.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("timeCreated", timeCreated);
        return query.queryForFirst();
    }
    public static InventoryTransactionMasterModel getMaster(Dao<InventoryTransactionMasterModel,Long> dao, long inventory_transaction_master_id, int x) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Matches inventory_transaction_master_id, a different column from the local_id used by
        // the lookups above.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("inventory_transaction_master_id", inventory_transaction_master_id);
        return query.queryForFirst();
    }
    // Most recently created master
    public static InventoryTransactionMasterModel getMaster(Dao<InventoryTransactionMasterModel,Long> dao) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        query.orderByRaw("timeCreated DESC");
        // queryForFirst on this ordering yields null for an empty table.
        return query.queryForFirst();
    }
    public static List<InventoryTransactionMasterModel> getMasterBySourceId(Dao<InventoryTransactionMasterModel,Long> dao, long source_id) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Every master with the given source_id, in no set order; an empty list when there are
        // none.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("source_id", source_id);
        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getAll(Dao<InventoryTransactionMasterModel,Long> dao) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Same rows as getAllMaster below, but sorted newest first by timeCreated, whereas
        // queryForAll applies no order.
        query.orderByRaw("timeCreated DESC");
        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getAllMaster(Dao<InventoryTransactionMasterModel,Long> dao) throws SQLException{

        return dao.queryForAll();
    }
    public static List<InventoryTransactionMasterModel> getAllOff(Dao<InventoryTransactionMasterModel,Long> dao,int flag) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("flags", flag);

        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getAllOff(Dao<InventoryTransactionMasterModel,Long> dao) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("flags", 0);

        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getAllMasterCheck(Dao<InventoryTransactionMasterModel,Long> dao,int type) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Filters by type and sorts on dateCreated, a different column from the timeCreated that
        // getAll sorts on.
        query.orderByRaw("dateCreated DESC");
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("type", type);

        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getAllOff(Dao<InventoryTransactionMasterModel,Long> dao,int flag, String fomart, String value) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        // Keeps rows with the given flags whose dateCreated, rendered by strftime with the bound
        // format, equals value; the two arguments bind to the two ? in order. For example, format
        // "%m" with value "03" selects rows created in March of any year.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.eq("flags", flag);
        where.and();
        where.raw("strftime(?, dateCreated)= ?", stringArg(fomart), stringArg(value));
        return query.query();
    }
    public static List<InventoryTransactionMasterModel> getMasterHistory(Dao<InventoryTransactionMasterModel,Long> dao,int type,String fomart, String value) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        query.orderByRaw("dateCreated DESC");
        // Same strftime match, newest dateCreated first, with the given type excluded: not().eq
        // emits NOT (type = ?), so rows whose type is NULL are dropped too, because that test is
        // never true for NULL.
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.raw("strftime(?, dateCreated)= ?", stringArg(fomart), stringArg(value));
        where.and();
        where.not().eq("type", type);

        return query.query();
    }
    public static String getMasterHistoryStatement(Dao<InventoryTransactionMasterModel,Long> dao,int type,String fomart, String value) throws SQLException{
        QueryBuilder<InventoryTransactionMasterModel,Long> query = dao.queryBuilder();
        query.orderByRaw("dateCreated DESC");
        Where<InventoryTransactionMasterModel, Long> where = query.where();
        where.raw("strftime('"+fomart+"', dateCreated)= '"+value+"'");
        where.and();
        where.not().eq("type", type);

        // The query is only prepared here, never run; the caller receives the prepared statement's
        // toString() text.
        String stmt = query.prepare().toString();

        return stmt;
    }
    //    INVENTORY TRANSACTION
    public static int insert(Dao<InventoryTransactionModel,Long> dao, InventoryTransactionModel inventoryTransaction) throws SQLException {
        return dao.create(inventoryTransaction);
    }
    public static int update(Dao<InventoryTransactionModel,Long> dao, InventoryTransactionModel inventoryTransaction)throws SQLException{
        return dao.update(inventoryTransaction);
    }
    public static int delete(Dao<InventoryTransactionModel,Long> dao, InventoryTransactionModel inventoryTransaction)throws SQLException{
        return dao.delete(inventoryTransaction);
    }
    public static int deleteInventoryTransaction(Dao<InventoryTransactionModel,Long> dao, List<InventoryTransactionModel> inventoryTransaction)throws SQLException{
        return deleteAllLoop(dao,inventoryTransaction);
    }
    public static int deleteAllMaster(Dao<InventoryTransactionMasterModel,Long> dao, List<InventoryTransactionMasterModel> model) throws SQLException {
        return deleteAllLoop(dao,model);
    }

    public static List<InventoryTransactionModel> getAllInventoryTransaction(Dao<InventoryTransactionModel,Long> dao) throws SQLException{

        return dao.queryForAll();
    }
    public static InventoryTransactionModel getInventoryTransactionByLocalId(Dao<InventoryTransactionModel,Long> dao,long localId) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        // Single transaction by local_id, or null when none has it.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("local_id", localId);
        return query.queryForFirst();
    }
    public static List<InventoryTransactionModel> getInventoryTransaction(Dao<InventoryTransactionModel,Long> dao,long inventory_id) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local DESC");
        // All transactions of one inventory, ordered by SQLite with the newest regdate_local
        // first.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);

        return query.query();
    }
    public static List<InventoryTransactionModel> getInventoryTransactionByMaster(Dao<InventoryTransactionModel,Long> dao,long master_id) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        // Rows linked to one master through transaction_masterid, in no set order.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("transaction_masterid", master_id);
        return query.query();
    }
    public static List<InventoryTransactionModel> getInventoryTransactionByMaster(Dao<InventoryTransactionModel,Long> dao,long master_id, int a) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("transaction_masterid", master_id);
        return query.query();
    }
    public static List<InventoryTransactionModel> getInventoryTransactionByMaster(Dao<InventoryTransactionModel,Long> dao,long master_id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        // Adds the strftime bucket on regdate_local to the master filter; format and value bind to
        // the two placeholders in that order.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("transaction_masterid", master_id);
        where.and();
        where.raw("strftime(?, regdate_local)= ?", stringArg(formart), stringArg(value));

        return query.query();
    }

    public static List<InventoryTransactionModel> getInventoryTransactionByInventoryLocalId(Dao<InventoryTransactionModel,Long> dao,long inventory_id, String store_Id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local DESC");
        // Three conditions joined by AND: inventory, shop and the strftime bucket of
        // regdate_local. With format "%Y-%m" the value must be a four-digit year, a dash and a
        // two-digit month, since strftime zero-pads %m and the test is plain text equality.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id", store_Id);
        where.and();
        where.raw("strftime(?, regdate_local)= ?", stringArg(formart), stringArg(value));

        return query.query();
    }
    public static List<InventoryTransactionModel> getInventoryTransactionByInventoryLocalIdASC(Dao<InventoryTransactionModel,Long> dao,long inventory_id, String store_Id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local ASC");
        // Same filter as the method above, but the oldest transaction comes first.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id", store_Id);
        where.and();
        where.raw("strftime(?, regdate_local)= ?", stringArg(formart), stringArg(value));

        return query.query();
    }
    public static String getInventoryTransactionByInventoryLocalIdStatement(Dao<InventoryTransactionModel,Long> dao,long inventory_id, String store_Id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local DESC");
        query.limit(1L);
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id", store_Id);
        where.and();
        where.raw("strftime('"+formart+"', regdate) < '"+value+"'");

        // As with the master history statement, only the prepared query's string form is returned;
        // the limit of one row is part of that query.
        String stmt = query.prepare().toString();
        return stmt;
    }
    public static List<InventoryTransactionModel> getInventoryTransactionPreStock(Dao<InventoryTransactionModel,Long> dao,long inventory_id, String store_Id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local DESC");
        // limit(1) combined with the descending regdate_local order leaves at most one qualifying
        // transaction, so the list has zero or one element.
        query.limit(1L);
        // The strftime test on regdate is a text comparison, so it follows time order only when
        // the format renders fields largest first at fixed widths; with "%Y-%m-%d" and a value in
        // the same form it keeps rows from earlier days.
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id", store_Id);
        where.and();
        where.raw("strftime(?, regdate) < ?", stringArg(formart), stringArg(value));

        return query.query();
    }
    public static String getInventoryTransactionPreStockStatement(Dao<InventoryTransactionModel,Long> dao,long inventory_id, String store_Id, String formart, String value) throws SQLException {
        QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
        query.orderByRaw("regdate_local DESC");
        query.limit(1L);
        Where<InventoryTransactionModel, Long> where = query.where();
        where.eq("inventory_id", inventory_id);
        where.and();
        where.eq("shop_id", store_Id);
        where.and();
        where.raw("strftime('"+formart+"', regdate) < '"+value+"'");

        String stmt = query.prepare().toString();

        return stmt;
    }
    /**
     * Returns the newest transaction of one inventory whose regdate falls before a cutoff string
     * picked by type; if the query throws, the SQLException is printed and null is returned, just
     * as when no row qualifies.
     */
    public static InventoryTransactionModel getTonDau(Dao<InventoryTransactionModel,Long> dao,long inventory_id, Date date, int type){

        Calendar cal1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String current = "";
        // Types 0 and 1 format the given date; types 2 to 4 take their cutoff from Utils helpers
        // given the same pattern.
        switch (type){
            case 0:
//                NGay
                current = sdf.format(date);

                break;
            case 1:
//                NGay trc
                current = sdf.format(date);
                break;
            case 2:
//                TUần
                current = Utils.getWeekTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                break;
            case 3:
//                Tháng
                current = Utils.getMothTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                break;
            case 4:
//                Nam
                current = Utils.getYearTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                break;
        }



        try {
            QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
            // Descending regdate order makes queryForFirst pick the latest row before the cutoff.
            query.orderBy("regdate",false);
            Where<InventoryTransactionModel, Long> where = query.where();
            where.eq("inventory_id", inventory_id);
            where.and();
            where.lt("regdate", current);
            return query.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns transactions of one inventory inside a half-open day range [firstDate, endDate)
     * derived from date and rangeSearch, newest regdate_local first; any exception is printed and
     * null is returned.
     */
    public static List<InventoryTransactionModel> getInventoryWithRangeOfDate(Dao<InventoryTransactionModel,Long> dao,long inventory_id, Date date, int rangeSearch){
        List<InventoryTransactionModel> listInventoryTransaction;
        //FIRST DATE and END DATE
        Calendar cal = Calendar.getInstance();
        // Both bounds are yyyy-MM-dd text, which sorts in time order; a stored regdate_local that
        // begins with a day's yyyy-MM-dd text sorts at or after that day's bound, so the range
        // covers whole days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(date);
        String firstDate = "";
        String endDate = "";

        // rangeSearch 0 or 1 selects the given day alone, 2 its Monday-to-Sunday week, 3 its
        // calendar month and 4 its calendar year; each end bound is the first day after the range.
        switch (rangeSearch) {
            case 0:
            case 1:
                firstDate = sdf.format( date);
                cal.setTime(date);
                // The end bound is the next day, so the range is exactly the day of date.
                cal.add(Calendar.DATE, 1);
                endDate = sdf.format(cal.getTime());

                break;
            case 2:
                cal.setFirstDayOfWeek(Calendar.MONDAY);

                // Sunday belongs to the week that started on the previous Monday
                if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    cal.add(Calendar.DAY_OF_MONTH,-1);
                }

                // Adding MONDAY minus the current weekday steps back to Monday: Wednesday is 4 and
                // Monday 2, so it adds -2 days; a Sunday, already moved to Saturday (7), gets -5.
                cal.add(Calendar.DAY_OF_WEEK,
                        cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK));
                firstDate = sdf.format(cal.getTime());
                Calendar lastOfWeek=(Calendar)cal.clone();
                // Seven days after that Monday is the next Monday, the exclusive end of the week.
                lastOfWeek.add(Calendar.DAY_OF_WEEK,7);
                endDate= sdf.format(lastOfWeek.getTime());
                break;
            case 3:
                // The month runs from day 1 up to day 1 of the next month; the clone is taken
                // after day 1 is set, so adding a month can never be clamped by a shorter month.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                Calendar lastOfmonth=(Calendar)cal.clone();
                lastOfmonth.add(Calendar.MONTH, 1);
                firstDate = sdf.format(cal.getTime());
                endDate= sdf.format(lastOfmonth.getTime());

                break;
            case 4:
                 // Day 1 of the year up to day 1 of the following year.
                 cal.set(Calendar.DAY_OF_YEAR, 1);
                Calendar lastOfYear=(Calendar)cal.clone();
                lastOfYear.add(Calendar.YEAR, 1);
                firstDate = sdf.format(cal.getTime());
                endDate= sdf.format(lastOfYear.getTime());
                break;


        }
        try {
            QueryBuilder<InventoryTransactionModel,Long> query = dao.queryBuilder();
            query.orderBy("regdate_local",false);

            // ge and lt keep the start day and leave out the end day.
            Where<InventoryTransactionModel, Long> where=query.where();
            where.eq("inventory_id", inventory_id);
            where.and();
            where.ge("regdate_local", firstDate);
            where.and();
            where.lt("regdate_local", endDate);
            listInventoryTransaction = query.query();
            return listInventoryTransaction;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * Builds one row per inventory of the shop given by userID, as String[] columns in SELECT
     * order: inventory_id, local_id, name, total_balance, EXPORT, IMPORT, STOCKTAKE_QUANITY and
     * display_to_primary_unit. EXPORT sums type 2 quantities and IMPORT type 1 quantities, each
     * divided by a unit factor of the inventory. On an exception the trace is printed and null is
     * returned; otherwise the caller owns the results and should close them, since ORMLite keeps
     * the cursor open until they are closed or fully read.
     */
    public static GenericRawResults<String[]> getInventories(Dao<InventoryModel, Long> dao,String userID, int searchFavouriteTime, String nameInventory){
        String dateCurrent="";
        String dateSearchPre="";
        // searchFavouriteTime picks the period: 0 and 1 compare date(TRAN.regdate_local) with one
        // day string, 2 to 4 compare strftime keys for week, month or year, and any other value
        // adds no period condition.
        switch (searchFavouriteTime){
            case 0:
//                NGay
                dateCurrent = Utils.getTodayTimeInMili(new SimpleDateFormat("yyyy-MM-dd"));
                dateSearchPre = " AND date(TRAN.regdate_local)=  '" + dateCurrent + "'";
                break;
            case 1:
//               NGay TRước
                dateCurrent = Utils.getYesterdayTime(new SimpleDateFormat("yyyy-MM-dd"));
                dateSearchPre = " AND date(TRAN.regdate_local)=  '" + dateCurrent + "'";
                break;
            case 2:
//                Tuần
                dateCurrent = Utils.getWeekTime(new SimpleDateFormat("yyyy-MM-dd"));
                String year_week=Utils.getTodayTimeInMili(new SimpleDateFormat("yyyy"))+"-";
                String mo=Utils.getTodayTimeInMili(new SimpleDateFormat("w"));
                // The week number from "w" is reduced by one before it is compared with
                // strftime('%Y-%W'), zero-padded to two digits. For example, "w" = 10 gives the key year + "-09".
                year_week=year_week+String.format(Locale.US, "%02d", Integer.parseInt(mo)-1);
                dateSearchPre = " AND strftime('%Y-%W',TRAN." + "regdate_local)=  '" +year_week+"'";
                break;
            case 3:
//                Tháng
                dateCurrent = Utils.getMothTime(new SimpleDateFormat("yyyy-MM-dd"));
                // The key uses the yyyy-MM pattern to line up with strftime('%Y-%m'), which
                // zero-pads the month.
                year_week=Utils.getTodayTimeInMili(new SimpleDateFormat("yyyy-MM"));


                dateSearchPre = " AND strftime('%Y-%m',TRAN."  + "regdate_local)=  '" + year_week+"'";
                break;
            case 4:
//                Nam
                dateCurrent = Utils.getYearTime(new SimpleDateFormat("yyyy-MM-dd"));
                // A four-digit yyyy key, compared with strftime('%Y').
                year_week=Utils.getTodayTimeInMili(new SimpleDateFormat("yyyy"));

                dateSearchPre = " AND strftime('%Y',TRAN." + "regdate_local)=  '" +year_week+"'";
                break;
            default:
                dateSearchPre = "";
                break;
        }
        // Stays null if queryRaw throws.
        GenericRawResults<String[]> listInventory=null;

        // The period condition is appended to the LEFT JOIN's ON clause rather than to WHERE, so
        // inventories with no transactions in the period still appear; their TRAN columns are
        // NULL, CASE yields 0, and EXPORT and IMPORT come out 0. STOCKTAKE_QUANITY comes from the
        // shop's newest transaction of that inventory dated before dateCurrent, and is NULL when
        // there is none.
        try {
            // The shop id is bound as a query argument in both places it is used
            listInventory = dao.queryRaw(
                    "SELECT INV.inventory_id,INV.local_id, INV.name, INV.total_balance, sum(case when TRAN.type=2 then TRAN.quantity/INV.display_to_primary_unit_real else 0 end )  AS EXPORT,\n" +
                            "sum (case when TRAN.type=1 then TRAN.quantity/INV.display_to_primary_unit else 0 end )  AS IMPORT,\n" +
                            "\t\n" +
                            "\t\t( \t\tSelect it.stocktake_quanity /INV.display_to_primary_unit\n" +
                            "FROM inventory_transaction it \n" +
                            "WHERE INV.inventory_id = it.inventory_id" +
                            " AND it.shop_id = ?" +" AND date(it.regdate) < '"+dateCurrent+"'" +
                            " ORDER BY it.regdate DESC LIMIT 1 ) AS STOCKTAKE_QUANITY\n"+

                                         " , INV.display_to_primary_unit\n"+
                                                 "\n"+
                                                 " FROM inventory INV"+
                            " LEFT JOIN inventory_transaction TRAN "+

                            "on  INV.inventory_id"+" = TRAN.inventory_id "+

                            dateSearchPre+"\n" +
                            " WHERE  INV.shop_id = ?"+ " \n"+
                                         " "+
                                                 "\n"+
                                                 " GROUP BY INV.inventory_id", userID, userID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listInventory;
    }

}
