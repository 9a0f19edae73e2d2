package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the staff_work_time table: one work time of the shop as last loaded from the server.
 * idSv is the server's id, weekday the chosen weekdays as text, timeStart and timeEnd "HH:mm".
 */
@DatabaseTable(tableName = "staff_work_time")
public class StaffWorkTimeModel {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String idSv;
    @DatabaseField
    private String name;
    @DatabaseField
    private String weekday;
    @DatabaseField
    private String timeStart;
    @DatabaseField
    private String timeEnd;

    public String getIdSv() {
        return idSv;
    }

    public void setIdSv(String idSv) {
        this.idSv = idSv;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * One work time as the server sends it, with the same keys the app posts
     * (id, name, weekday, timeStart, timeEnd).
     */
    public static class StaffWorkTimeServerModel {
        @SerializedName("id")
        @Expose
        private String idSv;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("weekday")
        @Expose
        private String weekday;
        @SerializedName("timeStart")
        @Expose
        private String timeStart;
        @SerializedName("timeEnd")
        @Expose
        private String timeEnd;

        public String getIdSv() {
            return idSv;
        }

        public String getName() {
            return name;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }
    }
}
