/*
 * Holds one extra-property record from server JSON, with Gson setting each field from the key in
 * its @SerializedName. Every value, ids and flags included, stays a String, so callers parse it
 * themselves. The getters and setters only read and write the fields and do no checks.
 */
package vn.valbetia.servicehour.data.remote.model.customer.extra_property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraPropertyCustomerDataModel {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("extra_name")
    @Expose
    private String extraName;

    @SerializedName("invalid")
    @Expose
    private String invalid;

    /**
     * The JSON key is "lastupdate" with no underscore, while the food detail record uses
     * "last_update". Each key must match the server text exactly.
     */
    @SerializedName("lastupdate")
    @Expose
    private String lastUpdate;

    public String getExtraName() {
        return extraName;
    }

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
