/*
 * A price-and-quantity entry dialog for a product, built on QuantityDialog, that reports the
 * edited name, quantity and unit price to OnSetPriceProductDialogListener. The mode field tracks
 * which field has focus, and the "current_price_product_dialog" preference remembers it so the
 * dialog reopens on the field last chosen. Switching fields is allowed only when the permission
 * check passes or the order is new. show() calls bindView before it reads or fills edtPrice,
 * tvQuantity and tvTotal.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SetCurrentPriceProductDialog extends QuantityDialog {
    OnSetPriceProductDialogListener onSetPriceProductDialogListener;

    public interface OnSetPriceProductDialogListener {
        void onAllowSetPriceProduct(String productName, double quantity, double newPrice);
    }

    public SetCurrentPriceProductDialog(Context context, boolean isNewOrder) {
        super(context, isNewOrder, false);
        // The preference defaults to true, so on first use the price field is chosen.
        if (SharedPreferenceManage.getInstance().getBoolean("current_price_product_dialog", true)) {
            this.mode = 2; //nhập đơn giá trước
        } else {
            this.mode = 1; //Nhập số lượng trước
        }
    }

    @Override
    protected void editPrice() {
        // When the check fails and the order is not new, the highlight, mode and saved preference
        // stay unchanged.
        if (AskForPermission.ask(context, "10") || isNewOrder) {
            this.edtPrice.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            this.tvQuantity.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            mode = 2;
            // Saving here makes the next dialog start on the price field.
            SharedPreferenceManage.getInstance().putBoolean("current_price_product_dialog", true);
        }
    }

    @Override
    protected void editQuantity() {
        if (AskForPermission.ask(context, "13") || isNewOrder) {
            this.tvQuantity.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            this.edtPrice.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            mode = 1;
            SharedPreferenceManage.getInstance().putBoolean("current_price_product_dialog", false);

        }
    }

    public void setOnSetPriceProductDialogListener(OnSetPriceProductDialogListener onSetPriceProductDialogListener) {
        this.onSetPriceProductDialogListener = onSetPriceProductDialogListener;
    }

    EditText edtProductName;
    Button btnAllowGenerateProduct;

    public void show(final ProductModel product) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_current_price_product);
        // Called right after setContentView and before any inherited field such as edtPrice is
        // touched.
        this.bindView();
        edtProductName = (EditText) dialog.findViewById(R.id.edtProductName);
        edtProductName.setText(product.getName() + " " + GetDataToCommunicate.convertObjectToString(product.getExtra_name()));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.bindOnClick();
        btnAllowGenerateProduct = (Button) dialog.findViewById(R.id.btn_dialog_order_quantity_allow);
        btnAllowGenerateProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener the button does nothing, not even close the dialog.
                if (onSetPriceProductDialogListener != null) {
                    String productName = edtProductName.getText().toString();
                    double quantity = GetDataToCommunicate.parseStringToDouble(tvQuantity.getText().toString());
                    // Commas are stripped from the displayed price before parsing.
                    double newPrice = GetDataToCommunicate.parseStringToDouble(removeComma(edtPrice.getText().toString()));
                    onSetPriceProductDialogListener.onAllowSetPriceProduct(productName, quantity, newPrice);
                    dismiss();
                }

            }
        });

        this.bindOnChangeTextView();
        // Keeps the raw price as text. A zero price becomes "1", a whole number such as 25000.0
        // becomes "25000", and a fraction such as 12.5 stays "12.5".
        price = (product.getFinalPrice() == 0) ? "1" : (product.getFinalPrice() == (long) product.getFinalPrice()) ? "" + (long) product.getFinalPrice() : "" + product.getFinalPrice();
        edtPrice.setText((product.getFinalPrice() == 0) ? "1" : this.formatPrice(product.getFinalPrice()));
        // Quantity starts at 1, so the initial total equals the unit price.
        tvQuantity.setText("1");
        tvTotal.setText((product.getFinalPrice() == 0) ? "1" : this.formatPrice(product.getFinalPrice()));
        // performClick fires the field's click handler as if it were tapped, so the remembered
        // field opens ready for input.
        if (mode == 1) {
            tvQuantity.requestFocus();
            tvQuantity.performClick();
        } else {
            edtPrice.requestFocus();
            edtPrice.performClick();
        }
        tvUnit.setVisibility(View.GONE);
        dialog.show();
    }
}
