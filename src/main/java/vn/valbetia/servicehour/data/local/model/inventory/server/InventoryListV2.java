/*
 * Gson wrapper whose "subdata" array is read into a list of InventorySubV2, one per element.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.InventorySubV2;

public class InventoryListV2 {
    /**
     * Starts empty, so a missing "subdata" key gives an empty list; an explicit null still sets
     * null.
     */
    @SerializedName("subdata")
    @Expose
    private List<InventorySubV2> subdata = new ArrayList<>();

    public List<InventorySubV2> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<InventorySubV2> subdata) {
        this.subdata = subdata;
    }
}
