/*
 * Holds one shop's settings as a row of the ORMLite table "shop", with each annotated field mapped
 * to a column. ORMLite builds instances through the implicit no-argument constructor and fills the
 * fields directly by reflection, so the getters and setters serve the rest of the app and run no
 * logic of their own. A newly constructed instance stamps both timestamps with the current time
 * and sets shop_type to 1. Rows read back from the database replace those defaults with the stored
 * values.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * No field gives a columnName, so each column name equals the Java field name. Renaming a field
 * such as shop_tel or shopMainId changes the column it reads and writes, and existing rows would
 * no longer map onto it.
 */
@DatabaseTable(tableName = "shop")
public class ShopModel {
    /**
     * The database sets this when the row is created, and ORMLite writes the generated key back
     * into the field, so it stays 0 until the first create.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String accountId;
    /**
     * Kept as raw text, like shop_expire_date and shop_openHour below; nothing here parses or
     * checks the format, so readers must parse it themselves.
     */
    @DatabaseField
    private String business_start_hour;
    /**
     * A plain int that defaults to 0; no range is enforced here.
     */
    @DatabaseField
    private int date_of_week_start;
    @DatabaseField
    private String name;
    @DatabaseField
    private String server_id;
    /**
     * Stored as a float, so a fraction keeps only about seven significant digits; for example, a
     * rate of 0.1 is held as the nearest float, not exactly 0.1.
     */
    @DatabaseField
    private float shop_vat;
    @DatabaseField
    private String surcharge_id;
    /**
     * The three text tax columns are stored next to the three float value_tax columns below, and
     * nothing in this class links or checks them against each other.
     */
    @DatabaseField
    private String tax_1;
    @DatabaseField
    private String tax_2;
    @DatabaseField
    private String tax_3;
    /**
     * These integer columns accept any int; this class gives no meaning to 0 or to other values.
     */
    @DatabaseField
    private int flag_surcharge;
    @DatabaseField
    private int flag_vat;
    @DatabaseField
    private String shop_city;
    @DatabaseField
    private String shop_district;
    @DatabaseField
    private String shopId;
    @DatabaseField
    private String shopMainId;
    @DatabaseField
    private String shop_address;
    @DatabaseField
    private String shop_description;
    @DatabaseField
    private String shop_expire_date;
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use, and a
     * value that cannot be parsed is still saved.
     */
    @DatabaseField
    private String shop_latitude;
    @DatabaseField
    private String shop_longitude;
    @DatabaseField
    private String shop_openHour;
    @DatabaseField
    private String shop_tel;
    @DatabaseField
    private String shop_thumbnail;
    @DatabaseField
    private String table_type;
    /**
     * Set when the object is constructed, so an unsaved instance already carries the current time;
     * when ORMLite loads a row it overwrites this with the stored value.
     */
    @DatabaseField
    private Date timeCreated = new Date();
    /**
     * No setter updates this automatically, so code that changes other fields must call
     * setTimeModified itself if the timestamp is to move.
     */
    @DatabaseField
    private Date timeModified = new Date();


    @DatabaseField
    private String show_date_format;
    @DatabaseField
    private float value_tax_1;
    @DatabaseField
    private float value_tax_2;
    @DatabaseField
    private float value_tax_3;
    @DatabaseField
    private String template_print;
    @DatabaseField
    private String extra;
    @DatabaseField
    private int mainShop;
    @DatabaseField
    private int is_print_note;
    @DatabaseField
    private String token;
    /**
     * Defaults to 1 for new instances only, and loaded rows take the stored value. Its accessors
     * are getShopType and setShopType rather than the snake_case names used for the other columns.
     */
    @DatabaseField
    private int shop_type = 1;

    /**
     * The accessors below only read and write their fields. ORMLite does not call them when
     * loading, so logic added to a setter would not run for rows read from the database.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getBusiness_start_hour() {
        return business_start_hour;
    }

    public int getDate_of_week_start() {
        return date_of_week_start;
    }

    public String getExtra() {
        return extra;
    }

    public int getFlag_surcharge() {
        return flag_surcharge;
    }

    public int getFlag_vat() {
        return flag_vat;
    }

    public long getId() {
        return id;
    }

    public int getIs_print_note() {
        return is_print_note;
    }

    public int getMainShop() {
        return mainShop;
    }

    public String getName() {
        return name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopMainId() {
        return shopMainId;
    }

    public int getShopType() {
        return shop_type;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_city() {
        return shop_city;
    }

    public String getShop_description() {
        return shop_description;
    }

    public String getShop_district() {
        return shop_district;
    }

    public String getShop_expire_date() {
        return shop_expire_date;
    }

    public String getShop_latitude() {
        return shop_latitude;
    }

    public String getShop_longitude() {
        return shop_longitude;
    }

    public String getShop_openHour() {
        return shop_openHour;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getShop_thumbnail() {
        return shop_thumbnail;
    }

    public float getShop_vat() {
        return shop_vat;
    }

    public String getShow_date_format() {
        return show_date_format;
    }

    public String getSurcharge_id() {
        return surcharge_id;
    }

    public String getTable_type() {
        return table_type;
    }

    public String getTax_1() {
        return tax_1;
    }

    public String getTax_2() {
        return tax_2;
    }

    public String getTax_3() {
        return tax_3;
    }

    public String getTemplate_print() {
        return template_print;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getToken() {
        return token;
    }

    public float getValue_tax_1() {
        return value_tax_1;
    }

    public float getValue_tax_2() {
        return value_tax_2;
    }

    public float getValue_tax_3() {
        return value_tax_3;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBusiness_start_hour(String business_start_hour) {
        this.business_start_hour = business_start_hour;
    }

    public void setDate_of_week_start(int date_of_week_start) {
        this.date_of_week_start = date_of_week_start;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFlag_surcharge(int flag_surcharge) {
        this.flag_surcharge = flag_surcharge;
    }

    public void setFlag_vat(int flag_vat) {
        this.flag_vat = flag_vat;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_print_note(int is_print_note) {
        this.is_print_note = is_print_note;
    }

    public void setMainShop(int mainShop) {
        this.mainShop = mainShop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopMainId(String shopMainId) {
        this.shopMainId = shopMainId;
    }

    /**
     * Writes shop_type, the column that starts at 1 on new instances.
     */
    public void setShopType(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public void setShop_description(String shop_description) {
        this.shop_description = shop_description;
    }

    public void setShop_district(String shop_district) {
        this.shop_district = shop_district;
    }

    public void setShop_expire_date(String shop_expire_date) {
        this.shop_expire_date = shop_expire_date;
    }

    public void setShop_latitude(String shop_latitude) {
        this.shop_latitude = shop_latitude;
    }

    public void setShop_longitude(String shop_longitude) {
        this.shop_longitude = shop_longitude;
    }

    public void setShop_openHour(String shop_openHour) {
        this.shop_openHour = shop_openHour;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public void setShop_thumbnail(String shop_thumbnail) {
        this.shop_thumbnail = shop_thumbnail;
    }

    public void setShop_vat(float shop_vat) {
        this.shop_vat = shop_vat;
    }

    public void setShow_date_format(String show_date_format) {
        this.show_date_format = show_date_format;
    }

    public void setSurcharge_id(String surcharge_id) {
        this.surcharge_id = surcharge_id;
    }

    public void setTable_type(String table_type) {
        this.table_type = table_type;
    }

    public void setTax_1(String tax_1) {
        this.tax_1 = tax_1;
    }

    public void setTax_2(String tax_2) {
        this.tax_2 = tax_2;
    }

    public void setTax_3(String tax_3) {
        this.tax_3 = tax_3;
    }

    public void setTemplate_print(String template_print) {
        this.template_print = template_print;
    }

    /**
     * Replaces the construction-time stamp; passing null leaves the column null on the next save.
     */
    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValue_tax_1(float value_tax_1) {
        this.value_tax_1 = value_tax_1;
    }

    public void setValue_tax_2(float value_tax_2) {
        this.value_tax_2 = value_tax_2;
    }

    public void setValue_tax_3(float value_tax_3) {
        this.value_tax_3 = value_tax_3;
    }
}
