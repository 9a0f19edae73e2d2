/*
 * Shows a dialog for entering a new product's name, quantity and price, and hands all three to a
 * listener once the user confirms. It reuses the parent quantity dialog's view binding and text
 * handling. It overrides price and quantity selection so that each field can be chosen only when
 * the permission check passes or the order is new. show() inflates the layout and binds views, so
 * it must run before any field is touched. Confirm passes the values on only when the name is not
 * empty.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GenerateProductDialog extends QuantityDialog {
    EditText edtProductName;
    Button btnAllowGenerateProduct;
    OnGenerateProductDialogListener onGenerateProductDialogListener;

    public GenerateProductDialog(Context context, boolean isNewOrder) {
        super(context, isNewOrder, false);
    }

    @Override
    protected void editPrice() {
        // The permission check is evaluated first, so AskForPermission.ask still runs for new
        // orders. When the check fails and the order is not new, nothing changes and mode keeps
        // its previous value.
        if (AskForPermission.ask(context, "10") || isNewOrder) {
            edtPrice.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            tvQuantity.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            // Price selection sets mode 2 and quantity selection sets mode 1.
            mode = 2;
        }
    }

    @Override
    protected void editQuantity() {
        if (AskForPermission.ask(context, "13") || isNewOrder) {
            tvQuantity.setBackgroundColor(Color.parseColor(COLOR_FOCUS));
            edtPrice.setBackgroundColor(Color.parseColor(COLOR_NORMAL));
            tvPoint.setEnabled(true);
            mode = 1;
        }
    }

    public void setOnGenerateProductDialogListener(OnGenerateProductDialogListener onGenerateProductDialogListener) {
        this.onGenerateProductDialogListener = onGenerateProductDialogListener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_generate_product);
        bindView();
        edtProductName = (EditText) dialog.findViewById(R.id.edtProductName);
        // Android keeps one click listener per view, so the listener set below replaces any that
        // bindOnClick put on the same button.
        bindOnClick();

        btnAllowGenerateProduct = (Button) dialog.findViewById(R.id.btn_dialog_order_quantity_allow);
        btnAllowGenerateProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects a zero-length name, so a name made only of spaces
                // is accepted.
                if(TextUtils.isEmpty(edtProductName.getText().toString())){
                    edtProductName.setError(context.getResources().getString(R.string.error_input_name_empty));
                    edtProductName.requestFocus();
                }else {
                    // dismiss() sits inside this check, so with no listener registered the dialog
                    // stays open after confirm.
                    if (onGenerateProductDialogListener != null) {
                        // Quantity is parsed from the quantity label as shown, while the price
                        // text goes through removeComma before it is parsed.
                        onGenerateProductDialogListener.onAllowGenerateProduct(
                                edtProductName.getText().toString(),
                                GetDataToCommunicate.parseStringToDouble(tvQuantity.getText().toString()),
                                GetDataToCommunicate.parseStringToDouble(removeComma(edtPrice.getText().toString()))
                        );
                        dismiss();
                    }
                }
            }
        });
        bindOnChangeTextView();

        // Math.round(1.0F) is 1, so price text, price field, quantity and total all start at 1,
        // which agrees with 1 × 1 = 1.
        edtPrice.setText("" + Math.round(1.0F));
        price = "1";
        tvQuantity.setText("" + 1);
        tvTotal.setText("" + 1);
        tvQuantity.requestFocus();
        tvUnit.setVisibility(View.GONE);

        dialog.show();
    }

    public interface OnGenerateProductDialogListener {
        void onAllowGenerateProduct(String productName, double quantity, double price);
    }
}
