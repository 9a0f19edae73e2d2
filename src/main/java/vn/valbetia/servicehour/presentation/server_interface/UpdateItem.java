/*
 * Sends order-item changes (status, price, discount, quantity) and order customer info as
 * form-encoded Retrofit 1 POSTs. Every method builds a new RestAdapter on the base URL and calls
 * one endpoint of OnSplitListener. Price, status and discount answer to the ResultCancelItem
 * callback set by setCallback. Quantity and customer info answer to the ResultNoDataModel callback
 * set by setNoDataModelCallback. The matching setter must be called before the request method,
 * because the field is passed as it stands.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.update_item.ResultCancelItem;

public class UpdateItem {
    /**
     * Receives the results of runChangePrice, run and runDiscount.
     */
    private Callback<ResultCancelItem> callback;
    /**
     * Receives the results of executeCommandQuantity and executeCommandCustomer.
     */
    private Callback<ResultNoDataModel> noDataModelCallback;

    public void executeCommandCustomer(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onSplitListener=adapter.create(OnSplitListener.class);
        onSplitListener.onChangeCustomerInfor(params,noDataModelCallback);
    }

    public void setNoDataModelCallback(Callback<ResultNoDataModel> noDataModelCallback) {
        this.noDataModelCallback = noDataModelCallback;
    }

    /**
     * The first three endpoints return ResultCancelItem and the last two return ResultNoDataModel.
     * That return type decides which stored callback each request method passes.
     */
    public interface OnSplitListener
    {
        @FormUrlEncoded
        @POST("/v3_updateOrderItemsStatus")
        void onCancelListener(@FieldMap Map<String,String> params, Callback<ResultCancelItem> callback);
        @FormUrlEncoded
        @POST("/v3_updateOrderItemPrice")
        void onChangePriceListener(@FieldMap Map<String,String> params, Callback<ResultCancelItem> callback);
        @FormUrlEncoded
        @POST("/v3_updateOrderItemDiscount")
        void onDiscountListener(@FieldMap Map<String,String> params, Callback<ResultCancelItem> callback);
        @FormUrlEncoded
        @POST("/updateOrderItemQuantity")
        void onChangeQuantity(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
        @FormUrlEncoded
        @POST("/updateOrderCustomerInfo")
        void onChangeCustomerInfor(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
    }

    public void setCallback(Callback<ResultCancelItem> callback) {
        this.callback = callback;
    }
    public void runChangePrice(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onSplitListener=adapter.create(OnSplitListener.class);
        onSplitListener.onChangePriceListener(params,callback);

    }

    /**
     * Posts to the same /v3_updateOrderItemsStatus endpoint that SplitTask uses, but reports
     * through the ResultCancelItem callback.
     */
    public void run(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onSplitListener=adapter.create(OnSplitListener.class);
        onSplitListener.onCancelListener(params,callback);
    }

    /**
     * The local variable has a different name, but the interface and adapter set-up are the same
     * as in the other methods.
     */
    public void runDiscount(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onDiscountItem=adapter.create(OnSplitListener.class);
        onDiscountItem.onDiscountListener(params,callback);
    }

    /**
     * Passes noDataModelCallback rather than callback, because this endpoint returns
     * ResultNoDataModel.
     */
    public void executeCommandQuantity(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onSplitListener=adapter.create(OnSplitListener.class);
        onSplitListener.onChangeQuantity(params,noDataModelCallback);
    }
}
