/*
 * Adds a data array of StaffServerModel entries to the inherited status and message, filled by
 * Gson; an absent data key leaves it null.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The staff of the shop (getStaffShopList).
 */
public class ResultStaff extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<StaffServerModel> data;

    public List<StaffServerModel> getData() {
        return data;
    }
}
