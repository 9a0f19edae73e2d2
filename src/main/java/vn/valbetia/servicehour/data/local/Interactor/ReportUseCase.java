/*
 * Static queries over order and order-item rows for reporting. Orders are picked by status, by a
 * prefix of timeModified or by work shift, and items are picked by their order id.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class ReportUseCase extends AUseCase {
    public static List<OrderModel> getAllOrderByStatus(Dao<OrderModel, Long> dao, int status) throws SQLException {
        return dao.queryBuilder().where().eq("status", status).query();
    }

    public static List<OrderModel> filterOrderByTime(Dao<OrderModel, Long> dao, String date) throws SQLException {
        // LIKE with a trailing % makes this a prefix match, and any % or _ inside the argument
        // also act as wildcards.
        return dao.queryBuilder().where().like("timeModified", date + "%").query();
    }

    public static List<OrderModel> filterOrderByShift(Dao<OrderModel, Long> dao, String date) throws SQLException {
        // Matches workShiftId to the argument and also requires status 4.
        return dao.queryBuilder().where().eq("workShiftId", date ).and().eq("status", 4 ).query();
    }

    public static List<OrderItemModel> getAllOrderItemByOrderId(Dao<OrderItemModel, Long> dao, long orderId) throws SQLException {
        return dao.queryForEq("order_id", orderId);
    }
}
