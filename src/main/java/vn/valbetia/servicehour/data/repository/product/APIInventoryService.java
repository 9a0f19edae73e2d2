/*
 * Retrofit service with one form-encoded POST to getInventoryAlertBoard; each map entry becomes a
 * form field, and the Call yields an InventoryService body.
 */
package vn.valbetia.servicehour.data.repository.product;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.InventoryService;

public interface APIInventoryService {

    @FormUrlEncoded
    @POST("getInventoryAlertBoard")
    Call<InventoryService> getInventoryAlertBoard(@FieldMap Map<String, String> map);

}
