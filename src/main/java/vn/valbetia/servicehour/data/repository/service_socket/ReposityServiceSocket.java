/*
 * Implements the socket address contract with asynchronous Retrofit calls from
 * ApiUtils.getShopService(). The read path fetches the shop information, takes its socket service
 * string and turns it into a SocketServerInfo through IpAddressHelper. The upload path sends the
 * update and reports success from the HTTP status alone. The class keeps no state, and each result
 * or error reaches the caller only through the listener it passed in.
 */
package vn.valbetia.servicehour.data.repository.service_socket;

import android.text.TextUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.get_server.ShopServerInfoModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketServerInfo;

public class ReposityServiceSocket implements DataSourceServiceSocket {

    /**
     * Builds a new instance on every call; since the class has no fields, instances are
     * interchangeable.
     */
    public static ReposityServiceSocket  getInstance() {
        return new ReposityServiceSocket();
    }

    @Override
    public void getIpSocketService(Map<String, String> param, OnGetIpSocketServiceListener onGetIpSocketServiceListener) {
        ApiUtils.getShopService().onGetShopInformation(param).enqueue(new Callback<ResultShopInfor>() {
            @Override
            public void onResponse(Call<ResultShopInfor> call, Response<ResultShopInfor> response) {
                // Treats a null response, a non-2xx status, a missing body or a missing data
                // object alike, each giving a failure with an empty message.
                if(response==null||!response.isSuccessful()||response.body()==null||response.body().getData()==null){
                    onGetIpSocketServiceListener.onFailded("");
                    return;
                }
                ShopServerInfoModel updateShopInfoModel = response.body().getData();
                // An empty or null socket service string is a failure too, so onGetSuccess is only
                // called once there is a string to parse.
                if(!TextUtils.isEmpty(updateShopInfoModel.getSocketService())){
                    SocketServerInfo socketServerInfo = IpAddressHelper.parseSocketServerInfo(updateShopInfoModel.getSocketService());
                    onGetIpSocketServiceListener.onGetSuccess(socketServerInfo);
                }else {
                    onGetIpSocketServiceListener.onFailded("");
                }
            }

            @Override
            public void onFailure(Call<ResultShopInfor> call, Throwable t) {
                // Transport errors are reported with an empty message, and the Throwable is
                // dropped.
                onGetIpSocketServiceListener.onFailded("");
            }
        });
    }

    @Override
    public void uploadIpSocketService(Map<String, String> param, OnUploadIpSocketServiceListener onGetIpSocketServiceListener) {
        ApiUtils.getShopService().onUpdateShop(param).enqueue(new Callback<UpdateShopServerModel>() {
            @Override
            public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                if(response ==null||!response.isSuccessful()){
                    // an unsuccessful response carries no parsed body
                    onGetIpSocketServiceListener.onFailed(response != null && response.body() != null
                            ? response.body().getMessage() : "");
                    return;
                }
                // Success depends only on the HTTP status; the body of a 2xx reply is not
                // inspected, so a server-side refusal inside a 2xx body still counts as an upload
                // success.
                onGetIpSocketServiceListener.onUploadSuccess();
            }

            @Override
            public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                onGetIpSocketServiceListener.onFailed("");
            }
        });
    }
}
