/*
 * Holds one shift record as Gson maps it from JSON: an id, a name, start and end times and two
 * further fields, all kept as plain strings with getters and setters and no parsing or validation.
 */
package vn.valbetia.servicehour.data.remote.model.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftServerModel {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("from_time")
    private String from_time;

    @Expose
    @SerializedName("to_time")
    private String to_time;

    @SerializedName("delflg")
    private String delflg;

    @SerializedName("shop_id")
    private String shop_id;

    public String getDelflg() {
        return delflg;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setDelflg(String delflg) {
        this.delflg = delflg;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
}
