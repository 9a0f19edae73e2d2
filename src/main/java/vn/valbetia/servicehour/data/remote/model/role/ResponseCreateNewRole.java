/*
 * Gson target for the role create or update reply; the saved role arrives under data as one
 * ResponseNewRoleItem.
 */
package vn.valbetia.servicehour.data.remote.model.role;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The role that was created or updated.
 */
public class ResponseCreateNewRole extends ResponseServerCommon {
    /**
     * Null if data is absent.
     */
    @SerializedName("data")
    @Expose
    private ResponseNewRoleItem data;

    public ResponseNewRoleItem getData() {
        return data;
    }
}
