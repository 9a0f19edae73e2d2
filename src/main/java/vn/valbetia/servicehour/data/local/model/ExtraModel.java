/*
 * ORMLite mapping for the extra table, where each row belongs to one product through the
 * product_id foreign key. A row carries a server-side id, name, stock, regular and sale prices, a
 * modification string and a creation date. Because the foreign field auto-refreshes, reading a row
 * also loads its product.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "extra")
public class ExtraModel {
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Only the product's id is stored in product_id. With foreignAutoRefresh, ORMLite queries the
     * product row each time an extra is read, which costs one extra query per row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "product_id")
    private ProductModel product;

    @DatabaseField
    private int stock;

    /**
     * Identifier that comes from the server, kept apart from the locally generated id.
     */
    @DatabaseField
    private String extraServerId;

    @DatabaseField
    private String name;

    @DatabaseField
    private float regularPrice;

    @DatabaseField
    private float salePrice;

    /**
     * Stored as a string, unlike timeCreated which is a Date, so it keeps whatever format the
     * setter receives.
     */
    @DatabaseField
    private String timeModified;

    /**
     * Defaults to construction time, and setTimeCreated can overwrite it before the row is saved.
     */
    @DatabaseField
    private Date timeCreated = new Date();

    public ProductModel getProduct() {
        return product;
    }

    public long getId() {
        return id;
    }

    public String getExtraServerId() {
        return extraServerId;
    }

    public float getRegularPrice() {
        return regularPrice;
    }

    public int getStock() {
        return stock;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public String getName() {
        return name;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }

    public void setRegularPrice(float regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setName(String name) {
        this.name = name;
    }
}
