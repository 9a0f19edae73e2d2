/*
 * Read-only Gson target for one price policy; its fields are set only by deserialization, since
 * there are no setters and no constructor arguments.
 */
package vn.valbetia.servicehour.data.remote.model.price_policy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price policy as the server holds it.
 */
public class PricePolicyDataModel {
    @SerializedName("id")
    @Expose
    private String idSv;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as the raw string the server sends; nothing here parses it as a date.
     */
    @SerializedName("regdate")
    @Expose
    private String regdate;

    public String getIdSv() {
        return idSv;
    }

    public String getName() {
        return name;
    }

    public String getRegdate() {
        return regdate;
    }
}
