/*
 * Maps the whole login response body for Gson: user profile, shop, shift, report and printing
 * flags, the session token, and nested lists of chain shops, roles, shifts, units and wallets,
 * each parsed into its own model type. Nothing is validated or derived here; getters return what
 * was parsed and setters overwrite it. A key missing from the JSON leaves its field null,
 * including the Integer flags and every list, so callers must null-check before unboxing or
 * iterating.
 */
package vn.valbetia.servicehour.data.remote.model.login_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.PermissionServer;
import vn.valbetia.servicehour.data.remote.model.login.WalletServerModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.data.remote.model.unit.UnitServerModel;

public class LoginModel {

    /**
     * Only annotated keys are mapped; Gson skips any key the server sends that has no field here.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Gson builds elements typed as Object generically: JSON objects become maps, numbers become
     * Double and strings stay String, so readers must cast each element.
     */
    @SerializedName("address_book")
    @Expose
    private List<Object> addressBook = null;
    /**
     * Integer is boxed so that an absent key stays null. A non-numeric value under this key makes
     * Gson fail the whole parse, not just this field. The key spelling must match the server
     * exactly.
     */
    @SerializedName("chanin_flg")
    @Expose
    private Integer chaninFlg;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * This flag and income_reportflg are strings, not booleans, so their meaning rests on
     * comparing text values.
     */
    @SerializedName("expensive_reportflg")
    @Expose
    private String expensive_reportflg;
    /**
     * Kept as an unparsed string; no date or number conversion is applied here.
     */
    @SerializedName("expire")
    @Expose
    private String expire;
    @SerializedName("format_currency")
    @Expose
    private String format_currency;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("income_reportflg")
    @Expose
    private String income_reportflg;
    @SerializedName("is_reset_password")
    @Expose
    private String isResetPassword;
    @SerializedName("langcode")
    @Expose
    private String langcode;
    /**
     * Holds one LoginListChainModel per chain shop, each with its own shop id and token besides
     * the top-level shopId and token below.
     */
    @SerializedName("list_chain")
    @Expose
    private List<LoginListChainModel> listChain = null;
    @SerializedName("list_permission")
    @Expose
    private List<Object> listPermission = null;
    /**
     * This list is typed, unlike listPermission and rolePermission, so its elements arrive as
     * ResponseNewRoleItem objects rather than generic maps.
     */
    @SerializedName("list_role")
    @Expose
    private List<ResponseNewRoleItem> listRole = null;
    /**
     * A count that arrives as a string; parse it before doing any arithmetic.
     */
    @SerializedName("login_count")
    @Expose
    private String loginCount;
    /**
     * An Integer like chaninFlg and shiftFlag, while the per-shop main flag in list_chain is a
     * string.
     */
    @SerializedName("main_shop")
    @Expose
    private Integer mainShop;
    @SerializedName("ordercode_flag")
    @Expose
    private String ordercode_flag;
    /**
     * A single nested object parsed into PermissionServer, separate from the untyped permission
     * lists.
     */
    @SerializedName("permission")
    @Expose
    private PermissionServer permission;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("printer_setting")
    @Expose
    private String printer_setting;
    @SerializedName("push_flag")
    @Expose
    private String pushFlag;
    @SerializedName("redirect")
    @Expose
    private String redirect;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * Elements get the same generic handling as addressBook.
     */
    @SerializedName("role_permission")
    @Expose
    private List<Object> rolePermission = null;
    @SerializedName("role_shop")
    @Expose
    private String roleShop;
    /**
     * Parsed into ShiftServerModel objects; shiftId is a separate string, and nothing here ties it
     * to an entry of this list.
     */
    @SerializedName("shift")
    @Expose
    private List<ShiftServerModel> shift = null;
    @SerializedName("shift_flag")
    @Expose
    private Integer shiftFlag;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * The session token at the top level of the response; each listChain entry holds its own.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("unit")
    @Expose
    private List<UnitServerModel> unit = null;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Parsed into WalletServerModel objects; no WalletModel row for local storage is built here.
     */
    @SerializedName("wallet")
    @Expose
    private List<WalletServerModel> wallet = null;


    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * model.
     */
    public List<Object> getAddressBook() {
        return addressBook;
    }

    public Integer getChaninFlg() {
        return chaninFlg;
    }

    public String getEmail() {
        return email;
    }

    public String getExpensive_reportflg() {
        return expensive_reportflg;
    }

    public String getExpire() {
        return expire;
    }

    public String getFormat_currency() {
        return format_currency;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getIncome_reportflg() {
        return income_reportflg;
    }

    public String getIsResetPassword() {
        return isResetPassword;
    }

    public String getLangcode() {
        return langcode;
    }

    public List<LoginListChainModel> getListChain() {
        return listChain;
    }

    public List<Object> getListPermission() {
        return listPermission;
    }

    public List<ResponseNewRoleItem> getListRole() {
        return listRole;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public Integer getMainShop() {
        return mainShop;
    }

    public String getOrdercode_flag() {
        return ordercode_flag;
    }

    public PermissionServer getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrinter_setting() {
        return printer_setting;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getRole() {
        return role;
    }

    public List<Object> getRolePermission() {
        return rolePermission;
    }

    public String getRoleShop() {
        return roleShop;
    }

    public List<ShiftServerModel> getShift() {
        return shift;
    }

    public Integer getShiftFlag() {
        return shiftFlag;
    }

    public String getShiftId() {
        return shiftId;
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

    public List<UnitServerModel> getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }

    public List<WalletServerModel> getWallet() {
        return wallet;
    }

    /**
     * Setters only overwrite the field, so a caller can build or patch a login model in code with
     * the same shape Gson produces.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressBook(List<Object> addressBook) {
        this.addressBook = addressBook;
    }

    public void setChaninFlg(Integer chaninFlg) {
        this.chaninFlg = chaninFlg;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpensive_reportflg(String expensive_reportflg) {
        this.expensive_reportflg = expensive_reportflg;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFormat_currency(String format_currency) {
        this.format_currency = format_currency;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome_reportflg(String income_reportflg) {
        this.income_reportflg = income_reportflg;
    }

    public void setIsResetPassword(String isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    public void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    /**
     * Stores the caller's list reference as it is; later changes to that list appear here.
     */
    public void setListChain(List<LoginListChainModel> listChain) {
        this.listChain = listChain;
    }

    public void setListPermission(List<Object> listPermission) {
        this.listPermission = listPermission;
    }

    public void setListRole(List<ResponseNewRoleItem> listRole) {
        this.listRole = listRole;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public void setMainShop(Integer mainShop) {
        this.mainShop = mainShop;
    }

    public void setOrdercode_flag(String ordercode_flag) {
        this.ordercode_flag = ordercode_flag;
    }

    public void setPermission(PermissionServer permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrinter_setting(String printer_setting) {
        this.printer_setting = printer_setting;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRolePermission(List<Object> rolePermission) {
        this.rolePermission = rolePermission;
    }

    public void setRoleShop(String roleShop) {
        this.roleShop = roleShop;
    }

    public void setShift(List<ShiftServerModel> shift) {
        this.shift = shift;
    }

    public void setShiftFlag(Integer shiftFlag) {
        this.shiftFlag = shiftFlag;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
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

    public void setUnit(List<UnitServerModel> unit) {
        this.unit = unit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Replaces the whole wallet list; earlier entries are not merged in.
     */
    public void setWallet(List<WalletServerModel> wallet) {
        this.wallet = wallet;
    }
}
