/*
 * Tutorial variant of the product list fragment. Editing a product opens the tutorial product
 * form, and tapping a product shows the option dialog with this fragment as its listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu;

import android.content.Intent;
import android.os.Bundle;

import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;
import vn.valbetia.servicehour.presentation.view.fragment.CreateProductFragment;

public class TutorialCreateProductFragment extends CreateProductFragment {
    /**
     * Puts the category id in the arguments bundle so it survives fragment recreation.
     */
    public static TutorialCreateProductFragment newInstance(long id) {
        TutorialCreateProductFragment productFragment = new TutorialCreateProductFragment();
        Bundle args = new Bundle();
        args.putLong("vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID", id);
        productFragment.setArguments(args);

        return productFragment;
    }

    @Override
    public void onEditFoodItemClickListener(ProductModel item) {
        Intent i = new Intent(getActivity(), TutorialCreateNewProductAcivity.class);
        // The category server id is sent as a string, and action 1 is sent as an int.
        i.putExtra("cateId", item.getCategoryServerId() + "");
        i.putExtra("action", 1);
        i.putExtra("productId", item.getId());
        getActivity().startActivity(i);
    }

    @Override
    public void onProductItemClicked(ProductModel data) {
        ProductOptionDialog productOptionDialog = new ProductOptionDialog();
        productOptionDialog.setTitle(data.getName());
        productOptionDialog.setProduct(data);
        productOptionDialog.setOnExtraTextViewClickListener(this);
        productOptionDialog.setOnProductOptionDialogListener(this);
        productOptionDialog.show(getFragmentManager(), CreateProductFragment.TAG);
    }
}
