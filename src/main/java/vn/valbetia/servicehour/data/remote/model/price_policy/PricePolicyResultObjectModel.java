/*
 * Same wrapper as PricePolicyResultModel, except that "data" is decoded as one
 * PricePolicyDataModel object instead of an array.
 */
package vn.valbetia.servicehour.data.remote.model.price_policy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class PricePolicyResultObjectModel extends ResponseServerCommon {
    /**
     * The default instance survives only when "data" is absent. A JSON null replaces it with null,
     * and an array under that key makes Gson's parse fail.
     */
    @SerializedName("data")
    @Expose
    PricePolicyDataModel pricePolicyDataModel = new PricePolicyDataModel();

    public PricePolicyDataModel getPricePolicyDataModel() {
        return pricePolicyDataModel;
    }

    public void setPricePolicyDataModel(PricePolicyDataModel pricePolicyDataModel) {
        this.pricePolicyDataModel = pricePolicyDataModel;
    }
}
