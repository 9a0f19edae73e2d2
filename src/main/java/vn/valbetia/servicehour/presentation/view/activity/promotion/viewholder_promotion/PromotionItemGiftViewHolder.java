/*
 * Shows one gift-type promotion as a list row. onBind writes the name, description, gift icon,
 * date range with a multiply note, optional time window and weekdays, then builds a nested list of
 * detail rows that a tap on the row opens or shuts. The inner adapter looks up every buy and give
 * item in WorkWithDb once, in its constructor, and keys them by server id, so its row holders only
 * read those maps while binding. Each detail row has a buy side and a give side, each shown as a
 * product, a category or any product, decided by parallel sets of fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.task.GenFeatureInProduct;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class PromotionItemGiftViewHolder extends RecyclerView.ViewHolder implements IPromotionViewHolder{
    IPromotionViewHolder.OnClickItemPromotionListener mListener;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.imgShowHideItem)
    ImageView imgShowHideItem;
    @BindView(R.id.rvPromotion)
    RecyclerView rvPromotionDetail;
    @BindView(R.id.parentView)
    View parentView;
    @BindView(R.id.tvConditionDate)
    TextView tvConditionDate;
    @BindView(R.id.viewConditionByTime)
    View viewConditionByTime;
    @BindView(R.id.tvConditionTime)
    TextView tvConditionTime;
    @BindView(R.id.tvDayOfWeeks)
    TextView tvDayOfWeeks;
    @BindView(R.id.imgPromotionGift)
    ImageView imgPromotionGift;


    /**
     * Used for resources, date formatting and the inner adapter. It comes from the caller, not
     * from itemView.
     */
    Context mContext;
    /**
     * Replaced with a new adapter on each onBind that has details. It is left as the previous one
     * when details are empty.
     */
    PromotionDetailAdapter mAdpater;

    public PromotionItemGiftViewHolder(View itemView, Context context) {
        super(itemView);

        this.mContext = context;

        // Fills the @BindView fields, so onBind can only run after construction.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. parent is
     * still passed so layout params are resolved against it.
     */
    public static PromotionItemGiftViewHolder getCallingViewHolder(Context context, ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_promotion_gift_with_detail, parent, false);
        PromotionItemGiftViewHolder holder = new PromotionItemGiftViewHolder(itemView, context);

        return holder;
    }

    @Override
    public void onBind(Object obj) {
        // Any object other than a PromotionModelView makes this cast throw ClassCastException.
        PromotionModelView promotionModelView = (PromotionModelView) obj;
        PromotionModel promotionModel = promotionModelView.getPromotionModel();
        List<PromotionDetailModel> details = promotionModelView.getPromotionDetailModels();

        tvName.setText(promotionModel.getPromotionName());

        // TextUtils.isEmpty treats null and an empty description alike, so both hide the view.
        if (TextUtils.isEmpty(promotionModel.getPromotionDesc())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(promotionModel.getPromotionDesc());
        }

        // The icon shows only when sub type 2 equals 1. Option 1 picks the gift box and any other
        // option value picks the sack.
        if (promotionModel.getPromotionSubType2() == 1) {
            imgPromotionGift.setVisibility(View.VISIBLE);
            if (promotionModel.getPromotionSubType2Option() == 1) {
                imgPromotionGift.setImageResource(R.drawable.ic_gift_48);
            } else {
                imgPromotionGift.setImageResource(R.drawable.sack);
            }
        } else {
            imgPromotionGift.setVisibility(View.GONE);
        }

        String startDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getStartDate());
        String endDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getEndDate());
        // isShow is true for every option other than 1. For example, option 0 or 2 gives the
        // multiple_by_product note, while option 1 gives not_multiple_by_product.
        boolean isShow = promotionModel.getPromotionSubType2Option() != 1;


        if (isShow) {
            // Produces two lines: the date range as start ~ end, then the multiply note.
            tvConditionDate.setText(startDate + " ~ " + endDate + "\n" + mContext.getResources().getString(R.string.multiple_by_product));
        } else {
            tvConditionDate.setText(startDate + " ~ " + endDate + "\n" + mContext.getResources().getString(R.string.not_multiple_by_product));
        }

        if (promotionModel.getIsTime() == 1) {
            viewConditionByTime.setVisibility(View.VISIBLE);
            // Start and end times are joined as given, with no formatting.
            tvConditionTime.setText(promotionModel.getStartTime() + " ~ " + promotionModel.getToTime());

        } else {
            viewConditionByTime.setVisibility(View.GONE);
        }

        if (promotionModel.getIsWeekdays() == 1) {
            tvDayOfWeeks.setVisibility(View.VISIBLE);
            tvDayOfWeeks.setText(GenFeatureInProduct.getStrDayOfWeeksByPromotion(promotionModel));
        } else {
            tvDayOfWeeks.setVisibility(View.GONE);
        }


        // details must be non-null, since size() is called on it directly.
        if (details.size() > 0) {
            imgShowHideItem.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every bind, so its constructor's database lookups run
            // each time this row is bound.
            mAdpater = new PromotionDetailAdapter(details, mContext, promotionModel.getPromotionType());
            rvPromotionDetail.setLayoutManager(new LinearLayoutManager(mContext));
            // The guard stops a recycled row from stacking one more divider on each bind.
            if (rvPromotionDetail.getItemDecorationCount() == 0) {
                rvPromotionDetail.addItemDecoration(new DividerItemDecoration(mContext));
            }
            rvPromotionDetail.setHasFixedSize(true); //Optimize Recycleview
            rvPromotionDetail.setAdapter(mAdpater);
        } else {
            // With no details, the arrow is hidden, which also turns the click toggle below into a
            // no-op. The list is hidden and the arrow reset to down. In the branch with details,
            // list visibility is left unchanged, so a recycled row keeps its previous expanded or
            // collapsed state.
            imgShowHideItem.setVisibility(View.GONE);
            rvPromotionDetail.setVisibility(View.GONE);
            imgShowHideItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
        }

        // A new listener replaces the old one on each bind, so the toggle always acts on this
        // holder's views.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden arrow means there are no details, so the tap is ignored.
                if (imgShowHideItem.getVisibility() == View.GONE) {
                    return;
                }

                // Flips list and arrow together. A visible list becomes gone with a down arrow,
                // and any other state becomes visible with an up arrow.
                if (rvPromotionDetail.getVisibility() == View.VISIBLE) {
                    rvPromotionDetail.setVisibility(View.GONE);
                    imgShowHideItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                } else {
                    rvPromotionDetail.setVisibility(View.VISIBLE);
                    imgShowHideItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));
                }

            }
        });
    }

    @Override
    public void setOnClickListener(OnClickItemPromotionListener listener) {
        this.mListener = listener;
    }

    /**
     * Non-static, so each adapter keeps a reference to the enclosing row holder. Its nested
     * holders read the adapter's maps and context directly.
     */
    public class PromotionDetailAdapter extends RecyclerView.Adapter<PromotionDetailAdapter.PromotionDetailViewHolder> {
        private List<PromotionDetailModel> mModels;
        /**
         * Product and category caches keyed by server id, shared by the buy and give sides. An
         * item appearing on both sides is stored once.
         */
        HashMap<String, ProductModel> mapsProduct = new HashMap<>();
        HashMap<String, CategoryModel> mapsCategory = new HashMap<>();
        /**
         * Shadows the outer holder's mContext; the nested detail holders resolve mContext to this
         * field.
         */
        private Context mContext;
        private int mPromotionType;

        /**
         * Fills the caches before storing the models. Ids are turned into strings by appending "",
         * and onBind later looks them up the same way. An item not found in the database is simply
         * absent, and its side stays blank in the row.
         */
        public PromotionDetailAdapter(List<PromotionDetailModel> models, Context context, int promotionType) {

            for (PromotionDetailModel detail : models) {

                // Any isCategory value other than 1 is treated as a product.
                if (detail.getIsCategory() != 1) { //If it's product

                    ProductModel product = WorkWithDb.getInstance().getProduct(detail.getFoodId() + "");
                    if (product != null)
                        mapsProduct.put(product.getProductServerId(), product);

                } else { //If it's category

                    CategoryModel category = WorkWithDb.getInstance().getCategory(detail.getFoodId() + "");
                    if (category != null)
                        mapsCategory.put(category.getCatagoryServerId(), category);

                }

                // The give side is resolved the same way from the second id and the second
                // category flag.
                if (detail.getIsCategory2() != 1) { //If it's product

                    ProductModel product2 = WorkWithDb.getInstance().getProduct(detail.getFood2Id() + "");
                    if (product2 != null)
                        mapsProduct.put(product2.getProductServerId(), product2);

                } else { //If it's category

                    CategoryModel category2 = WorkWithDb.getInstance().getCategory(detail.getFood2Id() + "");
                    if (category2 != null)
                        mapsCategory.put(category2.getCatagoryServerId(), category2);

                }
            }

            // models must be non-null, because the loop above iterates it before this assignment.
            this.mModels = models;
            this.mContext = context;
            this.mPromotionType = promotionType;
        }

        @Override
        public int getItemCount() {
            return mModels == null ? 0 : mModels.size();
        }

        @Override
        public void onBindViewHolder(PromotionDetailViewHolder holder, int position) {
            holder.onBind(mModels.get(position));
        }

        @Override
        public PromotionDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the adapter's context and attachToRoot false, leaving attachment to
            // RecyclerView.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_gift_detail, parent, false);
            PromotionDetailViewHolder holder = new PromotionDetailViewHolder(itemView);
            return holder;
        }

        public class PromotionDetailViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvNameProduct)
            TextView tvNameProduct;

            @BindView(R.id.viewQuantityMinimum)
            View viewQuantityMinimum;
            @BindView(R.id.tvQuantityMinimum)
            TextView tvQuantityMinimum;
            @BindView(R.id.viewPrice)
            View viewPrice;
            @BindView(R.id.tvPriceOfProduct)
            TextView tvPriceOfProduct;

            @BindView(R.id.tvNameProductGift)
            TextView tvNameProductGift;

            @BindView(R.id.viewQuantityMinimumGift)
            View viewQuantityMinimumGift;
            @BindView(R.id.tvQuantityMinimumGift)
            TextView tvQuantityMinimumGift;
            @BindView(R.id.viewPriceGift)
            View viewPriceGift;
            @BindView(R.id.tvPriceOfProductGift)
            TextView tvPriceOfProductGift;


            DecimalFormat decimalFormat;

            public PromotionDetailViewHolder(View itemView) {
                super(itemView);
                decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();

                ButterKnife.bind(this, itemView);


            }

            /**
             * Each side is reset first, with its blocks hidden and its name emptied, so a recycled
             * row shows nothing from its previous item when a lookup misses. For example, a buy
             * side with isCategory 1 and isAll 1 shows buy_any_product and the amount with no
             * price. A product found in the map shows its name, final price and amount.
             */
            public void onBind(PromotionDetailModel detail) {
                viewQuantityMinimum.setVisibility(View.GONE);
                viewPrice.setVisibility(View.GONE);
                tvNameProduct.setText("");

                if (detail.getIsCategory() == 1) { //If it's category

                    if (detail.getIsAll() == 1) { //All product is choose
                        tvNameProduct.setText(mContext.getResources().getString(R.string.buy_any_product));
                        tvQuantityMinimum.setText(detail.getAmount() + "");
                        viewQuantityMinimum.setVisibility(View.VISIBLE);


                    } else {
                        // Only succeeds if the category's server id equals the food id as text.
                        // Category rows show the amount but never a price block.
                        CategoryModel category = mapsCategory.get(detail.getFoodId() + "");

                        if (category != null) {
                            tvNameProduct.setText(mContext.getResources().getString(R.string.buy_item_in_category) + ": " + category.getName());
                            tvQuantityMinimum.setText(detail.getAmount() + "");
                            viewQuantityMinimum.setVisibility(View.VISIBLE);

                        }

                    }
                } else {
                    // Keyed by the food id as text, matching the product server id stored by the
                    // constructor.
                    ProductModel product = mapsProduct.get(detail.getFoodId() + "");

                    if (product != null) {
                        tvNameProduct.setText(mContext.getResources().getString(R.string.buy_item) + ": " + product.getName());
                        // The price is the product's final price, formatted with the currency
                        // setting, not a value from the detail.
                        tvPriceOfProduct.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(product.getFinalPrice()));
                        tvQuantityMinimum.setText(detail.getAmount() + "");
                        viewQuantityMinimum.setVisibility(View.VISIBLE);
                        viewPrice.setVisibility(View.VISIBLE);

                    }
                }

                ///////////// GIFT
                viewQuantityMinimumGift.setVisibility(View.GONE);
                // Same reset as the buy side, applied to the give-side views.
                viewPriceGift.setVisibility(View.GONE);
                tvNameProductGift.setText("");
                if (detail.getIsCategory2() == 1) { //If it's category

                    if (detail.getIsAll2() == 1) { //All product is choose
                        tvNameProductGift.setText(mContext.getResources().getString(R.string.give_any_product));
                        tvQuantityMinimumGift.setText(detail.getAmount2() + "");
                        viewQuantityMinimumGift.setVisibility(View.VISIBLE);


                    } else {
                        // Mirrors the buy side, using the food2 id, isCategory2, isAll2 and
                        // amount2.
                        CategoryModel category2 = mapsCategory.get(detail.getFood2Id() + "");

                        if (category2 != null) {
                            tvNameProductGift.setText(mContext.getResources().getString(R.string.give_item_in_category) + ": " + category2.getName());
                            tvQuantityMinimumGift.setText(detail.getAmount2() + "");
                            viewQuantityMinimumGift.setVisibility(View.VISIBLE);

                        }

                    }
                } else {
                    ProductModel product2 = mapsProduct.get(detail.getFood2Id() + "");

                    if (product2 != null) {
                        tvNameProductGift.setText(mContext.getResources().getString(R.string.give_item) + ": " + product2.getName());
                        tvPriceOfProductGift.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(product2.getFinalPrice()));
                        tvQuantityMinimumGift.setText(detail.getAmount2() + "");
                        viewQuantityMinimumGift.setVisibility(View.VISIBLE);
                        viewPriceGift.setVisibility(View.VISIBLE);

                    }
                }

            }

        }

    }

}
