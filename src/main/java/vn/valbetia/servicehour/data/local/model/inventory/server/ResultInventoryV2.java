/*
 * Gson maps the JSON status text and a single data object into this reply, so the page content
 * sits in one InventoryListV2 rather than in a list.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer for an inventory list page.
 */
public class ResultInventoryV2 {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private InventoryListV2 data;

    public String getStatus() {
        return status;
    }

    public InventoryListV2 getData() {
        return data;
    }
}
