/*
 * Carries one role record as Gson reads it from a response: the invalid value, shop id, role name,
 * permission string, note, regdate and id, all kept as strings. The empty constructor lets Gson
 * create the object before filling its fields. The seven-argument constructor builds a record
 * directly in code.
 */
package vn.valbetia.servicehour.data.remote.model.role;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseNewRoleItem {

    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("role_name")
    @Expose
    private String roleName;
    /**
     * Permissions arrive as one string, and any splitting or reading of their contents happens
     * outside this class.
     */
    @SerializedName("role_permission")
    @Expose
    private String rolePermission;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Gson uses this constructor when building from JSON, so field values come only from the keys
     * present and absent ones stay null.
     */
    public ResponseNewRoleItem() {}

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getNote() {
        return note;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePermission() {
        return rolePermission;
    }

    public String getShopId() {
        return shopId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePermission(String rolePermission) {
        this.rolePermission = rolePermission;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * All seven parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order. Note that id comes last, after regdate.
     */
    public ResponseNewRoleItem(String invalid, String shopId, String roleName, String rolePermission, String note, String regdate, String id) {
        this.invalid = invalid;
        this.shopId = shopId;
        this.roleName = roleName;
        this.rolePermission = rolePermission;
        this.note = note;
        this.regdate = regdate;
        this.id = id;
    }
}
