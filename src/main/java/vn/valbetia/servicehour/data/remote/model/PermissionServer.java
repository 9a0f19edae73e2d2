/*
 * Maps a JSON object whose keys are the digit strings "1" to "5" onto five named String fields,
 * with plain getters and setters and no checks on the values.
 */
package vn.valbetia.servicehour.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermissionServer {
    @SerializedName("3")
    @Expose
    private String food;

    @SerializedName("4")
    @Expose
    private String report;

    @SerializedName("1")
    @Expose
    private String sell;

    @SerializedName("5")
    @Expose
    private String setting;

    @SerializedName("2")
    @Expose
    private String table;

    public String getFood() {
        return food;
    }

    public String getReport() {
        return report;
    }

    public String getSell() {
        return sell;
    }

    public String getSetting() {
        return setting;
    }

    public String getTable() {
        return table;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
