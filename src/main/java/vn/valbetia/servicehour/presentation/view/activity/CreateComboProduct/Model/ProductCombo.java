/*
 * Holds the stored fields of one product inside a combo group, serialized by Gson under the listed
 * keys; ComboModel's ProductCombo constructor copies each of these fields into a display row. It
 * has no price, type, group or selection fields, so a ComboModel built from it keeps the defaults
 * for those.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCombo {

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("quantityCombo")
    @Expose
    int quantityCombo;

    @SerializedName("quantity")
    @Expose
    int quantity;

    @SerializedName("displayUnit")
    @Expose
    String displayUnit;

    /**
     * Long id copied unchanged into ComboModel.inventory_id.
     */
    @SerializedName("inventory_id")
    @Expose
    long inventory_id;

    @SerializedName("localId")
    @Expose
    String localId;

    /**
     * Copied into ComboModel.isDefault by its ProductCombo constructor.
     */
    @SerializedName("isDefault")
    @Expose
    boolean isDefault;

    @SerializedName("extraPrice")
    @Expose
    double extraPrice;

    /**
     * quantityCombo and quantity are ints in adjacent positions, so swapped arguments compile
     * without warning; this order also differs from ComboModel's constructors, which put
     * displayUnit, inventory_id and localId before the quantities.
     */
    public ProductCombo(String name, int quantityCombo, int quantity, String displayUnit, long inventory_id, String localId, boolean isDefault, double extraPrice) {
        this.name = name;
        this.quantityCombo = quantityCombo;
        this.quantity = quantity;
        this.displayUnit = displayUnit;
        this.inventory_id = inventory_id;
        this.localId = localId;
        this.isDefault = isDefault;
        this.extraPrice = extraPrice;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public long getInventory_id() {
        return inventory_id;
    }

    public String getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityCombo() {
        return quantityCombo;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public void setExtraPrice(double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityCombo(int quantityCombo) {
        this.quantityCombo = quantityCombo;
    }
}
