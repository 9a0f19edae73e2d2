/*
 * Declares eight form-encoded POST endpoints, and every one takes a map built by the caller whose
 * entries become the form fields, so the field names and values are set by the caller, not here.
 * Retrofit turns each method into a Call that sends nothing until it is executed or enqueued, and
 * that Call can run only once.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.extra_property.ExtraPropertyCustomerResultModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultCustomerServer;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.data.remote.model.owe.ResultOrderReturnModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;

/**
 * Customers and suppliers of the shop, their debts, returned orders and extra properties, with the
 * map sent as form fields.
 */
public interface CustomerService {
    /**
     * Uses the same ResultDelete reply type as the category and extra deletions in FoodService, so
     * a change to that model reaches all three.
     */
    @FormUrlEncoded
    @POST("deleteCustomer")
    Call<ResultDelete> onDeleteCustomer(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addCustomer")
    Call<ResultCustomerServer> onAddListener(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListCustomer")
    Call<ResultServerCustomer> onGetListListener(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateCustomer")
    Call<ResultUpdateDatas> onUpdateCustomer(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListOrderByCustomerId")
    Call<ResultOrderReturnModel> onGetListOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getDebtByCustomerId")
    Call<ResultDebtModel> onRun(@FieldMap Map<String, String> map);

    /**
     * The update here and the list below share ExtraPropertyCustomerResultModel as their reply
     * type, so a change to that model affects both calls.
     */
    @FormUrlEncoded
    @POST("updateCustomerExtraProperty")
    Call<ExtraPropertyCustomerResultModel> onUpdateProperties(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListCustomerExtraProperty")
    Call<ExtraPropertyCustomerResultModel> onGetListProperty(@FieldMap Map<String, String> map);
}
