/*
 * Holds one hourly entry of a shop's daily report, filled by Gson from an element of the parent's
 * groupby_datetime array. Every value, counts and money included, is kept as a String, so callers
 * parse it themselves and must handle null when a key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.newreport_business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model data của từng giờ hoạt động của 1 shop cụ thể trong 1 ngày
 */
public class Newreport_Groupby_Datetime_Model {
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("countorder")
    @Expose
    private String countorder;
    /**
     * The JSON carries date and date_time as separate keys, each mapped to its own field, and
     * neither is derived from the other here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("date_time")
    @Expose
    private String dateTime;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    @SerializedName("profit")
    @Expose
    private String profit;
    @SerializedName("sumtotal")
    @Expose
    private String sumtotal;

    public String getCost() {
        return cost;
    }

    public String getCountorder() {
        return countorder;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getProfit() {
        return profit;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCountorder(String countorder) {
        this.countorder = countorder;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }
}
