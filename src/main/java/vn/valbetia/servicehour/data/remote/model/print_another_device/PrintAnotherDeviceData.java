/*
 * Carries one record of a print-to-another-device response: its id, shop id, session, last-update
 * value and a json payload, all kept as strings. The fields are public and also have accessors, so
 * callers may use either route and see the same values.
 */
package vn.valbetia.servicehour.data.remote.model.print_another_device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintAnotherDeviceData {
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Held as a String, so this class never parses the payload's contents.
     */
    @Expose
    @SerializedName("json")
    public String json;
    /**
     * Kept as text exactly as received and not converted to a time here.
     */
    @Expose
    @SerializedName("lastupdate")
    public String lastupdate;
    @Expose
    @SerializedName("session")
    public String session;
    @Expose
    @SerializedName("shop_id")
    public String shopId;

    public String getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getSession() {
        return session;
    }

    public String getShopId() {
        return shopId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
