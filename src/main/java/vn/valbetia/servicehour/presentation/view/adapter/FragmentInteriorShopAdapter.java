/*
 * Shows products in a RecyclerView grid, with per-row order counts. The counts live in the shared
 * quantity list, indexed like listItem. onBindViewHolder draws name, prices, image and count from
 * both lists. A tap on a row adds one to its count, and a tap on the minus icon takes one away.
 * Each change is reported to the listener as a one-item OrderItemModel list. Outside callers reset
 * or overwrite counts through OnDataRefresh and notifyItemChangeByProductId, and can swap both
 * lists with setData and setQuantity.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentListItemInteriorShop;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class FragmentInteriorShopAdapter extends RecyclerView.Adapter<FragmentInteriorShopAdapter.ViewHolder> implements FragmentListItemInteriorShop.OnFragmentInteriroShopInteractionListener {

    private List<ProductModel> listItem;
    private final FragmentListItemInteriorShop.OnFragmentInteriroShopInteractionListener mListener;
    private Context context;

    /**
     * Order count per row, index-aligned with listItem. The caller's list is stored as is, so
     * changes here are visible to whoever passed it in.
     */
    private ArrayList<Integer> quantity;

    /**
     * The holder bound most recently by onBindViewHolder.
     */
    ViewHolder viewHolder;
    private DecimalFormat priceFormat;

    private boolean isPriceShortened;

    public FragmentInteriorShopAdapter(Context context, List<ProductModel> listItem, FragmentListItemInteriorShop.OnFragmentInteriroShopInteractionListener listener, ArrayList<Integer> quantity) {
        super();
        this.context = context;
        this.listItem = listItem;
        mListener = listener;
        priceFormat = GetDataToCommunicate.getFormatCurrency("#,###");
        this.quantity = quantity;
        // Stored preference read once at construction, defaulting to true; when true, prices are
        // shown in shortened form instead of the full currency format.
        isPriceShortened = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
    }

    /**
     * Resolves the color resource separately for each view and sets it as that view's plain
     * background.
     */
    private void setBackground(int color, View... vies) {
        for (View view : vies) {
            view.setBackgroundColor(MyApp.getAppContext().getResources().getColor(color));
        }
    }


    @Override
    public void OnAddItem(OrderItemModel item) {

    }

    @Override
    public void OnMinusItem(OrderItemModel item) {

    }

    /**
     * Clears every row's count to 0 and redraws each row, so quantity must hold at least
     * listItem.size() entries or set throws.
     */
    @Override
    public void OnDataRefresh() {
        if (listItem.size() != 0)
            for (int i = 0; i < listItem.size(); i++) {
                quantity.set(i, 0);
                notifyItemChanged(i);
            }
    }

    @Override
    public void OnDataLoaded(List<ProductModel> listProduct, List<PromotionDataModel> listPromotion) {

    }


    @Override
    public void OnchangeNumberItem(List<OrderItemModel> listItem, boolean isAdd) {

    }

    /**
     * Inner (non-static) class, so the click handlers can read and write the adapter's quantity
     * list and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        View view;

        @BindView(R.id.item_name_interior_shop)
        AutofitTextView itemName;
        @BindView(R.id.item_price_interior_shop)
        TextView itemPrice;
        @BindView(R.id.number_item_interior_shop)
        TextView itemNumberShow;

        @BindView(R.id.item_finalprice_interior_shop)
        TextView tvFinalPrice;

        @BindView(R.id.img_minus_interior_shop)
        ImageView minusImage;

        @BindView(R.id.iv_photo_item_interior_shop)
        ImageView itemImage;

        private ProductModel model;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            ButterKnife.bind(this, view);
            // Whole-row tap adds one to the count. For example, a stored count of 2 shows "x3",
            // stores 3 and sends the listener one order item with isAdd true.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 while the holder has no position in the
                    // adapter, so taps at that moment are ignored.
                    if (position > -1) {
                        int count = quantity.get(position);
                        itemNumberShow.setVisibility(View.VISIBLE);
                        minusImage.setVisibility(View.VISIBLE);
                        itemNumberShow.setText("x" + (count + 1));
                        quantity.set(position, count + 1);
                        if (mListener != null)
                            mListener.OnchangeNumberItem(convertFromItemToOrderModel(model, 1), true);
                    }
                }
            });
            // Minus tap. From a count of 1 it hides the minus icon and the count and stores 0.
            // From 3 it shows "x2" and stores 2. Either way the listener receives one order item
            // with isAdd false.
            minusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position > -1) {
                        int count = quantity.get(position);
                        // The count is changed only when a listener is set.
                        if (mListener != null) {
                            if (count - 1 == 0) {
                                minusImage.setVisibility(View.GONE);
                                itemNumberShow.setVisibility(View.INVISIBLE);
                                quantity.set(position, 0);
                            } else {
                                itemNumberShow.setText("x" + (count - 1));
                                quantity.set(position, count - 1);
                            }
                            mListener.OnchangeNumberItem(convertFromItemToOrderModel(model, 1), false);
                        }
                    }

                }
            });
        }

        /**
         * Builds a single OrderItemModel for product p. Its unit and total price are the shop
         * price unless that is 0 or equal to the regular price, in which case the regular price is
         * used. For example, regular 50000 and shop 45000 give 45000. Any exception is printed and
         * an empty list is returned.
         */
        public List<OrderItemModel> convertFromItemToOrderModel(ProductModel p, int quantity) {
            List<OrderItemModel> list = new ArrayList<>();
            try {
                OrderItemModel m;
                m = new OrderItemModel();
                // Side effect on the product itself: its own quantity is set to 1.0, whatever the
                // quantity argument is.
                p.setQuantity(1.0);
                m.setProductName(p.getName());
                m.setProductServerId(p.getProductServerId());
                if (p.getPOSShopProductPrice() == 0 || p.getRegularPrice() == p.getPOSShopProductPrice()) {
                    m.setPrice(p.getRegularPrice());
                    m.setTotalPrice(p.getRegularPrice());
                } else {
                    m.setPrice(p.getPOSShopProductPrice());
                    m.setTotalPrice(p.getPOSShopProductPrice());
                }
                m.setType(p.getFoodType());
                m.setTotalQuantity(quantity);
                m.setProductModel(p);
                // The souvenir's regular price is zeroed on the product's own souvenir object
                // before it is attached to the order item.
                if (p.getSouvenir() != null) {
                    p.getSouvenir().setRegularPrice(0);
                    m.setSouvenir(p.getSouvenir());
                }
                list.add(m);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }


        /**
         * Keeps the bound product so that later taps can build order items from it.
         */
        public void onBind(ProductModel m) {
            this.model = m;
        }
    }

    @Override
    public FragmentInteriorShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_interior_shop_item, viewGroup, false);
        return new FragmentInteriorShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FragmentInteriorShopAdapter.ViewHolder holder, int position) {
        ProductModel m = listItem.get(position);
        String name = m.getName();
        float price = m.getRegularPrice();
        holder.itemName.setText(name);
        // A regular price of exactly 0 shows a fixed text label instead of an amount.
        if (price == 0) {
            holder.itemPrice.setText("Liên hệ");
        } else if (price > 0) {
            // Same rule as in convertFromItemToOrderModel. When the shop price differs from the
            // regular price, the regular price is struck through and the shop price is shown
            // beside it, e.g. regular 50000 and shop 45000.
            if (m.getPOSShopProductPrice() == 0 || m.getPOSShopProductPrice() == price) {
                holder.tvFinalPrice.setVisibility(View.GONE);
                // setPaintFlags replaces all flags, so this also clears a strike-through left on a
                // recycled holder.
                holder.itemPrice.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
            } else {
                holder.tvFinalPrice.setVisibility(View.VISIBLE);
                holder.itemPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (isPriceShortened) {
                holder.itemPrice.setText(GetDataToCommunicate.shortenFormatByK(price));
                // The shop price text is written even when tvFinalPrice is hidden above.
                holder.tvFinalPrice.setText(GetDataToCommunicate.shortenFormatByK(m.getPOSShopProductPrice()));
            } else {
                holder.itemPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(price));
                holder.tvFinalPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(m.getPOSShopProductPrice()));
            }
        }
        // An empty image path, or one ending in that file name, counts as having no image.
        if (!TextUtils.isEmpty(m.getImage()) && !m.getImage().endsWith("noFoodImage.png")) {
            holder.itemImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(m.getImage())
                    .centerCrop()
                    .into(holder.itemImage);
            // Text views get a background color only over a photo; without a photo they get a
            // transparent one.
            setBackground(R.color.color_text_product_background, holder.itemName, holder.itemPrice, holder.itemNumberShow);
        } else {
            setBackground(R.color.transparent, holder.itemName, holder.itemPrice, holder.itemNumberShow);
            holder.itemImage.setVisibility(View.GONE);
            // Clearing the drawable keeps a recycled holder from keeping an earlier row's picture.
            holder.itemImage.setImageDrawable(null);
        }
        // The bounds check lets quantity be shorter than listItem without throwing here.
        if (position < quantity.size()) {
            if (quantity.get(position) == 0) {
                holder.itemNumberShow.setVisibility(View.GONE);
                holder.minusImage.setVisibility(View.GONE);
            } else {
                holder.minusImage.setVisibility(View.VISIBLE);
                holder.itemNumberShow.setVisibility(View.VISIBLE);
                holder.itemNumberShow.setText("x" + String.valueOf(quantity.get(position)));
            }
        }
        holder.onBind(listItem.get(position));
        // Overwritten on every bind, so it refers to whichever row was bound last, not to any
        // chosen row.
        viewHolder = holder;

    }


    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public ArrayList<Integer> getQuantity() {
        return quantity;
    }

    /**
     * Only the first product with a matching server id is updated. The float count is truncated by
     * the int cast, so 2.7 is stored as 2. An unknown id changes nothing.
     */
    public void notifyItemChangeByProductId(String id, float newCount) {
        for (int i = 0; i < listItem.size(); i++) {
            if (listItem.get(i).getProductServerId().equals(id)) {
                quantity.set(i, (int) newCount);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a redraw and keep quantity
     * aligned with the new list.
     */
    public void setData(List<ProductModel> listData) {
        this.listItem = listData;
    }

    /**
     * Replaces the counts without redraw; the new list should match listItem in order and length.
     */
    public void setQuantity(ArrayList<Integer> quantity) {
        this.quantity = quantity;
    }
}
