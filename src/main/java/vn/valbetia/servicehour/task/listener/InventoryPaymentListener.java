package vn.valbetia.servicehour.task.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Parses the payment amount on every text change and reports it.
 */
public class InventoryPaymentListener implements TextWatcher {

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
        // Unlike the discount watchers, no separators or currency marks are removed, so the text
        // must already be a plain number; any other text counts as zero.
        if(s.toString().equals("")){
            price = 0;
        }else {
            try {
                price = Float.parseFloat(s.toString());
            } catch (NumberFormatException e) {
                price = 0;
            }
        }
        if (onInventoryDiscountListener!=null){
            onInventoryDiscountListener.onInventoryPaymentListener(price);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
