/*
 * Gson target for the unit list reply; the data array becomes a list of UnitServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.unit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The units of measure (getAllUnit).
 */
public class ResultGetUnit extends ResponseServerCommon {
    /**
     * Null, not empty, when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<UnitServerModel> data;

    public List<UnitServerModel> getData() {
        return data;
    }
}
