/*
 * Holds one product state message: a food id, a shop id, a text message and a numeric push type.
 */
package vn.valbetia.servicehour.data.remote.model.product_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductStateData {
    @Expose
    @SerializedName("food_id")
    private String foodId;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Boxed Integer, so it is null when push_type is missing; unboxing that null into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("push_type")
    private Integer pushType;
    @Expose
    @SerializedName("shop_id")
    private String shopId;

    public String getFoodId() {
        return foodId;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the boxed value as is, so compare with equals or null-check before unboxing.
     */
    public Integer getPushType() {
        return pushType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
