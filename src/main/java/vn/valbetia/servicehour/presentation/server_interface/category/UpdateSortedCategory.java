/*
 * Builds, but does not send, a Retrofit call from the food service's onGet with the given form
 * map. Callers fetch it through getCallback and run it themselves.
 */
package vn.valbetia.servicehour.presentation.server_interface.category;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.category.UpdateSortedCategoryResult;

public class UpdateSortedCategory {

    private Call<UpdateSortedCategoryResult> callback;

    public Call<UpdateSortedCategoryResult> getCallback() {
        return callback;
    }

    public void execute(Map<String, String> map){
        callback = ApiUtils.getFoodService().onGet(map);
    }
}
