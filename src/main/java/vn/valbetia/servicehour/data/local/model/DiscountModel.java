/*
 * ORMLite mapping for the discount table. It holds a locally generated key plus discount_id, name,
 * start and end strings, shop id, percent and order_effect. Getters and setters cover only these
 * business fields. The key and the two timestamps have no accessors, so they are set only at
 * construction or by ORMLite.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "discount")
public class DiscountModel {

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String discount_id;

    @DatabaseField
    private String name;

    /**
     * The start and end values are kept as raw strings; nothing in this class parses or compares
     * them.
     */
    @DatabaseField
    private String start;

    @DatabaseField
    private String end;

    @DatabaseField
    private String shop_id;

    /**
     * Stored as a float exactly as set, with no range enforced here.
     */
    @DatabaseField
    private float percent;

    @DatabaseField
    private int order_effect;

    /**
     * Both timestamps default to the moment the object is built, and with no setters that is the
     * time a new row stores.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    @DatabaseField
    private Date timeModified = new Date();

    public String getDiscount_id() {
        return discount_id;
    }

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getShop_id() {
        return shop_id;
    }

    public float getPercent() {
        return percent;
    }

    public int getOrder_effect() {
        return order_effect;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setOrder_effect(int order_effect) {
        this.order_effect = order_effect;
    }
}
