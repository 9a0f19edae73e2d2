/*
 * sync builds a Retrofit 2 Call asking the global app service for version data for this app's
 * package name; getCallback returns it, or null before sync.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.CheckNewVersionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class CheckNewVersionService {
    private Call<CheckNewVersionModel> callback;

    public Call<CheckNewVersionModel> getCallback() {
        return callback;
    }

    public void sync(){
        callback = ApiUtils.getGlobalAppService().onGetVersionAppAndEmergency("vn.valbetia.servicehour");
    }
}
