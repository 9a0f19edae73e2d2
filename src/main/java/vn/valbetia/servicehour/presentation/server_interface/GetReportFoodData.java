/*
 * Builds a Retrofit 2 Call for the food report from the given parameters; run must come before
 * getCallback, which returns the Call unsent, or null before run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_report_food.ResultStatusReportFood;

public class GetReportFoodData {
    private Call<ResultStatusReportFood> callback;

    public Call<ResultStatusReportFood> getCallback() {
        return callback;
    }

    public void run(Map<String, String> param) {
        callback  = ApiUtils.getReportService().onGetReportFoods(param);
    }
}
