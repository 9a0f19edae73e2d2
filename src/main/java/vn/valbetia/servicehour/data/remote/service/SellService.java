/*
 * Fetches the selling catalogue and floor layout (categories, products, areas and tables) through
 * form-encoded POSTs. Each method returns a Call typed to its own result model.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_server.ResultArea;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTables;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultsCategory;

public interface SellService {
    @FormUrlEncoded
    @POST("getListCategoryByShopId")
    Call<ResultsCategory> onGetCategory(@FieldMap Map<String, String> map);

    /**
     * This path names both shop and category, unlike the other three paths, which name only the
     * shop.
     */
    @FormUrlEncoded
    @POST("getListFoodByShopAndCategory")
    Call<ResultProducts> onGetProduct(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListAreaByShopId")
    Call<ResultArea> onGetArea(@FieldMap Map<String, String> map);

    /**
     * Tables come back as ResultTables, separate from the areas returned by onGetArea, so callers
     * load and match the two lists themselves.
     */
    @FormUrlEncoded
    @POST("getListTableByShopId")
    Call<ResultTables> onGetTable(@FieldMap Map<String, String> map);

}
