/*
 * Reads and stores in-app notifications through WorkWithDb. The three getNew methods each return a
 * first page of up to ten notifications, taken from all sources, from the shop only or from the
 * system only. When that page is full, each starts a background thread that deletes every matching
 * notification past those ten. insertPushNotification turns a push payload into a stored
 * NotificationModel and broadcasts an intent so listeners can refresh.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.NotificationModel;

public class NotificationTask {

    /**
     * Serves as both the page size and the number of notifications kept; the trim threads delete
     * from this offset onward.
     */
    private static int NUMBER_NOTIFICATION_LIMITED = 10;

    /**
     * Subtracts the default time zone's offset at that instant; for example, at UTC+7 it takes
     * 25,200,000 ms away.
     */
    private static long getLocalMidnightFromNormalizedUtcDate(long utcDate) {
        TimeZone timeZone = TimeZone.getDefault();
        return utcDate - timeZone.getOffset(utcDate);
    }

    /**
     * Writes each given model back to the database one by one; an empty list does nothing.
     */
    public static void checkUnread(Context mContext, List<NotificationModel> listUnread) {
        for (NotificationModel map : listUnread) {
            WorkWithDb.getInstance().update(map);
        }
    }

    public static List<NotificationModel> getNewNotifications(Context mContext) {
        List<NotificationModel> notificationModels = WorkWithDb.getInstance().getByOffsetNotification(0L, NUMBER_NOTIFICATION_LIMITED);
        // A page shorter than the limit means nothing lies beyond it. Otherwise the thread keeps
        // fetching the page at offset 10 and deleting it. Each deletion moves later rows into that
        // offset, so the loop ends only when deleteNotification returns 0. The caller gets its
        // list without waiting for the thread.
        if (notificationModels.size() == NUMBER_NOTIFICATION_LIMITED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (WorkWithDb.getInstance().deleteNotification(WorkWithDb.getInstance().getByOffsetNotification(NUMBER_NOTIFICATION_LIMITED, NUMBER_NOTIFICATION_LIMITED)) != 0) {

                    }
                }
            }).start();
        }
        return notificationModels;
    }

    public static List<NotificationModel> getNewNotificationsFromShop(Context mContext) {
        List<NotificationModel> notificationModels = WorkWithDb.getInstance().getByOffsetNotificationFromShopOnly(0L, NUMBER_NOTIFICATION_LIMITED, 100);
        if (notificationModels.size() == NUMBER_NOTIFICATION_LIMITED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (WorkWithDb.getInstance().deleteNotification(
                            WorkWithDb.getInstance().getByOffsetNotificationFromShopOnly(NUMBER_NOTIFICATION_LIMITED, NUMBER_NOTIFICATION_LIMITED, 100)) != 0) {

                    }
                }
            }).start();
        }
        return notificationModels;
    }

    public static List<NotificationModel> getNewNotificationsFromSystem(Context mContext) {
        List<NotificationModel> notificationModels = WorkWithDb.getInstance().getByOffsetNotificationFromSystemOnly(0L, NUMBER_NOTIFICATION_LIMITED, 100);
        if (notificationModels.size() == NUMBER_NOTIFICATION_LIMITED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (WorkWithDb.getInstance().deleteNotification(
                            WorkWithDb.getInstance().getByOffsetNotificationFromSystemOnly(NUMBER_NOTIFICATION_LIMITED, NUMBER_NOTIFICATION_LIMITED, 100)) != 0) {

                    }
                }
            }).start();
        }
        return notificationModels;
    }

    public static int getNumberOfNotificationUnread(Context mContext) {
        return WorkWithDb.getInstance().getNumberOfNotificationUnread();
    }

    public static void insertPushNotification(JSONObject data, Context mContext) {
        NotificationModel notification = new NotificationModel();
        try {
            notification.setBody(data.optString("msg"));
            notification.setTypeOfNotification(GetDataToCommunicate.parseStringToIntDefaultZero(data.optString("push_type")));

            // Type 24 pushes without a title are dropped, so nothing is stored or broadcast for
            // them.
            if (notification.getTypeOfNotification() == 24) {
                if (TextUtils.isEmpty(data.optString("title"))) {
                    return;
                }
            }

            // The payload's send time is preferred as the stored creation time; without it, the
            // current time is used.
            if (data.has("google.sent_time")) {
                notification.setCreatedTime(data.getLong("google.sent_time"));
            } else {
                Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                notification.setCreatedTime(timestamp.getTime());
            }
            WorkWithDb.getInstance().insert(notification);
            // Sent only after a successful insert; an exception anywhere above skips both the
            // insert and the broadcast.
            mContext.sendBroadcast(new Intent("vn.mobitouch.posapp.action.ACTION_RECEIVE_NOTIFICATION"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
