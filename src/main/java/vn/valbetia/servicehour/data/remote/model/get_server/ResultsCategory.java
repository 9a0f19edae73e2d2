/*
 * Carries the inherited status and message plus a data array of CategoryServer elements that Gson
 * fills; getData returns null when the reply has no data key.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The categories of the shop (getListCategoryByShopId).
 */
public class ResultsCategory extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<CategoryServer> data;

    public List<CategoryServer> getData() {
        return data;
    }
}
