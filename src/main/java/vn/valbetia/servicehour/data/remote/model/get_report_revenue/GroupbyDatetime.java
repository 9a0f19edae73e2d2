/*
 * Holds one date bucket of the revenue report's groupby_datetime array, filled by Gson through the
 * @SerializedName keys and passed through unchanged by its getters and setters.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupbyDatetime {

    @SerializedName("countorder")
    @Expose
    private String countorder;
    @SerializedName("person_num")
    @Expose
    private String personNum;
    /**
     * The only non-String field here: Gson reads date_time into an Integer, so a fractional value
     * such as 1.5 makes the parse fail. A missing key leaves it null, so unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("date_time")
    @Expose
    private Integer dateTime;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("sumtotal")
    @Expose
    private String sumtotal;

    public String getCountorder() {
        return countorder;
    }

    public String getDate() {
        return date;
    }

    public Integer getDateTime() {
        return dateTime;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setCountorder(String countorder) {
        this.countorder = countorder;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(Integer dateTime) {
        this.dateTime = dateTime;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }
}
