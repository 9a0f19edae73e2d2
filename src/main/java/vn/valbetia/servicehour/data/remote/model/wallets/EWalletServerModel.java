/*
 * Carries one e-wallet record from a server response, decoded by Gson through the snake_case key
 * on each field. Every field is a String, including the ids, so numeric ids arrive as text and any
 * absent key leaves null. The record ties an e-wallet type and an account to a shop, a local order
 * and a local transaction, and to a device through its id, type and push id.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EWalletServerModel {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Local ids are kept as strings separate from the server id above, and this class does not
     * relate the two.
     */
    @SerializedName("order_local_id")
    @Expose
    private String orderLocalId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * The field name begins with a lowercase e, so its accessors are geteWalletType and
     * seteWalletType. Gson binds it by the annotation key, not by those names.
     */
    @SerializedName("e_wallet_type")
    @Expose
    private String eWalletType;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("transaction_local_id")
    @Expose
    private String transactionLocalId;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("push_id")
    @Expose
    private String pushId;
    /**
     * Registration time as the raw string from the server; it is not parsed here.
     */
    @SerializedName("regdate")
    @Expose
    private String regdate;

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public String getPushId() {
        return pushId;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTransactionLocalId() {
        return transactionLocalId;
    }

    public String geteWalletType() {
        return eWalletType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTransactionLocalId(String transactionLocalId) {
        this.transactionLocalId = transactionLocalId;
    }

    public void seteWalletType(String eWalletType) {
        this.eWalletType = eWalletType;
    }
}
