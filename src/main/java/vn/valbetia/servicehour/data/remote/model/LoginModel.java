/*
 * Holds the fields of a login response as Gson maps them from JSON. Each field carries
 * @SerializedName with its JSON key and @Expose, so Gson still reads and writes it when configured
 * to skip fields without that annotation. There is no logic: callers read values through the
 * getters and may replace any of them, null included, through the setters. Scalar values, flags
 * and counts alike, are kept as strings, and nested objects use the imported login, role, staff
 * and unit models.
 */
package vn.valbetia.servicehour.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.login.WalletServerModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.data.remote.model.unit.UnitServerModel;

/**
 * No constructor is declared, so Gson can use the implicit no-arg one, which runs the list
 * initializers below before JSON values are assigned.
 */
public class LoginModel {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as a string rather than a boolean, so callers must compare or parse the raw value
     * themselves; it is null when the key is absent.
     */
    @SerializedName("is_reset_password")
    @Expose
    private String is_reset_password;
    /**
     * Unlike shift, wallet and units, this list has no initializer, so it stays null when the
     * response lacks list_role and callers must check before iterating.
     */
    @SerializedName("list_role")
    @Expose
    private List<ResponseNewRoleItem> list_role;
    /**
     * A count held as a string; parsing it with Integer.parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    @SerializedName("login_count")
    @Expose
    private String login_count;
    @SerializedName("permission")
    @Expose
    private PermissionServer permission;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("redirect")
    @Expose
    private String redirect;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("role_shop")
    @Expose
    private String role_shop;
    @SerializedName("shift_flag")
    @Expose
    private String shift_flag;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Starts as an empty list, so an absent key leaves it empty rather than null; an explicit JSON
     * null for the key, or setShift(null), still leaves it null.
     */
    @SerializedName("shift")
    @Expose
    private List<ShiftServerModel> shift = new ArrayList<>();
    @SerializedName("wallet")
    @Expose
    private List<WalletServerModel> wallet = new ArrayList<>();
    /**
     * The Java name units differs from the JSON key unit, and only the annotation ties them
     * together: renaming the field keeps the mapping, while editing the key string breaks it.
     */
    @SerializedName("unit")
    @Expose
    private List<UnitServerModel> units = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getIs_reset_password() {
        return is_reset_password;
    }

    public List<ResponseNewRoleItem> getList_role() {
        return list_role;
    }

    public String getLogin_count() {
        return login_count;
    }

    public PermissionServer getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getRole() {
        return role;
    }

    public String getRole_shop() {
        return role_shop;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this object
     * too.
     */
    public List<ShiftServerModel> getShift() {
        return shift;
    }

    public String getShift_flag() {
        return shift_flag;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getToken() {
        return token;
    }

    public List<UnitServerModel> getUnits() {
        return units;
    }

    public String getUserName() {
        return userName;
    }

    public List<WalletServerModel> getWallet() {
        return wallet;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_reset_password(String is_reset_password) {
        this.is_reset_password = is_reset_password;
    }

    public void setList_role(List<ResponseNewRoleItem> list_role) {
        this.list_role = list_role;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public void setPermission(PermissionServer permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRole_shop(String role_shop) {
        this.role_shop = role_shop;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through getShift.
     */
    public void setShift(List<ShiftServerModel> shift) {
        this.shift = shift;
    }

    public void setShift_flag(String shift_flag) {
        this.shift_flag = shift_flag;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnits(List<UnitServerModel> units) {
        this.units = units;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWallet(List<WalletServerModel> wallet) {
        this.wallet = wallet;
    }
}
