/*
 * An options menu for a single product, with rows to add or remove it as a favorite, add an extra,
 * or edit it. Each tap passes the product to OnProductOptionDialogListener and closes the dialog.
 * setProduct, and usually setTitle, must be called before the dialog is shown, because
 * onCreateDialog reads the product's favorite flag and the title. The class also keeps a database
 * helper that it obtains lazily and releases in onDestroy, and it implements EditDialog's button
 * callbacks to pass an edited name and price on to the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public class ProductOptionDialog extends DialogFragment implements EditDialog.DialogEditButtonClickListener {

    public static final String TAG = ProductOptionDialog.class.getSimpleName();
    @BindView(R.id.tv_add_favi)
    protected TextView tvAddFavi;
    @BindView(R.id.tv_delete_favi)
    protected TextView tvDeleFavi;
    protected String title;
    protected ProductModel product;
    DatabaseHelper databaseHelper = null;
    AddNewExtraDialog.OnItemClickListener onExtraTextViewClickListener;
    OnProductOptionDialogListener onProductOptionDialogListener;

    private EditDialog editDialog;

    /**
     * Obtains the OpenHelperManager helper on first use and reuses it after that. onDestroy makes
     * the matching release only when a helper was obtained.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    @OnClick(R.id.tv_add_favi)
    void onAddFaviClicked() {
        // Unlike the extra and edit handlers, this calls the listener directly, so a listener must
        // be set before the favorite rows can be tapped.
        onProductOptionDialogListener.onAddFaviClickerLister(product);
        dismiss();
    }

    @OnClick(R.id.tv_delete_favi)
    void onDeleteFaviClicked() {
        onProductOptionDialogListener.onDeleteFaviClickerListener(product);
        dismiss();
    }

    @OnClick(R.id.tv_add_new_extra)
    void onAddNewExtraTextviewClicked() {
        // With no listener, the tap only closes the dialog.
        if (onProductOptionDialogListener != null) {
            onProductOptionDialogListener.onItemAddExtraClickListener(product);
        }
        ProductOptionDialog.this.dismiss();
    }

    @OnClick(R.id.tv_edit_product)
    void onEditProductNameTextViewClicked() {
        if (onProductOptionDialogListener != null) {
            onProductOptionDialogListener.onEditFoodItemClickListener(product);
        }

        ProductOptionDialog.this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_product_options, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(view);

        // Only one favorite row is made visible. A flag of 1 shows the remove row, and any other
        // value shows the add row.
        if (product.getFlagFavorite() == 1) {
            tvDeleFavi.setVisibility(View.VISIBLE);
        } else {
            tvAddFavi.setVisibility(View.VISIBLE);
        }
        return builder.create();

    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setOnExtraTextViewClickListener(AddNewExtraDialog.OnItemClickListener onExtraTextViewClickListener) {
        this.onExtraTextViewClickListener = onExtraTextViewClickListener;
    }

    public void setOnProductOptionDialogListener(OnProductOptionDialogListener onProductOptionDialogListener) {
        this.onProductOptionDialogListener = onProductOptionDialogListener;
    }

    /**
     * Passes on the edited name and price. costPrice is not forwarded. With no listener, nothing
     * happens and the edit dialog stays open.
     */
    @Override
    public void onButtonAllowClickListener(String name, String price, String costPrice) {
        if (onProductOptionDialogListener != null) {
            onProductOptionDialogListener.onClickListener(product, name, price);
            editDialog.dismiss();
        }
    }

    @Override
    public void onButtonCancelClickListener() {
        editDialog.dismiss();
    }

    public interface OnProductOptionDialogListener {
        void onAddFaviClickerLister(ProductModel product);

        void onDeleteFaviClickerListener(ProductModel product);

        void onItemAddExtraClickListener(ProductModel product);

        void onEditFoodItemClickListener(ProductModel product);

        void onClickListener(ProductModel product, String name, String price);
    }

}
