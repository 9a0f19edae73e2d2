/*
 * Builds a Retrofit 2 Call for the logout request from the given parameters; getCallback returns
 * it unsent after run, or null before.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;

public class LogOut {
    private Call<ResultLogOut> callback;

    public Call<ResultLogOut> getCallback() {
        return callback;
    }

    public void run(Map<String, String> param) {
        callback = ApiUtils.getLogoutService().onLogOut(param);
    }
}
