/*
 * Wraps a response whose "data" array Gson decodes into PricePolicyDataModel items, alongside the
 * fields ResponseServerCommon declares.
 */
package vn.valbetia.servicehour.data.remote.model.price_policy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class PricePolicyResultModel extends ResponseServerCommon {
    /**
     * Starts as an empty list, so an absent "data" key yields no items rather than null. An
     * explicit JSON null still overwrites it with null.
     */
    @SerializedName("data")
    @Expose
    List<PricePolicyDataModel> dataModel = new ArrayList<>();

    public List<PricePolicyDataModel> getDataModel() {
        return dataModel;
    }

    public void setDataModel(List<PricePolicyDataModel> dataModel) {
        this.dataModel = dataModel;
    }
}
