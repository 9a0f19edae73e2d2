/*
 * Maps one stage entry from JSON through Gson: each field's @SerializedName fixes the JSON key
 * while the Java name is free to differ, as with shop_id and order_stage_name. Every value,
 * including the color and the regdate value, is kept as an unparsed string, and the getters and
 * setters only read and assign them.
 */
package vn.valbetia.servicehour.data.remote.model.status_setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StageOrder {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * The key is order_stage_name, not orderStageName; renaming the field leaves the JSON key
     * unchanged.
     */
    @SerializedName("order_stage_name")
    @Expose
    private String orderStageName;
    @SerializedName("stage_color")
    @Expose
    private String stageColor;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("invalid")
    @Expose
    private String invalid;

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
