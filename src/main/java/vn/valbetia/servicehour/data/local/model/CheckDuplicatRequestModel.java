/*
 * Maps one row of the duplicate_request table through ORMLite. Each row holds an action string, a
 * registration date and a local identifier next to a generated key. Callers fill it through the
 * setters before saving and read it back through the getters.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "duplicate_request")
public class CheckDuplicatRequestModel {
    /**
     * ORMLite generates this key when the row is created, so it stays 0 on a new object until
     * then.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String action;

    @DatabaseField
    private Date regdate;

    @DatabaseField
    private String local_id;

    public String getAction() {
        return action;
    }

    public long getId() {
        return id;
    }

    public String getLocal_id() {
        return local_id;
    }

    public Date getRegdate() {
        return regdate;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public void setRegdate(Date regdate) {
        this.regdate = regdate;
    }


}
