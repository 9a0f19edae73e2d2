/*
 * Creates Retrofit 2 Calls for two report-service queries, the order report and the report by
 * staff, and keeps each in its own field. run and runReportByStaff only build the Call. The caller
 * sends it through the matching getter, which returns null until its method has run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReportByStaff;

public class GetReportData {
    private Call<ResultStatusReport> callbackOrder;
    private Call<ResultStatusReportByStaff> callbackByStaff;

    public Call<ResultStatusReportByStaff> getCallbackByStaff() {
        return callbackByStaff;
    }

    public Call<ResultStatusReport> getCallbackOrder() {
        return callbackOrder;
    }

    public void run(Map<String, String> param) {
        callbackOrder = ApiUtils.getReportService().onGetReportOrders(param);
    }

    public void runReportByStaff(Map<String, String> param) {
        callbackByStaff = ApiUtils.getReportService().onGetReportByStaff(param);
    }

}
