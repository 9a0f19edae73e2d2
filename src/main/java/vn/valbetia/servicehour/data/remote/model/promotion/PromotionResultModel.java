/*
 * Server response wrapper whose data field lists PromotionDataModel entries, each with its own
 * detail rows.
 */
package vn.valbetia.servicehour.data.remote.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class PromotionResultModel extends ResponseServerCommon {
    /**
     * Starts empty, but an explicit JSON null or setData(null) makes it null, so check for null
     * before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<PromotionDataModel> data = new ArrayList<>();

    public List<PromotionDataModel> getData() {
        return data;
    }

    public void setData(List<PromotionDataModel> data) {
        this.data = data;
    }
}
