package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a new customer: as data, the id the server gave it (addCustomer).
 */
public class ResultCustomerServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
