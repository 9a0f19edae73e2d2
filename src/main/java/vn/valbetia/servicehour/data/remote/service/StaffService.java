/*
 * Lists, registers, updates and deletes shop staff through form-encoded POSTs. Each call returns
 * an unexecuted Call typed to its response model.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.staff.StaffRegisterModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;

public interface StaffService {

    @FormUrlEncoded
    @POST("getStaffShopList")
    Call<ResultStaff> onGetStaffs(@FieldMap Map<String, String> map);

    /**
     * Registering and updating both use v3 paths and parse into StaffRegisterModel, so callers can
     * handle the two results the same way.
     */
    @FormUrlEncoded
    @POST("v3_registerStaffShop")
    Call<StaffRegisterModel> onRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3_updateStaffShop")
    Call<StaffRegisterModel> onUpdate(@FieldMap Map<String, String> map);

    /**
     * This call is distinct from onUpdate: it posts to updateAccountInfo and returns
     * ResultUpdateDatas instead of StaffRegisterModel.
     */
    @FormUrlEncoded
    @POST("updateAccountInfo")
    Call<ResultUpdateDatas> onUpdateStaff(@FieldMap Map<String, String> map);

    /**
     * The delete call shares ResultDelete with the table-layout delete calls.
     */
    @FormUrlEncoded
    @POST("deleteAccount")
    Call<ResultDelete> onDeleteStaff(@FieldMap Map<String, String> map);
}
