/*
 * Pairs one shop's id and name with its version-two revenue breakdown; Gson fills it from data,
 * shop_id and shop_name, and ReportRevuneSubDataV2 holds a list of these.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRevuneShopV2 {

    /**
     * Null when the data key is absent, so check it before calling getResultFood or getResultMenu.
     */
    @SerializedName("data")
    @Expose
    private ReportRevuneDataV2 data;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;

    public ReportRevuneDataV2 getData() {
        return data;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setData(ReportRevuneDataV2 data) {
        this.data = data;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
