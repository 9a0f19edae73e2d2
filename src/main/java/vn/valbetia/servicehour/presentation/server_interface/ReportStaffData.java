/*
 * Wraps a single Retrofit 2 Call for a shift report and hands it out to callers through
 * getCallback.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.model.report.ResultReportShift;

public class ReportStaffData {
    private Call<ResultReportShift> callback;

    public Call<ResultReportShift> getCallback() {
        return callback;
    }

}
