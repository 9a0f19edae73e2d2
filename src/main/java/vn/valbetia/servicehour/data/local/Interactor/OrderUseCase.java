/*
 * Static query helpers over ORMLite DAOs for restaurant orders, order items, item extras, products
 * and tables. Each method builds a query from the DAO passed in, runs it at once and returns rows,
 * a count or one row, and no state is kept between calls. Most item lookups start from
 * whereItemIdsOfOrder, which ties items to an order by its local, server or SQL id. They then AND
 * on status or other filters, log the SQL through AppLog and run the query. Order lists sort by
 * creation or modification time, and several add a room-first sort when GetDataToCommunicate
 * reports a restaurant-pattern shop; writes either hand a model to the DAO or run raw UPDATE
 * statements on the 'order' table.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * All members are static, so callers never create an instance. The two list-deleting methods call
 * deleteAllLoop from the base AUseCase.
 */
public class OrderUseCase extends AUseCase {

    /**
     * Log tag for the SQL text that each item query writes through AppLog.error before it runs.
     */
    private static final String TAG = "OrderUseCase";

    /**
     * Returns the items of one order whose orderItemServerId is NULL. The order is matched by SQL
     * id or local id, because the null server id becomes an empty string, which
     * whereItemIdsOfOrder never lets match. An item whose orderItemServerId is an empty string
     * rather than NULL is not returned.
     */
    public static List<OrderItemModel> checkOrderitemByOrderId(Dao<OrderItemModel, Long> dao,
                                                               long _idOfOrder,
                                                               String _orderLocalId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, _idOfOrder, _orderLocalId, null)
                .and()
                .isNull("orderItemServerId");
        queryBuilder.setWhere(clause);
        // The full statement text is logged at error level before the query runs, so each call
        // leaves its SQL in the log.
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Counts orders whose serverFlags is 1, the same filter that getSyncOrder(dao) and
     * getSyncPostOrder list from.
     */
    public static long countSyncPostOrder(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where().eq("serverFlags", 1).countOf();
    }

    /**
     * Inserts the order and returns the DAO's count of rows created.
     */
    public static int create(Dao<OrderModel, Long> dao, OrderModel orderModel) throws SQLException {
        return dao.create(orderModel);
    }

    /**
     * Deletes by the model's id field and returns the number of rows removed, 0 when no row has
     * that id.
     */
    public static int delete(Dao<OrderModel, Long> dao, OrderModel orderModel) throws SQLException {
        return dao.delete(orderModel);
    }

    /**
     * Removes at most one order: the row whose SQL id equals orderId, giving 1 or 0.
     */
    public static int deleteAll(Dao<OrderModel, Long> dao, long orderId) throws SQLException {
        return dao.deleteById(orderId);
    }

    /**
     * Lists orders whose status is none of 4, 5, 7 or 8, newest first. When
     * isRestaurantPatternShop() is true, roomId DESC is the first sort key, so orders group by
     * room and timeCreated orders them only within a room; both branches share the same filter. An
     * order with a NULL status is left out, since NOT (NULL = 4) is unknown in SQL.
     */
    public static List<OrderModel> getActiveOrderByTime(Dao<OrderModel, Long> orderDa) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return orderDa.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().not()
                    .eq("status", 4)
                    .and().not()
                    .eq("status", 5)
                    .and().not()
                    .eq("status", 7)
                    .and().not()
                    .like("status", 8)
                    .query();
        }
        // Non-restaurant branch: the same filter, sorted by creation time alone.
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .query();
    }

    /**
     * Same query as getActiveOrderByTime, narrowed to orders of type 3. getDeliverOrder builds the
     * identical query.
     */
    public static List<OrderModel> getActiveOrderByTimeAndOnlyDeliver(Dao<OrderModel, Long> orderDa) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return orderDa.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().eq("type", 3)
                    .and().not()
                    .eq("status", 4)
                    .and().not()
                    .eq("status", 5)
                    .and().not()
                    .eq("status", 7)
                    .and().not()
                    .like("status", 8)
                    .query();
        }
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("type", 3)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .query();
    }

    /**
     * Loads the whole order table with no filter or sort, so the list grows with the table.
     */
    public static List<OrderModel> getAll(Dao<OrderModel, Long> orderDa) throws SQLException {
        return orderDa.queryForAll();
    }

    /**
     * Lists orders not in status 5, 7 or 8, most recently modified first. Unlike
     * getActiveOrderByTime, orders in status 4 stay in the list.
     */
    public static List<OrderModel> getAllOrder(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeModified DESC")
                .where().not()
                .like("status", 5)
                .and().not()
                .like("status", 7)
                .and().not()
                .like("status", 8)
                .query();
    }

    /**
     * Matches shiftLocalId with LIKE, so a % or _ inside the argument acts as a wildcard. An id
     * without those characters behaves as an exact match.
     */
    public static List<OrderModel> getAllOrderByShiftId(Dao<OrderModel, Long> dao, String shiftLocalId) throws SQLException {
        return dao.queryBuilder()
                .where()
                .like("shiftLocalId", shiftLocalId)
                .query();
    }

    /**
     * Every item row of every order, unsorted.
     */
    public static List<OrderItemModel> getAllOrderItem(Dao<OrderItemModel, Long> dao) throws SQLException {
        return dao.queryForAll();
    }

    /**
     * Items of one order matched by any of the three ids, with the largest strLocalId first. The
     * sort is on the raw column, so text values sort character by character: in descending order
     * "9" comes before "10".
     */
    public static List<OrderItemModel> getAllOrderItemById(Dao<OrderItemModel, Long> dao,
                                                           long _idOrder,
                                                           String strLocalIdOrder,
                                                           String _idOrderServerId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder()
                .orderByRaw("strLocalId" + " DESC");
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao,
                _idOrder,
                strLocalIdOrder,
                _idOrderServerId);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * All items sorted by SQL id, descending.
     */
    public static List<OrderItemModel> getAllOrderItemSort(Dao<OrderItemModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("id DESC").query();
    }


    /**
     * Items of one order in creation order, oldest first. The overload further down takes no SQL
     * id and matches on the two string ids only.
     */
    public static List<OrderItemModel> getAllOrderItemSortByTimeCreate(Dao<OrderItemModel, Long> dao,
                                                                       long _idOrder,
                                                                       String orderLocalId,
                                                                       String orderServerId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder()
                .orderByRaw("timeCreated ASC");
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao,
                _idOrder,
                orderLocalId,
                orderServerId);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Orders whose table_status is 0 and whose status is not "4". getOrderListByStatusId(dao, 0)
     * builds the same filter.
     */
    public static List<OrderModel> getDefaultOrderListStatus(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().where()
                .eq("table_status", 0)
                .and()
                .ne("status", "4")
                .query();
    }

    /**
     * Builds exactly the query of getActiveOrderByTimeAndOnlyDeliver: type-3 orders outside
     * statuses 4, 5, 7 and 8, sorted room first when isRestaurantPatternShop() holds.
     */
    public static List<OrderModel> getDeliverOrder(Dao<OrderModel, Long> dao) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return dao.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().eq("type", 3)
                    .and().not()
                    .eq("status", 4)
                    .and().not()
                    .eq("status", 5)
                    .and().not()
                    .eq("status", 7)
                    .and().not()
                    .like("status", 8)
                    .query();
        }
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("type", 3)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .query();
    }

    /**
     * Returns the most recently created order of any status, or null when the table is empty,
     * because queryForFirst yields null when no row matches.
     */
    public static OrderModel getFirstOrder(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeCreated DESC").queryForFirst();
    }

    /**
     * Newest open order on a table, where open means a status that is none of 4, 5, 7 or 8; null
     * when the table has none. If several open orders share the table, only the latest by
     * timeCreated is returned.
     */
    public static OrderModel getFirstOrderByTableIdException(Dao<OrderModel, Long> orderDa, long tableId) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableId", tableId)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .queryForFirst();
    }

    /**
     * Same query as getFirstOrderByTableIdException, but the table id arrives as a String and is
     * bound as the value compared with tableId.
     */
    public static OrderModel getFirstOrderByTableIdSpec(Dao<OrderModel, Long> orderDa, String tableId) throws SQLException {

        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableId", tableId)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .queryForFirst();
    }

    /**
     * Latest order with this exact tableName, whatever its status, so a paid or closed order can
     * be returned. getFirstOrderByTableNameException adds the status filter.
     */
    public static OrderModel getFirstOrderByTableName(Dao<OrderModel, Long> orderDa, String tableName) throws SQLException {
        return orderDa.queryBuilder().orderByRaw("timeCreated DESC")
                .where().eq("tableName", tableName)
                .queryForFirst();
    }

    /**
     * Newest order with this tableName whose status is none of 4, 5, 7 or 8, or null.
     */
    public static OrderModel getFirstOrderByTableNameException(Dao<OrderModel, Long> orderDa, String tableName) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableName", tableName)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .like("status", 8)
                .queryForFirst();
    }

    /**
     * Like getFirstOrderByTableIdException, except that status 8 is excluded with = rather than
     * LIKE.
     */
    public static OrderModel getFirstOrderByTableSvId(Dao<OrderModel, Long> orderDa, long tableId) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableId", tableId)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .queryForFirst();
    }

    /**
     * First item whose strLocalId equals the argument, or null. getOrderItemModelByLocalId runs
     * the same query.
     */
    public static OrderItemModel getItemByItemLocalId(Dao<OrderItemModel, Long> dao, String strLocalItem) throws SQLException {
        return dao.queryBuilder()
                .where()
                .eq("strLocalId", strLocalItem)
                .queryForFirst();
    }

    /**
     * All items of an order, matched by SQL id or local id, with no status filter. The server id
     * takes no part because null is passed for it.
     */
    public static List<OrderItemModel> getItemsById(Dao<OrderItemModel, Long> dao,
                                                    long idOfOrder,
                                                    String strLocalIdOfOrder) throws SQLException {

        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Items of one product across all orders, matched on productServerId, whose status is not 4,
     * 5, 7 or 8.
     */
    public static List<OrderItemModel> getItemsByProductId(Dao<OrderItemModel, Long> dao, String productId) throws SQLException {
        return dao.queryBuilder().where()
                .eq("productServerId", productId)
                .and()
                .not().eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .query();
    }

    /**
     * Items of one order, matched by any of the three ids, leaving out those in status 5 or 10.
     */
    public static List<OrderItemModel> getItemsUpdate(Dao<OrderItemModel, Long> dao,
                                                      long idOfOrder,
                                                      String strLocalIdOfOrder,
                                                      String orderServerId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, orderServerId)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .not()
                .eq("status", 10);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Orders whose tableName starts with takeawayPrefix, newest first: for the prefix "TA", names
     * such as "TA1" and "TA-2" match. Every status is included, and a % or _ inside the prefix
     * acts as a wildcard.
     */
    public static List<OrderModel> getListOrder_ByTask_CreateTableFast(Dao<OrderModel, Long> dao, String takeawayPrefix) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().like("tableName", takeawayPrefix + "%")
                .query();
    }

    /**
     * Looks up an order by its local string id. distinct() asks for distinct rows, and
     * queryForFirst returns the first match or null.
     */
    public static OrderModel getOrderByLocalId(Dao<OrderModel, Long> dao, String strLocalId) throws SQLException {
        return dao.queryBuilder().distinct()
                .where().eq("strLocalId", strLocalId)
                .queryForFirst();
    }

    /**
     * Items in status 1 with a non-empty orderItemServerId, sorted by productServerId descending.
     * A NULL orderItemServerId also fails the test, because NOT (NULL = '') is unknown in SQL and
     * the row is dropped.
     */
    public static List<OrderItemModel> getOrderByProductSorted(Dao<OrderItemModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("productServerId DESC").where()
                .eq("status", 1)
                .and().not()
                .eq("orderItemServerId", "")
                .query();
    }

    /**
     * Every open order (status not 4, 5, 7 or 8) with this tableName, newest first. This is the
     * full list whose head getFirstOrderByTableNameException returns.
     */
    public static List<OrderModel> getOrderByTableNameSpec(Dao<OrderModel, Long> orderDa, String tableName) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableName", tableName)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .query();
    }

    /**
     * Open orders on a table, by table id, in whatever order the database returns them.
     * getOrderByTableSvIdSpec adds the timeCreated sort.
     */
    public static List<OrderModel> getOrderByTableSvId(Dao<OrderModel, Long> dao, long id) throws SQLException {
        return dao.queryBuilder()
                .where().eq("tableId", id)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .query();
    }

    public static List<OrderModel> getOrderByTableSvIdSpec(Dao<OrderModel, Long> orderDa, long id) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableId", id)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .query();
    }

    /**
     * Builds the same query as getOrderByTableSvIdSpec but does not run it. prepare() compiles the
     * query, and the string form of the prepared statement is returned.
     */
    public static String getOrderByTableSvIdSpecSentence(Dao<OrderModel, Long> orderDa, long id) throws SQLException {
        return orderDa.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("tableId", id)
                .and().not()
                .eq("status", 4)
                .and().not()
                .eq("status", 5)
                .and().not()
                .eq("status", 7)
                .and().not()
                .eq("status", 8)
                .prepare().toString();
    }

    /**
     * Loads one order by SQL id. queryForId returns null when no row has that id.
     */
    public static OrderModel getOrderInforByID(Dao<OrderModel, Long> orderDa, long id) throws SQLException {
        return orderDa.queryForId(id);
    }

    /**
     * Order whose orderServerId equals serverId, or null. This query has no empty-id check like
     * the one in whereItemIdsOfOrder, so passing "" matches an order stored with an empty
     * orderServerId.
     */
    public static OrderModel getOrderInforBySvId(Dao<OrderModel, Long> dao, String serverId) throws SQLException {
        return dao.queryBuilder()
                .distinct()
                .where().eq("orderServerId", serverId)
                .queryForFirst();
    }

    public static OrderItemModel getOrderItemByItemId(Dao<OrderItemModel, Long> dao, long id) throws SQLException {
        return dao.queryForId(id);
    }

    /**
     * All items of an order, matched by any of the three ids. The five-argument overload lower
     * down also drops status 4.
     */
    public static List<OrderItemModel> getOrderItemByOrderId(Dao<OrderItemModel, Long> dao,
                                                             long idOfOrder,
                                                             String strLocalIdOfOrder,
                                                             String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Keeps the order's items whose status is not 4, 5 or 10.
     */
    public static List<OrderItemModel> getOrderItemByOrderIdWithStatus(Dao<OrderItemModel, Long> dao,
                                                                       long idOfOrder,
                                                                       String strLocalIdOfOrder,
                                                                       String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        // The last argument is matched as the order's local id, with no server id
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, serverId, "")
                .and().not().eq("status", 4)
                .and().not().eq("status", 5)
                .and().not().eq("status", 10);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Variant that drops only items in status 5.
     */
    public static List<OrderItemModel> getOrderItemByOrderIdWithStatus2(Dao<OrderItemModel, Long> dao,
                                                                        long idOfOrder,
                                                                        String strLocalIdOfOrder,
                                                                        String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId)
                .and().not().eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Drops items in status 4 or 5. getOrderItemByOrderIdWithStatus4 builds the same clause.
     */
    public static List<OrderItemModel> getOrderItemByOrderIdWithStatus3(Dao<OrderItemModel, Long> dao,
                                                                        long idOfOrder,
                                                                        String strLocalIdOfOrder,
                                                                        String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId)
                .and().not().eq("status", 4)
                .and().not().eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    public static List<OrderItemModel> getOrderItemByOrderIdWithStatus4(Dao<OrderItemModel, Long> dao,
                                                                        long idOfOrder,
                                                                        String strLocalIdOfOrder,
                                                                        String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId).and().not().eq("status", 4).and().not().eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * The id match narrows the result to one order, and parentId = ? then keeps only that order's
     * items whose parentId equals the argument.
     */
    public static List<OrderItemModel> getOrderItemByParentId(Dao<OrderItemModel, Long> dao,
                                                              String parentId,
                                                              long idOfOrder,
                                                              String strLocalIdOfOrder,
                                                              String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId).and().eq("parentId", parentId);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Items in the given status across all orders, sorted by productServerId descending so that
     * items of one product sit next to each other. getOrderByProductSorted(dao, int) runs the same
     * query.
     */
    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int type) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC").where()
                .eq("status", type)
                .query();
    }

    /**
     * Items of one order, matched by SQL or local id, whose status equals type.
     */
    public static List<OrderItemModel> getOrderItemByStatus(Dao<OrderItemModel, Long> dao,
                                                            long idOfOrder,
                                                            int type,
                                                            String strLocalIdOfOrder) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null)
                .and().eq("status", type);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Items of an order other than those in status 5, newest first.
     * getOrderItemByStatusAndTimeCreateDesc builds the same query.
     */
    public static List<OrderItemModel> getOrderItemByStatusAndTimeCreateAsc(Dao<OrderItemModel, Long> dao,
                                                                            long idOfOrder,
                                                                            String strLocalIdOfOrder) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder()
                .orderByRaw("timeCreated DESC");
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null)
                .and().not()
                .eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    public static List<OrderItemModel> getOrderItemByStatusAndTimeCreateDesc(Dao<OrderItemModel, Long> dao,
                                                                             long idOfOrder,
                                                                             String strLocalIdOfOrder) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder()
                .orderByRaw("timeCreated DESC");
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null)
                .and().not()
                .eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Same lookup as getItemByItemLocalId: the first item with this strLocalId, or null.
     */
    public static OrderItemModel getOrderItemModelByLocalId(Dao<OrderItemModel, Long> dao, String strLocalItem) throws SQLException {
        return dao.queryBuilder()
                .where()
                .eq("strLocalId", strLocalItem)
                .queryForFirst();
    }

    /**
     * Items of an order, matched by any id, skipping statuses 5, 8 and 10.
     */
    public static List<OrderItemModel> getOrderItemNot5810(Dao<OrderItemModel, Long> dao,
                                                           long idOfOrder,
                                                           String strLocalIdOfOrder,
                                                           String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .not()
                .eq("status", 8)
                .and()
                .not()
                .eq("status", 10);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Orders whose table_status equals tableStatus and whose status is not "4". For tableStatus 0
     * this matches getDefaultOrderListStatus.
     */
    public static List<OrderModel> getOrderListByStatusId(Dao<OrderModel, Long> dao, int tableStatus) throws SQLException {
        return dao.queryBuilder()
                .where()
                .eq("table_status", tableStatus)
                .and().ne("status", "4")
                .query();
    }

    /**
     * Orders with serverFlags 1, newest first, sorted room first when isRestaurantPatternShop()
     * holds. Status is not filtered, so orders in any status with that flag appear.
     */
    public static List<OrderModel> getOrderNotSyncByTime(Dao<OrderModel, Long> dao) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return dao.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().eq("serverFlags", 1)
                    .query();
        }
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("serverFlags", 1)
                .query();
    }

    /**
     * Type-3 subset of getOrderNotSyncByTime, with the same two sort branches.
     */
    public static List<OrderModel> getOrderNotSyncByTimeAndOnlyDeliver(Dao<OrderModel, Long> dao) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return dao.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().eq("type", 3)
                    .and()
                    .eq("serverFlags", 1)
                    .query();
        }
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().eq("type", 3)
                .and()
                .eq("serverFlags", 1)
                .query();
    }

    /**
     * Orders in exactly the given status, most recently modified first.
     */
    public static List<OrderModel> getOrderOfflineStatementByStatus(Dao<OrderModel, Long> orderDa, int status) throws SQLException {
        return orderDa.queryBuilder().orderByRaw("timeModified DESC")
                .where().eq("status", status)
                .query();
    }

    /**
     * Gives shiftLocalId = ? AND (status = 4 OR status = 7). Both operands are built on this same
     * Where before and(a, b) is called, because that call takes its operands from the clauses the
     * Where has already built.
     */
    public static List<OrderModel> getOrderPaidAndOweByShiftLocalId(Dao<OrderModel, Long> dao, String shiftLocalId) throws SQLException {
        QueryBuilder<OrderModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderModel, Long> clause = queryBuilder.where();
        return clause.and(clause.eq("shiftLocalId", shiftLocalId),
                clause.eq("status", 4)
                        .or()
                        .eq("status", 7))
                .query();
    }

    /**
     * Orders in status 4 or 7, matched with IN, newest first, sorted room first when
     * isRestaurantPatternShop() holds.
     */
    public static List<OrderModel> getOrderPaidOrOweByTime(Dao<OrderModel, Long> dao) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return dao.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().in("status", 4, 7)
                    .query();
        }
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().in("status", 4, 7)
                .query();
    }

    /**
     * Same as getOrderPaidOrOweByTime, limited to orders of type 3.
     */
    public static List<OrderModel> getOrderPaidOrOweByTimeAndOnlyDeliver(Dao<OrderModel, Long> dao) throws SQLException {
        if (GetDataToCommunicate.isRestaurantPatternShop()) {
            return dao.queryBuilder()
                    .orderByRaw("roomId DESC")
                    .orderByRaw("timeCreated DESC")
                    .where().in("status", 4, 7)
                    .and().eq("type", 3)
                    .query();
        }
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where().in("status", 4, 7)
                .and()
                .eq("type", 3)
                .query();
    }

    /**
     * Open orders (status not 4, 5, 7 or 8) that have a tableName, newest first. Orders whose
     * tableName is NULL are left out, but an empty name still passes.
     */
    public static List<OrderModel> getOrders(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .where()
                .isNotNull("tableName")
                .and()
                .not()
                .eq("status", 4)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .not()
                .eq("status", 7)
                .and()
                .not()
                .eq("status", 8)
                .query();
    }

    /**
     * Orders whose serverFlags equals flag, unsorted.
     */
    public static List<OrderModel> getOrdersBySvFlag(Dao<OrderModel, Long> dao, int flag) throws SQLException {
        return dao.queryBuilder()
                .where().eq("serverFlags", flag)
                .query();
    }

    /**
     * Orders with serverFlags 2 whose status is not 4, 5 or 7. No time test is applied here;
     * getOrdersOnlineBefore2Days is the method that compares timeCreated with a cutoff.
     */
    public static List<OrderModel> getOrdersNotPayOnlineAfter2Days(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder()
                .where().eq("serverFlags", 2)
                .and().ne("status", 4)
                .and().ne("status", 5)
                .and().ne("status", 7)
                .query();
    }

    /**
     * Orders with serverFlags 2 created before a cutoff set 48 hours before the call.
     */
    public static List<OrderModel> getOrdersOnlineBefore2Days(Dao<OrderModel, Long> dao) throws SQLException {
        // Calendar.add with -48 hours rolls the day back as needed, so a call at 09:00 gives a
        // cutoff of 09:00 two days earlier. An order made 47 hours before the call is not
        // returned; one made 49 hours before is.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -48);
        Date date = calendar.getTime();
        return dao.queryBuilder()
                .where().eq("serverFlags", 2)
                .and().lt("timeCreated", date)
                .query();
    }

    /**
     * ORMLite applies chained or() and and() from left to right, so the filter reads (status = 4
     * OR status = 7) AND serverFlags = 2, sorted by most recent modification.
     */
    public static List<OrderModel> getPaidOrdersOnline(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeModified DESC")
                .where().eq("status", 4)
                .or().eq("status", 7)
                .and().eq("serverFlags", 2)
                .query();
    }

    /**
     * Product row by SQL id, or null when there is none.
     */
    public static ProductModel getProductInfo(Dao<ProductModel, Long> dao, long productId) throws SQLException {
        return dao.queryForId(productId);
    }

    /**
     * Orders whose status is not 4, 5, 7 or 8, unsorted. A NULL status fails each <> test, so such
     * rows are excluded.
     */
    public static List<OrderModel> getServingOrders(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder()
                .where()
                .ne("status", 4)
                .and()
                .ne("status", 5)
                .and()
                .ne("status", 7)
                .and()
                .ne("status", 8)
                .query();
    }

    /**
     * Orders with serverFlags 1, most recently modified first.
     */
    public static List<OrderModel> getSyncOrder(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeModified DESC")
                .where().eq("serverFlags", 1)
                .query();
    }

    /**
     * Returns a list of at most one order: the lowest-id order with serverFlags 1. A caller that
     * changes that order's flag after handling it gets the next lowest id on the following call.
     */
    public static List<OrderModel> getSyncPostOrder(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().limit(1L)
                .orderByRaw("id ASC")
                .where().eq("serverFlags", 1)
                .query();
    }

    /**
     * One row per tableId for tables that hold an open order. Such an order has a non-empty
     * tableName, a status that is not 4, 5, 7 or 8, and an appIdentifyId that is neither 1 nor 3.
     * HAVING drops the tableId 0 group, which getTableAutoGen covers; within a group, the database
     * decides which order's columns come back.
     */
    public static List<OrderModel> getTableActive(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder().groupBy("tableId")
                .having("`tableId` != 0;")
                .where()
                .isNotNull("tableName")
                .and()
                .not()
                .eq("tableName", "")
                .and()
                .not()
                .eq("status", 4)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .not()
                .eq("status", 7)
                .and()
                .not()
                .like("status", 8)
                .and()
                .not()
                .eq("appIdentifyId", 1)
                .and()
                .not()
                .eq("appIdentifyId", 3)
                .query();
    }

    /**
     * Returns the orders that getTableActive leaves out for appIdentifyId 1 or 3, when they have a
     * non-empty tableName and a status other than 4 or 5. Statuses 7 and 8 are not filtered here,
     * and rows are not grouped, so one table can appear more than once.
     */
    public static List<OrderModel> getTableActiveOfGrab(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder()
                .where()
                .isNotNull("tableName")
                .and()
                .not()
                .eq("tableName", "")
                .and()
                .not()
                .eq("status", 4)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .in("appIdentifyId", 3, 1)
                .query();
    }

    /**
     * Orders with no table row (tableId 0) but a non-empty tableName, one row per tableName, under
     * the same status and appIdentifyId filters as getTableActive. The HAVING text repeats the
     * tableId 0 test that WHERE already makes.
     */
    public static List<OrderModel> getTableAutoGen(Dao<OrderModel, Long> dao) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("timeCreated DESC")
                .groupBy("tableName")
                .having("`tableId` == 0;")
                .where()
                .isNotNull("tableName")
                .and()
                .eq("tableId", 0)
                .and()
                .not()
                .eq("tableName", "")
                .and()
                .not()
                .eq("status", 4)
                .and()
                .not()
                .eq("status", 5)
                .and()
                .not()
                .eq("status", 7)
                .and()
                .not()
                .eq("appIdentifyId", 1)
                .and()
                .not()
                .eq("appIdentifyId", 3)
                .and()
                .not()
                .like("status", 8)
                .query();
    }

    /**
     * Loads a table by its SQL id, passed as tableId; returns null when there is none.
     */
    public static TableModel getTableInforbyOrderID(Dao<TableModel, Long> dao, long tableId) throws SQLException {
        return dao.queryForId(tableId);
    }

    /**
     * Items of one order, matched by SQL or local id, whose productName contains the argument
     * anywhere. For "tea" this matches "Green tea". An empty productName gives "%%" and returns
     * every item of the order.
     */
    public static List<OrderItemModel> searchOrderItemByName(Dao<OrderItemModel, Long> dao, long idOfOrder, String productName, String strLocalIdOfOrder) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null)
                .and()
                .like("productName", "%" + productName + "%");
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Moves an order to another table and room with one raw UPDATE. The numbers are written into
     * the SQL text, while both names go in as ? parameters. tableId is written to both tableId and
     * table_id so the two columns hold the same value. Returns the number of rows changed, 0 when
     * no order has orderId.
     */
    public static int update(Dao<OrderModel, Long> dao, long tableId, String tableName,
                             long roomId, String roomName, long orderId) throws SQLException {
        String query = "UPDATE 'order' SET tableId = " + tableId + ", tableName=?"
                + ", roomId = " + roomId + ", roomName=?"
                + ", table_id=" + tableId + " WHERE id = " + orderId + ";";
        return dao.updateRaw(query, String.valueOf(tableName), String.valueOf(roomName));
    }

    /**
     * Sets one order's status by SQL id. The statement sets no other column, so timeModified keeps
     * its old value.
     */
    public static int updateStatus(Dao<OrderModel, Long> dao, int status, long id) throws SQLException {
        String query = "UPDATE 'order' SET status = " + status + " WHERE id = " + id + ";";
        return dao.updateRaw(query);
    }

    /**
     * Renames the table on one order. The name is bound as a parameter, so quotes inside it need
     * no escaping.
     */
    public static int updateTableName(Dao<OrderModel, Long> dao, String tableName, long orderId) throws SQLException {
        String query = "UPDATE 'order' SET tableName = ? WHERE id = " + orderId + ";";
        return dao.updateRaw(query, String.valueOf(tableName));
    }

    /**
     * The float is turned into SQL text by string concatenation, so 12.5f is written as total =
     * 12.5 and the stored value carries only float precision.
     */
    public static int updateTotalPrice(Dao<OrderModel, Long> dao, long orderId, float total) throws SQLException {
        String query = "UPDATE 'order' SET total = " + total + " WHERE id = " + orderId + ";";
        return dao.updateRaw(query);
    }

    /**
     * The returned Where belongs to a fresh query builder from dao, and callers attach it to their
     * own builder with setWhere. For orderLocalId "L7", a null server id and SQL id 0, only items
     * with orderLocalId "L7" match; with SQL id 12 as well, items with order_id 12 match too. Each
     * branch is an eq AND ne pair, and or() joins the three pairs built on the same Where.
     */
    public static Where<OrderItemModel, Long> whereItemIdsOfOrder(Dao<OrderItemModel, Long> dao, long _idOfOrder, String orderLocalId, String _orderServerId) throws SQLException {
        // Matches items by the order's local id, server id or SQL id; empty or zero ids never match
        Where<OrderItemModel, Long> tag = dao.queryBuilder().where();
        return tag.or(
                tag.eq("orderLocalId", orderLocalId == null ? "" : orderLocalId).and().ne("orderLocalId", ""),
                tag.eq("orderServerId", _orderServerId == null ? "" : _orderServerId).and().ne("orderServerId", ""),
                tag.eq("order_id", _idOfOrder).and().ne("order_id", 0)
        );
    }

    /**
     * Inserts an item extra. The create, delete and update overloads are chosen by the type of the
     * second argument.
     */
    public static int create(Dao<OrderItemExtraModel, Long> dao, OrderItemExtraModel orderItemExtraModel) throws SQLException {
        return dao.create(orderItemExtraModel);
    }

    /**
     * Deletes the item row whose SQL id equals the argument and returns 1 or 0.
     */
    public static int delete(Dao<OrderItemModel, Long> dao, long orderIdByLocal) throws SQLException {
        return dao.deleteById(orderIdByLocal);
    }

    /**
     * Deletes the listed orders through AUseCase.deleteAllLoop and returns that helper's result.
     */
    public static int deleteAll(Dao<OrderModel, Long> dao, List<OrderModel> orderModels) throws SQLException {
        return AUseCase.deleteAllLoop(dao, orderModels);
    }

    public static List<OrderItemModel> getOrderByProductSorted(Dao<OrderItemModel, Long> dao, int status) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status)
                .query();
    }

    /**
     * Items whose status equals either argument, sorted by productServerId descending. The
     * overloads for three to six statuses each chain one more OR, and since every term is an OR no
     * grouping is needed.
     */
    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int status1, int status2) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status1)
                .or().eq("status", status2)
                .query();
    }

    /**
     * Orders with serverFlags 1 or 0, most recently modified first.
     */
    public static List<OrderModel> getSyncOrder(Dao<OrderModel, Long> dao, int serverFlags) throws SQLException {
        return dao.queryBuilder().orderByRaw("timeModified DESC")
                .where().eq("serverFlags", 1)
                .or()
                .eq("serverFlags", 0)
                .query();
    }

    /**
     * Writes every field of the order model back to the row with its id; returns 0 when no row
     * matches.
     */
    public static int update(Dao<OrderModel, Long> dao, OrderModel orderModel) throws SQLException {
        return dao.update(orderModel);
    }

    /**
     * Inserts one order item and returns the DAO's count of rows created.
     */
    public static int create(Dao<OrderItemModel, Long> dao, OrderItemModel orderItemModel) throws SQLException {
        return dao.create(orderItemModel);
    }

    /**
     * Deletes the listed items through AUseCase.deleteAllLoop.
     */
    public static int delete(Dao<OrderItemModel, Long> dao, List<OrderItemModel> orderItems) throws SQLException {
        return AUseCase.deleteAllLoop(dao, orderItems);
    }

    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int status1, int status2, int status3) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status1)
                .or().eq("status", status2)
                .or().eq("status", status3)
                .query();
    }

    /**
     * Writes the extra model back to the row with its id.
     */
    public static int update(Dao<OrderItemExtraModel, Long> dao, OrderItemExtraModel orderItemExtraModel) throws SQLException {
        return dao.update(orderItemExtraModel);
    }

    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int status1, int status2, int status3, int status4) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status1)
                .or().eq("status", status2)
                .or().eq("status", status3)
                .or().eq("status", status4)
                .query();
    }

    /**
     * Writes the item model back to the row with its id; returns 0 when no row matches.
     */
    public static int update(Dao<OrderItemModel, Long> dao, OrderItemModel itemModel) throws SQLException {
        return dao.update(itemModel);
    }

    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int status1, int status2, int status3, int status4, int status5) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status1)
                .or().eq("status", status2)
                .or().eq("status", status3)
                .or().eq("status", status4)
                .or().eq("status", status5)
                .query();
    }

    /**
     * Oldest-first items matched by local or server id only, so an order known only by its SQL id
     * yields an empty list here.
     */
    public static List<OrderItemModel> getAllOrderItemSortByTimeCreate(Dao<OrderItemModel, Long> dao,
                                                                       String orderLocalId,
                                                                       String orderServerId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder()
                .orderByRaw("timeCreated ASC");
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, orderLocalId, orderServerId);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    /**
     * Items of one order, matched by any of the three ids, except those in status 4.
     */
    public static List<OrderItemModel> getOrderItemByOrderId(Dao<OrderItemModel, Long> dao,
                                                             long idOfOrder,
                                                             String ignoredId,
                                                             String strLocalIdOfOrder,
                                                             String serverId) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, serverId).and().not().eq("status", 4);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }

    public static List<OrderItemModel> getOrderItemByProductSorted(Dao<OrderItemModel, Long> dao, int status1, int status2, int status3, int status4, int status5, int status6) throws SQLException {
        return dao.queryBuilder()
                .orderByRaw("productServerId DESC")
                .where().eq("status", status1)
                .or().eq("status", status2)
                .or().eq("status", status3)
                .or().eq("status", status4)
                .or().eq("status", status5)
                .or().eq("status", status6)
                .query();
    }

    /**
     * When both ids are null or empty, the clause matches no row and callers get an empty list.
     */
    public static Where<OrderItemModel, Long> whereItemIdsOfOrder(Dao<OrderItemModel, Long> dao, String orderLocalId, String orderServerId) throws SQLException {
        // Matches items by the order's local id or server id; empty ids never match
        Where<OrderItemModel, Long> tag = dao.queryBuilder().where();
        return tag.or(
                tag.eq("orderLocalId", orderLocalId == null ? "" : orderLocalId).and().ne("orderLocalId", ""),
                tag.eq("orderServerId", orderServerId == null ? "" : orderServerId).and().ne("orderServerId", ""));
    }

    /**
     * Items of an order, matched by SQL or local id, other than those in status 5. This is the
     * clause of getOrderItemByStatusAndTimeCreateDesc without its sort.
     */
    public static List<OrderItemModel> getOrderItemByStatus(Dao<OrderItemModel, Long> dao,
                                                            long idOfOrder,
                                                            String strLocalIdOfOrder) throws SQLException {
        QueryBuilder<OrderItemModel, Long> queryBuilder = dao.queryBuilder();
        Where<OrderItemModel, Long> clause = whereItemIdsOfOrder(dao, idOfOrder, strLocalIdOfOrder, null)
                .and()
                .not().eq("status", 5);
        queryBuilder.setWhere(clause);
        AppLog.error(TAG, queryBuilder.prepareStatementString());
        return queryBuilder.query();
    }
}
