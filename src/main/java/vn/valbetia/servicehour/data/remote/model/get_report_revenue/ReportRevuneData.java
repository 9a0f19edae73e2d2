/*
 * Holds one shop's revenue summary as Gson builds it from JSON, including its list of
 * GroupbyDatetime buckets. Most fields are Strings kept as received, countPaid and paid are
 * Doubles, and listCost has no element type. Nothing is computed or checked. The getters return
 * the stored lists themselves, so a caller's changes to them show through this object.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportRevuneData {

    @SerializedName("countorder")
    @Expose
    private String countorder;
    @SerializedName("count_food")
    @Expose
    private String countFood;
    /**
     * Gson accepts a JSON number or numeric string here. The value is null when the key is absent,
     * so check it before unboxing to double.
     */
    @SerializedName("count_paid")
    @Expose
    private Double countPaid;
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("profit")
    @Expose
    private String profit;
    @SerializedName("paid")
    @Expose
    private Double paid;
    @SerializedName("sumtotal_process")
    @Expose
    private String sumtotalProcess;
    @SerializedName("shopId")
    @Expose
    private String shopId;
    /**
     * Elements are read as generic values: with Gson's default handling, JSON objects become maps,
     * arrays become lists and numbers become Double. The field stays null when the key is absent.
     */
    @SerializedName("list_cost")
    @Expose
    private List<Object> listCost = null;
    /**
     * Starts as an empty list, so when groupby_datetime is missing from the JSON the getter
     * returns an empty list rather than null.
     */
    @SerializedName("groupby_datetime")
    @Expose
    private List<GroupbyDatetime> groupbyDatetime = new ArrayList<>();

    public String getCost() {
        return cost;
    }

    public String getCountFood() {
        return countFood;
    }

    public Double getCountPaid() {
        return countPaid;
    }

    public String getCountorder() {
        return countorder;
    }

    public List<GroupbyDatetime> getGroupbyDatetime() {
        return groupbyDatetime;
    }

    public List<Object> getListCost() {
        return listCost;
    }

    public Double getPaid() {
        return paid;
    }

    public String getProfit() {
        return profit;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSumtotalProcess() {
        return sumtotalProcess;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCountFood(String countFood) {
        this.countFood = countFood;
    }

    public void setCountPaid(Double countPaid) {
        this.countPaid = countPaid;
    }

    public void setCountorder(String countorder) {
        this.countorder = countorder;
    }

    public void setGroupbyDatetime(List<GroupbyDatetime> groupbyDatetime) {
        this.groupbyDatetime = groupbyDatetime;
    }

    public void setListCost(List<Object> listCost) {
        this.listCost = listCost;
    }

    public void setPaid(Double paid) {
        this.paid = paid;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSumtotalProcess(String sumtotalProcess) {
        this.sumtotalProcess = sumtotalProcess;
    }
}
