/*
 * Posts a form-encoded request for one food item's detail through a Retrofit 1 RestAdapter and
 * hands the parsed ResultGetFoodDetail to a callback the caller supplies. The adapter and its
 * interface proxy are built once per instance in the constructor. setCallback must run before
 * execute, because execute passes whatever callback is stored at that moment.
 */
package vn.valbetia.servicehour.presentation.server_interface.food;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.food.ResultGetFoodDetail;

@SuppressWarnings("FieldCanBeLocal")
public class GetFoodDetail {

    private final String TAG = GetFoodDetail.class.getSimpleName();

    private RestAdapter restAdapter;

    private Callback<ResultGetFoodDetail> callback;

    private OnGetFoodDetailListener listener;

    public GetFoodDetail() {
        // The FULL log level writes request and response headers and bodies to Android's log,
        // tagged with this class's simple name.
        this.restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog(TAG))
                .build();
        this.listener = restAdapter.create(OnGetFoodDetailListener.class);
    }

    public void execute(Map<String, String> map){
        // Returns at once, and the result arrives later through the callback. Each map entry
        // becomes one form field of the POST body.
        listener.onGet(map, callback);
    }

    public void setCallback(Callback<ResultGetFoodDetail> callback) {
        this.callback = callback;
    }

    public interface OnGetFoodDetailListener {
        @FormUrlEncoded
        @POST("/getFoodDetailById")
        void onGet(@FieldMap Map<String, String> map, Callback<ResultGetFoodDetail> callback);
    }
}
