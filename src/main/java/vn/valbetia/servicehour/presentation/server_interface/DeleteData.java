/*
 * Builds Retrofit 2 delete Calls for areas, tables, categories, extras, customers and staff, each
 * from the matching ApiUtils service. Each Call is stored in one field without being sent.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;

public class DeleteData {
    /**
     * Every run method overwrites this, so getDeleteCallback returns the request built most
     * recently, and null before any runs.
     */
    private Call<ResultDelete> deleteCallback;

    public Call<ResultDelete> getDeleteCallback() {
        return deleteCallback;
    }

    public void runDeleteArea(Map<String, String> map) {
        // Areas and tables go through the table layout service, categories and extras through the
        // food service.
        deleteCallback = ApiUtils.getTableLayoutService().onDeleteArea(map);
    }

    public void runDeleteCategory(Map<String, String> map) {
        deleteCallback = ApiUtils.getFoodService().onDeleteCategory(map);
    }

    public void runDeleteCustomer(Map<String, String> map) {
        deleteCallback = ApiUtils.getCustomerService().onDeleteCustomer(map);
    }

    public void runDeleteExtra(Map<String, String> map) {
        deleteCallback = ApiUtils.getFoodService().onDeleteExtra(map);
    }

    public void runDeleteStaff(Map<String, String> map) {
        deleteCallback = ApiUtils.getStaffService().onDeleteStaff(map);
    }

    public void runDeleteTable(Map<String, String> map) {
        deleteCallback = ApiUtils.getTableLayoutService().onDeleteTable(map);
    }
}
