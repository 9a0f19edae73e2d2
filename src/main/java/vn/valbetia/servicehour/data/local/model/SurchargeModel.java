/*
 * Maps one surcharge record to the ORMLite table "surcharge", with each field stored in a column
 * named after it, plain accessors, and a local key that the database generates.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "surcharge")
public class SurchargeModel {
    /**
     * The database assigns this local key on create. surcharge_id and shop_id are separate text
     * values that this class neither ties to the key nor checks.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String surcharge_id;

    @DatabaseField
    private String shop_id;
    @DatabaseField
    private String name;
    /**
     * percent and price are both stored as floats, and this class applies neither to any amount,
     * so callers decide how the two combine.
     */
    @DatabaseField
    private float percent;
    @DatabaseField
    private float price;
    /**
     * Start and end dates are stored as text with no parsing or order check, so an end date
     * earlier than the start date is accepted.
     */
    @DatabaseField
    private String start_date;
    @DatabaseField
    private String end_date;
    /**
     * A plain int; this class applies no ordering rule from it.
     */
    @DatabaseField
    private int order_effect;
    @DatabaseField
    private int flags;
    /**
     * Set to the current time at construction and replaced by the stored value when a row is
     * loaded; no setter refreshes timeModified.
     */
    @DatabaseField
    private Date timeCreated = new Date();
    @DatabaseField
    private Date timeModified = new Date();

    public String getEnd_date() {
        return end_date;
    }

    public int getFlags() {
        return flags;
    }

    public String getName() {
        return name;
    }

    public int getOrder_effect() {
        return order_effect;
    }

    public float getPercent() {
        return percent;
    }

    public float getPrice() {
        return price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getSurcharge_id() {
        return surcharge_id;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_effect(int order_effect) {
        this.order_effect = order_effect;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setSurcharge_id(String surcharge_id) {
        this.surcharge_id = surcharge_id;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }
}
