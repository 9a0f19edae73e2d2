/*
 * Carries one staff account as the server returns it, with each field mapped by Gson from the JSON
 * key named in its @SerializedName. Every field has both a getter and a setter that store or
 * return the value directly. The permission entry is the only nested object, typed as
 * PermissionServer. The address book is a list of strings, and every other field is a single
 * string.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.PermissionServer;

/**
 * No constructor is declared, so Gson uses the implicit no-argument constructor, and the
 * addressBook initializer runs before the fields are filled.
 */
public class StaffServerModel {
    @Expose
    @SerializedName("address_book")
    private List<String> addressBook = new ArrayList<>();
    @Expose
    @SerializedName("orderpass")
    private String orderpass;
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("timework")
    private String timework;
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("role_shop")
    private String role_shop;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("permission")
    private PermissionServer permission;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("id")
    private String id;

    public List<String> getAddressBook() {
        // Returns the stored list itself, not a copy, so adding or removing entries through the
        // result changes this model.
        return addressBook;
    }

    public String getOrderpass() {
        return orderpass;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getTimework() {
        return timework;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopId() {
        return shopId;
    }

    public String getRole_shop() {
        return role_shop;
    }

    public String getEmail() {
        return email;
    }

    public PermissionServer getPermission() {
        // Null when the response has no permission key, because no default object is created for
        // this field.
        return permission;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public void setAddressBook(List<String> address_book) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up through getAddressBook.
        this.addressBook = address_book;
    }

    public void setOrderpass(String orderpass) {
        this.orderpass = orderpass;
    }

    public void setUserName(String user_name) {
        this.userName = user_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimework(String timework) {
        this.timework = timework;
    }

    public void setFullName(String full_name) {
        this.fullName = full_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopId(String shop_id) {
        this.shopId = shop_id;
    }

    public void setRole_shop(String role_shop) {
        this.role_shop = role_shop;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPermission(PermissionServer permission) {
        this.permission = permission;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }
}
