/*
 * Converts each edit of a discount-percent text field into a float and reports it through
 * OnInventoryDiscountListener with flag 0, after removing thousands separators and currency marks.
 */
package vn.valbetia.servicehour.task.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class InventoryDiscountPercentListener implements TextWatcher {

    /**
     * Holds the last parsed value; every text change overwrites it.
     */
    private float percent =0.0f;

    private OnInventoryDiscountListener onInventoryDiscountListener;

    public void setOnInventoryDiscountListener(OnInventoryDiscountListener onInventoryDiscountListener) {
        this.onInventoryDiscountListener = onInventoryDiscountListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke, so the listener sees each intermediate value; typing 15 reports 1
     * and then 15.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Formatting is stripped before parsing; for example "1,500" becomes 1500. Any other
        // non-numeric text counts as 0.
        String strPrice = s.toString();
        if (strPrice.contains(",")) {
            strPrice = strPrice.replace(",","");
        }

        if (strPrice.contains("đ")) {
            strPrice = strPrice.replace("đ","");
        }

        if (strPrice.contains(" ₫")) {
            strPrice = strPrice.replace(" ₫","");
        }
        if(strPrice.equals("")){
            percent = 0.0f;
        }else {
            try {
                percent = Float.parseFloat(strPrice);
            } catch (NumberFormatException e) {
                percent = 0.0f;
            }
        }
        // With no listener set, the value is still parsed but goes nowhere; flag 0 marks it as
        // coming from the percent field.
        if (onInventoryDiscountListener!=null){
            onInventoryDiscountListener.onInventoryDiscountPercentListener(percent,0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
