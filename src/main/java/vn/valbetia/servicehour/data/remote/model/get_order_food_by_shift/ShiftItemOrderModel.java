/*
 * Holds one row of a per-shift food order summary as Gson reads it from JSON. Each field is bound
 * to a snake_case key by @SerializedName and marked @Expose. The class only stores values and
 * returns them through plain getters and setters.
 */
package vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftItemOrderModel {
    @SerializedName("food_name")
    @Expose
    private String foodName;
    @SerializedName("menu_id")
    @Expose
    private Integer menuId;
    @SerializedName("menu_name")
    @Expose
    private String menuName;
    /**
     * This is the only fractional field, kept as a boxed Double so that a missing key stays null
     * rather than becoming 0.0.
     */
    @SerializedName("percent")
    @Expose
    private Double percent;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Both sums arrive as text, so callers that add them up or format them must parse the strings
     * and handle null or non-numeric values themselves.
     */
    @SerializedName("sum_num")
    @Expose
    private String sumNum;
    @SerializedName("sum_price")
    @Expose
    private String sumPrice;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

}
