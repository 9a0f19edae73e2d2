/*
 * Creates Retrofit 2 Calls for registering a shop, for listing, registering and updating staff,
 * and for updating staff work time, across the shop, staff and time-work services. Each method
 * stores its Call in its own field and sends nothing. The caller fetches the Call through the
 * matching getter, which returns null until that method has run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.shop.ResultRegisterShop;
import vn.valbetia.servicehour.data.remote.model.staff.StaffRegisterModel;

public class RegisterServer {
    private Call<ResultRegisterShop> registerShopCallback;
    private Call<StaffRegisterModel> callbackRegisterStaff;
    /**
     * Registration and update use the same response type but separate fields, so both Calls can be
     * pending at once.
     */
    private Call<StaffRegisterModel> callbackUpdateStaff;
    private Call<ResultStaff> callbackGetStaff;
    /**
     * Holds a ResultStaff, but it is filled by runUpdateListStaff from the time-work service, not
     * the staff service.
     */
    private Call<ResultStaff> callbackTimeWork;

    public Call<ResultStaff> getCallbackGetStaff() {
        return callbackGetStaff;
    }

    public Call<StaffRegisterModel> getCallbackRegisterStaff() {
        return callbackRegisterStaff;
    }

    public Call<ResultStaff> getCallbackTimeWork() {
        return callbackTimeWork;
    }

    public Call<StaffRegisterModel> getCallbackUpdateStaff() {
        return callbackUpdateStaff;
    }

    public Call<ResultRegisterShop> getRegisterShopCallback() {
        return registerShopCallback;
    }

    public void runGetStaffs(Map<String, String> param) {
        callbackGetStaff = ApiUtils.getStaffService().onGetStaffs(param);
    }

    public void runRegister(Map<String, String> param) {
        registerShopCallback = ApiUtils.getShopService().onRegisterShop(param);
    }

    public void runRegisterStaff(Map<String, String> param) {
        callbackRegisterStaff = ApiUtils.getStaffService().onRegister(param);
    }

    /**
     * Sends the parameters to the time-work service's onUpdateTimeWork, and getCallbackTimeWork
     * returns the result.
     */
    public void runUpdateListStaff(Map<String, String> param) {
        callbackTimeWork = ApiUtils.getTimeWorkStaffService().onUpdateTimeWork(param);
    }

    public void runUpdateStaff(Map<String, String> param) {
        callbackUpdateStaff = ApiUtils.getStaffService().onUpdate(param);
    }
}
