/*
 * Checks, on each start, whether the shop's expiry date reported by the server has passed, and
 * records the result in preferences. onCreate puts the service in the foreground, and
 * onHandleIntent calls checkShopExpire. That method builds token and shop_id params and fetches
 * shop info on a separate thread. If the returned date is non-empty and earlier than now, it plays
 * a sound, posts a notification, and stores the expired flag and contact string; a date not
 * earlier than now clears the flag. Without connectivity, on a failed fetch or on an unparsable
 * date, the stored flag is left unchanged.
 */
package vn.valbetia.servicehour.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;

public class ExpireService extends IntentService {
    //notification manager
    private NotificationManager mNotificationManager;


    public ExpireService() {
        // The string names the IntentService worker thread, which handles queued intents one at a
        // time.
        super("AlarmService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceRunning.startForegroundService(this, "CHANEL_ID_EXPIRE");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        checkShopExpire();
    }

    /**
     * show notification
     *
     * @param message message to notify
     */
    private void showNotification(String message) {
        //init notification
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //alarm sound, falling back to the notification sound
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Falls back to the default notification sound when no default alarm sound is configured.
        if(notification == null) {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.title_notification_posapp))
                .setSmallIcon(R.drawable.ic_android)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);

        // The fixed id 1 means a later expiry notice replaces an earlier one instead of stacking.
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * get shop info to check if shop still active or not
     */
    private void checkShopExpire() {
        if(CheckingInternet.checkingInternet(getApplicationContext())) {
            // Final so the worker thread can capture it. If collecting the token or shop id
            // throws, the map stays partly filled and the request is still sent.
            final Map<String, String> params = new HashMap<>();
            try {
                params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
                params.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext()));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("ERROR", "Error when collecting data for params: " + e);
            }

            // The fetch runs on its own thread, so onHandleIntent returns without waiting for the
            // response.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RepositoryShopInfo.getInstance().getShopInfo(params, new DataSourceShopInfo.OnGetShopInfo() {
                        @Override
                        public void onFail() {
                            Log.e("ERROR", "Error in Retrofit to get shop information: ");
                        }

                        @Override
                        public void onSuccess(ResultShopInfor resultShopInfo) {
                            //get date from server
                            String server = resultShopInfo.getData().getShopExpireDate();
                            //if empty - no need to compare
                            if (!server.equals("")) {
                                //define date format to convert
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // compareTo below 0 means the parsed expiry is strictly before the
                                // current time; an equal or later time counts as active. A
                                // ParseException leaves the stored flag as it was.
                                try {
                                    //server - current
                                    if (format.parse(server).compareTo(new Date()) < 0) {

                                        //show notify shop expire
                                        showNotification(getResources().getString(R.string.message_expire_current_shop));

                                        //if expired, update status expire
                                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", true);
                                        //put string contact for expire
                                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.expire.contact", resultShopInfo.getData().getContact());

                                        //if not expired
                                    } else {
                                        // Clears any earlier expired flag; the stored contact
                                        // string is left as it was.
                                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", false);
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }).start();

        }
    }

}
