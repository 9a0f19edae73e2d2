/*
 * Groups one shop's transactions and totals as Gson reads them from one element of the "subdata"
 * list. The "data" key fills the list of DataTransactionServerModel records. The "sum_by_date" and
 * "debt_by_who" keys fill per-date totals and per-name debts. All totals are strings kept as
 * received, with no computation or cross-checking here.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopTransactionServerModel {

    @Expose
    @SerializedName("shop_id")
    private String shopId;

    @Expose
    @SerializedName("shop_name")
    private String shopName;

    /**
     * Has no initializer, so it is null when the key is absent. Callers must null-check it before
     * iterating.
     */
    @Expose
    @SerializedName("sum_by_date")
    private List<SumByDate> sum_by_date;

    /**
     * The key is spelled "total_ajust" and must match exactly for binding.
     */
    @Expose
    @SerializedName("total_ajust")
    private String totalAjust;

    @Expose
    @SerializedName("total_debt")
    private String total_debt;

    @Expose
    @SerializedName("total_rev")
    private String total_rev;

    @Expose
    @SerializedName("total_exp")
    private String total_exp;

    @Expose
    @SerializedName("pre_asset_total")
    private String pre_asset_total;

    public String getPre_asset_total() {
        return pre_asset_total;
    }

    public void setPre_asset_total(String pre_asset_total) {
        this.pre_asset_total = pre_asset_total;
    }

    /**
     * Also null when the key is absent, unlike data, which starts as an empty list.
     */
    @Expose
    @SerializedName("debt_by_who")
    private List<DebtByWho> debt_by_who;

    public List<DebtByWho> getDebt_by_who() {
        return debt_by_who;
    }

    public void setDebt_by_who(List<DebtByWho> debt_by_who) {
        this.debt_by_who = debt_by_who;
    }

    /**
     * Starts empty, so a missing key leaves an empty list rather than null. An explicit JSON null
     * or setData(null) replaces it with null.
     */
    @Expose
    @SerializedName("data")
    private List<DataTransactionServerModel> data = new ArrayList<>();

    public List<DataTransactionServerModel> getData() {
        return data;
    }

    public void setData(List<DataTransactionServerModel> data) {
        this.data = data;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<SumByDate> getSum_by_date() {
        return sum_by_date;
    }

    public void setSum_by_date(List<SumByDate> sum_by_date) {
        this.sum_by_date = sum_by_date;
    }

    public String getTotalAjust() {
        return totalAjust;
    }

    public void setTotalAjust(String totalAjust) {
        this.totalAjust = totalAjust;
    }

    public String getTotal_debt() {
        return total_debt;
    }

    public void setTotal_debt(String total_debt) {
        this.total_debt = total_debt;
    }

    public String getTotal_rev() {
        return total_rev;
    }

    public void setTotal_rev(String total_rev) {
        this.total_rev = total_rev;
    }

    public String getTotal_exp() {
        return total_exp;
    }

    public void setTotal_exp(String total_exp) {
        this.total_exp = total_exp;
    }
}
