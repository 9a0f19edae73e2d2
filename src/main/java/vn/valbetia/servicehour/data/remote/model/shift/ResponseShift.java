/*
 * Gson target for the add or update shift reply; data holds one ShiftServerModel, the same element
 * type ResponseAllShift lists.
 */
package vn.valbetia.servicehour.data.remote.model.shift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;

/**
 * The work shift that was added or updated.
 */
public class ResponseShift extends ResponseServerCommon {
    /**
     * Null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private ShiftServerModel data;

    public ShiftServerModel getData() {
        return data;
    }
}
