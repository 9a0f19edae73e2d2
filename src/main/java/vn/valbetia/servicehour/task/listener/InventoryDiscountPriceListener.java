/*
 * Parses a discount-price text field on each edit, after stripping thousands separators and
 * currency marks, and reports the float to OnInventoryDiscountListener with flag 1.
 */
package vn.valbetia.servicehour.task.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class InventoryDiscountPriceListener implements TextWatcher {

    private float price =0;

    private OnInventoryDiscountListener onInventoryDiscountListener;

    public void setOnInventoryDiscountListener(OnInventoryDiscountListener onInventoryDiscountListener) {
        this.onInventoryDiscountListener = onInventoryDiscountListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // For example "12,000 ₫" loses its comma, then its spaced currency mark, and parses as
        // 12000.0.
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
        // An emptied field reports zero instead of keeping the previous price.
        if(strPrice.equals("")){
            price = 0;
        }else {
            try {
                price = Float.parseFloat(strPrice);
            } catch (NumberFormatException e) {
                // Unfinished input such as "." or "-" counts as zero until a number follows.
                price = 0;
            }
        }
        // Flag 1 lets the shared listener tell this price source apart from the percent watcher,
        // which sends 0.
        if (onInventoryDiscountListener!=null){
            onInventoryDiscountListener.onInventoryDiscountPriceListener(price,1);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
