/*
 * Groups the report orders of one shop: Gson reads shop_id, shop_name and the "data" array into
 * ReportOrderModel entries, and ReportModel holds a list of these groups.
 */
package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportSubModel {
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * Starts empty, so a shop without a data key has no orders rather than a null list; getData
     * returns this same list object.
     */
    @SerializedName("data")
    @Expose
    private List<ReportOrderModel> data = new ArrayList<ReportOrderModel>();

    public List<ReportOrderModel> getData() {
        return data;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setData(List<ReportOrderModel> data) {
        this.data = data;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
