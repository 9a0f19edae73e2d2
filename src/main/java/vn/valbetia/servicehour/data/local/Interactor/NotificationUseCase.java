/*
 * Static ORMLite helpers over the notification table: single and list writes, a full read,
 * newest-first paging by createdTime, paging split by typeOfNotification, and a count of rows
 * whose status is 0.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.NotificationModel;

public class NotificationUseCase extends AUseCase {
    public static int create(Dao<NotificationModel,Long> dao, NotificationModel notificationModel) throws SQLException {
        return dao.create(notificationModel);
    }
    public static int update(Dao<NotificationModel,Long> dao, NotificationModel notificationModel)throws SQLException{
        return dao.update(notificationModel);
    }
    public static int delete(Dao<NotificationModel,Long> dao, NotificationModel notificationModel)throws SQLException{
        return dao.delete(notificationModel);
    }
    public static int delete(Dao<NotificationModel,Long> dao, List<NotificationModel> notificationModel)throws SQLException{
        return deleteAllLoop(dao,notificationModel);
    }

    public static List<NotificationModel> getAll(Dao<NotificationModel,Long> dao) throws SQLException{

        return dao.queryForAll();
    }
    /**
     * offset skips that many of the newest rows and limit caps the page: offset 20 with limit 10
     * returns the 21st to 30th newest notifications.
     */
    public static List<NotificationModel> getByOffset(Dao<NotificationModel,Long> dao, long offset, long limit) throws SQLException{
        QueryBuilder<NotificationModel,Long> query = dao.queryBuilder();
        query.orderByRaw("createdTime DESC");
        query.offset(offset);
        query.limit(limit);
        return query.query();
    }
    public static List<NotificationModel> getByOffsetFromShop(Dao<NotificationModel,Long> dao, long offset, long limit, int typeOfNotification) throws SQLException{
        QueryBuilder<NotificationModel,Long> query = dao.queryBuilder();
        query.orderByRaw("createdTime DESC");
        query.offset(offset);
        query.limit(limit);
        // Complement of getByOffsetFromSystem for the same type value: not().eq yields NOT
        // (typeOfNotification = ?), so a row whose type is NULL appears in neither list.
        Where where = query.where();
        where.not().eq("typeOfNotification",typeOfNotification);

        return query.query();
    }
    public static List<NotificationModel> getByOffsetFromSystem(Dao<NotificationModel,Long> dao, long offset, long limit, int typeOfNotification) throws SQLException{
        QueryBuilder<NotificationModel,Long> query = dao.queryBuilder();
        query.orderByRaw("createdTime DESC");
        query.offset(offset);
        query.limit(limit);
        // Only rows of exactly this type, newest first, paged the same way.
        Where where = query.where();
        where.eq("typeOfNotification",typeOfNotification);

        return query.query();
    }
    /**
     * Loads each notification whose status is 0 and returns how many there are; the result is zero
     * when none match.
     */
    public static int getNumberOfNotificationUnread(Dao<NotificationModel,Long> dao) throws SQLException{

        Where where=dao.queryBuilder().where();
        where.eq("status",0);

        PreparedQuery<NotificationModel> preparedQuery = where.prepare();
        List<NotificationModel> list = dao.query(preparedQuery);

        return list.size();
    }
}
