/*
 * Gson model for a booking status reply whose "data" field is one plain string, alongside the
 * common fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ResultCheckStatusBooking extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
