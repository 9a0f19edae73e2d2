/*
 * An Android service that, when bound, builds a request parameter map with the login token and
 * shop id, then opens the private "vn.mobitouch.service.getinfo" preferences and their editor.
 * Starting it does no work, and binding hands back no binder. The ORMLite database helper is
 * fetched on first use and kept in a field.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListDataService extends Service {
    private DatabaseHelper dbHelper = null;
    private SharedPreferences spfGetListInfo;
    private SharedPreferences.Editor spfGetListInfoEdit;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // requestListData runs before the preference fields are set, so nothing it reaches can
        // rely on spfGetListInfo or its editor. Any exception it throws is logged and binding goes
        // on.
        try {
            requestListData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        spfGetListInfo = getApplicationContext().getSharedPreferences("vn.mobitouch.service.getinfo", Context.MODE_PRIVATE);
        spfGetListInfoEdit = spfGetListInfo.edit();
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    public void requestListData() {

        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
        // A failure to read the shop id is logged and the map is left without a shop_id entry.
        try {
            params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GetListData getListData_ = new GetListData();

    }

    public DatabaseHelper getDbHelper() {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
        return dbHelper;
    }
}
