/*
 * Maps one table to the ORMLite table "table": its name, server id, status, customer and price
 * group, a link to the RoomModel row it belongs to, and the OrderModel rows that point back at it.
 * Instances are Serializable, and Java serialization then also writes the room and orders objects,
 * which must themselves be serializable for it to succeed.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "table")
public class TableModel implements Serializable {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String tableServerId;
    /**
     * Only the room's id is stored, in the column room_id. With foreignAutoRefresh, ORMLite runs
     * an extra query to fill the RoomModel's other fields each time a TableModel is loaded.
     */
    @DatabaseField(columnName = "room_id", foreign = true, foreignAutoRefresh = true)
    private RoomModel room;
    @DatabaseField
    private int status;
    /**
     * timeCreated is a Date set at construction, while timeModified below is text with no default,
     * so it stays null until it is set.
     */
    @DatabaseField
    private Date timeCreated = new Date();
    @DatabaseField
    private String timeModified;
    @DatabaseField
    private String productDefaults;
    /**
     * ORMLite fills this when the table is read, from OrderModel rows whose foreign field refers
     * to this table. It is lazy by default, so orders are queried when the collection is iterated.
     * On a newly constructed instance it is null.
     */
    @ForeignCollectionField
    private ForeignCollection<OrderModel> orders;
    @DatabaseField
    private String customerId;
    @DatabaseField
    private  String price_groupid;

    public String getCustomerId() {
        return customerId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ForeignCollection<OrderModel> getOrders() {
        return orders;
    }

    public String getPrice_groupid() {
        return price_groupid;
    }

    public String getProductDefaults() {
        return productDefaults;
    }

    public RoomModel getRoom() {
        return room;
    }

    public int getStatus() {
        return status;
    }

    public String getTableServerId() {
        return tableServerId;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(ForeignCollection<OrderModel> orders) {
        this.orders = orders;
    }

    public void setPrice_groupid(String price_groupid) {
        this.price_groupid = price_groupid;
    }

    public void setProductDefaults(String productDefaults) {
        this.productDefaults = productDefaults;
    }

    public void setRoom(RoomModel room) {
        this.room = room;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableServerId(String tableServerId) {
        this.tableServerId = tableServerId;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }
}
