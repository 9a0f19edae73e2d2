/*
 * Creates Retrofit 2 update Calls for areas, staff, tables, categories, favorites, customers and
 * products across several services, and keeps each in one of three fields by result type. Five run
 * methods share datasCallback, favorite and delete share callback, and only the product update
 * fills callbackProduct. The caller must read the matching getter right after the run call, before
 * another run on the same field replaces it.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateData;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;

public class UpdateData {
    private Call<ResultUpdateDatas> datasCallback;
    private Call<ResultUpdateData> callback;
    private Call<ResultProduct> callbackProduct;

    public Call<ResultUpdateData> getCallback() {
        return callback;
    }

    public Call<ResultProduct> getCallbackProduct() {
        return callbackProduct;
    }

    public Call<ResultUpdateDatas> getDatasCallback() {
        return datasCallback;
    }

    public void runUpdateArea(Map<String,String> params) {
        datasCallback=ApiUtils.getTableLayoutService().onUpdateArea(params);
    }
    public void runUpdateStaff(Map<String,String> params) {
        datasCallback=ApiUtils.getStaffService().onUpdateStaff(params);
    }
    public void runUpdateTable(Map<String,String> params) {
        datasCallback=ApiUtils.getTableLayoutService().onUpdateTable(params);
    }
    public void runUpdateCategory(Map<String,String> params) {
        datasCallback=ApiUtils.getFoodService().onUpdateCategory(params);
    }
    public void runUpdateFavorite(Map<String,String> params) {
        callback=ApiUtils.getFoodService().onUpdateFavorite(params);
    }
    public void runUpdateCustomer(Map<String,String> params) {
        datasCallback=ApiUtils.getCustomerService().onUpdateCustomer(params);
    }
    /**
     * The delete result type is ResultUpdateData, so it lands in callback rather than
     * callbackProduct, even though it acts on products.
     */
    public void runDeleteProduct(Map<String, String> params) {
        callback=ApiUtils.getFoodService().onDeleteListener(params);
    }

    public void runUpdateProduct(Map<String, String> params) {
        callbackProduct=ApiUtils.getFoodService().onUpdateListener(params);
    }
}
