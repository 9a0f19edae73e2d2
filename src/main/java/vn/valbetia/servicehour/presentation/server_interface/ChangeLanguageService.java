/*
 * Builds, without sending, Retrofit 2 Calls on the shop service that change the shop's language or
 * currency format. The caller takes the Call from getCallback and executes or enqueues it.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChangeLanguageService {
    /**
     * Shared by both sync methods, so it holds whichever request was built last and is null before
     * either runs.
     */
    private Call<ChangeLanguageModel> callback;

    public Call<ChangeLanguageModel> getCallback() {
        return callback;
    }

    public void sync(String shopID, String langcode) {
        Map<String, String> map = new HashMap<>();
        map.put("langcode", langcode);
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        // The shop id sent comes from GetDataToCommunicate, not from the shopID argument; the same
        // holds in syncFormatCurrency.
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        callback = ApiUtils.getShopService().changeLanguage(map);
    }
    public void syncFormatCurrency(String shopID, String format_currency){
        Map<String, String> map = new HashMap<>();
        map.put("format_currency", format_currency);
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        callback = ApiUtils.getShopService().changeCurrency(map);
    }
}
