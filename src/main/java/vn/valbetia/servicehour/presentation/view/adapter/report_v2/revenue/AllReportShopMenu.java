/*
 * Holds one menu row of a report as Gson reads it from the JSON keys menu_name, sum_num and
 * sum_price, all kept as strings. TotalShopMenuAdapter reads the name and price of each row.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllReportShopMenu {
    @Expose
    @SerializedName("menu_name")
    String menuName;
    @Expose
    @SerializedName("sum_num")
    String sumNum;
    /**
     * The price stays a string here, so callers parse it before they format it as currency.
     */
    @Expose
    @SerializedName("sum_price")
    String sumPrice;

    public String getMenuName() {
        return menuName;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
