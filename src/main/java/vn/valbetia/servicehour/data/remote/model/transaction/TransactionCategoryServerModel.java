/*
 * Carries one transaction category as Gson reads it from or writes it to JSON, with each private
 * field tied to a snake_case key by @SerializedName and reached through a plain getter and setter.
 * Every field is a String, so numeric-looking keys such as level, parentid and shop_id reach
 * callers as unparsed text, and a missing key leaves the field null.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionCategoryServerModel {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("sub_type")
    private String sub_type;
    @Expose
    @SerializedName("parentid")
    private String parentid;
    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("shop_id")
    private String shop_id;
    @Expose
    @SerializedName("regdate")
    private String regdate;
    /**
     * invalid is the one field the eight-argument constructor leaves out, so an instance built
     * that way keeps invalid null until setInvalid is called.
     */
    @Expose
    @SerializedName("invalid")
    private String invalid;

    /**
     * Gson uses this no-argument constructor when one exists and then fills the fields by
     * reflection; without it Gson would fall back to creating the object without running any
     * constructor.
     */
    public TransactionCategoryServerModel() {
    }

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments follow the field order except that invalid is left out; each value is stored as
     * given, null included.
     */
    public TransactionCategoryServerModel(String id, String name, String type, String sub_type, String parentid, String level, String shop_id, String regdate) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.sub_type = sub_type;
        this.parentid = parentid;
        this.level = level;
        this.shop_id = shop_id;
        this.regdate = regdate;
    }
}
