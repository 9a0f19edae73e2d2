/*
 * Sends order updates as form-encoded POSTs through the Retrofit 1 RestAdapter: renaming or
 * changing an order's table, and updating payment status. Each run method builds a fresh adapter
 * from the current base URL, creates the matching interface proxy and passes the stored Callback,
 * so the matching setter must be called first. runChangeTable and runUpdateOrderTable both report
 * to tableCallback, while runUpdatePaymentStatus reports to paymentModelCallback.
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
import vn.valbetia.servicehour.data.remote.model.get_order.GetOrderStatusServerModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultPaymentModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateOrderTable;
import vn.valbetia.servicehour.data.remote.model.send_order.ResultServerModel;

public class PostOrder {
    private Callback<ResultServerModel> callback;
    /**
     * Receives the results of both table endpoints with the same response type, so a caller that
     * runs both must tell the responses apart itself.
     */
    private Callback<ResultUpdateOrderTable> tableCallback;
    private Callback<GetOrderStatusServerModel> getOrderStatusServerModelCallback;
    /**
     * Set through setPaymentModelCallback and passed only to the v3_updateOrderStatus request in
     * runUpdatePaymentStatus.
     */
    private Callback<ResultPaymentModel> paymentModelCallback;
    private final String TAG = PostOrder.class.getSimpleName();

    /**
     * Posts to v2_changeOrderTableName, and the adapter logs full traffic under the tag Builder1.
     */
    public void runChangeTable(Map<String, String> param) {
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder1"))
                .build();
        OnUpdateOrderTable onUpdateOrderTable = rest.create(OnUpdateOrderTable.class);
        onUpdateOrderTable.onChangeTable(param, tableCallback);
    }


    /**
     * Uses the same adapter setup as runChangeTable but posts to updateOrderTableName.
     */
    public void runUpdateOrderTable(Map<String, String> param) {
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder1"))
                .build();
        OnUpdateOrderTable onUpdateOrderTable = rest.create(OnUpdateOrderTable.class);
        onUpdateOrderTable.onUpdateOrderTable(param, tableCallback);
    }

    /**
     * The v3_updateOrderStatus path is also used by PostOrderV3, but here the response is parsed
     * as ResultPaymentModel.
     */
    public void runUpdatePaymentStatus(Map<String, String> param) {
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder1"))
                .build();
        UpdateOrderStatus updateOrderStatus = rest.create(UpdateOrderStatus.class);
        updateOrderStatus.onUpdatePaymentStatus(param, paymentModelCallback);
    }
    public void setCallBack(Callback<ResultServerModel> callBack) {
        this.callback = callBack;
    }

    public void setGetOrderStatusServerModelCallback(Callback<GetOrderStatusServerModel> getOrderStatusServerModelCallback) {
        this.getOrderStatusServerModelCallback = getOrderStatusServerModelCallback;
    }

    public void setTableCallback(Callback<ResultUpdateOrderTable> tableCallback) {
        this.tableCallback = tableCallback;
    }

    public void setPaymentModelCallback(Callback<ResultPaymentModel> paymentModelCallback) {
        this.paymentModelCallback = paymentModelCallback;
    }

    /**
     * Each method returns void and takes a trailing Callback, which is Retrofit 1's asynchronous
     * form: the call returns at once and the result arrives on the callback.
     */
    public interface OnUpdateOrderTable {
        @FormUrlEncoded
        @POST("/updateOrderTableName")
        void onUpdateOrderTable(
                @FieldMap Map<String, String> params,
                Callback<ResultUpdateOrderTable> callback
        );

        @FormUrlEncoded
        @POST("/v2_changeOrderTableName")
        void onChangeTable(
                @FieldMap Map<String, String> params,
                Callback<ResultUpdateOrderTable> callback
        );
    }

    public interface UpdateOrderStatus {
        @FormUrlEncoded
        @POST("/v3_updateOrderStatus")
        void onUpdatePaymentStatus(
                @FieldMap Map<String, String> params,
                Callback<ResultPaymentModel> callback
        );
    }


}
