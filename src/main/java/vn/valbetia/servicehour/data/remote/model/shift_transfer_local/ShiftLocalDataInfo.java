/*
 * Gson model for per-shift sale counts plus a list of ShiftAssetInfo entries under the "assets"
 * key; getters and setters pass values straight through without checks.
 */
package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ShiftLocalDataInfo {
    @SerializedName("assets")
    @Expose
    private List<ShiftAssetInfo> assets = null;
    @SerializedName("sale_cancel_num")
    @Expose
    private int saleCancelNum;
    @SerializedName("sale_order_num")
    @Expose
    private int saleOrderNum;
    @SerializedName("sale_serve_num")
    @Expose
    private int saleServeNum;
    @SerializedName("sale_served_num")
    @Expose
    private int saleServedNum;

    public List<ShiftAssetInfo> getAssets() {
        return assets;
    }

    public Integer getSaleCancelNum() {
        return saleCancelNum;
    }

    public Integer getSaleOrderNum() {
        return saleOrderNum;
    }

    public Integer getSaleServeNum() {
        return saleServeNum;
    }

    public Integer getSaleServedNum() {
        return saleServedNum;
    }

    public void setAssets(List<ShiftAssetInfo> assets) {
        this.assets = assets;
    }

    public void setSaleCancelNum(Integer saleCancelNum) {
        this.saleCancelNum = saleCancelNum;
    }

    public void setSaleOrderNum(Integer saleOrderNum) {
        this.saleOrderNum = saleOrderNum;
    }

    public void setSaleServeNum(Integer saleServeNum) {
        this.saleServeNum = saleServeNum;
    }

    public void setSaleServedNum(Integer saleServedNum) {
        this.saleServedNum = saleServedNum;
    }

}
