package vn.valbetia.servicehour.data.remote.model.login_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a login: the account, its shop and settings.
 */
public class LoginStatusModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private LoginModel data;

    public LoginModel getData() {
        return data;
    }
}
