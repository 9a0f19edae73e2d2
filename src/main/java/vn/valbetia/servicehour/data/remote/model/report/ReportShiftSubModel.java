/*
 * Groups report rows by shop. Gson fills shopId, shopName and the data list of
 * ReportShiftServerModel rows from each element of ReportShiftModel's subdata array.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportShiftSubModel {
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * Package-private, unlike the fields beside it, and has no initializer, so data is null when
     * the key is missing.
     */
    @SerializedName("data")
    @Expose
    List<ReportShiftServerModel> data;

    public List<ReportShiftServerModel> getData() {
        return data;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setData(List<ReportShiftServerModel> data) {
        this.data = data;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
