/*
 * Lists the order items of one bar/kitchen group in a RecyclerView, after merging identical items
 * through BarKitchenActivity.groupSameOrderItemReturnList. getItemViewType picks a compact empty
 * layout for items with no note that are neither cooking nor done, and the full layout otherwise.
 * Both layouts are bound to the same holder, and onBindViewHolder fills the name, the note (from
 * topping JSON or the plain note), the quantity and the cooking state styling. isShowPaidItem
 * comes from two preferences and is passed to every isCooking and isCookDone check, so it changes
 * which items count as being in each state.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.RoundNumber;

public class BarKitchenByItemSubOrderSubItemAdapter extends RecyclerView.Adapter<BarKitchenByItemSubOrderSubItemAdapter.SubBarKitchenByOrderViewHolder> {

    /**
     * Holds the grouped list, not the list given to the constructor.
     */
    private List<OrderItemModel> items;
    private Context context;
    private LayoutInflater inflater;
    private int index;

    /**
     * True when either of the two preferences read in the constructor is set.
     */
    boolean isShowPaidItem = false;

    private OnOrderItemListener listener;

    /**
     * TYPE_HIDE chooses the empty row layout, and TYPE_VISIBLE chooses the full one.
     */
    private static final int TYPE_HIDE = 0;
    private static final int TYPE_VISIBLE = 1;

    /**
     * Static, so every instance of this adapter shares the same scroll values.
     */
    private static int scrollPos, scrollParentIndex;

    private boolean canClickDone = true;

    public BarKitchenByItemSubOrderSubItemAdapter(Context context, List<OrderItemModel> items, int index) {
        this.context = context;
        this.items = BarKitchenActivity.groupSameOrderItemReturnList(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.index = index;
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)
                || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    public interface OnOrderItemListener {
        void onOrderItemRemoveListener(float quantity);

        void onOrderItemRemoveAllListener(final int index);

    }

    public int getItemViewType(int position){
        // Only the plain note is checked here, not extra, so an item with topping data but no note
        // that is neither cooking nor done still gets TYPE_HIDE.
        if (TextUtils.isEmpty(items.get(position).getNote()) && !items.get(position).isCooking(isShowPaidItem) && !items.get(position).isCookDone(isShowPaidItem)){
            return TYPE_HIDE;

        } else {
            return TYPE_VISIBLE;
        }
    }

    public int getScrollParentIndex() {
        return scrollParentIndex;
    }

    public int getScrollPos() {
        // Clamps the shared static value in place, e.g. with 5 items a stored 7 becomes 5 (the
        // count, not the last index 4) and -2 becomes 0.
        if (scrollPos < 0) scrollPos = 0;
        if (scrollPos >= getItemCount()) scrollPos = getItemCount();
        return scrollPos;
    }

    static class SubBarKitchenByOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_bar_kitchen_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_item_bar_kitchen_food_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_bar_kitchen_food_quantity2)
        TextView tvQuantity2;
        @BindView(R.id.ln_container_item_bar_kitchen)
        LinearLayout lnContainer;

        @BindView(R.id.tv_item_bar_kitchen_cook)
        LinearLayout tvCooking;
        @BindView(R.id.tv_item_bar_kitchen_cook_done)
        LinearLayout lnDone;
        @BindView(R.id.cv_bg_item_bar_kitchen)
        LinearLayout cvBg ;
        @BindView(R.id.tv_item_bar_kitchen_note)
        TextView tv_note ;

        @BindView(R.id.iv_arrow_symbol)
        ImageView iv_arraw;
        @BindView(R.id.ln_food_name_container)
        LinearLayout lnFoodName;

        @BindView(R.id.view_line_divider)
        View dividerLine;

        public SubBarKitchenByOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * true restores a full-width, content-height row; false hides the row and sets its size to
         * zero so it takes no space. The layout params must be RecyclerView.LayoutParams or the
         * cast fails.
         */
        public void setVisibility(boolean isEmpty) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isEmpty) {
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }

    }

    public void setListener(OnOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final SubBarKitchenByOrderViewHolder holder, final int position) {
        holder.tvFoodName.setText(items.get(position).getProductName());
        String _note = "";

        // The note text comes from the topping JSON in extra; if that JSON is malformed it falls
        // back to the plain note.
        if (!TextUtils.isEmpty(items.get(position).getExtra())){
            try {
                OrderToppingModel toppingModel = GsonUtils.getParser().fromJson(items.get(position).getExtra(), OrderToppingModel.class);
                _note = toppingModel.getOrderToppingText();

            } catch (JsonSyntaxException e) {
                if (items.get(position).getNote() != null){
                    _note = items.get(position).getNote();
                }
            }
        } else if (items.get(position).getNote() != null){
            _note = items.get(position).getNote();
        }

        if (TextUtils.isEmpty(_note)){
            holder.tv_note.setVisibility(View.GONE);

        } else {
            // Each line gets a "+ " prefix, e.g. "Ice\nLess sugar" becomes "+ Ice\n+ Less sugar".
            _note = "+ " + _note;
            _note = _note.replace("\n", "\n+ ");
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText(_note);
        }

        // The last row hides its divider, and every other row shows it again, since holders are
        // recycled.
        if (position == items.size() -1){
            holder.dividerLine.setVisibility(View.GONE);

        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }


        // When RoundNumber.roundNumber reports true the quantity is shown as a whole number; the
        // else-if covers every other case and shows the raw value, e.g. "1.5".
        if (RoundNumber.roundNumber(items.get(position).getQuantity())) {
            holder.tvQuantity.setText(Math.round(items.get(position).getQuantity()) + "");
            holder.tvQuantity2.setText(Math.round(items.get(position).getQuantity()) + "");

        } else if (!RoundNumber.roundNumber(items.get(position).getQuantity())) {
            holder.tvQuantity.setText(items.get(position).getQuantity() + "");
            holder.tvQuantity2.setText(items.get(position).getQuantity() + "");
        }

        // Both quantity views are filled above, and this setting decides which one is visible.
        if (BarKitchenActivity.showOrderItemQuantityOnTheRight(context)){
            holder.tvQuantity.setVisibility(View.GONE);
            holder.tvQuantity2.setVisibility(View.VISIBLE);

        } else {
            holder.tvQuantity.setVisibility(View.VISIBLE);
            holder.tvQuantity2.setVisibility(View.GONE);
        }

        // The done state is checked first, so an item that is both done and cooking is styled as
        // done. With an empty plain note, the done label overwrites any topping text set above,
        // and the row's name area loses its click listener.
        if (items.get(position).isCookDone(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
            holder.tv_note.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);

            if (TextUtils.isEmpty(items.get(position).getNote())){
                holder.tv_note.setVisibility(View.VISIBLE);
                holder.tv_note.setText(context.getResources().getString(R.string.label_cook_done));
            }

            holder.tvCooking.setVisibility(View.INVISIBLE);
            holder.lnFoodName.setOnClickListener(null);

        } else if (items.get(position).isCooking(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_note.setTypeface(null, Typeface.ITALIC);
            holder.tvQuantity.setTypeface(null, Typeface.ITALIC);
            holder.tvQuantity2.setTypeface(null, Typeface.ITALIC);

            if (TextUtils.isEmpty(items.get(position).getNote())){
                holder.tv_note.setVisibility(View.VISIBLE);
                holder.tv_note.setText(context.getResources().getString(R.string.label_cooking));
            }

            holder.tvCooking.setVisibility(View.INVISIBLE);

        } else {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_note.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);

            holder.tvCooking.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public SubBarKitchenByOrderViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        SubBarKitchenByOrderViewHolder viewHolder = null;

        // The default branch inflates the full layout, so any view type other than TYPE_HIDE gets
        // the full row.
        switch (viewType) {
            case TYPE_HIDE:
                View viewHide = inflater.inflate(R.layout.item_bar_kitchen_by_item_sub_item_empty, parent, false);
                viewHolder = new SubBarKitchenByOrderViewHolder(viewHide);
                break;

            case TYPE_VISIBLE:
                View viewVisible = inflater.inflate(R.layout.item_bar_kitchen_by_item_sub_item, parent, false);
                viewHolder = new SubBarKitchenByOrderViewHolder(viewVisible);
                break;

            default:
                View viewShow = inflater.inflate(R.layout.item_bar_kitchen_by_item_sub_item, parent, false);
                viewHolder = new SubBarKitchenByOrderViewHolder(viewShow);
                break;
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever rows above it are added
        // or removed.
        return position;
    }

}
