/*
 * Maps a unit to the ORMLite table "unit", with a generated local id, a name, an integer unitId
 * and creation and modification dates, and renders itself as its name.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "unit")
public class UnitModel {
    /**
     * There is no accessor for id here, so only ORMLite sets it, on create and on load.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int unitId;
    @DatabaseField
    private Date timeCreated = new Date();
    @DatabaseField
    private Date timeModified = new Date();

    public String getName() {
        return name;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * Returns the name alone, so display or string concatenation through toString shows the name,
     * or null when the name is not set.
     */
    @Override
    public String toString() {
        return name;
    }
}
