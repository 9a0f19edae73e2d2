/*
 * Builds a business-section report Call from the given map through the report service and stores
 * it. Callers read it with getCallback after run; before that, getCallback returns null.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.newreport_business.Newreport_Result_Model;

public class RevenueByData {
    private Call<Newreport_Result_Model> callback;

    public Call<Newreport_Result_Model> getCallback() {
        return callback;
    }

    public void run(Map<String, String> data) {
        callback=ApiUtils.getReportService().onGetReportBusinessSection(data);
    }
}
