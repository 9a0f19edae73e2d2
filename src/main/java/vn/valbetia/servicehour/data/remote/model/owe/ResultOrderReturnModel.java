/*
 * Carries the inherited status and message plus a data array, with each element parsed by Gson
 * into a CustomerReturnServerModel; getData returns null if the data key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The orders of a customer (getListOrderByCustomerId).
 */
public class ResultOrderReturnModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<CustomerReturnServerModel> data;

    public List<CustomerReturnServerModel> getData() {
        return data;
    }
}
