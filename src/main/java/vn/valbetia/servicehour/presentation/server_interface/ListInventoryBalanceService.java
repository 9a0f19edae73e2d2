/*
 * Sends a multipart POST to getInventoryBalanceByList with an inventory id list, a token and a
 * shop id, using the Retrofit 1 RestAdapter, and delivers the asynchronous result to a stored
 * Callback. setCallback must be called before sync, because sync passes whichever callback is held
 * at that moment.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

import vn.valbetia.servicehour.data.local.model.ListInventoryBalanceModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class ListInventoryBalanceService {
    private Callback<ListInventoryBalanceModel> callback;

    public void setCallback(Callback<ListInventoryBalanceModel> callback) {
        this.callback = callback;
    }

    public void sync(String listInventory, String token, String shopId) {
        // A new adapter is built for each sync, using the current base URL from ApiUtils and full
        // logging under the tag Builder.
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnListInventoryBalace onListInventoryBalace = rest.create(OnListInventoryBalace.class);
        onListInventoryBalace.send(listInventory, token, shopId, callback);


    }
    public interface OnListInventoryBalace {
        @Multipart
        @POST("/getInventoryBalanceByList")
        void send(@Part("inventory_idlist") String listId,
                  @Part("token") String token,
                  @Part("shop_id") String shopId,
                  Callback<ListInventoryBalanceModel> callback
        );
    }
}
