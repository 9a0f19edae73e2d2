/*
 * Gson maps the JSON status text and the data array of inventory rows into this reply, and each
 * array element becomes one InventoryListModelV2.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;

/**
 * Server answer for one page of an inventory item's detail.
 */
public class ResultInventoryDetail {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null rather than empty when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<InventoryListModelV2> data;

    public String getStatus() {
        return status;
    }

    public List<InventoryListModelV2> getData() {
        return data;
    }
}
