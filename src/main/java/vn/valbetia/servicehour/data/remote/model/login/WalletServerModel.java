/*
 * Holds one wallet entry as Gson parses it from the login response's "wallet" array. Every field,
 * the default flag included, is kept as the raw JSON string, with no conversion or checks.
 */
package vn.valbetia.servicehour.data.remote.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletServerModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This flag is a string, so callers must compare it as text rather than as a boolean or
     * number.
     */
    @SerializedName("defaultflg")
    @Expose
    private String defaultFlg;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The Java name differs from the key "asset_currency"; the getter and setter follow the Java
     * name.
     */
    @SerializedName("asset_currency")
    @Expose
    private String asseCurrency;
    @SerializedName("currency_denomination")
    @Expose
    private String currency_denomination;
    @SerializedName("e_wallet_info")
    @Expose
    private String eWalletInfo;
    @SerializedName("e_wallet_type")
    @Expose
    private String eWalletType;

    public String getAsseCurrency() {
        return asseCurrency;
    }

    public String getCurrency_denomination() {
        return currency_denomination;
    }

    public String getDefaultFlg() {
        return defaultFlg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String geteWalletInfo() {
        return eWalletInfo;
    }

    public String geteWalletType() {
        return eWalletType;
    }

    public void setAsseCurrency(String asseCurrency) {
        this.asseCurrency = asseCurrency;
    }

    public void setCurrency_denomination(String currency_denomination) {
        this.currency_denomination = currency_denomination;
    }

    public void setDefaultFlg(String defaultFlg) {
        this.defaultFlg = defaultFlg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void seteWalletInfo(String eWalletInfo) {
        this.eWalletInfo = eWalletInfo;
    }

    public void seteWalletType(String eWalletType) {
        this.eWalletType = eWalletType;
    }
}
