/*
 * Gson target for the add-category reply; the added category comes back under data as one
 * CategoryServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The category that was added.
 */
public class ResultCategory extends ResponseServerCommon {
    /**
     * Null when the reply has no data.
     */
    @SerializedName("data")
    @Expose
    private CategoryServerModel data;

    public CategoryServerModel getData() {
        return data;
    }
}
