/*
 * Gson model for one "subdata" element: shop_id and shop_name as text, plus the "data" array read
 * into InventoryListModelV2 objects. getData returns the stored list itself, so changes made
 * through it alter this object.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;

public class InventorySubV2 {
    @SerializedName("shop_id")
    @Expose
    private String shop_id;

    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    /**
     * Empty by default, so a missing "data" key leaves an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<InventoryListModelV2> data = new ArrayList<>();

    public List<InventoryListModelV2> getData() {
        return data;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setData(List<InventoryListModelV2> data) {
        this.data = data;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
