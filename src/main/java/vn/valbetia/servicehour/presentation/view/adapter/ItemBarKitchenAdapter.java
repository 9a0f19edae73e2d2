/*
 * Counts sections and items for a sectioned list of order items grouped by product. Each entry in
 * products forms one section, and that section's items are the OrderItemModel list stored in
 * params under the product's server id. The section count follows the size of products, and each
 * section's item count follows the size of the matching params entry.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;

public class ItemBarKitchenAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private List<ProductModel> products;
    private List<OrderItemModel> items;
    private Context context;
    /**
     * Maps a product's server id to the order items listed under that product's section.
     */
    private HashMap<String, List<OrderItemModel>> params;

    public ItemBarKitchenAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isHeader) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    public int getSectionCount() {
        // A null product list means zero sections.
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemCount(int section) {
        // A null params map, a null product or a server id with no entry each end in a
        // NullPointerException that is caught, so that section counts as empty, e.g. a product
        // whose id is absent from params gives 0 items.
        try {
            return params.get(products.get(section).getProductServerId()).size();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }


    static class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
