/*
 * Extends the common status and message reply with a data array, and Gson parses each element into
 * a ServerCustomerModel; absent data gives null, not an empty list.
 */
package vn.valbetia.servicehour.data.remote.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The customers and suppliers of the shop (getListCustomer).
 */
public class ResultServerCustomer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ServerCustomerModel> data;

    public List<ServerCustomerModel> getData() {
        return data;
    }
}
