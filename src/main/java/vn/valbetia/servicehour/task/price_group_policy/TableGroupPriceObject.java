/*
 * JSON shape of an order item's table-group pricing state, which CalPriceGroupTask reads with
 * Gson: the policy id, a running or stopped status, and start and end times in epoch milliseconds.
 * Fields missing from the JSON keep their initializer values: status running, an empty id, and
 * both times set to the construction time.
 */
package vn.valbetia.servicehour.task.price_group_policy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class TableGroupPriceObject {

    /**
     * The two-argument task constructor prices only a running object; a stopped one needs needCal.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_STOPPED = 1;

    @Expose
    @SerializedName("status")
    private int status= 0;
    @Expose
    @SerializedName("table_group_price_id")
    private String tableGroupPriceId="";
    @Expose
    @SerializedName("time_start")
    private long timeStart= Calendar.getInstance().getTimeInMillis();
    @Expose
    @SerializedName("time_end")
    private long timeEnd= Calendar.getInstance().getTimeInMillis();

    public int getStatus() {
        return status;
    }

    public String getTableGroupPriceId() {
        return tableGroupPriceId;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableGroupPriceId(String tableGroupPriceId) {
        this.tableGroupPriceId = tableGroupPriceId;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }
}
