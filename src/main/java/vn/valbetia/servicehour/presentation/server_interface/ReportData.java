/*
 * Asks the report service for a shift-report Call built from the parameter map and holds it for
 * the caller to run. getCallback returns null until run has been called.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.report.ResultReportShift;

public class ReportData {
    private Call<ResultReportShift> callback;

    public Call<ResultReportShift> getCallback() {
        return callback;
    }

    public void run(Map<String,String> param) {
        callback=ApiUtils.getReportService().onGetReport(param);
    }
}
