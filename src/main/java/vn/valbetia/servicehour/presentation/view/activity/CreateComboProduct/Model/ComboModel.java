/*
 * Holds one row of a combo being built: either a product entry, filled from a ProductCombo or from
 * explicit values, or a group row made by the three-argument constructor with a name, a selection
 * count and a type. Gson reads and writes each field under the key in its @SerializedName, and
 * @Expose keeps the field when Gson is built to skip unannotated fields. Apart from the
 * constructors and setters, only increeMaxSelect and reduceMaxSelect change state, stepping
 * maxChoose up or down.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboModel {

    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("price")
    @Expose
    float price;
    @SerializedName("isSelect")
    @Expose
    boolean isSelect;
    /**
     * Selection count for the row, changed by setMaxChoose, setMinChoose, increeMaxSelect,
     * reduceMaxSelect and the three-argument constructor.
     */
    @SerializedName("maxChoose")
    @Expose
    int maxChoose;
    @SerializedName("localId")
    @Expose
    String localId;
    @SerializedName("inventory_id")
    @Expose
    long inventory_id;

    @SerializedName("displayUnit")
    @Expose
    String displayUnit;

    @SerializedName("quantity")
    @Expose
    int quantity;

    @SerializedName("quantityCombo")
    @Expose
    int quantityCombo;

    /**
     * Every product constructor sets this true, and it defaults to false, so only rows from the
     * three-argument constructor or after setValid(false) report invalid.
     */
    @SerializedName("isValid")
    @Expose
    boolean isValid;

    @SerializedName("isDefault")
    @Expose
    boolean isDefault;

    @SerializedName("type")
    @Expose
    int type;

    @SerializedName("extraPrice")
    @Expose
    double extraPrice;

    @SerializedName("groupId")
    @Expose
    int groupId;

    /**
     * Copies the product fields of a ProductCombo and marks the row valid; price, maxChoose, type,
     * groupId and isSelect keep their defaults of 0 or false, so callers set them afterwards if
     * needed.
     */
    public ComboModel(ProductCombo productCombo) {
        this.name = productCombo.getName();
        this.displayUnit = productCombo.getDisplayUnit();
        this.inventory_id = productCombo.getInventory_id();
        this.localId = productCombo.getLocalId();
        this.quantity = productCombo.getQuantity();
        this.quantityCombo = productCombo.getQuantityCombo();
        this.isDefault = productCombo.isDefault();
        isValid = true;
        extraPrice = productCombo.getExtraPrice();
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getInventory_id() {
        return inventory_id;
    }

    public String getLocalId() {
        return localId;
    }

    public int getMaxChoose() {
        return maxChoose;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityCombo() {
        return quantityCombo;
    }

    public int getType() {
        return type;
    }

    /**
     * Raises maxChoose by one with no upper bound.
     */
    public void increeMaxSelect(){
        maxChoose ++;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Lowers maxChoose by one but never below zero: 2 becomes 1, 1 becomes 0, and 0 stays 0.
     */
    public void reduceMaxSelect(){
        if (maxChoose > 0){
            maxChoose --;
        }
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

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMaxChoose(int maxChoose) {
        this.maxChoose = maxChoose;
    }

    public void setMinChoose(int minChoose) {
        this.maxChoose = minChoose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityCombo(int quantityCombo) {
        this.quantityCombo = quantityCombo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Builds a product row from explicit values, marked valid; maxChoose and isSelect stay 0 and
     * false. The argument order puts quantityCombo right before quantity, both ints, so swapped
     * values compile without warning.
     */
    public ComboModel(String name, String displayUnit, long inventory_id, String localId, float price, int quantityCombo, int quantity, boolean isDefault, int type, int groupId, double extraPrice) {
        this.name = name;
        this.displayUnit = displayUnit;
        this.inventory_id = inventory_id;
        this.localId = localId;
        this.price = price;
        this.quantity  = quantity;
        this.groupId = groupId;
        this.type = type;
        this.quantityCombo = quantityCombo;
        this.isDefault = isDefault;
        this.isValid = true;
        this.extraPrice = extraPrice;
    }

    public ComboModel(String name, String displayUnit, long inventory_id, String localId, float price, int quantityCombo, int quantity, boolean isDefault, int type, double extraPrice, boolean isDefault1) {
        this.name = name;
        this.displayUnit = displayUnit;
        this.inventory_id = inventory_id;
        this.localId = localId;
        this.price = price;
        this.quantityCombo = quantityCombo;
        this.quantity  = quantity;
        this.type = type;
        this.isDefault = isDefault;
        this.isValid = true;
        this.extraPrice = extraPrice;
        this.isDefault = isDefault1;
    }

    /**
     * Builds a row carrying only a name, a count stored in maxChoose and a type; unlike the other
     * constructors it leaves isValid false and every product field empty.
     */
    public ComboModel(String name, int minChoose, int type) {
        this.name = name;
        this.maxChoose = minChoose;
        this.type = type;
    }
}
