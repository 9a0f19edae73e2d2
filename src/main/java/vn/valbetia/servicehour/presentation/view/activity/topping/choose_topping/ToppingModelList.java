/*
 * Wraps the topping list so Gson can decode a bare JSON array placed under a "toppings" key. It
 * also renders the list as display lines. A full line is the text (or the name), then " (price)"
 * formatted by the currency setting, then " xN" when the quantity exceeds 1, then a newline.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ToppingModelList implements Serializable {
    /**
     * The field name has to stay "toppings" because ToppingUtils.convertNoteToToppings builds its
     * JSON with that key.
     */
    private ArrayList<ToppingModel> toppings = new ArrayList<>();

    /**
     * Quantity 1 gives no suffix, so "Egg" becomes "Egg (<price>)\n" and quantity 3 becomes "Egg
     * (<price>) x3\n". An empty text falls back to name, even when name is empty too.
     */
    public String getStringToppingWithPrice() {
        String result = "";
        if (toppings != null && toppings.size() > 0) {
            for (ToppingModel topping : toppings) {
                String quantity = "";
                if(topping.getQuantity() > 1)
                    quantity = " x"+ topping.getQuantity();
                String price = " (" + GetDataToCommunicate.getFormatCurrencyBySetting().format(topping.getPrice()) + ")" + quantity+"\n";
                if (!TextUtils.isEmpty(topping.getText())) {
                    result += topping.getText()+ price;
                } else {
                    result += topping.getName() + price ;
                }
            }
        }
        return result;
    }

    /**
     * Returns the live list, which ToppingUtils and OrderToppingModel change in place.
     */
    public ArrayList<ToppingModel> getToppings() {
        return toppings;
    }

    public void setToppings(ArrayList<ToppingModel> toppings) {
        this.toppings = toppings;
    }

    /**
     * Unlike the no-argument form, this skips entries whose text and name are both empty. With
     * isFull false, the line keeps a space before the suffix: quantity 2 gives "Egg  x2\n" and
     * quantity 1 gives "Egg \n".
     */
    public String getStringToppingWithPrice(boolean isFull) {
        String result = "";
        if (toppings != null && toppings.size() > 0) {
            for (ToppingModel topping : toppings) {
                String quantity = "";
                if(topping.getQuantity() > 1)
                    quantity = " x"+ topping.getQuantity();
                String price = " (" + GetDataToCommunicate.getFormatCurrencyBySetting().format(topping.getPrice()) + ")" + quantity+"\n";
                if (!TextUtils.isEmpty(topping.getText())) {
                    result += isFull ?  topping.getText()+ price :  topping.getText() + " "+ quantity +"\n";
                } else if(!TextUtils.isEmpty(topping.getName())) {
                    result += isFull ? topping.getName() + price : topping.getName() + " " + quantity+"\n";
                }
            }
        }
        return result;
    }
}
