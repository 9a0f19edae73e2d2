/*
 * Holds one tax entry that Gson maps by the keys id, value, name and autoApply, plus an
 * unannotated selection flag that starts false.
 */
package vn.valbetia.servicehour.data.local.model.tax;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxModel implements Serializable {

    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("value")
    @Expose
    double value;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("autoApply")
    @Expose
    int autoApply;

    private Boolean isSelect = false;

    /**
     * The long value widens to double. The id stays null here, unlike with the no-argument
     * constructor, which sets it to an empty string.
     */
    public TaxModel(String name, long value, int autoApply) {
        this.value = value;
        this.name = name;
        this.autoApply = autoApply;
    }

    public int getAutoApply() {
        return autoApply;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public double getValue() {
        return value;
    }

    public void setAutoApply(int autoApply) {
        this.autoApply = autoApply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Starts every field at an empty or zero value, so a blank entry has a non-null id and name
     * before any JSON or setter fills it.
     */
    public TaxModel() {
        this.id = "";
        this.value = 0.0;
        this.name = "";
        this.autoApply = 0;
    }
}
