/*
 * One unit of measure as Gson reads it from an element of the unit list, with getters only.
 */
package vn.valbetia.servicehour.data.remote.model.unit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One unit of measure.
 */
public class UnitServerModel {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Separate from name; both are kept as the server sends them.
     */
    @SerializedName("unit")
    @Expose
    private String unit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
