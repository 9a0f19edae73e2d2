/*
 * Gson target for the staff registration reply; data becomes one RegisterStaffModel holding the
 * account id and token.
 */
package vn.valbetia.servicehour.data.remote.model.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a staff registration.
 */
public class StaffRegisterModel extends ResponseServerCommon {
    /**
     * Null when the reply lacks data.
     */
    @SerializedName("data")
    @Expose
    private RegisterStaffModel data;

    public RegisterStaffModel getData() {
        return data;
    }
}
