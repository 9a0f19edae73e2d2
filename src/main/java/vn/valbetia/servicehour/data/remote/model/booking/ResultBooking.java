/*
 * Gson model for a server reply that adds a "data" list of booking records to the common response
 * fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ResultBooking extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ResultBookingData> data;

    public List<ResultBookingData> getData() {
        return data;
    }

}
