/*
 * Creates Retrofit 2 Calls on the time-work service to create, delete, fetch or update staff work
 * time. All four methods write the single timeWorkCallBack field, so getTimeWorkCallBack returns
 * only the Call from the most recent method, unsent. Running a second method before the first Call
 * is fetched replaces that earlier Call.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTimeWorkStaff;

public class RegisterTimeWorkServer {
    private Call<ResultTimeWorkStaff> timeWorkCallBack;

    public Call<ResultTimeWorkStaff> getTimeWorkCallBack() {
        return timeWorkCallBack;
    }

    public void runCreateWorkTime(Map<String, String> param) {
        timeWorkCallBack = ApiUtils.getTimeWorkStaffService().onCreateTimeWork(param);
    }

    public void runDeleteTimeWork(Map<String, String> param) {
        timeWorkCallBack = ApiUtils.getTimeWorkStaffService().onDeleteTimeWork(param);
    }

    public void runGetTimeWork(Map<String, String> param) {
        timeWorkCallBack = ApiUtils.getTimeWorkStaffService().onGetTimeWork(param);
    }

    public void runUpdateTimeWork(Map<String, String> param) {
        timeWorkCallBack = ApiUtils.getTimeWorkStaffService().onUpdateTimeWorkByStaff(param);
    }
}
