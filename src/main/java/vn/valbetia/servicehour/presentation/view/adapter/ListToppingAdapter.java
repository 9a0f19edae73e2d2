/*
 * Lists extras with a name, an optional formatted price and quantity controls, so the user can
 * raise or lower each extra's quantity in place, and reports taps to an optional listener. A type
 * field picks the data source: type 0 counts and binds the extras list, while any other type
 * counts the category list and binds nothing. Plus and minus taps change the quantity on the
 * shared ExtraObject, redraw every row and then call the listener. The rotation value picks a
 * portrait or landscape row layout when holders are created.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListToppingAdapter extends RecyclerView.Adapter<ListToppingAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<ExtraObject> extraObjects;
    /**
     * 0 selects the extras mode. Only the category constructor can set any other value.
     */
    private int type;
    private List<CategoryModel> categories;
    private OnCategoryClickListener onCategoryClickListener;
    private OnItemListExtraClickListener onItemListExtraClickListener;
    /**
     * The currency format is read from settings once, when the adapter is created, so a later
     * settings change is not picked up by this instance.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
    private int flgRemove;
    /**
     * 0 selects the portrait row layout, and any other value the landscape one.
     */
    int rotation = 0;

    public ListToppingAdapter(Context context, ArrayList<ExtraObject> extraObjects) {
        this.context = context;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = 0;
        this.flgRemove = 0;
    }

    public ListToppingAdapter(Context context, ArrayList<ExtraObject> extraObjects, int flgRemove) {
        this.context = context;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = 0;
        this.flgRemove = flgRemove;
    }

    public ListToppingAdapter(Context context, ArrayList<ExtraObject> extraObjects, int flgRemove, int rotation) {
        this.context = context;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = 0;
        this.flgRemove = flgRemove;
        this.rotation = rotation;
    }

    /**
     * Callers must pass a non-zero type: extraObjects stays null here, and with type 0,
     * getItemCount would read it.
     */
    public ListToppingAdapter(Context context, int type) {
        this.context = context;
        this.categories = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
        this.flgRemove = 0;

    }

    @Override
    public int getItemCount() {
        // For example, type 0 with 4 extras gives 4 rows, and type 1 with 3 categories gives 3.
        return type == 0 ? extraObjects.size() : categories.size();
    }

    /**
     * Replaces the list reference, not its contents, and redraws all rows.
     */
    public void setData(ArrayList<ExtraObject> extras) {
        this.extraObjects = extras;
        notifyDataSetChanged();
    }

    public void setData(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public interface OnCategoryClickListener {
        void onItemCategoryClickListener(CategoryModel categoryModel);
        void onRemoveItemCategoryClickListener(CategoryModel category);
    }

    public interface OnItemListExtraClickListener {
        /**
         * This adapter always passes the bound row position as the int argument.
         */
        void onItemListExtraClickListener(ExtraObject extraObject, int count);
        void onRemoveItemListExtraClickListener(ExtraObject extraObject, int count);
        void onItemAddClickListener(ExtraObject extraObject, int count);
    }


    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public void setOnItemListExtraClickListener(OnItemListExtraClickListener onItemListExtraClickListener) {
        this.onItemListExtraClickListener = onItemListExtraClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // In category mode, rows are left as inflated or as last recycled.
        if (type != 0) {
            return;
        }
        final ExtraObject extraObject = extraObjects.get(position);
        // Quantity controls only for priced extras or combos
        if (extraObject.getPrice() > 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))){
            // For example, an extra with price 0 and combo "A" shows the controls, while price 0
            // with an empty combo hides them.
            holder.tvQuantity.setVisibility(View.VISIBLE);
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.ivPlus.setVisibility(View.VISIBLE);
            // Appending "" turns the number into text; setText with a bare int would look it up as
            // a string resource id.
            holder.tvQuantity.setText(extraObject.getQuantity() + "");
        }else{
            holder.tvQuantity.setVisibility(View.INVISIBLE);
            holder.ivRemove.setVisibility(View.INVISIBLE);
            holder.ivPlus.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE rather than GONE keeps the price view's space, so rows keep the same layout
        // whether or not a price is shown.
        if (extraObject.getPrice() == null || extraObject.getPrice() == 0){
            holder.tvTitle.setText(extraObject.getName());
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }else{
            holder.tvTitle.setText(extraObject.getName());
            holder.tvPrice.setVisibility(View.VISIBLE);
            // Formatted with the settings-based pattern loaded at construction.
            holder.tvPrice.setText(decimalFormat.format(extraObject.getPrice()));
        }
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the container's own click handling and feedback first, before the quantity
                // logic below.
                holder.lnContainer.performClick();

                // The same test as in binding: a priced extra at quantity 2 goes to 3. An extra
                // without controls keeps its quantity, but the listener is still called.
                if (extraObject.getPrice() > 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))){
                    extraObject.setQuantity(extraObject.getQuantity() + 1);
                    // Rebinding all rows refreshes the quantity text and reinstalls every click
                    // handler.
                    notifyDataSetChanged();
                }

                if (onItemListExtraClickListener != null){
                    // The position was captured when this row was bound, so it may be out of date
                    // if the list shifted without a rebind.
                    onItemListExtraClickListener.onItemAddClickListener(extraObject, position);
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row itself changes no quantity and only forwards to the listener.
                holder.lnContainer.performClick();
                if (onItemListExtraClickListener != null){
                    onItemListExtraClickListener.onItemListExtraClickListener(extraObject, position);
                }
            }
        });
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.lnContainer.performClick();
                // Keeps the quantity from going below zero. For example, at 1 a tap sets 0 and
                // calls the listener, and the next tap does nothing and calls no listener.
                if (extraObject.getQuantity() > 0){
                    extraObject.setQuantity(extraObject.getQuantity() - 1);
                    notifyDataSetChanged();
                    if (onItemListExtraClickListener != null){
                        onItemListExtraClickListener.onRemoveItemListExtraClickListener(extraObject, position);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any rotation value other than 0 gives the landscape row layout.
        if (rotation == 0){
            return new ViewHolder(layoutInflater.inflate(R.layout.item_list_topping, parent, false));
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_topping_land, parent, false));
    }

    /**
     * Its seven fields are filled by the bind call in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_advance_title)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item_advance)
        ImageView ivRemove;
        @BindView(R.id.ln_extra_quantity)
        LinearLayout lnExtraQuantity;
        @BindView(R.id.tv_extra_quantity)
        TextView tvQuantity;
        @BindView(R.id.ln_container_advance)
        LinearLayout lnContainer;
        @BindView(R.id.iv_item_list_topping_plus)
        ImageView ivPlus;
        @BindView(R.id.tv_item_list_topping_price)
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
