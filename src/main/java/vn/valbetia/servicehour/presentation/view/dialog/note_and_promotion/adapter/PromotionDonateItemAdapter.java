/*
 * Shows one row per promotion, each keyed in a map to the products donated under it. Every row
 * holds its own nested PromotionDonateDetailAdapter. Binding a row sets that adapter's cap from
 * the promotion amount and then loads the product list. Check-box changes are written back into
 * the promotion models, and search taps go to the listener the caller sets.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PromotionDonateItemAdapter extends RecyclerView.Adapter<PromotionDonateItemAdapter.PromotionDonateItemViewHolder> {
    private static final Object LOCK = new Object();
    private Context mContext;
    /**
     * The adapter keeps its own map and copies entries into it, so the caller's map can change
     * without shifting rows. The product lists themselves are shared with the caller.
     */
    private HashMap<PromotionDetailModel, List<ProductModel>> mItems = new HashMap<>();
    PromotionDonateItemAdapterListener listener;


    public PromotionDonateItemAdapter(Context context, HashMap<PromotionDetailModel, List<ProductModel>> mItems) {
        this.mContext = context;
        this.mItems.clear();
        this.mItems.putAll(mItems);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live map, not a copy, so edits made through it skip notifyDataSetChanged.
     */
    public HashMap<PromotionDetailModel, List<ProductModel>> getItems() {
        synchronized (LOCK) {
            return mItems;
        }
    }

    public void loadData(HashMap<PromotionDetailModel, List<ProductModel>> items) {
        synchronized (LOCK) {
            this.mItems.clear();
            this.mItems.putAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(PromotionDonateItemAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionDonateItemViewHolder holder, int position) {
        // The row order is the map's key iteration order. It stays stable only while the map is
        // unchanged, so loadData redraws every row.
        PromotionDetailModel promotionDetailModel = (PromotionDetailModel) mItems.keySet().toArray()[position];
        holder.onBind(promotionDetailModel, mItems.get(promotionDetailModel));
    }

    @NonNull
    @Override
    public PromotionDonateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_donate_item, parent, false);
        return new PromotionDonateItemViewHolder(v);
    }

    public class PromotionDonateItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.view_search)
        View viewSearch;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.cbDonateProduct)
        CheckBox cbDonateProduct;
        @BindView(R.id.rv_products)
        RecyclerView rvProducts;
        /**
         * Created once per holder and reused when the holder is recycled for another promotion.
         */
        PromotionDonateDetailAdapter mAdapter;


        public PromotionDonateItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new PromotionDonateDetailAdapter(mContext, new ArrayList<>());
            rvProducts.setAdapter(mAdapter);
        }

        public void onBind(PromotionDetailModel item, List<ProductModel> productDonateModelList) {
            tvProductName.setText("" + item.getPromotionName());
            // Detach the listener of a recycled row so setChecked does not change the previous item
            cbDonateProduct.setOnCheckedChangeListener(null);
            cbDonateProduct.setChecked(item.isChecked());
            // The listener writes straight into the model, so the checked state survives scrolling
            // and can be read back through getItems.
            cbDonateProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    item.setChecked(isCheck);
                }
            });
            tvAmount.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(item.getAmount2()) + " " + mContext.getResources().getString(R.string.food1));

            // A promotion that applies to all products or to a category (either flag equal to 1)
            // lets several kinds be donated, which shows the search view and the remove icons. Any
            // other promotion limits the row to the kinds already loaded.
            boolean donateOneKindOfProduct = item.getIsAll2() == 1 || item.getIsCategory2() == 1 ? false : true;
            if (donateOneKindOfProduct) {
                viewSearch.setVisibility(View.GONE);
            } else {
                viewSearch.setVisibility(View.VISIBLE);
            }

            viewSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });

            // The cap must be set first, because loadData trims quantities against it.
            mAdapter.setmQuantityMax(item.getAmount2());
            mAdapter.loadData(productDonateModelList, donateOneKindOfProduct);
        }
    }


    /**
     * Reports which promotion's search view was tapped. It is invoked only when a listener has
     * been set.
     */
    public interface PromotionDonateItemAdapterListener {
        void onClick(PromotionDetailModel promotionDetailModel);
    }
}
