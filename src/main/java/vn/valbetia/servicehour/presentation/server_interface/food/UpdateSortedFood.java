/*
 * Builds, without sending, a call from the food service's onSortFood for the given form map.
 * getCallback returns it, or null before the first execute.
 */
package vn.valbetia.servicehour.presentation.server_interface.food;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.food.UpdateSortedFoodResult;

public class UpdateSortedFood {

    private Call<UpdateSortedFoodResult> callback;

    public Call<UpdateSortedFoodResult> getCallback() {
        return callback;
    }

    public void execute(Map<String, String> map){
        callback = ApiUtils.getFoodService().onSortFood(map);
    }
}
