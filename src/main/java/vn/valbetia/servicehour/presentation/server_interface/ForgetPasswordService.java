/*
 * sync builds, without sending, a Retrofit 2 Call on the shop service carrying the email and
 * schema as a map. The Call is kept for the caller to take through getCallback and execute.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.ForgetPasswordModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class ForgetPasswordService {
    private Call<ForgetPasswordModel> callback;

    public Call<ForgetPasswordModel> getCallback() {
        return callback;
    }

    public void sync(String email,String schema){
        Map<String, String> map = new HashMap<>();
        map.put("email",email);
        map.put("schema",schema);
        callback = ApiUtils.getShopService().onForgetPassword(map);
    }
}
