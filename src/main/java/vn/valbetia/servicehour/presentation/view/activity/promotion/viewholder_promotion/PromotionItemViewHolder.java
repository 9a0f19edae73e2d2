/*
 * Shows one promotion as a list row with its name, description, date range, optional time window
 * and weekdays, an apply checkbox and a collapsible nested list of product details. onBind reads a
 * PromotionModelView and writes checkbox changes straight back into its PromotionModel. It also
 * builds a new PromotionDetailAdapter, which loads the products from WorkWithDb once, in its
 * constructor, into a map that every detail row reads. Detail rows show the struck-through price
 * beside the price after a gift, discount or surcharge, and let the user change quantities in the
 * shared detail list.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.presentation.view.dialog.calculator.DialogCalculator;
import vn.valbetia.servicehour.task.GenFeatureInProduct;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class PromotionItemViewHolder extends RecyclerView.ViewHolder implements IPromotionViewHolder {
    Context mContext;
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
    @BindView(R.id.tvDayOfWeeks)
    TextView tvDayOfWeeks;
    @BindView(R.id.tvConditionTime)
    TextView tvConditionTime;
    @BindView(R.id.viewConditionByTime)
    View viewConditionByTime;
    @BindView(R.id.tvConditionDate)
    TextView tvConditionDate;
    @BindView(R.id.chk_promotion_with_detail_is_selected)
    CheckBox chkIsSelected;
    IPromotionViewHolder.OnClickItemPromotionListener mListener;

    /**
     * Replaced by a new adapter each time a row that has details is bound.
     */
    PromotionDetailAdapter mAdpater;

    public PromotionItemViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        ButterKnife.bind(this, itemView);
    }

    public static PromotionItemViewHolder getCallingViewHolder(Context context, ViewGroup parent) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView expects
        // for a new holder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promotion_with_detail, parent, false);
        PromotionItemViewHolder viewHolder = new PromotionItemViewHolder(itemView, context);
        return viewHolder;
    }

    @Override
    public void onBind(Object obj) {
        PromotionModelView promotionModelView = (PromotionModelView) obj;
        PromotionModel promotionModel = promotionModelView.getPromotionModel();
        // Drop the listener of a recycled binding so it does not update the previous model
        chkIsSelected.setOnCheckedChangeListener(null);
        chkIsSelected.setChecked(promotionModel.getIsApply() == 1 ? true : false);
        chkIsSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes 1 or 0 into isApply of the model bound at that time, so the choice lives
                // in the model, not in the view.
                promotionModel.setIsApply(b == true ? 1 : 0);
            }
        });
        List<PromotionDetailModel> promotionDetailModels = promotionModelView.getPromotionDetailModels();
        tvName.setText(promotionModel.getPromotionName());
        if (TextUtils.isEmpty(promotionModel.getPromotionDesc())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(promotionModel.getPromotionDesc());
        }
        // Both dates are formatted without the year and joined as "start ~ end".
        String startDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getStartDate());
        String endDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getEndDate());
        tvConditionDate.setText(startDate + " ~ " + endDate);
        // A flag equal to 1 shows the time window, and any other value hides it, so a recycled row
        // never keeps the previous promotion's section; the weekday flag below works the same way.
        if (promotionModel.getIsTime() == 1) {
            viewConditionByTime.setVisibility(View.VISIBLE);
            tvConditionTime.setText(promotionModel.getStartTime() + " - " + promotionModel.getToTime());
        } else {
            viewConditionByTime.setVisibility(View.GONE);
        }
        if (promotionModel.getIsWeekdays() == 1) {
            tvDayOfWeeks.setVisibility(View.VISIBLE);
            tvDayOfWeeks.setText(GenFeatureInProduct.getStrDayOfWeeksByPromotion(promotionModel));
        } else {
            tvDayOfWeeks.setVisibility(View.GONE);
        }

        // Only a promotion with at least one detail gets an expand arrow and a nested adapter; the
        // edit flag read here is a static value on PromotionModelView, shared by every row.
        if (promotionDetailModels.size() > 0) {
            imgShowHideItem.setVisibility(View.VISIBLE);
            mAdpater = new PromotionDetailAdapter(promotionDetailModels, mContext, promotionModel.getPromotionType(), PromotionModelView.isIsShowEditList());
            rvPromotionDetail.setLayoutManager(new LinearLayoutManager(mContext));
            // The RecyclerView stays with the holder when it is recycled, so the divider is added
            // only on the first bind; without this check each bind would stack another divider.
            if (rvPromotionDetail.getItemDecorationCount() == 0) {
                rvPromotionDetail.addItemDecoration(new DividerItemDecoration(mContext));
            }
            rvPromotionDetail.setHasFixedSize(true);
            rvPromotionDetail.setAdapter(mAdpater);
        } else {
            // With no details, the list is hidden and the arrow is reset to the collapsed icon.
            imgShowHideItem.setVisibility(View.GONE);
            rvPromotionDetail.setVisibility(View.GONE);
            imgShowHideItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
        }

        // Tapping the row toggles the nested list and swaps the arrow between down and up; rows
        // whose arrow is hidden, those with no details, ignore the tap.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgShowHideItem.getVisibility() == View.GONE) {
                    return;
                }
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
    public void setOnClickListener(OnClickItemPromotionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Lists the details of one promotion; its holders read mapsProduct, mPromotionType and
     * isShowEdit from it and change entries of mModels in place.
     */
    public class PromotionDetailAdapter extends RecyclerView.Adapter<PromotionDetailAdapter.PromotionDetailViewHolder> {
        private List<PromotionDetailModel> mModels;
        private Context mContext;
        private int mPromotionType;
        private boolean isShowEdit = true;
        /**
         * Products keyed by server id, filled once in the constructor and not refreshed
         * afterwards.
         */
        HashMap<String, ProductModel> mapsProduct = new HashMap<>();

        public PromotionDetailAdapter(List<PromotionDetailModel> models, Context mContext, int promotionType, boolean isShowEdit) {
            // For each detail, both foodId and food2Id are queried as strings. Ids with no product
            // are skipped, and a product met twice just overwrites its own key.
            for (PromotionDetailModel model : models) {
                ProductModel productModel = WorkWithDb.getInstance().getProduct(model.getFoodId() + "");
                if (productModel != null) {
                    mapsProduct.put(productModel.getProductServerId(), productModel);
                }

                ProductModel productModel2 = WorkWithDb.getInstance().getProduct(model.getFood2Id() + "");

                if (productModel2 != null) {
                    mapsProduct.put(productModel2.getProductServerId(), productModel2);
                }
            }

            this.mModels = models;
            this.mContext = mContext;
            this.mPromotionType = promotionType;
            this.isShowEdit = isShowEdit;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mModels == null ? 0 : mModels.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PromotionDetailViewHolder holder, int position) {
            PromotionDetailModel model = mModels.get(position);
            holder.onBind(model);
        }

        @NonNull
        @Override
        public PromotionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_promontion_detail, parent, false);
            return new PromotionDetailViewHolder(itemView);
        }

        public class PromotionDetailViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvNameProduct)
            TextView tvNameProduct;
            @BindView(R.id.tvPriceAfterChange)
            TextView tvPriceAfterChange;
            @BindView(R.id.tvPriceProduct)
            TextView tvPriceProduct;
            @BindView(R.id.tvDiscountOrSurcharge)
            TextView tvDiscountOrSurcharge;
            @BindView(R.id.tvValueDiscountOrPrice)
            TextView tvValueDiscountOrPrice;
            @BindView(R.id.tvQuantity)
            TextView tvQuantity;
            @BindView(R.id.imgDownQuantity)
            ImageView imgDownQuantity;
            @BindView(R.id.imgUpQuantity)
            ImageView imgUpQuantity;
            @BindView(R.id.viewControlsEdit)
            View viewControlsEdit;

            /**
             * Currency format read from the settings once, when the holder is created.
             */
            DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();

            public PromotionDetailViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The quantity listeners are set once per holder and find their model through
                // getAdapterPosition, so they act on whichever detail the holder currently shows.
                tvQuantity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogCalculator dialogCalculator = new DialogCalculator(mContext);
                        dialogCalculator.setListener(new DialogCalculator.OnNumberClickListener() {
                            @Override
                            public void onDoneClickListener(float number) {
                                // The quantity is zeroed first so that the following add sets it
                                // to the entered number, e.g. old 3 and entered 5 gives 0 + 5 = 5.
                                mModels.get(getAdapterPosition()).setQuantity(0);
                                changeQuantityItemProduct(number);
                            }
                        });
                        // The calculator opens with the quantity as it is currently displayed.
                        dialogCalculator.show(tvQuantity.getText().toString());
                    }
                });
                imgDownQuantity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeQuantityItemProduct(-1);
                    }
                });

                imgUpQuantity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeQuantityItemProduct(1);
                    }
                });
            }

            /**
             * Adds value to the stored quantity and shows the result. The only step refused is a
             * negative one while the quantity is exactly 0: 2 with -1 gives 1, and 0 with -1 stays
             * 0.
             */
            private void changeQuantityItemProduct(double value) {
                double oldQuantity = mModels.get(getAdapterPosition()).getQuantity();
                if (oldQuantity != 0 || value >= 0) {
                    mModels.get(getAdapterPosition()).setQuantity(oldQuantity + value);
                    tvQuantity.setText((GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(oldQuantity + value)) + "");
                }
            }

            public void onBind(PromotionDetailModel model) {
                // Only the main food is looked up, keyed by its id as a string, so a detail finds
                // its product only when that string equals the product's server id.
                ProductModel productModel = mapsProduct.get(model.getFoodId() + "");
                if (productModel == null) {
                    // With no product, the stored food name is shown, the edit controls are
                    // hidden, and the price and quantity fields are cleared.
                    tvNameProduct.setText(model.getFoodName());
                    tvPriceProduct.setText("");
                    tvPriceAfterChange.setText("");
                    tvDiscountOrSurcharge.setText("");
                    tvValueDiscountOrPrice.setText("");
                    tvQuantity.setText("");
                    viewControlsEdit.setVisibility(View.GONE);
                    return;
                }

                tvNameProduct.setText(productModel.getName());
                // When an extra name exists, it is appended after a single space.
                if (!TextUtils.isEmpty(productModel.getExtra_name())) {
                    tvNameProduct.setText(productModel.getName() + " " + productModel.getExtra_name());
                }

                tvPriceProduct.setText(decimalFormat.format(productModel.getPriceSelected()));
                // setPaintFlags replaces all paint flags with strike-through, so the original
                // price shows crossed out.
                tvPriceProduct.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                //0=GiveFood, 2 = Giam Gia, 4 = Phu thu
                if (mPromotionType == 0) {
                    // A gift shows a price of 0 and no discount value below.
                    tvPriceAfterChange.setText(decimalFormat.format(0));
                    tvDiscountOrSurcharge.setText(mContext.getResources().getString(R.string.give_food));
                } else if (mPromotionType == 4) {
                    // A surcharge adds changePrice, e.g. 50000 + 5000 shows 55000.
                    tvPriceAfterChange.setText(decimalFormat.format(productModel.getPriceSelected() + model.getChangePrice()));
                    tvDiscountOrSurcharge.setText(mContext.getResources().getString(R.string.title_activity_surcharge));
                } else if (mPromotionType == 2) {

                    // A discount subtracts changePrice, and a negative result shows a plain "0",
                    // e.g. 30000 - 40000.
                    if ((productModel.getPriceSelected() - model.getChangePrice()) >= 0) {
                        tvPriceAfterChange.setText(decimalFormat.format(productModel.getPriceSelected() - model.getChangePrice()));
                    } else {
                        tvPriceAfterChange.setText("0");
                    }

                    tvDiscountOrSurcharge.setText(mContext.getResources().getString(R.string.discount));
                }

                //type 0=%, type 1 = giá tiền
                if (model.getDiscountType() == 0 && mPromotionType != 0) {
                    // Percent discounts show the raw value with a sign, e.g. 10 gives "10 %"; type
                    // 1 below shows it as currency.
                    tvValueDiscountOrPrice.setText(model.getDiscountValue() + " %");
                } else if (model.getDiscountType() == 1 && mPromotionType != 0) {
                    tvValueDiscountOrPrice.setText(decimalFormat.format(model.getDiscountValue()));
                }
                // The quantity is refreshed on every bind from the model, which the controls above
                // may have changed.
                tvQuantity.setText((GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(model.getQuantity())) + "");

                // Visibility is set both ways because a recycled holder may carry the previous
                // state.
                if (!isShowEdit) {
                    viewControlsEdit.setVisibility(View.GONE);
                } else {
                    viewControlsEdit.setVisibility(View.VISIBLE);
                }


            }
        }
    }
}
