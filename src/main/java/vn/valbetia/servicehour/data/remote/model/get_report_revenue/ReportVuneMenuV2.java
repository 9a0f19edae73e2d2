/*
 * One menu line of the version-two revenue breakdown: the menu counterpart of ReportRevuneFoodV2,
 * with an added menu_id. Gson fills it through the @SerializedName keys, and the getters and
 * setters only pass values through.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportVuneMenuV2 {

    @SerializedName("menu_name")
    @Expose
    private String menuName;

    /**
     * Sums are kept as Strings exactly as the JSON gives them, so any arithmetic needs parsing by
     * the caller.
     */
    @SerializedName("sum_num")
    @Expose
    private String sumNum;

    @SerializedName("sum_price")
    @Expose
    private String sumPrice;

    @SerializedName("menu_id")
    @Expose
    private String menuId;

    /**
     * An Integer, so a missing key gives null and a fractional value fails the parse.
     */
    @SerializedName("percent")
    @Expose
    private Integer percent;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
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

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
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
