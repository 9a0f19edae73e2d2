/*
 * Sends product-state uploads to the remote product service with Retrofit's asynchronous enqueue,
 * and turns every outcome into exactly one of the listener's two methods.
 */
package vn.valbetia.servicehour.data.repository.state_product;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.product_server.FoodStateServer;

public class ReposityProductService implements DataSourceProductService {

    /**
     * Builds a new instance on each call; the class keeps no fields, so separate instances behave
     * the same.
     */
    public static ReposityProductService getInstance(){
        return new ReposityProductService();
    }

    @Override
    public void uploadProductState(Map<String, String> map, OnUpdateProductListener onUpdateProductListener) {
        Call<FoodStateServer> serverCall = ApiUtils.getProductService().uploadStateFood(map);

        serverCall.enqueue(new Callback<FoodStateServer>() {
            @Override
            public void onResponse(Call<FoodStateServer> call, Response<FoodStateServer> response) {
                // An HTTP error status, an empty body and a transport failure in onFailure all end
                // in the same fixed code, so the listener cannot tell them apart.
                if(response.isSuccessful() && response.body()!=null){
                    onUpdateProductListener.onGetSuccess(response.body().getData());
                }else {
                    onUpdateProductListener.onFailed("Error");
                }
            }

            @Override
            public void onFailure(Call<FoodStateServer> call, Throwable t) {
                onUpdateProductListener.onFailed("Error");
            }

        });
    }
}
