/*
 * Adds one data object, parsed into a GetMainModel rather than a list, to the inherited status and
 * message; a missing key leaves it null.
 */
package vn.valbetia.servicehour.data.remote.model.get_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * One order with its items (getOrder).
 */
public class GetStatusModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private GetMainModel data;

    public GetMainModel getData() {
        return data;
    }
}
