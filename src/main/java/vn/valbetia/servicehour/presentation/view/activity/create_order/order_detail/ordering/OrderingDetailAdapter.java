/*
 * Shows the rows of an order being built in a RecyclerView and edits them in place. Each row shows
 * the name, quantity, line total, note or topping text and a gift icon. Row buttons and dialogs
 * change quantity, price, note, combo content, discount or time-service pricing, and write
 * straight into the shared mItems list. Every change is reported to the fragment listener and
 * mirrored in a product-id-to-quantity map. A buying row keeps the adapter positions of its gift
 * rows in its listPositionGift. Every row removal therefore has to shift those stored positions
 * through refreshDataList, using the index the row had before it was removed. Promotion data is
 * loaded asynchronously when the adapter is constructed.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.DialogComboDetail;
import vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.ExtraOrderDialog;
import vn.valbetia.servicehour.presentation.view.dialog.sale.OptionOrderDialogFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class OrderingDetailAdapter extends RecyclerView.Adapter<OrderingDetailAdapter.OrderingViewHolder> {
    /**
     * A static lock shared by all adapter instances. It only guards the list swap in setItems.
     */
    private static final Object LOCK = new Object();
    private Context mContext;
    private List<OrderItemModel> mItems;
    private FragmentManager mFragmentManager;
    private DecimalFormat priceFormat;
    /**
     * Receives every quantity, note, combo and gift change made from the rows.
     */
    private OrderingDetailFragment.OnFragmentInteractionListener mListener;
    /**
     * Donate-product promotions loaded by getDataPromotion. This list stays empty until the load
     * finishes, or if the load fails.
     */
    private List<PromotionDetailModel> mPromotionDetailModels;
    /**
     * Food ids of the promotions flagged as category promotions. checkPromotionGroup and
     * showDialogSetNote compare these against product category ids.
     */
    private List<Long> listCategoryPromotion;
    private String timeCreate;
    /**
     * Product id mapped to its selected quantity. An entry is removed when the reported quantity
     * is zero or below. setMapSelectProductCount can replace the whole map.
     */
    private HashMap<Long, Double> mMapSelectProductCount = new HashMap<>();

    public OrderingDetailAdapter(Context context, List<OrderItemModel> mItems,
            FragmentManager fragmentManager,
            OrderingDetailFragment.OnFragmentInteractionListener listener) {
        this.mContext = context;
        this.mItems = mItems;
        this.mFragmentManager = fragmentManager;
        // The currency pattern comes from the shared-preferences setting. The literal default
        // pattern is used when the setting is absent.
        priceFormat = GetDataToCommunicate.getFormatCurrency(
                SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency",
                        "#,###\u0111"));
        this.mListener = listener;
        listCategoryPromotion = new ArrayList<>();
        mPromotionDetailModels = new ArrayList<>();
        // Loads promotions in the background. Rows bound before the load completes show no gift
        // icon from promotion data until they are bound again.
        getDataPromotion();
    }

    /**
     * Returns true when the product's category is a promotion category and the summed quantity of
     * all order rows in that category reaches the amount of a category promotion for it. Example:
     * category 7 has rows with quantities 2 and 1, and a category promotion with food id 7 has
     * amount 3. The total is 3, which is at least 3, so the result is true. A null product or an
     * empty category list gives false.
     */
    private boolean checkPromotionGroup(OrderItemModel item, ProductModel productModel,
            List<PromotionDetailModel> mPromotionDetailModels, List<Long> listCategoryPromotion) {
        if (productModel == null || CollectionUtils.isEmpty(listCategoryPromotion)) {
            return false;
        }
        long idFoodList = productModel.getCategoryServerId();
        if (listCategoryPromotion.contains(productModel.getCategoryServerId())) {
            long currentCat = productModel.getCategoryServerId();
            float totalQuantity = 0;
            // Sums over the adapter's own mItems. Rows without an attached product model are
            // skipped.
            for (OrderItemModel orderItemModel : mItems) {
                if (orderItemModel.getProductModel() == null)
                    continue;
                if (currentCat == orderItemModel.getProductModel()
                        .getCategoryServerId()) {
                    totalQuantity += orderItemModel.getQuantity();
                }
            }
            for (PromotionDetailModel promotionDetail : mPromotionDetailModels) {
                // For a category promotion the food id is compared with the category id. The first
                // promotion whose amount is reached wins.
                if (promotionDetail.getFoodId() == idFoodList
                        && promotionDetail.getIsCategory() == 1) {
                    if (totalQuantity >= promotionDetail.getAmount()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs PromotionPriceUtils.getListDonateProduct on a new thread. On the main thread it appends
     * the food id of every category promotion to listCategoryPromotion, then replaces the contents
     * of mPromotionDetailModels. On error the field is pointed at a new empty list.
     */
    private void getDataPromotion() {
        Observable.<List<PromotionDetailModel>>create(emitter -> {
            try {
                emitter.onNext(PromotionPriceUtils.getListDonateProduct());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(promotionDetailModels -> {
                    for (PromotionDetailModel promotionDetailModel : promotionDetailModels) {
                        if (promotionDetailModel.getIsCategory() == 1)
                            listCategoryPromotion.add(promotionDetailModel.getFoodId());
                    }
                    return Observable.just(promotionDetailModels);
                })
                .subscribe(
                        promotionDetailModels1 -> {
                            mPromotionDetailModels.clear();
                            mPromotionDetailModels.addAll(promotionDetailModels1);
                        },
                        e -> mPromotionDetailModels = new ArrayList<>()
                );

    }

    /**
     * Records the quantity in the map, or drops the entry when the quantity is at most 0, then
     * reports the product id. The two methods below differ only in the listener callback and its
     * extra arguments.
     */
    private void notifyOrderingItemChange(long serverId, float quantity) {
        if (quantity <= 0) {
            mMapSelectProductCount.remove(serverId);
        } else {
            mMapSelectProductCount.put(serverId, (double) quantity);
        }
        mListener.onNotifyOrderingItemChange(serverId);
    }

    /**
     * Variant for products that have children or an extra name with a parent. It passes child
     * count, parent id, extra name and the row's creation time.
     */
    private void notifyOrderingItemChangeForChildItem(long serverId, float quantity, int childCount, long parentId, String extraName, String timeCreated) {
        if (quantity <= 0) {
            mMapSelectProductCount.remove(serverId);
        } else {
            mMapSelectProductCount.put(serverId, (double) quantity);
        }
        mListener.onNotifyChildProductItemChange(serverId, childCount, parentId, extraName, timeCreated);
    }

    /**
     * Variant for combo products (food type 5). The row's creation time is passed along with the
     * id.
     */
    private void notifyOrderingItemChangeForCombo(long serverId, float quantity, String timeCreated) {
        if (quantity <= 0) {
            mMapSelectProductCount.remove(serverId);
        } else {
            mMapSelectProductCount.put(serverId, (double) quantity);
        }
        mListener.onNotifyComboProductItemChange(serverId, timeCreated);
    }

    /**
     * Sets the row's icon and returns whether visibility was changed here; callers ignore the
     * result. Checks run in order and the first match wins. A row that is itself a gift (both
     * promotion ids non-zero) gets the promotion icon. A product with a donate promotion, or a
     * qualifying category, gets the gift icon made visible. Anything else hides a visible icon.
     */
    private boolean setUIAndEventDonateProduct(ImageView imgDonateProduct, OrderItemModel orderItemModel) {
        if (orderItemModel.getPromotiondetail_id() != 0 && orderItemModel.getIdPromotionMaster() != 0) {
            // For gift rows only the drawable changes; visibility stays as the recycled view had
            // it.
            imgDonateProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_promotion_item));
        } else if (PromotionPriceUtils.isHasDonateProduct(orderItemModel, orderItemModel.getProductModel(), mPromotionDetailModels)) {
            imgDonateProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_gift_color_24));
            imgDonateProduct.setVisibility(View.VISIBLE);
            return true;
        } else if (checkPromotionGroup(orderItemModel, orderItemModel.getProductModel(), mPromotionDetailModels, listCategoryPromotion)) {
            imgDonateProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_gift_color_24));
            imgDonateProduct.setVisibility(View.VISIBLE);
            return true;
        } else {
            // Returns true only when the icon actually goes from visible to gone.
            if (imgDonateProduct.getVisibility() == View.VISIBLE) {
                imgDonateProduct.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mItems) ? 0 : mItems.size();
    }

    public List<OrderItemModel> getItems() {
        return mItems;
    }

    /**
     * Swaps the list reference and redraws all rows. From then on the adapter mutates the caller's
     * list directly.
     */
    public void setItems(List<OrderItemModel> items) {
        synchronized (LOCK) {
            mItems = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the map reference, so later quantity changes are written into the caller's map.
     */
    public void setMapSelectProductCount(HashMap<Long, Double> mapSelectProductCount) {
        mMapSelectProductCount = mapSelectProductCount;
    }

    @Override
    public void onBindViewHolder(OrderingDetailAdapter.OrderingViewHolder orderingViewHolder, int position) {
        orderingViewHolder.onBind(position);
    }

    @Override
    public OrderingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ordering_detail_adapter, viewGroup, false);
        return new OrderingViewHolder(view);
    }

    /**
     * A row holder. mItem is the item bound most recently. The listeners are set once in the
     * constructor and read mItem, so they always act on whatever item the holder currently shows.
     */
    public class OrderingViewHolder extends RecyclerView.ViewHolder {
        private DialogPriceGroup dialogPriceGroup;
        @BindView(R.id.iv_item_create_order_down_amount_add)
        ImageButton ivDownAmount;
        @BindView(R.id.iv_item_create_order_up_amount_add)
        ImageButton ivUpAmount;
        @BindView(R.id.tv_item_create_order_product_amount_add)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name_add)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price_add)
        TextView tvMultiplePrice;
        @BindView(R.id.tv_item_create_new_order_add_extra)
        TextView tvExtra;
        @BindView(R.id.imgDonateProduct)
        ImageView imgDonateProduct;
        /**
         * Set in onBind from mItems at the bound position.
         */
        OrderItemModel mItem;

        public OrderingViewHolder(View itemView) {
            super(itemView);
            // Binding must run before onBindEvent, which sets listeners on the bound views.
            ButterKnife.bind(this, itemView);
            onBindEvent();
        }

        /**
         * Recomputes the gift rows for a + press before the row itself is incremented. For a
         * category-gift row, the base is the sum over all rows in the same gift category plus 1.
         * Otherwise it is the row quantity plus 1. Each gift row gets (base / amount) × amount2
         * with integer division. Example: buy 3 get 1, quantity 5 gives base 6, so 6/3×1 = 2
         * gifts.
         */
        public void changeQuantityIncreese() {
            getCurrentProductFromItem();
            int currenQuantity;
            if (mItem.isHaveCategoryGift()) {
                currenQuantity = 0;
                for (OrderItemModel orderdingItem : mItems) {
                    if (orderdingItem.isHaveCategoryGift() && mItem.getCategoryGift() == orderdingItem.getCategoryGift()) {
                        // The int cast truncates fractional quantities, so 1.5 counts as 1.
                        currenQuantity = (int) (currenQuantity + orderdingItem.getQuantity());
                    }
                }
                currenQuantity++;
            } else {
                currenQuantity = (int) mItem.getQuantity() + 1;
            }
            for (int i = 0; i < mItem.getListPositionGift().size(); i++) {
                PromotionDetailModel promotionDetailModel =
                        getInforGift(mItems.get(mItem.getListPositionGift().get(i)).getPromotiondetail_id() + "");
                if (promotionDetailModel == null) {
                    break;
                }
                int amountBuy = (int) promotionDetailModel.getAmount();
                int amountGift = (int) promotionDetailModel.getAmount2();
                int quantityGift = (currenQuantity / amountBuy) * amountGift;
                mItems.get(mItem.getListPositionGift().get(i)).setQuantity((float) quantityGift);
                notifyItemChanged(mItem.getListPositionGift().get(i));
            }

        }

        /**
         * Applies a new integer quantity to mItem's gift rows. While the quantity still reaches
         * the buy amount, each gift quantity is recomputed. Otherwise the gift row is deleted and
         * the stored positions are shifted. Example: buy 2 get 1 with a new quantity of 1 deletes
         * the gift row. A quantity of 0 also shifts positions for the caller's removal of row
         * item.
         */
        public void changeQuantity(int currenQuantity, int item) {
            if (mItem.isHaveGift()) {
                for (int i = 0; i < mItem.getListPositionGift().size(); i++) {
                    PromotionDetailModel promotionDetailModel =
                            getInforGift(mItems.get(mItem.getListPositionGift().get(i)).getPromotiondetail_id() + "");
                    if (promotionDetailModel == null) {
                        break;
                    }
                    int amountBuy = (int) promotionDetailModel.getAmount();
                    int amountGift = (int) promotionDetailModel.getAmount2();
                    int quantityGift = (currenQuantity / amountBuy) * amountGift;
                    if (currenQuantity >= amountBuy && currenQuantity != 0) {
                        mItems.get(mItem.getListPositionGift().get(i)).setQuantity((float) quantityGift);
                        notifyItemChanged(mItem.getListPositionGift().get(i));
                    } else {
                        // sizeList is read before the removal. i-- keeps the index on the entry
                        // that slid into slot i, except when the last entry was removed and the
                        // loop ends anyway.
                        int sizeList = mItem.getListPositionGift().size();
                        int positionItem = mItem.getListPositionGift().get(i);
                        mItem.getListPositionGift().remove(i);
                        // Positions are shifted before the row leaves mItems, so they are compared
                        // against the index the row had before removal.
                        refreshDataList(positionItem);
                        mItems.remove(positionItem);
                        notifyItemRemoved(positionItem);
                        if (i < sizeList - 1) {
                            i--;
                        }
                    }
                }
                // The gift flag is cleared only when no gift rows remain and the buyer still has a
                // positive quantity.
                if (mItem.getListPositionGift().size() == 0 && currenQuantity > 0) {
                    mItem.setHaveGift(false);
                }
                // This only shifts stored positions; the caller removes the row at item itself.
                if (currenQuantity == 0) {
                    refreshDataList(item);
                }
            } else {
                if (currenQuantity == 0) {
                    refreshDataList(item);
                }
            }
        }

        // Shifts stored gift positions that lie after the removed index
        public void refreshDataList(int index) {
            // A position equal to index is left as is; callers drop that entry themselves.
            // Example: index 3 turns stored positions [2, 4, 5] into [2, 3, 4].
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).isHaveGift()) {
                    for (int j = 0; j < mItems.get(i).getListPositionGift().size(); j++) {
                        int value = mItems.get(i).getListPositionGift().get(j);
                        if (index < value) {
                            mItems.get(i).getListPositionGift().set(j, value - 1);
                        }
                    }
                }
            }
        }

        /**
         * Prepares the row at item for deletion; the caller removes the row afterwards. For a
         * buying row with gifts, every gift row is deleted. For a category-gift row, its gift rows
         * are deleted and the category link is cleared. Any other non-gift row clears all category
         * links in the order. If the row is itself a gift (promotion detail id non-zero), its
         * position is unlinked from every owner. Each path then shifts positions for item.
         */
        public void directCancellation(int item) {
            if (mItems.get(item).getPromotiondetail_id() == 0) {
                if (mItems.get(item).isHaveGift()) {
                    for (int i = 0; i < mItems.get(item).getListPositionGift().size(); i++) {

                        // Uses the same remove-while-iterating step as changeQuantity, keeping i
                        // on the next stored position.
                        int sizeList = mItems.get(item).getListPositionGift().size();
                        int positionItem = mItems.get(item).getListPositionGift().get(i);
                        mItems.get(item).getListPositionGift().remove(i);
                        refreshDataList(positionItem);
                        mItems.remove(positionItem);
                        notifyItemRemoved(positionItem);
                        if (i < sizeList - 1) {
                            i--;
                        }
                    }
                    refreshDataList(item);
                } else {
                    if (mItems.get(item).isHaveCategoryGift()) {
                        handleRemoveAllForCategory();
                        refreshDataList(item);

                    } else {
                        removeLinkPromotionCategory();
                        refreshDataList(item);
                    }

                }
            } else {
                for (int i = 0; i < mItems.size(); i++) {
                    if (mItems.get(i).isHaveGift()) {
                        for (int j = 0; j < mItems.get(i).getListPositionGift().size(); j++) {
                            // The boxed Integer is unboxed against the int, so this compares
                            // values. Only the first match per owner is removed.
                            if (mItems.get(i).getListPositionGift().get(j) == item) {
                                mItems.get(i).getListPositionGift().remove(j);
                                break;
                            }
                        }
                    }
                    if (mItems.get(i).isHaveCategoryGift()) {
                        for (int j = 0; j < mItems.get(i).getListPositionGift().size(); j++) {
                            if (mItems.get(i).getListPositionGift().get(j) == item) {
                                mItems.get(i).getListPositionGift().remove(j);
                                // A category owner whose list becomes empty loses its category
                                // link and category id.
                                if (mItems.get(i).getListPositionGift().size() == 0) {
                                    mItems.get(i).setHaveCategoryGift(false);
                                    mItems.get(i).setCategoryGift(0);
                                }
                                break;
                            }
                        }
                    }
                }
                refreshDataList(item);
            }
        }

        /**
         * Clears the category-gift link, position list and category id on every row in the order,
         * whatever the category. No rows are removed.
         */
        public void removeLinkPromotionCategory() {
            for (OrderItemModel model : mItems) {
                if (model.isHaveCategoryGift()) {
                    model.setHaveCategoryGift(false);
                    model.getListPositionGift().clear();
                    model.setCategoryGift(0);
                }
            }
        }

        /**
         * Deletes all of mItem's gift rows. The positions are sorted and removed from the highest
         * down, so each removal never moves a position still waiting to be removed. The stored
         * positions themselves stay in the list; showDialogSetNote clears them afterwards.
         */
        public void handleRemoveAll() {
            Collections.sort(mItem.getListPositionGift());
            for (int i = mItem.getListPositionGift().size() - 1; i >= 0; i--) {
                int index = mItem.getListPositionGift().get(i);
                refreshDataList(index);
                mItems.remove(index);
                notifyItemRemoved(index);
            }
        }

        /**
         * Deletes the gift rows the same way as handleRemoveAll. It then clears the link on every
         * row sharing mItem's gift category, mItem included. mItem itself is not removed.
         */
        public void handleRemoveAllForCategory() {
            Collections.sort(mItem.getListPositionGift());
            for (int i = mItem.getListPositionGift().size() - 1; i >= 0; i--) {
                int index = mItem.getListPositionGift().get(i);
                refreshDataList(index);
                mItems.remove(index);
                notifyItemRemoved(index);

            }
            long idCategory = mItem.getCategoryGift();
            for (OrderItemModel model : mItems) {
                if (model.isHaveCategoryGift() && idCategory == model.getCategoryGift()) {
                    model.setHaveCategoryGift(false);
                    model.getListPositionGift().clear();
                    model.setCategoryGift(0);
                }
            }
        }

        /**
         * Linear search over the loaded promotions by server id. The argument is trimmed but
         * stored ids are not. Returns null when no id matches, including before promotions have
         * loaded.
         */
        public PromotionDetailModel getInforGift(String serverId) {
            for (int i = 0; i < mPromotionDetailModels.size(); i++) {
                if (mPromotionDetailModels.get(i).getServerId().compareTo(serverId.trim()) == 0) {
                    return mPromotionDetailModels.get(i);
                }
            }
            return null;
        }

        /**
         * Fills the row from mItems at position. The secondary text is the topping text parsed
         * from the extra JSON. If parsing fails, the note is used instead, and the note is also
         * used when extra is empty. Example: extra empty and note "less ice" shows "less ice";
         * with no text the line is hidden.
         */
        public void onBind(int position) {
            mItem = mItems.get(position);
            String text = "";
            if (!TextUtils.isEmpty(mItem.getExtra())) {
                try {
                    OrderToppingModel toppings = GsonUtils.getParser().fromJson(mItem.getExtra(), OrderToppingModel.class);
                    text = toppings.getOrderToppingText();
                } catch (JsonSyntaxException e) {

                    text = mItem.getNote() != null ? mItem.getNote() : "";

                }
            } else if (mItem.getNote() != null) {
                text = mItem.getNote();
            }
            if (!TextUtils.isEmpty(text)) {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(text);
            } else {
                tvExtra.setVisibility(View.GONE);
            }
            tvProductName.setText(mItem.getProductName());
            // RoundNumber.roundNumber decides whether to show the quantity as a whole number. For
            // example, 2.0 is shown as "2" via Math.round, and otherwise the float text such as
            // "1.5" is used.
            if (RoundNumber.roundNumber(mItem.getQuantity()) == true) {
                tvProductAmount.setText(Math.round(mItem.getQuantity()) + "");

            } else if (RoundNumber.roundNumber(mItem.getQuantity()) == false) {
                tvProductAmount.setText(mItem.getQuantity() + "");
            }
            tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(mItem)));
            setUIAndEventDonateProduct(imgDonateProduct, mItem);
            // Gift rows cannot be edited from the row: the buttons and price are hidden and the
            // amount and icon are disabled. The else branch restores everything because holders
            // are reused across rows.
            if (mItem.getPromotiondetail_id() != 0 && mItem.getIdPromotionMaster() != 0) {
                ivUpAmount.setVisibility(View.INVISIBLE);
                ivDownAmount.setVisibility(View.INVISIBLE);
                tvMultiplePrice.setVisibility(View.INVISIBLE);
                tvProductAmount.setEnabled(false);
                imgDonateProduct.setEnabled(false);
            } else {
                ivUpAmount.setVisibility(View.VISIBLE);
                ivDownAmount.setVisibility(View.VISIBLE);
                tvMultiplePrice.setVisibility(View.VISIBLE);
                tvProductAmount.setEnabled(true);
                imgDonateProduct.setEnabled(true);
            }
        }

        /**
         * Registers all row listeners once per holder. Each one first checks that
         * getAdapterPosition lies inside mItems and returns early for NO_POSITION (-1) or a stale
         * index.
         */
        private void onBindEvent() {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (position < 0 || position >= mItems.size()) {
                        return false;
                    }
                    // Food type 5 opens the combo editor. Every other type, including 4, opens the
                    // note dialog.
                    if (getCurrentProductFromItem().getFoodType() != 4) {
                        if (getCurrentProductFromItem().getFoodType() == 5) {
                            showEditCombo(position);
                        } else {
                            showDialogSetNote(position, 0);
                        }

                    } else {
                        showDialogSetNote(position, 0);
                    }
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position < 0 || position >= mItems.size()) {
                        return;
                    }
                    // The option dialog reports codes 101 to 106, handled below. It is dismissed
                    // after any code, including unknown ones. position is captured at click time.
                    OptionOrderDialogFragment optionOrderDialogFragment = OptionOrderDialogFragment.newInstance(mItem);
                    optionOrderDialogFragment.setListener(new OptionOrderDialogFragment.OnOptionOrderListener() {
                        @Override
                        public void onClickTypeOption(int option) {
                            switch (option) {
                                case 101:
                                    editQuantityAndPrice(position);
                                    break;
                                case 102:
                                    if (getCurrentProductFromItem().getFoodType() != 4) {
                                        if (getCurrentProductFromItem().getFoodType() == 5) {
                                            showEditCombo(position);
                                        } else {
                                            showDialogSetNote(position, 0);
                                        }
                                    } else {
                                        showDialogSetNote(position, 0);
                                    }
                                    break;
                                // Deletes the row. The creation time is read first, and
                                // directCancellation runs before the removal so stored positions
                                // are still relative to the old list. mItem still holds the
                                // removed item, so its product can be reported with quantity 0,
                                // which drops its map entry.
                                case 103:
                                    String timeCreated = "";
                                    if (mItems.get(position).getTimeCreated() != null) {
                                        timeCreated = mItems.get(position).getTimeCreated().toString();
                                    }
                                    directCancellation(position);
                                    mItems.remove(position);
                                    notifyItemRemoved(position);
                                    ProductModel productModel = getCurrentProductFromItem();
                                    if (productModel.getFoodType() == 5) {
                                        notifyOrderingItemChangeForCombo(productModel.getId(), 0, timeCreated);
                                    } else {
                                        notifyOrderingItemChange(productModel.getId(), 0);
                                    }
                                    break;
                                case 104:
                                    showDiscountDialog(1, position);
                                    break;
                                // Only shows a no-permission notice.
                                case 105:
                                    AttentionDialog.show(mFragmentManager,
                                            mContext.getResources().getString(R.string.report),
                                            mContext.getResources().getString(R.string.no_permission));
                                    break;
                                case 106:
                                    // Type 4 opens the time-service price detail; any other type
                                    // opens the combo editor.
                                    if (getCurrentProductFromItem().getFoodType() == 4) {
                                        viewTimeServiceDetail(position);
                                    } else {
                                        showEditCombo(position);
                                    }
                                    break;
                            }
                            optionOrderDialogFragment.dismiss();
                        }
                    });
                    optionOrderDialogFragment.show(mFragmentManager, "optionDialog");

                }
            });
            tvProductAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position < 0 || position >= mItems.size()) {
                        return;
                    }
                    editQuantityAndPrice(position)
                    ;
                }
            });
            // Plus button. Gift rows are recomputed first, then the row quantity rises by exactly
            // 1 (1.5 becomes 2.5) and its discount is recomputed. The views are updated in place
            // without notifyItemChanged. The listener branch uses the combo variant for type 5,
            // the plain variant when there are no children and either no extra name or no parent,
            // and the child variant otherwise.
            ivUpAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position < 0 || position >= mItems.size()) {
                        return;
                    }
                    if (mItem.isHaveGift() || mItem.isHaveCategoryGift()) {
                        changeQuantityIncreese();
                    }
                    float temp = mItem.getQuantity();
                    mItem.setQuantity(temp + 1);
                    ProcessOrderUtils.calItemDiscountPriceAgain(mItem);
                    mItems.set(position, mItem);
                    tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(mItem)));
                    String timeCreated = "";
                    if (RoundNumber.roundNumber(mItem.getQuantity()) == true) {
                        tvProductAmount.setText(Math.round(mItem.getQuantity()) + "");
                    } else if (RoundNumber.roundNumber(mItem.getQuantity()) == false) {
                        tvProductAmount.setText(mItem.getQuantity() + "");
                    }
                    setUIAndEventDonateProduct(imgDonateProduct, mItem);
                    ProductModel productModel = getCurrentProductFromItem();
                    if (productModel.getFoodType() == 5) {
                        if (mItem.getTimeCreated() != null) {
                            timeCreated = mItem.getTimeCreated().toString();
                        }
                        notifyOrderingItemChangeForCombo(productModel.getId(), mItem.getQuantity(), timeCreated);
                    } else if (productModel.getChild_count() <= 0 && (TextUtils.isEmpty(productModel.getExtra_name()) || productModel.getParent_id() == 0)) {
                        notifyOrderingItemChange(productModel.getId(), mItem.getQuantity());
                    } else {
                        if (mItem.getTimeCreated() != null) {
                            timeCreated = mItem.getTimeCreated().toString();
                        }
                        notifyOrderingItemChangeForChildItem(productModel.getId(), mItem.getQuantity(), productModel.getChild_count(), productModel.getParent_id(), productModel.getExtra_name(), timeCreated);
                    }
                }
            });
            // Minus button. A category-gift row drops all of its category's gifts; any other row
            // recomputes gifts for the truncated quantity minus 1. The row keeps the decremented
            // quantity only when RoundNumber.checkNumber returns 1 or 2. Otherwise the row is
            // removed and reported with quantity 0.
            ivDownAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position < 0 || position >= mItems.size()) {
                        return;
                    }
                    // Read before any removal, so the deletion branch can still report this
                    // product's id.
                    ProductModel productModel = getCurrentProductFromItem();

                    if (mItem.isHaveCategoryGift()) {
                        handleRemoveAllForCategory();
                    } else {
                        changeQuantity((int) mItem.getQuantity() - 1, position);
                    }
                    float temp = mItem.getQuantity() - 1;
                    if (RoundNumber.checkNumber(temp) == 1 || RoundNumber.checkNumber(temp) == 2) {
                        mItem.setQuantity(temp);
                        ProcessOrderUtils.calItemDiscountPriceAgain(mItem);
                        mItems.set(position, mItem);
                        tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(mItem)));
                        if (RoundNumber.roundNumber(mItems.get(position).getQuantity()) == true) {
                            tvProductAmount.setText(Math.round(mItem.getQuantity()) + "");

                        } else if (RoundNumber.roundNumber(mItem.getQuantity()) == false) {
                            tvProductAmount.setText(mItem.getQuantity() + "");
                        }
                        setUIAndEventDonateProduct(imgDonateProduct, mItem);
                        ProductModel productModel1 = getCurrentProductFromItem();
                        if (productModel1.getFoodType() == 5) {
                            String timeCreated = "";
                            if (mItem.getTimeCreated() != null) {
                                timeCreated = mItem.getTimeCreated().toString();
                            }
                            notifyOrderingItemChangeForCombo(productModel1.getId(), mItem.getQuantity(), timeCreated);
                        } else if (productModel1.getChild_count() <= 0 && (TextUtils.isEmpty(productModel1.getExtra_name()) || productModel1.getParent_id() == 0)) {
                            notifyOrderingItemChange(productModel1.getId(), mItem.getQuantity());
                        } else {
                            notifyOrderingItemChangeForChildItem(productModel1.getId(), mItem.getQuantity(), productModel1.getChild_count(), productModel1.getParent_id(), productModel1.getExtra_name(), mItem.getTimeCreated() == null ? "" : mItem.getTimeCreated().toString());
                        }
                    } else {
                        // mItems may have shrunk while gift rows were removed above, so the index
                        // is checked again before removing.
                        if (position >= mItems.size() || position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Clears every category link in the order before the row goes.
                        removeLinkPromotionCategory();
                        String timeCreated = "";
                        if (mItem != null) {
                            if (mItem.getTimeCreated() != null) {
                                timeCreated = mItem.getTimeCreated().toString();
                            }
                        }
                        mItems.remove(position);
                        notifyItemRemoved(position);
                        if (productModel.getFoodType() == 5) {
                            notifyOrderingItemChangeForCombo(productModel.getId(), 0,
                                    timeCreated);
                        } else if (productModel.getChild_count() <= 0 && (TextUtils.isEmpty(productModel.getExtra_name()) || productModel.getParent_id() == 0)) {
                            notifyOrderingItemChange(productModel.getId(),
                                    0);
                        } else {
                            notifyOrderingItemChangeForChildItem(productModel.getId(), 0, productModel.getChild_count(), productModel.getParent_id(), productModel.getExtra_name(), timeCreated);
                        }
                    }

                }
            });
            // The gift icon opens the note dialog in promotion mode (elementNote 1).
            imgDonateProduct.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || position >= mItems.size()) {
                    return;
                }
                showDialogSetNote(position, 1);
            });
        }

        /**
         * Calculates the price-group breakdown for mItem with CalPriceGroupTask and shows its
         * lists in a DialogPriceGroup. When the dialog asks for a refresh, the row at the position
         * captured on open is redrawn.
         */
        private void viewTimeServiceDetail(int position) {
            CalPriceGroupTask mTask = new CalPriceGroupTask(mItem, false, true);
            mTask.calculate();
            dialogPriceGroup = new DialogPriceGroup(mContext);
            dialogPriceGroup.setOrderItemAndOrderIteml(mItem, mItem.getOrder());
            dialogPriceGroup.setOnRefreshPriceListener(new DialogPriceGroup.RefreshPriceListener() {
                @Override
                public void onRefreshPriceListener() {
                    notifyItemChanged(position);
                }
            });
            dialogPriceGroup.showDetail(TimeServiceUtils.getObjectFromJson(mItem.getTableGroupPriceObject()), mTask.getListPriceGroupModel(), mTask.getListMark(),
                    mTask.getListTotalTemp());
        }

        /**
         * Applies the quantity and price returned by QuantityDialog to the row index it reports. A
         * positive quantity updates price and discount, adjusts gifts using the truncated quantity
         * (2.7 counts as 2), redraws and notifies. Zero or below shifts positions, clears category
         * links, removes the row and reports 0.
         */
        private void editQuantityAndPrice(int position) {
            QuantityDialog quantityDialog = new QuantityDialog(mContext, true, false);
            quantityDialog.setOnButtonQuantityDialogClickListener(new QuantityDialog.OnButtonQuantityDialogClickListener() {
                @Override
                public void onAllowButtonQuantityDialogClickListener(int item,
                        float newQuantity, float newPrice, boolean isChangeBackGround) {
                    OrderItemModel orderItemModel = mItem;
                    String timeCreated = "";
                    if (newQuantity > 0) {
                        orderItemModel.setQuantity(newQuantity);
                        orderItemModel.setPrice(newPrice);
                        ProcessOrderUtils.calItemDiscountPriceAgain(orderItemModel);
                        mItems.set(item, orderItemModel);
                        ProductModel productModel = getCurrentProductFromItem();
                        // A category-gift row drops all of its category's gift rows instead of
                        // recomputing them.
                        if (mItem.isHaveCategoryGift()) {
                            handleRemoveAllForCategory();
                        } else {
                            changeQuantity((int) newQuantity, item);
                        }
                        notifyItemChanged(item);
                        if (productModel.getFoodType() == 5) {
                            if (mItem.getTimeCreated() != null) {
                                timeCreated = mItem.getTimeCreated().toString();
                            }
                            notifyOrderingItemChangeForCombo(productModel.getId(), newQuantity, timeCreated);
                        } else if (productModel.getChild_count() <= 0 && (TextUtils.isEmpty(productModel.getExtra_name()) || productModel.getParent_id() == 0)) {
                            notifyOrderingItemChange(productModel.getId(), newQuantity);
                        } else {
                            // mItem.getQuantity() already equals newQuantity here, set just above.
                            notifyOrderingItemChangeForChildItem(productModel.getId(), mItem.getQuantity(), productModel.getChild_count(), productModel.getParent_id(), productModel.getExtra_name(), mItem.getTimeCreated() == null ? "" : mItem.getTimeCreated().toString());
                        }
                    } else {
                        String timeCreatedS = "";
                        if (mItems.get(item) != null) {
                            if (mItems.get(item).getTimeCreated() != null) {
                                timeCreatedS = mItems.get(item).getTimeCreated().toString();
                            }
                        }
                        // With a quantity of 0, changeQuantity deletes any gift rows and shifts
                        // positions for item before the row is removed below.
                        changeQuantity((int) newQuantity, item);
                        removeLinkPromotionCategory();
                        mItems.remove(item);
                        notifyItemRemoved(item);
                        ProductModel productModel = getCurrentProductFromItem();
                        if (productModel.getFoodType() == 5) {
                            notifyOrderingItemChangeForCombo(productModel.getId(), 0, timeCreatedS);
                        } else if (productModel.getChild_count() <= 0 && (TextUtils.isEmpty(productModel.getExtra_name()) || productModel.getParent_id() == 0)) {
                            notifyOrderingItemChange(productModel.getId(), 0);
                        } else {
                            notifyOrderingItemChangeForChildItem(productModel.getId(), 0, productModel.getChild_count(), productModel.getParent_id(), productModel.getExtra_name(), timeCreatedS);
                        }
                    }
                }
            });

            quantityDialog.show(mItem, getCurrentProductFromItem(), position);
        }

        /**
         * Opens the combo editor for mItem. When extra is empty but combo is set, the combo is
         * first wrapped into topping JSON in extra so the dialog receives it. The dialog also gets
         * each combo part's product id and base quantity.
         */
        private void showEditCombo(int position) {
            if ((mItem.getExtra() == null || mItem.getExtra().
                    equals("")) && (mItem.getCombo() != null && !mItem.getCombo().
                    equals(""))) {
                // convert combo sang extra
                OrderToppingModel orderToppingModel = new OrderToppingModel();
                orderToppingModel.setCombo(mItem.getCombo());
                mItem.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            }
            String extra = mItem.getExtra() == null ? "" : mItem.getExtra();
            String note = mItem.getNote() == null ? "" : mItem.getNote();
            ArrayList<String> itemServerId = ComboUtils.getListProductComboItemId(mItem);
            ArrayList<Integer> quantity = ComboUtils.getListProductComboItemQuantityBase(mItem);
            DialogComboDetail editNoteDialog = DialogComboDetail.newInstance(extra, note, mItem.getProductServerId(),
                    position, getCurrentProductFromItem().getCombo(), itemServerId, quantity);
            editNoteDialog.setOnDialogOrderExtraClickListener(new OrderExtraDialog.OnDialogOrderExtraClickListener() {
                @Override
                public void onAllowButtonClickListener(String note, int item, Double totalPrice, OrderToppingModel orderTopping, String mToppingOrderIdMutilChoose) {
                    mItem.setNote(note);
                    // Each confirm adds totalPrice to the current price instead of replacing it.
                    mItem.setPrice(mItem.getPrice() + totalPrice.floatValue());
                    mItem.setCombo(orderTopping.getCombo());
                    mItem.setExtra(GsonUtils.getParser().toJson(orderTopping));
                    mItems.set(item, mItem);
                    notifyItemChanged(item);
                }

                @Override
                public void onAllowButtonClickListener(String toppingOrderId, long orderToppingId,
                        Double totalPrice, OrderToppingModel orderTopping) {

                }
            });
            editNoteDialog.show(mFragmentManager, "");

        }

        /**
         * Opens the note editor (elementNote 0) or, from the gift icon, promotion selection
         * (elementNote 1). Confirming a note updates the note, price, combo and extra as in
         * showEditCombo, and also reports the note change. Choosing promotion products deletes the
         * existing gift rows, hands the products to the listener, and links the new rows back to
         * mItem.
         */
        private void showDialogSetNote(int item, int elementNote) {
            ExtraOrderDialog extraOrderDialog = ExtraOrderDialog.newInstance(elementNote);
            extraOrderDialog.setOnDialogOrderExtraClickListener(new OrderExtraDialog.OnDialogOrderExtraClickListener() {
                @Override
                public void onAllowButtonClickListener(String note, int item, Double totalPrice, OrderToppingModel orderTopping, String mToppingOrderIdMutilChoose) {
                    mItem.setNote(note);
                    mItem.setPrice(mItem.getPrice() + totalPrice.floatValue());
                    mItem.setCombo(orderTopping.getCombo());
                    mItem.setExtra(GsonUtils.getParser().toJson(orderTopping));
                    mItems.set(item, mItem);
                    notifyItemChanged(item);
                    mListener.onNotifyOrderingNoteChange(item);
                }

                @Override
                public void onAllowButtonClickListener(String toppingOrderId, long orderToppingId, Double totalPrice, OrderToppingModel orderTopping) {

                }
            });
            if ((mItem.getExtra() == null || mItem.getExtra().
                    equals("")) && (mItem.getCombo() != null && !mItem.getCombo().
                    equals(""))) {
                // convert combo sang extra
                OrderToppingModel orderToppingModel = new OrderToppingModel();
                orderToppingModel.setCombo(mItem.getCombo());
                mItem.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            }
            extraOrderDialog.setOnExtraOrderDialogListener(new ExtraOrderDialog.OnExtraOrderDialogListener() {
                @Override
                public void onSelectPromotionItems(List<ProductModel> productModels) {

                    if (mItem.isHaveGift()) {
                        handleRemoveAll();

                    } else if (mItem.isHaveCategoryGift()) {
                        handleRemoveAllForCategory();

                    }
                    // The new gift positions are taken as the last productModels.size() indices of
                    // mItems right after this call returns. Example: 10 rows with 2 gifts gives 9
                    // and 8, reversed to [8, 9].
                    mListener.onTransferDonateManyItem(CreateEditOrderUtils.getListProductPromotion(productModels));
                    mItem.getListPositionGift().clear();
                    for (int i = 0; i < productModels.size(); i++) {
                        mItem.getListPositionGift().add(mItems.size() - 1 - i);
                    }
                    Collections.reverse(mItem.getListPositionGift());
                    ProductModel productModel = getCurrentProductFromItem();
                    long idCetegory = productModel.getCategoryServerId();
                    // For a category promotion, mItem and every other row of the same category are
                    // marked as category-gift rows and given mItem's position list. Otherwise only
                    // mItem is marked as having gifts.
                    if (listCategoryPromotion.contains(idCetegory)) {
                        mItem.setHaveCategoryGift(true);
                        mItem.setCategoryGift(idCetegory);
                        for (OrderItemModel item1 : mItems) {
                            //  add nhieu nhan link gift theo category  gift
                            if (!item1.equalsOrderItem(mItem) && item1.getProductModel() != null && item1.getProductModel().getCategoryServerId() == idCetegory) {
                                item1.setHaveCategoryGift(true);
                                item1.setCategoryGift(idCetegory);
                                item1.setListPositionGift(mItem.getListPositionGift());
                            }

                        }
                    } else {
                        mItem.setHaveGift(true);
                    }
                }
            });
            extraOrderDialog.setParams(getCurrentProductFromItem(), item, mItem.getNote() == null ? "" : mItem.getNote(),
                    mItem.getExtra() == null ? "" : mItem.getExtra(), mItem);
            // In promotion mode for a promotion category, the dialog gets the summed quantity of
            // all rows in that category, the same sum checkPromotionGroup uses.
            if (elementNote == 1 && listCategoryPromotion.contains(getCurrentProductFromItem().getCategoryServerId())) {
                float totalQuantity = 0;
                for (OrderItemModel orderItemModel : mItems) {
                    if (orderItemModel.getProductModel() == null)
                        continue;
                    if (getCurrentProductFromItem().getCategoryServerId() == orderItemModel.getProductModel()
                            .getCategoryServerId()) {
                        totalQuantity += orderItemModel.getQuantity();
                    }
                }
                extraOrderDialog.setQuantityGroup(totalQuantity);
            }

            extraOrderDialog.show(mFragmentManager, null);
        }

        /**
         * Returns the product attached to the item, or otherwise loads it from WorkWithDb by
         * server id on every call.
         */
        private ProductModel getCurrentProductFromItem() {
            return mItem.getProductModel() != null ? mItem.getProductModel() :
                    WorkWithDb.getInstance().getProduct(mItem.getProductServerId());
        }

        /**
         * Both permission codes "3" and "10" are required; otherwise a no-permission notice is
         * shown. For a fixed amount (percent 0), discount = amount / base and discountPrice =
         * amount × quantity. Example: base 50000, amount 10000, quantity 2 gives 0.2 and 20000.
         * For a percent, 10 becomes 0.1 and discountPrice = 0.1 × 50000 × 2 = 10000.
         */
        protected void showDiscountDialog(int type, int position) {
            if (!AskForPermission.ask(mContext, "3") || !AskForPermission.ask(mContext, "10")) {
                AttentionDialog.show(mFragmentManager,
                        mContext.getResources().getString(R.string.report),
                        mContext.getResources().getString(R.string.no_permission));
                return;
            }
            // Both totals are computed once when the dialog opens, and the callback uses these
            // values.
            double itemTotalNotDiscount = ProcessOrderUtils.calForOneItemNormalTotalExcludeTopping(mItem);
            double itemTotalPriceBeforeDiscount = ProcessOrderUtils.calItemTotalForOneItemNormalExcludeTopping(mItem);

            DialogForPayment dialogForPayment = new DialogForPayment(mContext);
            dialogForPayment.setFragmentManager(mFragmentManager);
            dialogForPayment.setIdCategory(4);
            dialogForPayment.setOnDialogForPaymentClickListener(new DialogForPayment.OnDialogForPaymentClickListener() {
                @Override
                public void onDialogForPaymentNoteClickListener(String note) {

                }

                @Override
                public void onDialogForPaymentDiscountClickListener(String reason,
                        float discountPercent, float discountPrice) {
                    if (discountPercent == 0) {
                        mItem.setDiscount((float) (discountPrice / itemTotalPriceBeforeDiscount));
                        mItem.setDiscountPercent(0);
                        mItem.setDiscountPrice(discountPrice * mItem.getQuantity());
                    } else {
                        double percentOld = (double) discountPercent / 100.0f;
                        mItem.setDiscount((float) percentOld);
                        mItem.setDiscountPercent(percentOld);
                        mItem.setDiscountPrice(percentOld * itemTotalPriceBeforeDiscount * mItem.getQuantity());
                    }
                    mItem.setDiscountReason(reason);
                    mItems.set(position, mItem);
                    notifyItemChanged(position);
                    // Always reported through the plain variant, whatever the food type.
                    notifyOrderingItemChange(getCurrentProductFromItem().getId(), mItem.getQuantity());
                }

                @Override
                public void onDialogForPaymentTaxClickListener(float taxPer, float taxValue) {
                }

                @Override
                public void onDialogForPaymentSurchargeClickListener(String note,
                        float surchargePer, float surchargePrice) {
                }
            });
            // Stored fractions are multiplied by 100 for display, so 0.1 is shown as 10.
            dialogForPayment.show((float) itemTotalNotDiscount, type, (float) mItem.getSurchargePercent()
                            * 100f, (float) mItem.getSurchargePrice(), mItem.getDiscountReason(),
                    (float) mItem.getDiscountPercent() * 100f,
                    (float) ProcessOrderUtils.calDiscountPriceForOneItem(mItem),
                    (float) mItem.getFoodTaxPercent() * 100f,
                    (float) mItem.getFoodTaxPrice(), mItem.getNoteNormalWeb(), "");
            dialogForPayment.setTitle(mContext.getResources().getString(R.string.discount));
        }
    }
}
