/*
 * Shows the lines of an interior-shop order as a RecyclerView list and lets the user change each
 * line's quantity in place. Each row holder wires its minus, plus, quantity and gift controls to
 * edit the shared OrderItemModel list directly and recompute that line's total price. The holder
 * keeps any gift line in step through modifySouvenir, then reports the product's new count through
 * notifyOderingItemChange. That method updates the product-count map and forwards the change to
 * the fragment's listener. Promotion lines are shown with their quantity controls hidden.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.repository.interior_shop.InteriorShopRepository;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SouvenirDialog;
import vn.valbetia.servicehour.presentation.view.fragment.OrderingInteriorShopFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OderingDetailInteriorShopAdapter extends RecyclerView.Adapter<OderingDetailInteriorShopAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: the click handlers below add, remove and edit entries in this
     * list directly.
     */
    private List<OrderItemModel> data;
    private Context context;
    private OrderingInteriorShopFragment.OnFragmentOrderingInteriorShopInteraction mListener;
    /**
     * Maps product server id to selected quantity and keeps only positive counts. It stays null
     * until setSelectProductCount is called, which must happen before any quantity change reaches
     * notifyOderingItemChange.
     */
    private HashMap<String, Float> selectProductCount;
    private FragmentManager fragmentManager;

    public OderingDetailInteriorShopAdapter(Context context, List<OrderItemModel> data, OrderingInteriorShopFragment.OnFragmentOrderingInteriorShopInteraction mListener, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view_item = LayoutInflater.from(context).inflate(R.layout.ordering_detail_item_interior_shop, parent, false);
        return new ViewHolder(view_item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderItemModel currentOrderItem = data.get(position);

        // Quantity is a float shown rounded to the nearest whole number, e.g. 2.6 shows as "3".
        holder.numberItem.setText(Math.round(currentOrderItem.getTotalQuantity()) + "");
        holder.itemName.setText(currentOrderItem.getProductName());
        holder.totalItemPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(currentOrderItem.getTotalPrice()));

        // The gift icon shows only when the line has a gift whose quantity is above zero.
        if (currentOrderItem.getSouvenir() != null && currentOrderItem.getSouvenir().getQuantity() > 0) {
            holder.imgSouvenir.setVisibility(View.VISIBLE);
        } else {
            holder.imgSouvenir.setVisibility(View.GONE);
        }

        // A line with both promotion ids set is a promotion line. It gets the promotion drawable,
        // hidden plus and minus buttons and unclickable quantity and icon, so its amount can't be
        // edited from this row. This check runs after the gift check and overrides its visibility.
        if (currentOrderItem.getPromotiondetail_id() != 0 && currentOrderItem.getIdPromotionMaster() != 0) {
            holder.imgSouvenir.setVisibility(View.VISIBLE);
            holder.imgSouvenir.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_promotion_item));
            holder.addItemImage.setVisibility(View.GONE);
            holder.minusItemImage.setVisibility(View.GONE);
            holder.numberItem.setClickable(false);
            holder.imgSouvenir.setClickable(false);
        } else {
            // Both branches set every control's state because holders are reused across different
            // rows.
            holder.addItemImage.setVisibility(View.VISIBLE);
            holder.minusItemImage.setVisibility(View.VISIBLE);
            holder.numberItem.setClickable(true);
            holder.imgSouvenir.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The click handlers are installed once, when the holder is created. Each handler looks up its
     * line by the holder's adapter position at click time, so it follows the row after insertions
     * and removals.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_minus_item_ordering_iterior_shop)
        ImageView minusItemImage;
        @BindView(R.id.tv_item_create_item_ordering_interior_shop)
        TextView numberItem;
        @BindView(R.id.tv_item_name_ordering_interior_shop)
        AutofitTextView itemName;
        @BindView(R.id.tv_item_price_ordering_interior_shop)
        TextView totalItemPrice;
        @BindView(R.id.iv_item_add_ordering_interior_shop)
        ImageView addItemImage;
        @BindView(R.id.imgSouvenirProduct)
        ImageView imgSouvenir;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            minusItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row is being removed or not yet laid
                    // out, and the list may have shrunk since binding; either way the click is
                    // ignored.
                    int index = getAdapterPosition();
                    if (index < 0 || index >= data.size()) {
                        return;
                    }
                    OrderItemModel orderItemModel = data.get(index);
                    // For example, quantity 3 at unit price 10 becomes 2 with total 20, while
                    // quantity 1 drops to 0 and takes the else branch.
                    float totalQuantity = orderItemModel.getTotalQuantity() - 1;
                    if (totalQuantity > 0) {
                        orderItemModel.setTotalQuantity(totalQuantity);
                        orderItemModel.setTotalPrice(orderItemModel.getPrice() * totalQuantity);
                        numberItem.setText(Math.round(totalQuantity) + "");
                        totalItemPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(orderItemModel.getTotalPrice()));
                        if (orderItemModel.getSouvenir() != null) {
                            modifySouvenir(orderItemModel);
                        }
                    } else {
                        // The line is removed, then its quantity is zeroed before modifySouvenir
                        // runs, so the gift amount is computed for zero units. The zero is also
                        // what gets reported, which removes the product from the count map.
                        data.remove(index);
                        orderItemModel.setTotalQuantity(0);
                        notifyItemRemoved(index);
                        if (orderItemModel.getSouvenir() != null) {
                            modifySouvenir(orderItemModel);
                        }
                    }
                    notifyOderingItemChange(orderItemModel.getProductServerId(), orderItemModel.getTotalQuantity());
                }
            });

            addItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= data.size()) {
                        return;
                    }
                    OrderItemModel orderItemModel = data.get(index);
                    // Price is recomputed from the unit price rather than adjusted, e.g. 2 at 10
                    // becomes 3 with total 30.
                    float totalQuantityTemp = orderItemModel.getTotalQuantity() + 1;
                    orderItemModel.setTotalQuantity(totalQuantityTemp);
                    orderItemModel.setTotalPrice(orderItemModel.getPrice() * totalQuantityTemp);
                    numberItem.setText(Math.round(totalQuantityTemp) + "");
                    totalItemPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(orderItemModel.getTotalPrice()));
                    if (orderItemModel.getSouvenir() != null) {
                        modifySouvenir(orderItemModel);
                    }
                    data.set(index, orderItemModel);
                    notifyOderingItemChange(orderItemModel.getProductServerId(), orderItemModel.getTotalQuantity());
                }
            });

            numberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= data.size()) {
                        return;
                    }
                    OrderItemModel orderItemModel = data.get(index);
                    editQuantityAndPrice(index, orderItemModel);
                }
            });

            imgSouvenir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= data.size()) {
                        return;
                    }
                    OrderItemModel orderItemModel = data.get(index);
                    SouvenirDialog souvenirDialog = SouvenirDialog.getInstance(orderItemModel.getSouvenir());
                    souvenirDialog.show(fragmentManager, "SouvenirDialog");
                }
            });
        }

        /**
         * Opens a quantity dialog for the line and applies the amount when the user confirms. A
         * positive amount replaces quantity and price and redraws the whole list. Zero or less
         * removes the line the same way the minus button does.
         */
        private void editQuantityAndPrice(final int index, final OrderItemModel currentOrderItem) {
            QuantityDialog quantityDialog = new QuantityDialog(context, true, false);
            quantityDialog.setOnButtonQuantityDialogClickListener(new QuantityDialog.OnButtonQuantityDialogClickListener() {
                @Override
                public void onAllowButtonQuantityDialogClickListener(int position, float number, float notUse1, boolean isChange) {
                    if (number > 0) {
                        currentOrderItem.setTotalQuantity(number);
                        currentOrderItem.setTotalPrice(number * currentOrderItem.getPrice());
                        if (currentOrderItem.getSouvenir() != null) {
                            modifySouvenir(currentOrderItem);
                        }
                        data.set(position, currentOrderItem);
                        notifyDataSetChanged();
                    } else {
                        // position is the value the dialog reports back; the dialog was shown with
                        // index as that argument.
                        data.remove(position);
                        currentOrderItem.setTotalQuantity(0);
                        notifyItemRemoved(position);
                        if (currentOrderItem.getSouvenir() != null) {
                            modifySouvenir(currentOrderItem);
                        }
                    }
                    notifyOderingItemChange(currentOrderItem.getProductServerId(), currentOrderItem.getTotalQuantity());
                }
            });
            quantityDialog.showDialogInteriorShop(data.get(index), data.get(index).getProductModel(), index);
        }

        // Keeps the gift line item in the list in step with the quantity of its parent product.
        public void modifySouvenir(OrderItemModel orderItemModel) {
            // The repository derives the gift amount from the gift and the parent's current total
            // quantity.
            float souvenirOrderNumber = InteriorShopRepository.getInstance().calculateSouvenirQuantity(orderItemModel.getSouvenir(), orderItemModel.getTotalQuantity());
            if (souvenirOrderNumber == 0) {
                imgSouvenir.setVisibility(View.GONE);
                // Only the first row whose product server id matches the gift's is zeroed and
                // removed, and the method returns right after.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getProductServerId().equals(orderItemModel.getSouvenir().getProductServerId())) {
                        orderItemModel.getSouvenir().setQuantity(souvenirOrderNumber);
                        data.remove(i);
                        notifyItemRemoved(i);
                        return;
                    }
                }
            } else {
                // The gift is wrapped in a one-element raw list because getListProductPromotion
                // converts a list. Its first result becomes the new gift line, appended as the
                // last row.
                List souvenirs = new ArrayList<>();
                souvenirs.add(orderItemModel.getSouvenir());

                // A new gift line is appended only when no gift was ordered yet. Otherwise an
                // existing matching line is updated in place, and only if the amount changed.
                if (orderItemModel.getSouvenir().getQuantity() == 0) {
                    orderItemModel.getSouvenir().setQuantity(souvenirOrderNumber);
                    data.add((OrderItemModel) CreateEditOrderUtils.getListProductPromotion(souvenirs).get(0));
                    notifyItemInserted(data.size() - 1);
                } else if (souvenirOrderNumber != orderItemModel.getSouvenir().getQuantity()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getProductServerId().equals(orderItemModel.getSouvenir().getProductServerId())) {
                            // Both the gift and its row get the new amount, so the next call
                            // compares against the updated quantity.
                            orderItemModel.getSouvenir().setQuantity(souvenirOrderNumber);
                            data.get(i).setTotalQuantity(souvenirOrderNumber);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // The icon is shown on the parent row, whose holder ran this method, not on the
                // gift row.
                imgSouvenir.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must call a
     * notify method for the rows to redraw.
     */
    public void setData(List<OrderItemModel> data) {
        this.data = data;
    }

    public void setSelectProductCount(HashMap<String, Float> selectProductCount) {
        this.selectProductCount = selectProductCount;
    }

    /**
     * productCode receives the product server id from every caller in this adapter. A count of
     * zero or less removes the key, so the map lists only products still ordered. The listener is
     * told of every change, removals included, with the same id and number.
     */
    public void notifyOderingItemChange(String productCode, float number) {
        if (number <= 0) {
            selectProductCount.remove(productCode);
        } else {
            selectProductCount.put(productCode, number);
        }
        mListener.onNotifyOrderingItemChange(productCode, number);
    }
}
