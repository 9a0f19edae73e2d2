/*
 * Lays out a read-only combo breakdown in a RecyclerView, reusing the parent ComboAdapter's model
 * list and view holders. getItemViewType sorts each model into a category header (type 0), a
 * visible product row (1) or a hidden row (TYPE_HIDE), depending on whether its local id appears
 * in comboProductItemShow. onCreateViewHolder turns that type into a holder, and onBindViewHolder
 * fills only header and product holders. Product rows show the chosen quantity from the parallel
 * quantity list divided by the combo's base quantity, with the add and remove buttons hidden.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.ComboAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DetailComboAdapter extends ComboAdapter {
    /**
     * These fields are filled by DetailComboAdapter_ViewBinding and nulled by its unbind;
     * onBindViewHolder writes to each holder's own views instead.
     */
    public @BindView(R.id.tv_add_product_name)
    TextView tvName;
    public @BindView(R.id.text_type_mandatory) TextView tvMandatoryProduct;
    public @BindView(R.id.tv_add_product_price)
    TextView tvPrice;
    public @BindView(R.id.tv_add_product_quantity)
    TextView tvQuantity;
    protected @BindView(R.id.iv_add_product_reduce) ImageView ivReduce;
    protected @BindView(R.id.iv_add_product_increase) ImageView ivIncrease;

    /**
     * View type for models whose local id is not in comboProductItemShow; they get an empty layout
     * and are left unbound.
     */
    private final int TYPE_HIDE = 3;
    /**
     * Parallel to comboProductItemQuantity: the quantity at index i belongs to the local id at
     * index i here.
     */
    List<String> comboProductItemShow;
    List<Integer> comboProductItemQuantity;
    public DetailComboAdapter(Context c, List<ComboModel> objects, List<String> comboProductItemShow, List<Integer> comboProductItemQuantity) {
        super(c, objects);
        this.comboProductItemShow = comboProductItemShow;
        this.comboProductItemQuantity = comboProductItemQuantity;
    }
    /**
     * Scans in order and returns the quantity paired with the first matching local id, or 1 when
     * the id is not listed.
     */
    private int getQuantity(List<String> comboProductItemShow, List<Integer> comboProductItemQuantity, String localId) {
        for (int i = 0; i < comboProductItemShow.size(); i++) {
            if (comboProductItemShow.get(i).equals(localId)) {
                return comboProductItemQuantity.get(i);
            }
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (comboModels.get(position) != null &&
                comboModels.get(position).getType() == 0) {
            return 0;
        } else if (!comboProductItemShow.contains(comboModels.get(position).getLocalId())){
            return TYPE_HIDE;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComboModel comboModel = comboModels.get(position);
        if (holder instanceof CategoryComboViewHolder) {
            CategoryComboViewHolder categoryComboViewHolder = (CategoryComboViewHolder) holder;
            categoryComboViewHolder.txtTitle.setText(comboModels.get(position).getName());
            categoryComboViewHolder.txtAddProduct.setVisibility(View.INVISIBLE);
        } else {
            if(holder instanceof ProductComboViewHolder) {
                ProductComboViewHolder productComboViewHolder = (ProductComboViewHolder) holder;
                productComboViewHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
                int quantityCombo = getQuantity(comboProductItemShow, comboProductItemQuantity, comboModel.getLocalId());
                // Integer division gives how many times the base quantity was taken, e.g. stored 6
                // with base 2 shows 3 and stored 5 shows 2; the base must be non-zero.
                int quantityMore = quantityCombo / comboModel.getQuantityCombo();
                productComboViewHolder.tvQuantity.setText(quantityMore + "");
                // Visibility is reset on every bind because holders are recycled; hiding the
                // mandatory label first keeps a holder that last showed a default item from
                // leaving it visible.
                productComboViewHolder.ivIncrease.setVisibility(View.GONE);
                productComboViewHolder.ivReduce.setVisibility(View.GONE);
                productComboViewHolder.tvMandatoryProduct.setVisibility(View.INVISIBLE);
                if (comboModel.isDefault()) productComboViewHolder.tvMandatoryProduct.setVisibility(View.VISIBLE);
                // The cast truncates, so an extra price of 0.5 counts as zero and hides the price;
                // otherwise it shows extra times multiplier, e.g. 3 × 5000 as + 15000 in the
                // shop's currency format.
                if ((int) comboModel.getExtraPrice() != 0){
                    productComboViewHolder.tvPrice.setText("+ " + GetDataToCommunicate.getFormatCurrencyBySetting().format(quantityMore * comboModel.getExtraPrice()));
                    productComboViewHolder.tvPrice.setVisibility(View.VISIBLE);
                }
                else {
                    productComboViewHolder.tvPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_combo_category, parent, false);
                viewHolder = new CategoryComboViewHolder(v1);
                break;
            // Unknown view types fall through to the product layout, since default sits directly
            // above case 1.
            default:
            case 1:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_add_product_combo, parent, false);
                viewHolder = new ProductComboViewHolder(v2);
                break;
            case TYPE_HIDE:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
                viewHolder = new HideViewHolder(v3);
                break;
        }
        return viewHolder;
    }

    /**
     * Hidden rows match neither instanceof check in onBindViewHolder, so nothing is bound to them.
     */
    private class HideViewHolder extends RecyclerView.ViewHolder {
        public HideViewHolder(View view) {
            super(view);
        }
    }
}
