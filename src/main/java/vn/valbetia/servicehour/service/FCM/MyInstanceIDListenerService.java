/*
 * Receives Firebase Cloud Messaging pushes and turns them into local records, alerts and emergency
 * handling. onMessageReceived passes any data payload to processPushData and any notification body
 * to showNotification. processPushData copies the data map into a JSONObject, records it through
 * NotificationTask and stamps it with receive times. It then either treats push type 24 as an
 * emergency, showing an alert and handing it to the current activity or the dashboard, or appends
 * it to the list of notification JSON strings kept in shared preferences. The list is saved back
 * and the auto sync service is checked after every data push.
 */
package vn.valbetia.servicehour.service.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.GlobalAppTask;
import vn.valbetia.servicehour.task.NotificationTask;
import vn.valbetia.servicehour.task.ServiceRunning;

public class MyInstanceIDListenerService extends FirebaseMessagingService {

    private static final String logTag = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message can carry both a data payload and a notification; the data is processed first,
        // and both paths may run for one message.
        if (remoteMessage.getData().size() > 0) {
            processPushData(remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    public void processPushData(Map<String, String> data) {
        JSONObject jsonObject = new JSONObject();
        for (String key : data.keySet()) {
            try {
                // JSONObject.wrap exists only from KitKat, so older devices put the raw string. A
                // key whose put throws JSONException is dropped silently and the loop goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    jsonObject.put(key, JSONObject.wrap(data.get(key)));
                } else {
                    jsonObject.put(key, data.get(key));
                }
            } catch (JSONException e) {
            }
        }
        // This insert runs before last_time and key_json are added, so the recorded object holds
        // only the pushed fields.
        NotificationTask.insertPushNotification(jsonObject, MyApp.getAppContext());
        try {
            jsonObject.put("last_time", new Date().getTime());
            jsonObject.put("key_json", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An absent key yields an empty set. The entries are copied into a new list so the set
        // returned by the preferences is not changed in place.
        Set<String> list = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).getStringSet("vn.mobitouch.notification.listjson", new HashSet<String>());

        ArrayList<String> arraylist = new ArrayList<>();
        arraylist.addAll(list);
        AppLog.error(logTag, "size array list notification OLD: " + arraylist.size());

        // Example: push_type "24" is alerted and routed as an emergency and is not appended, so
        // the list is saved unchanged; any other type is appended.
        if (GetDataToCommunicate.parseStringToInt(jsonObject.optString("push_type")) == 24) {
            showNotification(jsonObject.optString("msg"));
            // Only a force_logout_flg equal to "1", ignoring case, takes the log-out path. When no
            // activity is current, both paths start the dashboard with the Gson-serialized
            // emergency model instead.
            if (!TextUtils.isEmpty(jsonObject.optString("force_logout_flg")) && jsonObject.optString("force_logout_flg").compareToIgnoreCase("1") == 0) {
                if (MyApp.getActivity() == null) {
                    GlobalAppTask.startDashboardToNotify(MyApp.getAppContext(), new Gson().toJson(GlobalAppTask.convertJsonObjectToEmergencyModel(jsonObject)));
                } else {
                    GlobalAppTask.notifyEmergencyRequireLogOut(MyApp.getActivity(), GlobalAppTask.convertJsonObjectToEmergencyModel(jsonObject));
                }
            } else {
                if (MyApp.getActivity() == null) {
                    GlobalAppTask.startDashboardToNotify(MyApp.getAppContext(), new Gson().toJson(GlobalAppTask.convertJsonObjectToEmergencyModel(jsonObject)));
                } else {
                    GlobalAppTask.notifyEmergency(MyApp.getActivity(), GlobalAppTask.convertJsonObjectToEmergencyModel(jsonObject));
                }
            }
        } else {
            arraylist.add(jsonObject.toString());
        }
        AppLog.verbose("OkHttp", "receive push: " + jsonObject.toString());
        // The list is written back on every data push, including type 24, under the key it was
        // read from.
        SharedPreferenceManage.getInstance().add("vn.mobitouch.notification.listjson", arraylist);
        ServiceRunning.checkAutoSyncService(MyApp.getAppContext());
    }

    @Override
    public void onNewToken(String token) {
        storeToken(token);
    }

    private void storeToken(String token) {
    }

    /**
     * Builds an alert that opens DashboardActivity with CLEAR_TOP. Request code 0 and notification
     * id 0 are fixed, so a new alert replaces the previous one.
     */
    private void showNotification(String message) {
        Intent i = new Intent(this, DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "123")
                        .setSmallIcon(R.drawable.ic_posapp)
                        .setContentTitle(getResources().getString(R.string.print_new_notification))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setLights(Color.parseColor("#E91E63"), 1000, 2000)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "123" must match the one given to the builder; creating an existing
            // channel again does not duplicate it.
            NotificationChannel channel = new NotificationChannel("123",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void cleanup() {

    }

}
