/*
 * Describes one order stage of a shop as parsed by Gson from JSON, with one field per snake_case
 * key and a getter and setter for each. Nearly every value is kept as a String, including the id,
 * the invalid and default_stage values and the stage colour, so callers convert them where they
 * need another type.
 */
package vn.valbetia.servicehour.data.remote.model.get_order_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusModel {
    @SerializedName("default_stage")
    @Expose
    private String defaultStage;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("order_stage_name")
    @Expose
    private String orderStageName;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("stage_color")
    @Expose
    private String stageColor;
    /**
     * A primitive int that starts at 0: when the key is absent, or present as JSON null, Gson
     * leaves it at 0, so callers cannot tell a missing group from group 0. The accessors are named
     * getGroupId and setGroupId, while the field keeps the snake_case name.
     */
    @SerializedName("group_id")
    @Expose
    private int group_id=0;
    public String getDefaultStage() {
        return defaultStage;
    }

    public int getGroupId() {
        return group_id;
    }



    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getOrderStageName() {
        return orderStageName;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStageColor() {
        return stageColor;
    }

    public void setDefaultStage(String defaultStage) {
        this.defaultStage = defaultStage;
    }

    public void setGroupId(int group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setOrderStageName(String orderStageName) {
        this.orderStageName = orderStageName;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStageColor(String stageColor) {
        this.stageColor = stageColor;
    }
}
