/*
 * Maps one row of the work_shift table through ORMLite annotations. Each row holds a shift's name,
 * its start and end times as text, a deletion flag and server-side identifiers. Instances are
 * plain get/set holders with no logic, and implementing Serializable lets the whole object pass
 * through Java serialization.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("SpellCheckingInspection")
@DatabaseTable(tableName = "work_shift")
public class WorkShiftModel implements Serializable {
    /**
     * The database assigns this value on insert because generatedId is set, so a new object keeps
     * 0 here until it has been created.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String fromTime;

    @DatabaseField
    private String toTime;

    /**
     * Kept as a string. The column gets a default of "0" when the table is created, but a Java
     * object built in code starts with null here.
     */
    @DatabaseField(defaultValue = "0")
    private String delflg;

    @DatabaseField
    private String shopServerId;

    @DatabaseField
    private String workShiftId;

    @DatabaseField
    private String memo1;

    @DatabaseField
    private String memo2;

    @DatabaseField
    private String memo3;

    @DatabaseField
    private String memo4;

    @DatabaseField
    private String memo5;

    @DatabaseField
    private String memo6;

    /**
     * Each new instance starts with its construction time here. When ORMLite reads a row, it sets
     * the stored value over this default.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    @DatabaseField
    private Date timeModified = new Date();

    public String getDelflg() {
        return delflg;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getName() {
        return name;
    }

    public String getShopServerId() {
        return shopServerId;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getToTime() {
        return toTime;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public void setDelflg(String delflg) {
        this.delflg = delflg;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopServerId(String shopServerId) {
        this.shopServerId = shopServerId;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }
}
