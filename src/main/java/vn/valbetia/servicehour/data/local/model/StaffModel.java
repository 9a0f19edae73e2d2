/*
 * ORMLite entity for one staff account. Each field annotated with DatabaseField is a column of the
 * staff table, and other code fills and reads a row through the getters and setters. ORMLite
 * builds rows through the class's implicit no-argument constructor. The id field has no getter or
 * setter.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Row of the staff table: one staff account of the shop as last loaded from the server.
 * permission holds the staff member's role id, staffServerId the server's staff id, timeWork
 * the ids of the work times assigned to the staff member.
 */
@DatabaseTable(tableName = "staff")
public class StaffModel {
    /**
     * generatedId lets the database assign the key on insert, and ORMLite then writes it back into
     * this field.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String staffServerId;
    /**
     * Defaults to the empty string, so a row saved without calling setUsername stores "" rather
     * than null.
     */
    @DatabaseField
    private String username = "";
    @DatabaseField
    private String password;
    @DatabaseField
    private String fullname;
    @DatabaseField
    private String email;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String address;
    @DatabaseField
    private String token;
    /**
     * The role id is stored as text, not as a number.
     */
    @DatabaseField
    private String permission;
    @DatabaseField
    private String orderpass;
    /**
     * Several work-time ids share this one text column.
     */
    @DatabaseField
    private String timeWork;
    /**
     * Set to the moment the object is built; when ORMLite loads a row, it puts the stored value in
     * its place.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    public String getStaffServerId() {
        return staffServerId;
    }

    public void setStaffServerId(String staffServerId) {
        this.staffServerId = staffServerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getOrderpass() {
        return orderpass;
    }

    public void setOrderpass(String orderpass) {
        this.orderpass = orderpass;
    }

    public String getTimeWork() {
        return timeWork;
    }

    public void setTimeWork(String timeWork) {
        this.timeWork = timeWork;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }
}
