/*
 * Maps one ORMLite row of the permission table, pairing a staff id with one string value per
 * permission area; columns take the field names, so renaming a field renames its column.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "permission")
public class PermissionModel {

    /**
     * ORMLite fills this in when the row is created; no accessor exposes it here.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String staffId;

    @DatabaseField
    private String food;

    @DatabaseField
    private String report;

    @DatabaseField
    private String sell;

    @DatabaseField
    private String setting;

    @DatabaseField
    private String table;

    /**
     * Set to the construction time; for rows loaded from the database ORMLite replaces it with the
     * stored value after construction.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    public String getFood() {
        return food;
    }

    public String getReport() {
        return report;
    }

    public String getSell() {
        return sell;
    }

    public String getSetting() {
        return setting;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getTable() {
        return table;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }
}
