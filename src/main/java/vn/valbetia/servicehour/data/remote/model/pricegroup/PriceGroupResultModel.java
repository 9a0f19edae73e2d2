/*
 * Gson target for a create or update reply, carrying the saved price group under data as one
 * PriceGroupDataModel.
 */
package vn.valbetia.servicehour.data.remote.model.pricegroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The price group that was created or updated.
 */
public class PriceGroupResultModel extends ResponseServerCommon {
    /**
     * Null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private PriceGroupDataModel data;

    public PriceGroupDataModel getData() {
        return data;
    }
}
