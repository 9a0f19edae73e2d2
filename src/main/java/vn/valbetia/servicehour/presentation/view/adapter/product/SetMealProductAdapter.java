/*
 * Shows the products of one set-meal group as rows, each with a name, a regular price and a
 * quantity stepper, and reports each step to a listener. The group's id and index are kept beside
 * the list and passed back with the whole list on every click, so the listener knows which group
 * changed. Clicks change the selected flag and quantity of the row's model object in place, update
 * that row's views directly, and then call the listener. setProducts swaps the list, id and index
 * together and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.it.OnSetMealProductListener;

public class SetMealProductAdapter extends RecyclerView.Adapter<SetMealProductAdapter.ProductMealViewHolder> {

    private String TAG = SetMealProductAdapter.class.getSimpleName();
    private Context context;
    /**
     * Group identity handed unchanged to the listener; only the constructor and setProducts set
     * it.
     */
    private String id;
    private int index;
    private List<ProductModel> products;
    private OnSetMealProductListener onSetMealProductListener;

    /**
     * Built once in the constructor and used only for the price column.
     */
    private DecimalFormat decimalFormat;

    public SetMealProductAdapter(Context context, String id, int index, List<ProductModel> products) {
        this.context = context;
        this.products = products;
        this.id = id;
        this.index = index;
        // Unlike the report adapters' whole-number pattern, the pattern passed here carries an
        // optional decimal place.
        this.decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data is set.
        return products == null ? 0 : products.size();
    }

    /**
     * Returns the list held by the adapter, so it includes selections and quantities changed by
     * clicks.
     */
    public List<ProductModel> getProducts() {
        return products;
    }

    public void setOnSetMealProductListener(OnSetMealProductListener onSetMealProductListener) {
        this.onSetMealProductListener = onSetMealProductListener;
    }

    /**
     * Replaces id, index and list together, so later clicks report the new group. products must be
     * non-null because it is iterated before the refresh.
     */
    public void setProducts(String id, int index, List<ProductModel> products) {
        this.id = id;
        this.index = index;
        this.products = products;

        for (ProductModel p : products) {
        }
        // Full refresh, because any number of rows may differ from the previous list.
        notifyDataSetChanged();
    }

    @Override
    public ProductMealViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ProductMealViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_meal_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ProductMealViewHolder holder, final int position) {
        // name,quantity, price
        final ProductModel product = products.get(position);
        // A selected row gets the option label and active reduce and quantity styling. If its
        // quantity is above zero, the second setText replaces that label with the include label.
        if (product.isSelected()) {
            holder.tvName.setText(product.getName() + "\t (" + context.getResources().getString(R.string.title_option) + ")");
            holder.tvQuantity.setEnabled(true);
            holder.ivReduce.setEnabled(true);
            holder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_icon_reduce_increase));
            holder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.blue_deep));
            if (product.getQuantity() > 0) {
                holder.tvName.setText(product.getName() + "\t " + context.getResources().getString(R.string.include));
            }
        } else if (!product.isSelected()) {
            // An unselected row shows the bare name, and its reduce and quantity controls are
            // disabled and greyed.
            holder.tvName.setText(product.getName());
            holder.tvQuantity.setEnabled(false);
            holder.ivReduce.setEnabled(false);
            holder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_disable));
            holder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.grey_color));
        }
        // Always the regular price of one unit, whatever the quantity.
        holder.tvPrice.setText(decimalFormat.format(product.getRegularPrice()));

        // Reduce trace starting from quantity 2: the stored value becomes 1, the local copy drops
        // to 1, and the include label stays. From 1: the stored value becomes 0 and the local copy
        // 0, so the option label is shown. At 0 on a selected row: the row is deselected and
        // greyed, and the local copy goes to -1, so neither label branch runs and the bare name
        // remains.
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the quantity from the list at click time rather than at bind time, cast to
                // int for the arithmetic below.
                int quantity = (int) products.get(position).getQuantity();
                if (quantity > 0) {
                    product.setQuantity(quantity - 1);
                    holder.tvName.setText(product.getName() + "\t (" + context.getResources().getString(R.string.title_include) + ")");

                } else if (quantity == 0) {
                    if (product.isSelected()) {
                        product.setSelected(false);
                        holder.ivReduce.setEnabled(false);
                        holder.tvName.setText(product.getName());
                        holder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_disable));
                        holder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.grey_color));
                    } else if (!product.isSelected()) {
                        holder.ivReduce.setEnabled(false);
                    }
                }

                quantity--;
                if (quantity > 0) {
                    holder.tvName.setText(product.getName() + "\t (" + context.getResources().getString(R.string.title_include) + ")");

                } else if (quantity == 0) {
                    holder.tvName.setText(product.getName() + "\t (" + context.getResources().getString(R.string.title_option) + ")");
                }
                // Puts the changed model at this row's position before the listener is handed the
                // list.
                products.set(position, product);
                if (onSetMealProductListener != null) {
                    // The listener receives the whole product list together with the group's index
                    // and id, not just this row.
                    onSetMealProductListener.onReduceClickListener(index, id, products);
                }

                // The quantity text is refreshed from the list after the listener has run.
                holder.tvQuantity.setText(products.get(position).getQuantity() + "");
            }
        });
        // Initial quantity text for the row at bind time.
        holder.tvQuantity.setText(product.getQuantity() + "");
        // On an unselected row the first press only selects it: the quantity is unchanged and the
        // option label is shown. Each later press adds one and shows the include label. In both
        // cases the reduce button is enabled and restyled, and the listener is told.
        holder.ivIncrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int quantity = (int) products.get(position).getQuantity();
                if (product.isSelected()) {
                    product.setQuantity(quantity + 1);
                    holder.tvQuantity.setEnabled(true);
                    holder.tvName.setText(product.getName() + "\t " + context.getResources().getString(R.string.include));
                } else if (!product.isSelected()) {
                    product.setSelected(true);
                    holder.tvName.setText(product.getName() + "\t (" + context.getResources().getString(R.string.title_option) + ")");
                }
                holder.ivReduce.setEnabled(true);
                products.set(position, product);
                if (onSetMealProductListener != null) {
                    onSetMealProductListener.onIncreaseClickListener(index, id, products);
                }
                holder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_icon_reduce_increase));
                holder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.blue_deep));
                holder.tvQuantity.setText(products.get(position).getQuantity() + "");
            }
        });

    }

    class ProductMealViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_set_meal_product_name)
        TextView tvName;

        @BindView(R.id.tv_set_meal_product_price)
        TextView tvPrice;

        @BindView(R.id.tv_set_meal_product_quantity)
        TextView tvQuantity;

        @BindView(R.id.iv_set_meal_product_reduce)
        ImageView ivReduce;

        @BindView(R.id.iv_set_meal_product_increase)
        ImageView ivIncrease;

        public ProductMealViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
