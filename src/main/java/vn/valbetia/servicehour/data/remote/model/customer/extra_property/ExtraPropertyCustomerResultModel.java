/*
 * Wraps a server reply whose "data" key holds a list of extra-property records, on top of whatever
 * ResponseServerCommon maps.
 */
package vn.valbetia.servicehour.data.remote.model.customer.extra_property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ExtraPropertyCustomerResultModel extends ResponseServerCommon {
    /**
     * Starts as an empty list, so a reply with no "data" key gives an empty list. Only
     * setData(null) makes getData return null.
     */
    @SerializedName("data")
    @Expose
    private List<ExtraPropertyCustomerDataModel> data = new ArrayList<>();

    public List<ExtraPropertyCustomerDataModel> getData() {
        return data;
    }

    public void setData(List<ExtraPropertyCustomerDataModel> data) {
        this.data = data;
    }
}
