/*
 * Describes an ORMLite table row that records a shop's asset total before and after a change,
 * together with the date strings for when it was logged and last updated. Each annotated field
 * maps to a column of the same name.
 */
package vn.valbetia.servicehour.data.local.model.transaction;

import com.j256.ormlite.field.DatabaseField;

public class AssetAmountLog {

    /**
     * The database assigns this id on insert, so it reads zero on an object that has not yet been
     * created in the table.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String shop_id;

    @DatabaseField
    private double pre_asset_total;

    @DatabaseField
    private String datelog;

    @DatabaseField
    private String datelog_timestamp;

    @DatabaseField
    private String lastupdate;

    /**
     * This initializer runs before any setter, so it copies the default zero of pre_asset_total.
     * The two totals are not linked afterwards, and each needs its own setter.
     */
    @DatabaseField
    private double after_asset_total=pre_asset_total;

    public double getAfter_asset_total() {
        return after_asset_total;
    }

    public String getDatelog() {
        return datelog;
    }

    public String getDatelog_timestamp() {
        return datelog_timestamp;
    }

    public long getId() {
        return id;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public double getPre_asset_total() {
        return pre_asset_total;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setAfter_asset_total(double after_asset_total) {
        this.after_asset_total = after_asset_total;
    }

    public void setDatelog(String datelog) {
        this.datelog = datelog;
    }

    public void setDatelog_timestamp(String datelog_timestamp) {
        this.datelog_timestamp = datelog_timestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setPre_asset_total(double pre_asset_total) {
        this.pre_asset_total = pre_asset_total;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
