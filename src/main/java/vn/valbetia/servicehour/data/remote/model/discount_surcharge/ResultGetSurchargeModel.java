/*
 * Has the same shape as the discount reply but with GetSurchargeModel elements: inherited status
 * and message plus a data array, which is null when the server omits it.
 */
package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The surcharges of the shop (getListSurCharge).
 */
public class ResultGetSurchargeModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<GetSurchargeModel> data;

    public List<GetSurchargeModel> getData() {
        return data;
    }
}
