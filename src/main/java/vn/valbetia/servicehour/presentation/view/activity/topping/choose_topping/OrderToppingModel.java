/*
 * Holds the extras chosen for one order line in three parts: a free-text note, a list of priced
 * toppings, and a list of combo inventory items. Callers hand the combo list in and out as JSON
 * text, which is parsed and written with the shared GsonUtils parser. The display text puts the
 * note first, followed by one line for each priced topping, and the total multiplies each
 * topping's price by its quantity. The @SerializedName keys fix the JSON field names, and
 * Serializable lets the whole object be passed along as one value.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping;

import com.google.common.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;

public class OrderToppingModel implements Serializable {
    @SerializedName("toppingNormal")
    private String toppingNormal = "";
    @SerializedName("toppingWithPrice")
    private ToppingModelList toppingWithPrice = new ToppingModelList();
    @SerializedName("combo")
    private List<InventoryConvertModel> combo = new ArrayList<>();

    /**
     * Appends the parsed items after the existing ones and never merges duplicates. If parsing
     * throws, nothing is added. If the text parses to null, addAll throws, the same catch swallows
     * it, and combo stays unchanged.
     */
    public void addCombo(String json){
        try{
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds InventoryConvertModel objects rather than untyped maps.
            List<InventoryConvertModel> newList = GsonUtils.getParser().fromJson(
                    json, new TypeToken<List<InventoryConvertModel>>(){}.getType());
            combo.addAll(newList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns JSON text rather than the live list, so callers cannot mutate combo through it; an
     * empty combo serializes as "[]".
     */
    public String getCombo(){
        return GsonUtils.getParser().toJson(combo);
    }

    /**
     * trim removes the leading newline when the note is empty and the trailing newline that ends
     * every topping line. For example, an empty note plus one topping "Egg" with quantity 2 gives
     * "Egg (<formatted price>) x2".
     */
    public String getOrderToppingText() {
        return (getToppingNormal() + "\n" + getToppingWithPrice().getStringToppingWithPrice()).trim();
    }

    public String getToppingNormal() {
        return toppingNormal;
    }

    public String getToppingNormalText() {
        String result = toppingNormal;
        return result;
    }

    public ToppingModelList getToppingWithPrice() {
        return toppingWithPrice;
    }

    /**
     * Example: toppings priced 5000 with quantity 2 and 3000 with quantity 1 give 5000*2 + 3000*1
     * = 13000.
     */
    public double getTotalToppingPrice() {
        double result = 0;
        List<ToppingModel> list = getToppingWithPrice().getToppings();
        for (ToppingModel topping : list) {
            result += (topping.getPrice() * (double) topping.getQuantity());
        }
        return result;
    }

    /**
     * For each parsed item, List.remove(Object) deletes only the first equal entry, so a
     * duplicated combo loses one copy per listed item. Items not in the list are ignored. Equality
     * is InventoryConvertModel's own equals.
     */
    public void removeCombo(String json){
        try{
            List<InventoryConvertModel> newList = GsonUtils.getParser().fromJson(
                    json, new TypeToken<List<InventoryConvertModel>>(){}.getType());
            for(InventoryConvertModel model :newList)
                combo.remove(model);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces combo outright. On a parse exception the old list stays. An empty string parses to
     * null, which leaves combo empty.
     */
    public void setCombo(String json) {
        try{
            List<InventoryConvertModel> newList = GsonUtils.getParser().fromJson(
                    json, new TypeToken<List<InventoryConvertModel>>(){}.getType());
            combo = newList != null ? newList : new ArrayList<>();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setToppingNormal(String toppingNormal) {
        this.toppingNormal = toppingNormal;
    }

    public void setToppingWithPrice(ToppingModelList toppingWithPrice) {
        this.toppingWithPrice = toppingWithPrice;
    }

    /**
     * With false, prices are dropped and only the quantity suffix stays; see
     * ToppingModelList.getStringToppingWithPrice(boolean).
     */
    public String getOrderToppingText(boolean isFullToppenWithPrice) {
        return (getToppingNormal() + "\n" + getToppingWithPrice().getStringToppingWithPrice(isFullToppenWithPrice)).trim();
    }

}
