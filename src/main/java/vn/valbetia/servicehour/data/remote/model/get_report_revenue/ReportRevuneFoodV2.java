/*
 * One food line of the version-two revenue breakdown, mapped by Gson from sum_num, sum_price,
 * food_name and percent. The sums stay Strings as received, while percent is an Integer.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRevuneFoodV2 {

    @SerializedName("sum_num")
    @Expose
    private String sumNum;
    @SerializedName("sum_price")
    @Expose
    private String sumPrice;
    @SerializedName("food_name")
    @Expose
    private String foodName;
    /**
     * Read as an Integer, so a fractional JSON value such as 12.5 fails the parse. A missing key
     * gives null, which unboxing turns into a NullPointerException.
     */
    @SerializedName("percent")
    @Expose
    private Integer percent;

    public String getFoodName() {
        return foodName;
    }

    public Integer getPercent() {
        return percent;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
