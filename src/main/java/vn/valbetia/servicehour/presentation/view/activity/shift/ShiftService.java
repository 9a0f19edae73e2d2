/*
 * Builds Retrofit calls for adding, updating, deleting and listing shifts, using the service
 * returned by ApiUtils.getShiftService(), and keeps the latest call of each kind in a field. A
 * caller must run the build method first and then fetch the call with the matching getter to
 * execute or enqueue it. A getter used before its build method returns null, and each build
 * replaces the previous call of that kind.
 */
package vn.valbetia.servicehour.presentation.view.activity.shift;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseAllShift;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseShift;

public class ShiftService {
    Call<ResponseShift> callbackAddShift;
    Call<ResponseShift> callbackUpdateShift;
    Call<ResultNoDataModel> callbackDeleteShift;
    Call<ResponseAllShift> callbackGetAllShift;

    public ShiftService() {
    }

    /**
     * Only creates the call; no request is sent until the caller executes or enqueues it.
     */
    public void addShift(Map<String, String> param) {
        callbackAddShift = ApiUtils.getShiftService().addShift(param);
    }

    public void updateShift(Map<String, String> param) {
        callbackUpdateShift = ApiUtils.getShiftService().updateShift(param);
    }

    public void deleteShift(Map<String, String> param) {
        callbackDeleteShift = ApiUtils.getShiftService().deleteShift(param);
    }

    public void getAllShift(Map<String, String> param) {
        callbackGetAllShift = ApiUtils.getShiftService().getAllShift(param);
    }

    public Call<ResponseShift> getCallbackAddShift() {
        return callbackAddShift;
    }

    public Call<ResponseShift> getCallbackUpdateShift() {
        return callbackUpdateShift;
    }

    public Call<ResultNoDataModel> getCallbackDeleteShift() {
        return callbackDeleteShift;
    }

    public Call<ResponseAllShift> getCallbackGetAllShift() {
        return callbackGetAllShift;
    }
}
