/*
 * One entry of a report row's shift list. It names a shift and gives its order count and total,
 * which Gson reads from the keys shift_id, shift_name, countorder and sumtotal.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftReportServerModel {
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("shift_name")
    @Expose
    private String shiftName;
    /**
     * Count and total are kept as strings rather than numbers, so callers must parse them, for
     * example with Integer.parseInt for countorder. Callers must also handle a null or non-numeric
     * value.
     */
    @SerializedName("countorder")
    @Expose
    private String countorder;
    @SerializedName("sumtotal")
    @Expose
    private String sumtotal;

    public String getCountorder() {
        return countorder;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setCountorder(String countorder) {
        this.countorder = countorder;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }
}
