/*
 * Gson target holding only the list of promotions; a missing data key leaves the list null rather
 * than empty.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;

/**
 * Server answer with the promotions of the interior shop.
 */
public class PromotionInteriorShop {
    @SerializedName("data")
    @Expose
    private List<PromotionDataModel> data;

    public List<PromotionDataModel> getData() {
        return data;
    }
}
