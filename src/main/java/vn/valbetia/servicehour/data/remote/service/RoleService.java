/*
 * Maps role-permission sync, create, update and delete onto form-encoded POSTs. Each method takes
 * its form fields as a map and returns an unexecuted Call.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.role.ResponseCreateNewRole;
import vn.valbetia.servicehour.data.remote.model.role.ResponseSyncRole;

public interface RoleService {

    @FormUrlEncoded
    @POST("getListRolePermissionByShop")
    Call<ResponseSyncRole> sync(@FieldMap Map<String, String> params);

    /**
     * Create, update and delete all parse into ResponseCreateNewRole, so one response handler can
     * serve all three writes.
     */
    @FormUrlEncoded
    @POST("createNewRolePermistion")
    Call<ResponseCreateNewRole> create(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateRolePermission")
    Call<ResponseCreateNewRole> update(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("deleteRolePermission")
    Call<ResponseCreateNewRole> delete(@FieldMap Map<String, String> params);
}
