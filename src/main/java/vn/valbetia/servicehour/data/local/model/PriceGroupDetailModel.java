/*
 * Maps one ORMLite row of the shop_pricegroup_detail table, a pricing rule line with day of week,
 * hour range, price, calculation type and related ids. All of these are kept as strings. The link
 * to a master is only the pricegroup_masterid string with no declared foreign key, so nothing here
 * keeps it matching a master row. Values are stored and returned unchanged, leaving parsing of
 * numbers and times to callers.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shop_pricegroup_detail")
public class PriceGroupDetailModel {
    /**
     * Local key generated by ORMLite on create, separate from detail_id and local_id, which
     * callers set as plain strings.
     */
    @DatabaseField( generatedId = true)
    private long id;

    @DatabaseField
    private String detail_id;

    @DatabaseField
    private String lastupdate;

    @DatabaseField
    private String pricegroup_masterid;

    @DatabaseField
    private String account_id;

    @DatabaseField
    private String account_name;

    /**
     * The annotation still applies to hoursflg despite the block comment in between; the setter
     * accepts any string, not only the listed values.
     */
    @DatabaseField
    /**
         1 : 時間帯
         2 : 個数
     **/
    private String hoursflg;

    @DatabaseField
    private String dayofweek;

    /**
     * Free text, so comparing hourfrom and hourto as strings gives time order only with one
     * zero-padded format: "09:00" sorts before "10:00", but "9:00" sorts after it.
     */
    @DatabaseField
    private String hourfrom;

    @DatabaseField
    private String hourto;

    /**
     * Text, not a number, so callers must parse it before any arithmetic.
     */
    @DatabaseField
    private String price;

    @DatabaseField
    private String shop_id;

    @DatabaseField
    private String invalid;

    @DatabaseField
    private String regdate;


    @DatabaseField
    private String calculatortype;

    @DatabaseField
    private String local_id;


    @DatabaseField
    private String time_count_day_price;


    /**
     * Primitive long, so it reads 0 when never set.
     */
    @DatabaseField
    private long distanceTime;

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getPricegroup_masterid() {
        return pricegroup_masterid;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getHoursflg() {
        return hoursflg;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public String getHourfrom() {
        return hourfrom;
    }

    public String getHourto() {
        return hourto;
    }

    public String getPrice() {
        return price;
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

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setPricegroup_masterid(String pricegroup_masterid) {
        this.pricegroup_masterid = pricegroup_masterid;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setHoursflg(String hoursflg) {
        this.hoursflg = hoursflg;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public void setHourfrom(String hourfrom) {
        this.hourfrom = hourfrom;
    }

    public void setHourto(String hourto) {
        this.hourto = hourto;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getCalculatortype() {
        return calculatortype;
    }

    public void setCalculatortype(String calculatortype) {
        this.calculatortype = calculatortype;
    }

    /**
     * Accessor name differs from the field; the column stays time_count_day_price because ORMLite
     * names columns after fields.
     */
    public String getTimeCountDayPrice() {
        return time_count_day_price;
    }

    public void setTimeCountDayPrice(String time_count_day_price) {
        this.time_count_day_price = time_count_day_price;
    }
}
