/*
 * Maps one ORMLite row of the shop_pricegroup_master table, holding a price group's name, rounding
 * settings, shop id, flags and ids; it only stores values and computes nothing.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shop_pricegroup_master")
public class PriceGroupMasterModel {
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Plain string id set by callers, apart from the generated id; no uniqueness constraint is
     * declared on it.
     */
    @DatabaseField
    private String master_id;

    @DatabaseField
    private String lastupdate;

    @DatabaseField
    private String name;

    /**
     * Text, with no code tying it to minuteRound2; setting one leaves the other unchanged, so
     * callers must keep them consistent if both are used.
     */
    @DatabaseField
    private String minuteround;

    @DatabaseField
    private String shop_id;

    @DatabaseField
    private String invalid;

    @DatabaseField
    private String regdate;

    @DatabaseField
    private String local_id;

    /**
     * Primitive int, so a row where it was never set reads back as 0 rather than null.
     */
    @DatabaseField
    private int minuteRound2;

    public String getMaster_id() {
        return master_id;
    }

    public String getLastupdate() {
        return lastupdate;
    }


    public String getName() {
        return name;
    }

    public String getMinuteround() {
        return minuteround;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMinuteround(String minuteround) {
        this.minuteround = minuteround;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public int getMinuteRound2() {
        return minuteRound2;
    }

    public void setMinuteRound2(int minuteRound2) {
        this.minuteRound2 = minuteRound2;
    }
}
