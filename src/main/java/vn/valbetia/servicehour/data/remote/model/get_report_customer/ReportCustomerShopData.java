/*
 * Pairs a shop's id and name with its customer report, which is a single ReportCustomerData object
 * read from the "data" key, not a list.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCustomerShopData {

    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * Has no initial value, so a missing "data" key leaves it null, and calling
     * getData().getGroupbyDatetime() would then throw a NullPointerException.
     */
    @SerializedName("data")
    @Expose
    private ReportCustomerData data;

    public ReportCustomerData getData() {
        return data;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setData(ReportCustomerData data) {
        this.data = data;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
