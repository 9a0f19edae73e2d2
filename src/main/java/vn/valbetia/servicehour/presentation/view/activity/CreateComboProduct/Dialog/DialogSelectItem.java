/*
 * Shows a dialog for setting how one product is placed in a combo: its extra price, its quantity,
 * and whether it is a default or an optional item. The ProductModel constructor opens it for
 * adding a product, with the delete button hidden. The ComboModel constructor opens it prefilled
 * for editing an existing combo entry, with delete wired up. Both constructors call init first,
 * because the text-filling methods write into the views it looks up, and the onClickComplete
 * listener must be set before the user confirms or deletes.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

 public class DialogSelectItem {

    Dialog mDialog;
    Context mContext;

    onClickComplete onClickComplete;

    TextView tvProductName;
    TextView tvProductPrice;
    EditText edtExtraPrice;

    TextView btnOk;
    TextView btnCancel;
    TextView txtUnit;

    EditText edtQuantity;
    CheckBox cbSetOptionProduct;
    LinearLayout lnGroupProduct;
    TextView btnDelete;

    private final String TEMP_STRING_SUGGEST = "temp_string_suggest";

    public DialogSelectItem(Context context, ComboModel combo) {
        mContext = context;
        init();
        settingTextProductWhenUpdate(combo);
    }

    public DialogSelectItem(Context context, ProductModel product) {
        mContext = context;
        init();
        setingTextProductWhenAdd(product);
    }

    /**
     * The OK and checkbox listeners are attached here, so they are in place before
     * settingTextProductWhenUpdate changes the checkbox.
     */
    private void init() {
        mDialog = new Dialog(mContext);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_select_item_combo);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tvProductName = mDialog.findViewById(R.id.txt_product_name);
        tvProductPrice = mDialog.findViewById(R.id.txt_product_price);
        edtExtraPrice = mDialog.findViewById(R.id.edt_extra_price);
        btnOk = mDialog.findViewById(R.id.btn_ok);
        btnCancel = mDialog.findViewById(R.id.btn_cancel);
        edtQuantity = mDialog.findViewById(R.id.edt_quantity);
        txtUnit = mDialog.findViewById(R.id.txt_unit);
        btnDelete = mDialog.findViewById(R.id.txt_delete);
        cbSetOptionProduct = mDialog.findViewById(R.id.ck_option_product);
        lnGroupProduct = mDialog.findViewById(R.id.ln_group_quantity);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double extraPrice = GetDataToCommunicate.parseStringToDouble(edtExtraPrice.getText().toString());
                // The checkbox marks an optional product, so a default item is one whose box is
                // unchecked.
                boolean isDefault = !cbSetOptionProduct.isChecked();
                int quantity = GetDataToCommunicate.parseStringToInt(edtQuantity.getText().toString());
                // With the box checked, quantity is 1, because the checkbox listener wrote it and
                // hid the field; the listener receives the values before the dialog closes.
                onClickComplete.onClick(extraPrice, isDefault, quantity);
                dismiss();
            }
        });
        // an optional product always has quantity 1, so the quantity input is hidden
        cbSetOptionProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtQuantity.setText("1");
                    lnGroupProduct.setVisibility(View.GONE);
                } else {
                    // Unchecking only shows the quantity row again; the field keeps the 1 written
                    // when the box was checked.
                    lnGroupProduct.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void setingTextProductWhenAdd(ProductModel product) {

        // In add mode the extra price and quantity fields are not prefilled, and the delete button
        // stays hidden.
        btnDelete.setVisibility(View.GONE);
        String name = mContext.getResources().getString(R.string.goods_name);
        String price = mContext.getResources().getString(R.string.price);
        // Each label reads as the localized caption, " : ", then the value, with the price
        // formatted by the currency format from the app setting.
        tvProductName.setText(name + " : " + product.getName());
        tvProductPrice.setText(price + " : " + GetDataToCommunicate.getFormatCurrencyBySetting().format(product.getRegularPrice()));
        txtUnit.setText(product.getUnitId());
    }

    private void settingTextProductWhenUpdate(final ComboModel comboModel) {
        String name = mContext.getResources().getString(R.string.goods_name);
        String price = mContext.getResources().getString(R.string.price);
        tvProductName.setText(name + " : " + comboModel.getName());
        tvProductPrice.setText(price + " : " + GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getPrice()));
        edtExtraPrice.setText(comboModel.getExtraPrice()+"");
        txtUnit.setText(comboModel.getDisplayUnit());
        // Quantity is written before the checkbox is set, so for a non-default combo, checking the
        // box (if that changes its state) runs the init listener, which overwrites the quantity
        // with 1 and hides its row.
        edtQuantity.setText(comboModel.getQuantityCombo()+"");
        // A default combo gives an unchecked box and a non-default one a checked box, the inverse
        // of the read in the OK handler.
        if (comboModel.isDefault()) {
            cbSetOptionProduct.setChecked(false);
        } else {
            cbSetOptionProduct.setChecked(true);
        }
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onDelete runs, so the listener is called with the
                // dialog already closed.
                dismiss();
                onClickComplete.onDelete(comboModel);
            }
        });


    }

    public void setOnClickComplete(DialogSelectItem.onClickComplete onClickComplete) {
        this.onClickComplete = onClickComplete;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface onClickComplete {
        void onClick(double extraPrice , boolean isDefault, int quantity);
        void onDelete(ComboModel comboModel);
    }
}
