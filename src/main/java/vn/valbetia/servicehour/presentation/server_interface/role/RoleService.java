/*
 * Builds role requests through the role service from ApiUtils and keeps the resulting Call objects
 * for a caller to execute; nothing here sends them. Sync has its own field, while create, update
 * and delete share a second one, so each of those three replaces the Call left by the others. A
 * getter returns null until a method that fills its field has run.
 */
package vn.valbetia.servicehour.presentation.server_interface.role;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.role.ResponseCreateNewRole;
import vn.valbetia.servicehour.data.remote.model.role.ResponseSyncRole;

public class RoleService {
    private Call<ResponseSyncRole> syncCallback;
    /**
     * Shared by create, update and delete, whose Calls all yield ResponseCreateNewRole.
     */
    private Call<ResponseCreateNewRole> crudCallback;

    public void create(Map<String, String> options){
        crudCallback = ApiUtils.getRoleService().create(options);
    }

    public void sync(Map<String, String> options){
        syncCallback = ApiUtils.getRoleService().sync(options);
    }

    public void update(Map<String, String> options){
        crudCallback = ApiUtils.getRoleService().update(options);
    }

    public void delete(Map<String, String> options){
        crudCallback = ApiUtils.getRoleService().delete(options);
    }

    public Call<ResponseSyncRole> getSyncCallback() {
        return syncCallback;
    }

    public Call<ResponseCreateNewRole> getCrudCallback() {
        return crudCallback;
    }
}
