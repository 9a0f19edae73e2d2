/*
 * Payload of a staff registration reply, read by Gson under the data key of StaffRegisterModel; it
 * exposes the new account id and a token.
 */
package vn.valbetia.servicehour.data.remote.model.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The staff account that was registered.
 */
public class RegisterStaffModel {
    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("token")
    @Expose
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }
}
