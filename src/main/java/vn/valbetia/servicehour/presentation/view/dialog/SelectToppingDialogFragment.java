/*
 * A dialog fragment that inflates the topping-selection layout and holds five values passed in
 * through setParams: a product, a position, the previous extra text, a JSON string and an order
 * item. Callers create it with newInstance and must call setParams themselves, because no
 * arguments bundle carries these values. onViewCreated adds nothing beyond the base class.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;

public class SelectToppingDialogFragment extends FullDialogFragment {
    private ProductModel product;
    private int position;
    private String oldExtra;
    private String json;
    private OrderItemModel orderItemModel;

    public static SelectToppingDialogFragment newInstance() {
        return new SelectToppingDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_select_topping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Stores the references as given and overwrites any earlier call. The values live only in
     * fields, so they are not restored if the system recreates the fragment.
     */
    public void setParams(ProductModel product, int position, String oldExtra, String json, OrderItemModel orderItemModel) {
        this.product = product;
        this.position = position;
        this.oldExtra = oldExtra;
        this.json = json;
        this.orderItemModel = orderItemModel;
    }

}
