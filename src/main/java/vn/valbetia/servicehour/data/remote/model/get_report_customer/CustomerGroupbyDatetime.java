/*
 * One time bucket of the customer report as Gson reads it from JSON. The order count, person count
 * and sum total are kept as Strings, while date_time alone is a boxed Integer.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerGroupbyDatetime {
    @SerializedName("countorder")
    @Expose
    private String countorder;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A boxed Integer, so it is null when the key is absent; a JSON value with a fraction or
     * outside the int range makes Gson fail the whole parse.
     */
    @SerializedName("date_time")
    @Expose
    private Integer dateTime;
    @SerializedName("person_num")
    @Expose
    private String personNum;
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
