/*
 * Holds one shop's report figures as Gson parses them from JSON, with a nested list of
 * Newreport_Groupby_Datetime_Model entries, one per active hour in a day. Each field is bound to a
 * JSON key through @SerializedName, so the Java names can change freely but the string keys must
 * match the server's. Getters and setters only read and assign, and nothing is computed or
 * checked, so keys missing from the response leave their fields null.
 */
package vn.valbetia.servicehour.data.remote.model.newreport_business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model data của 1 shop cụ thể
 * Có mảng con Groupby_Datetime là mảng chứa các giờ hoạt động của 1 shop trong 1 ngày
 */
public class Newreport_Data_Model {
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("count_food")
    @Expose
    private String countFood;
    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing it in arithmetic would
     * then throw NullPointerException.
     */
    @SerializedName("count_paid")
    @Expose
    private Integer countPaid;
    @SerializedName("countorder")
    @Expose
    private String countorder;
    /**
     * Gson's default handling of Object elements turns JSON objects into maps, arrays into lists
     * and numbers into Double, so callers must cast each element by its runtime type.
     */
    @SerializedName("list_cost")
    @Expose
    private List<Object> listCost = null;
    @SerializedName("paid")
    @Expose
    private Double paid;
    @SerializedName("profit")
    @Expose
    private String profit;
    @SerializedName("shopId")
    @Expose
    private String shopId;
    @SerializedName("sumtotal_process")
    @Expose
    private String sumtotalProcess;

    /**
     * An absent key keeps this list null rather than empty, so check for null before iterating;
     * the setter stores the caller's list reference as given.
     */
    @SerializedName("groupby_datetime")
    @Expose
    private List<Newreport_Groupby_Datetime_Model> groupbyDatetime = null;

    public String getCost() {
        return cost;
    }

    public String getCountFood() {
        return countFood;
    }

    public Integer getCountPaid() {
        return countPaid;
    }

    public String getCountorder() {
        return countorder;
    }

    public List<Newreport_Groupby_Datetime_Model> getGroupbyDatetime() {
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

    public void setCountPaid(Integer countPaid) {
        this.countPaid = countPaid;
    }

    public void setCountorder(String countorder) {
        this.countorder = countorder;
    }

    public void setGroupbyDatetime(List<Newreport_Groupby_Datetime_Model> groupbyDatetime) {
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
