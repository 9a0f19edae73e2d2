/*
 * Prepares Retrofit 2 Call objects for the sell service's area, category, product and table
 * lookups, and keeps each in its own field for the caller to fetch. Each runGet method only
 * creates the Call. Nothing is sent until the caller executes or enqueues the object returned by
 * the matching getter, and that getter returns null until its runGet has been called.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultArea;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTables;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultsCategory;

public class GetListData {
    private Call<ResultArea> areaCallback;
    private Call<ResultsCategory> categoryCallback;
    private Call<ResultProducts> productsCallback;
    private Call<ResultTables> tablesCallback;

    public Call<ResultArea> getAreaCallback() {
        return areaCallback;
    }

    public Call<ResultsCategory> getCategoryCallback() {
        return categoryCallback;
    }

    public Call<ResultProducts> getProductsCallback() {
        return productsCallback;
    }

    public Call<ResultTables> getTablesCallback() {
        return tablesCallback;
    }

    /**
     * Calling this again replaces the stored Call, so a Call fetched earlier stays only with
     * whoever already holds it.
     */
    public void runGetArea(Map<String, String> param) {
        areaCallback = ApiUtils.getSellService().onGetArea(param);
    }

    public void runGetCategory(Map<String, String> param) {
        categoryCallback = ApiUtils.getSellService().onGetCategory(param);
    }

    public void runGetProduct(Map<String, String> param) {
        productsCallback = ApiUtils.getSellService().onGetProduct(param);
    }

    public void runGetTable(Map<String, String> param) {
        tablesCallback = ApiUtils.getSellService().onGetTable(param);
    }

}
