/*
 * Creates Retrofit 2 Calls on the shop service for fetching shop information and for updating the
 * shop, and keeps each in its own field. run and runUpdate only build the request. The caller
 * fetches it from the matching getter and sends it, and each getter returns null until its method
 * has run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;

public class GetShopInformation {

    private Call<ResultShopInfor> callbackShopInfo;
    private Call<UpdateShopServerModel> updateShopServerModelCallback;

    public Call<ResultShopInfor> getCallbackShopInfo() {
        return callbackShopInfo;
    }

    public Call<UpdateShopServerModel> getUpdateShopServerModelCallback() {
        return updateShopServerModelCallback;
    }

    public void run(Map<String, String> param) {
        callbackShopInfo = ApiUtils.getShopService().onGetShopInformation(param);
    }

    public void runUpdate(Map<String, String> param) {
        updateShopServerModelCallback = ApiUtils.getShopService().onUpdateShop(param);
    }

}
