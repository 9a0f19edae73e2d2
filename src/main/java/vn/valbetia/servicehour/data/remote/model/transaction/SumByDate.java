/*
 * Gson target for one "sum_by_date" entry, holding a total and its regdate_local key as strings.
 * The two-argument constructor lets code build entries directly.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SumByDate {

    public SumByDate() {
    }

    @Expose
    @SerializedName("total_by_date")
    private String total_by_date;

    @Expose
    @SerializedName("regdate_local")
    private String regdate_local;

    public String getRegdate_local() {
        return regdate_local;
    }

    public String getTotal_by_date() {
        return total_by_date;
    }

    public void setRegdate_local(String regdate_local) {
        this.regdate_local = regdate_local;
    }

    public void setTotal_by_date(String total_by_date) {
        this.total_by_date = total_by_date;
    }

    /**
     * Assigns both values as given, with no null check or parsing, so a null total stays null.
     */
    public SumByDate(String total_by_date, String regdate_local) {
        this.total_by_date = total_by_date;
        this.regdate_local = regdate_local;
    }
}
