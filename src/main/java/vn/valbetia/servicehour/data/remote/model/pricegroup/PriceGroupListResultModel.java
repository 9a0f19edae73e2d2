/*
 * Gson target for the price group list reply: the data array becomes a list of
 * PriceGroupDataModel, beside the fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.pricegroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The price groups of the shop (getListPriceGroup).
 */
public class PriceGroupListResultModel extends ResponseServerCommon {
    /**
     * Null, not empty, when the reply lacks data.
     */
    @SerializedName("data")
    @Expose
    private List<PriceGroupDataModel> data;

    public List<PriceGroupDataModel> getData() {
        return data;
    }
}
