/*
 * Holds the inherited status and message plus a data array that Gson maps to
 * FilterAdvanceServerModel rows; getData returns null if the reply carries no data key.
 */
package vn.valbetia.servicehour.data.remote.model.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The orders found by an advanced report filter.
 */
public class FilterResult extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<FilterAdvanceServerModel> data;

    public List<FilterAdvanceServerModel> getData() {
        return data;
    }
}
