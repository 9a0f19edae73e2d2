/*
 * Builds a Retrofit 2 Call for the unit list from the given parameters; getCallbackUnit returns it
 * unsent after run, or null before.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;

public class GetUnit {
    private Call<ResultGetUnit> callbackUnit;

    public Call<ResultGetUnit> getCallbackUnit() {
        return callbackUnit;
    }

    public void run(Map<String, String> param) {
        callbackUnit = ApiUtils.getUnitService().onGetUnit(param);
    }
}
