/*
 * Shows a combo's category header rows and product rows in a RecyclerView, with reduce and
 * increase buttons for the product quantities, in the same way as ComboAdapter but with the "_new"
 * row layouts and a purple header count. getItemViewType chooses the row kind, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it and attaches the button listeners. The listeners
 * change the ComboModel objects in the constructor's list (quantity, price, and the nearest
 * category's selection counter) and then call notifyDataSetChanged.
 */
package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.adapter.product.SetMealProductAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ComboDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_PRODUCT = 1;
    private Map<String,List<ProductModel>> maps;
    /**
     * Category rows must come before their product rows here, because the buttons search upward
     * for the owning category.
     */
    protected List<ComboModel>comboModels;
    private List<SetMealProductAdapter> productAdapters;
    private Context context;


    /**
     * The list is stored by reference, so getComboModels returns the same objects the buttons have
     * edited.
     */
    public ComboDisplayAdapter(Context context, List<ComboModel> comboModels) {
        this.context = context;
        this.comboModels = comboModels;
    }

    public List<ComboModel> getComboModels() {
        return comboModels;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (comboModels != null) {
            return comboModels.size();
        } else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry or any non-category type is reported as TYPE_PRODUCT.
        if(comboModels.get(position) != null) {
            if (comboModels.get(position).getType() == TYPE_CATEGORY) {
                return TYPE_CATEGORY;
            } else return TYPE_PRODUCT;
        }
        return TYPE_PRODUCT;
    }

    public Map<String, List<ProductModel>> getMaps() {
        return maps;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ComboDisplayAdapter.CategoryComboViewHolder){
            ComboDisplayAdapter.CategoryComboViewHolder viewHolder = (ComboDisplayAdapter.CategoryComboViewHolder) holder;
            viewHolder.txtTitle.setText(comboModels.get(position).getName());
            // Shows the category's current getMaxChoose after the label. It is re-read on each
            // bind, so it changes as products are added or removed.
            viewHolder.txtAddProduct.setText(context.getResources().getString(R.string.max_product_can_select_in_combo)+ " : " +comboModels.get(position).getMaxChoose());
        }else if(holder instanceof ComboDisplayAdapter.ProductComboViewHolder){
            final ComboDisplayAdapter.ProductComboViewHolder viewHolder = (ComboDisplayAdapter.ProductComboViewHolder) holder;
            final ComboModel comboModel = comboModels.get(position);
            // Shows the name with the per-combo count, e.g. "Rice x1".
            viewHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
            // The price line and the extra price text are filled only for a nonzero extra price
            // (cast to int). The price line shows getPrice, which the buttons set to quantity
            // times extra price, e.g. 3 × 10 = 30.
            if((int)comboModel.getExtraPrice() != 0){
                viewHolder.tvPrice.setText("+ " +  GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getPrice()));
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
            }else viewHolder.tvPrice.setVisibility(View.GONE);
            viewHolder.tvQuantity.setText( comboModel.getQuantity()+"" );
            if((int)comboModel.getExtraPrice() != 0){
                viewHolder.tvExtraPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getExtraPrice()));}
            else viewHolder.tvExtraPrice.setText("");
            // The visibility is set in both branches so a recycled holder does not keep the state
            // of a default row.
            if(comboModel.isDefault()){
                viewHolder.tvMandatoryProduct.setText(context.getResources().getString(R.string.default_product));
                viewHolder.tvMandatoryProduct.setVisibility(View.VISIBLE);
                viewHolder.tvQuantity.setVisibility(View.GONE);
                viewHolder.ivReduce.setVisibility(View.GONE);
                viewHolder.ivIncrease.setVisibility(View.GONE);
            }else {
                viewHolder.tvMandatoryProduct.setVisibility(View.GONE);
                viewHolder.tvQuantity.setVisibility(View.VISIBLE);
                viewHolder.ivReduce.setVisibility(View.VISIBLE);
                viewHolder.ivIncrease.setVisibility(View.VISIBLE);
            }
            // Each bind sets new listeners bound to this position and model. The loop stops at the
            // first category row above, and nothing happens if there is none.
            viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // walk back to the category row this product belongs to
                    for( int i = position-1 ; i >= 0; i--){
                        ComboModel categoryModel = comboModels.get(i);
                        if(categoryModel.getType() == TYPE_CATEGORY) {
                            if (comboModel.getQuantity() > 0) {
                                // Default products keep at least 1 and others at least 0. Example:
                                // a default item at 1 stays at 1, but the list still refreshes.
                                int temp = comboModel.isDefault() ? 1 : 0;
                                if(comboModel.getQuantity() > temp) {
                                    comboModel.setQuantity(comboModel.getQuantity() - 1);
                                    comboModel.setPrice(comboModel.getQuantity() * (float)comboModel.getExtraPrice());
                                    // This pairs with reduceMaxSelect in the increase handler, so
                                    // removing one unit gives one selection back to the category.
                                    categoryModel.increeMaxSelect();
                                }
                                notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            });
            viewHolder.ivIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = position-1;
                    for( ; i >= 0; i--){
                        ComboModel categoryModel = comboModels.get(i);
                        if(categoryModel.getType() == TYPE_CATEGORY) {
                            // When getMaxChoose is zero the quantity is left unchanged. Example:
                            // with max 2 and quantity 1, quantity becomes 2, price becomes 2 times
                            // the extra price, and reduceMaxSelect is called on the category.
                            if (categoryModel.getMaxChoose() > 0) {
                                comboModel.setQuantity(comboModel.getQuantity()+1);
                                comboModel.setPrice(comboModel.getQuantity() * (float)comboModel.getExtraPrice());
                                viewHolder.tvQuantity.setText(comboModel.getQuantity() +"");
                                comboModels.get(i).reduceMaxSelect();
                            }
                            notifyDataSetChanged();
                            // Stops after the first category found, so only that category is
                            // adjusted.
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_CATEGORY:
                // attachToRoot is false because the RecyclerView adds the row itself.
                return new ComboDisplayAdapter.CategoryComboViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_combo_category_new, parent, false));
            default:
                return new ComboDisplayAdapter.ProductComboViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_product_combo_new, parent, false));
        }
    }
    protected class CategoryComboViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.txt_add_product) public TextView txtAddProduct;

        public CategoryComboViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The header count color is applied once, when the holder is created.
            txtAddProduct.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color_purple));
        }
    }
    protected class ProductComboViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_add_product_name)public TextView tvName;
        @BindView(R.id.tv_add_product_price)public TextView tvPrice;
        @BindView(R.id.tv_add_product_quantity)public TextView tvQuantity;
        @BindView(R.id.iv_add_product_reduce)public ImageView ivReduce;
        @BindView(R.id.iv_add_product_increase)public ImageView ivIncrease;
        @BindView(R.id.text_type_mandatory)public TextView tvMandatoryProduct;
        @BindView(R.id.tv_extra_price)TextView tvExtraPrice;

        /**
         * ButterKnife.bind fills all seven annotated fields from the row's ids.
         */
        public ProductComboViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
