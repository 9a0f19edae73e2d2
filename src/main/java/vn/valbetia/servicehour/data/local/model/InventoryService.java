package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server answer for the inventory alert board: the inventory items to show.
 */
public class InventoryService {
    @SerializedName("data")
    @Expose
    private List<InventoryModel> data;

    public List<InventoryModel> getData() {
        return data;
    }
}
