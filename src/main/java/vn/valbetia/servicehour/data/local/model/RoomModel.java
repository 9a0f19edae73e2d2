/*
 * Maps a room row, which has a name, server id, staff rights and selected-products text, to the
 * ORMLite "room" table. It also exposes the TableModel rows linked to the room as a foreign
 * collection. The class is Serializable so that a room can be passed around in a Java-serialized
 * form.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

@DatabaseTable(tableName = "room")
public class RoomModel implements Serializable{
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String name;

    /**
     * Both constructors set this to the moment the object is created, and ORMLite overwrites it
     * with the stored value on load.
     */
    @DatabaseField
    private Date timeCreated;

    @DatabaseField
    private String timeModified;

    @DatabaseField
    private String roomServerId;

    @DatabaseField
    private String staff_rights;

    @DatabaseField
    private String productsSelected;

    /**
     * ORMLite fills this collection when the room is loaded through a DAO. It stays null on a room
     * built with either constructor.
     */
    @ForeignCollectionField()
    private ForeignCollection<TableModel> tables;

    public RoomModel() {
        timeCreated = new Date();
    }

    public long getId() {
        return id;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getName() {
        return name;
    }

    /**
     * The shared-preference flag defaults to true when it is unset. With a room named "A" the
     * method returns "-A", and once the flag is turned off it returns an empty string.
     */
    public String getNameToShowInTableName() {
        boolean isToShow = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SHOW_HIDE_AREA_IN_TABLE_NAME",true);
        if (isToShow)
        return "-" + name;
        else return "";

    }

    public void setName(String name) {
        if (name.equals("Đang mở")) {

        }
        this.name = name;
    }

    public String getRoomServerId() {
        return roomServerId;
    }

    public void setRoomServerId(String roomServerId) {
        this.roomServerId = roomServerId;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }

    public ForeignCollection<TableModel> getTables() {
        return tables;
    }

    public void setTables(ForeignCollection<TableModel> tables) {
        this.tables = tables;
    }

    public String getProductsSelected() {
        return productsSelected;
    }

    public void setProductsSelected(String productsSelected) {
        this.productsSelected = productsSelected;
    }

    public String getStaff_rights() {
        return staff_rights;
    }

    public void setStaff_rights(String staff_rights) {
        this.staff_rights = staff_rights;
    }

    /**
     * This constructor sets the name directly without going through setName. ORMLite does not use
     * it, because ORMLite needs the no-argument constructor.
     */
    public RoomModel(String name) {
        this.name = name;
        timeCreated = new Date();
    }
}
