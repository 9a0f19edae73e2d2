/*
 * ORMLite mapping for the extends_1 table, storing a title and a creation date that defaults to
 * when the object is built.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "extends_1")
public class ExtensionModel {
    /**
     * This generated key is also indexed, and since it has no accessor only ORMLite reads or
     * writes it.
     */
    @DatabaseField(generatedId = true, index = true)
    private long id;

    @DatabaseField
    private String title;

    @DatabaseField
    private Date timeCreated = new Date();

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
