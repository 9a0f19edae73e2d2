/*
 * Describes one shop entry of the login response's "list_chain" array: the account id, shop id and
 * name, a main-shop flag and a token. Gson fills every field as a raw string.
 */
package vn.valbetia.servicehour.data.remote.model.login_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginListChainModel {
    @SerializedName("account_id")
    @Expose
    private String accountId;
    /**
     * This flag is kept as text, unlike the Integer "main_shop" in the enclosing login response,
     * so a check against it is a string comparison.
     */
    @SerializedName("mainshopflg")
    @Expose
    private String mainshopflg;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * Each entry carries its own token, held apart from the top-level token field of the login
     * response.
     */
    @SerializedName("token")
    @Expose
    private String token;


    public String getAccountId() {
        return accountId;
    }

    public String getMainshopflg() {
        return mainshopflg;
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

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMainshopflg(String mainshopflg) {
        this.mainshopflg = mainshopflg;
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
}
