/*
 * Shows a combo as a flat list of category header rows and product rows in a RecyclerView, and
 * lets the user change how many of each optional product are chosen. getItemViewType picks the row
 * kind from each model's type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and wires its reduce and increase buttons. Those buttons edit the
 * shared ComboModel objects directly: the product's quantity and price, and the selection counter
 * on the category row above it. Then they refresh the whole list. The list passed to the
 * constructor is the state shared with the caller.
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
import vn.valbetia.servicehour.presentation.view.adapter.product.SetMealAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.product.SetMealProductAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_PRODUCT = 1;
    private Map<String,List<ProductModel>> maps;
    /**
     * The button handlers treat each product row as belonging to the nearest category row above
     * it, so category rows must come before their products in this list.
     */
    protected List<ComboModel>comboModels;
    private List<SetMealProductAdapter> productAdapters;
    private String TAG = SetMealAdapter.class.getSimpleName();
    private Context context;


    /**
     * The caller's list reference is kept. Changes made by the row buttons are therefore visible
     * to the caller through getComboModels.
     */
    public ComboAdapter(Context context, List<ComboModel> comboModels) {
        this.context = context;
        this.comboModels = comboModels;
    }

    public List<ComboModel> getComboModels() {
        return comboModels;
    }

    @Override
    public int getItemCount() {
        if (comboModels != null) {
            return comboModels.size();
        } else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_CATEGORY, and any null entry, becomes TYPE_PRODUCT. This
        // matches the default branch of onCreateViewHolder.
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
        if(holder instanceof ComboAdapter.CategoryComboViewHolder){
            ComboAdapter.CategoryComboViewHolder viewHolder = (ComboAdapter.CategoryComboViewHolder) holder;
            viewHolder.txtTitle.setText(comboModels.get(position).getName());
            // getMaxChoose is read again on each bind, so the refresh after a product button press
            // updates this count.
            viewHolder.txtAddProduct.setText(context.getResources().getString(R.string.max_product_can_select_in_combo)+ " : " +comboModels.get(position).getMaxChoose());
        }else if(holder instanceof ComboAdapter.ProductComboViewHolder){
            final ComboAdapter.ProductComboViewHolder viewHolder = (ComboAdapter.ProductComboViewHolder) holder;
            final ComboModel comboModel = comboModels.get(position);
            // Name with the per-combo count, e.g. "Tea x2" when getQuantityCombo is 2.
            viewHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
            // The price line and the extra price text are filled only when the extra price, cast
            // to int, is nonzero. The price line shows getPrice, which the buttons keep at
            // quantity times extra price.
            if((int)comboModel.getExtraPrice() != 0){
                viewHolder.tvPrice.setText("+ " +  GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getPrice()));
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
            }else viewHolder.tvPrice.setVisibility(View.GONE);
            viewHolder.tvQuantity.setText( comboModel.getQuantity()+"" );
            if((int)comboModel.getExtraPrice() != 0){
                viewHolder.tvExtraPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getExtraPrice()));}
            else viewHolder.tvExtraPrice.setText("");
            // A default product shows its label and hides the quantity and both buttons. The else
            // branch resets all four because a recycled holder keeps the visibility from its
            // previous row.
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
            // A new listener is set on each bind and captures this position and model. The loop
            // walks back from the row above to the first category row, and does nothing if none is
            // found.
            viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // walk back to the category row this product belongs to
                    for( int i = position-1 ; i >= 0; i--){
                        ComboModel categoryModel = comboModels.get(i);
                        if(categoryModel.getType() == TYPE_CATEGORY) {
                            if (comboModel.getQuantity() > 0) {
                                // This is the lowest quantity allowed: 1 for a default product, 0
                                // otherwise. Example: a non-default item at 3 drops to 2, and its
                                // price becomes 2 times the extra price.
                                int temp = comboModel.isDefault() ? 1 : 0;
                                if(comboModel.getQuantity() > temp) {
                                    comboModel.setQuantity(comboModel.getQuantity() - 1);
                                    comboModel.setPrice(comboModel.getQuantity() * (float)comboModel.getExtraPrice());
                                    categoryModel.increeMaxSelect();
                                }
                                // Runs even when the lowest-quantity rule blocked the change, so
                                // the header count and the price redraw either way.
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
                            // Adding is allowed only while the category's getMaxChoose is above
                            // zero, and the list is refreshed either way. Example: with max 1 and
                            // quantity 0, quantity becomes 1, price equals the extra price, and
                            // reduceMaxSelect is called on that category.
                            if (categoryModel.getMaxChoose() > 0) {
                                comboModel.setQuantity(comboModel.getQuantity()+1);
                                comboModel.setPrice(comboModel.getQuantity() * (float)comboModel.getExtraPrice());
                                viewHolder.tvQuantity.setText(comboModel.getQuantity() +"");
                                comboModels.get(i).reduceMaxSelect();
                            }
                            notifyDataSetChanged();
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
                return new ComboAdapter.CategoryComboViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_combo_category, parent, false));
            // Every view type except TYPE_CATEGORY gets the product row layout.
            default:
                return new ComboAdapter.ProductComboViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_product_combo, parent, false));
        }
    }
    /**
     * The header text color is set once when the holder is created, not on each bind.
     */
    public class CategoryComboViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.txt_add_product) public TextView txtAddProduct;

        public CategoryComboViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtAddProduct.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.navigationBarColor));
        }
    }
    public class ProductComboViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_add_product_name)public TextView tvName;
        @BindView(R.id.tv_add_product_price)public TextView tvPrice;
        @BindView(R.id.tv_add_product_quantity)public TextView tvQuantity;
        @BindView(R.id.iv_add_product_reduce)public ImageView ivReduce;
        @BindView(R.id.iv_add_product_increase)public ImageView ivIncrease;
        @BindView(R.id.text_type_mandatory)public TextView tvMandatoryProduct;
        @BindView(R.id.tv_extra_price)TextView tvExtraPrice;

        public ProductComboViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
