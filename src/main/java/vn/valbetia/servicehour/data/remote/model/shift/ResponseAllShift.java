/*
 * Gson target for the shift list reply; the data array becomes a list of ShiftServerModel, a type
 * imported from the staff package and shared with ResponseShift.
 */
package vn.valbetia.servicehour.data.remote.model.shift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;

/**
 * The work shifts of the shop (getListShift).
 */
public class ResponseAllShift extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ShiftServerModel> data;

    public List<ShiftServerModel> getData() {
        return data;
    }
}
