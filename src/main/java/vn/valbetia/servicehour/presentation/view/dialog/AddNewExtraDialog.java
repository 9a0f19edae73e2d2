/*
 * Shows an AlertDialog inside a DialogFragment that asks for an extra's name and price, and hands
 * valid input to OnItemClickListener together with the product set through setProduct().
 * onCreateDialog() inflates and binds the form and builds the dialog with a single positive
 * button. In onShow it replaces that button's click handler, so a failed check leaves the dialog
 * open with the field error visible.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public class AddNewExtraDialog extends DialogFragment {
    private static final String TAG = AddNewExtraDialog.class.getSimpleName();

    @BindView(R.id.et_extra_name)
    EditText etExtraName;
    @BindView(R.id.et_extra_price)
    EditText etExtraPrice;

    private ProductModel product;
    private AddNewExtraDialog.OnItemClickListener onClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_new_extra, null);
        ButterKnife.bind(this, view);
        // The price field starts at "0", so it is empty only if the user clears it.
        etExtraPrice.setText("0");

        //Get Dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.title_add_new_extra));
        alertDialog.setView(view);
        // The checks run in order, empty name first and then empty price, and only the first
        // failing field gets an error. With no listener set, any press just dismisses the dialog.
        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null){
                    String name = etExtraName.getText().toString();
                    String price = etExtraPrice.getText().toString();

                    if (name.isEmpty()){
                        etExtraName.setError(getResources().getString(R.string.error_empty_extra_name));
                    } else if (price.isEmpty()){
                        etExtraPrice.setError(getResources().getString(R.string.error_empty_extra_price));
                    } else {
                        // The price text is parsed with Float.valueOf, and text that isn't a float
                        // is flagged on the price field. product is passed as set, which is
                        // null if setProduct() was never called.
                        float priceValue;
                        try {
                            priceValue = Float.valueOf(price);
                        } catch (NumberFormatException e) {
                            etExtraPrice.setError(getResources().getString(R.string.error_empty_extra_price));
                            // Returning here skips both the callback and the dismissal, so input
                            // like "abc" keeps the dialog open, while "12.5" would go on as 12.5f.
                            return;
                        }
                        onClickListener.onAddExtraButtonClicked(product, name, priceValue);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        };
        alertDialog.setPositiveButton(getResources().getString(R.string.action_add_new_item), positiveListener);

        final AlertDialog dialog = alertDialog.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // AlertDialog's own button handler closes the dialog after running the listener.
                // getButton only returns the button once the dialog is shown, which is why this
                // runs in onShow. Replacing the handler here routes clicks straight to
                // positiveListener, so the dialog closes only where that listener calls dismiss().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * The listener is read at click time, so it may be set at any point before the button is
     * pressed.
     */
    public void setOnClickListener(AddNewExtraDialog.OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public interface OnItemClickListener {

        void onAddExtraButtonClicked(ProductModel product, String name, float price);

    }
}
