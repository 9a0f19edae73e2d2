/*
 * Shows a list of products, each as its name and formatted regular price, which the user reorders
 * by dragging. Touching a row's drag handle asks the registered OnStartDragListener to start a
 * drag on that row's holder. Each move reported back through onItemMove reorders mData in place
 * and animates the change. Because setData keeps the caller's list, getData and the caller's own
 * reference both give the new order after dragging.
 */
package vn.valbetia.servicehour.presentation.view.adapter.food;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperViewHolder;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SortFoodAdapter extends RecyclerView.Adapter<SortFoodAdapter.SortFoodViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Shared by all instances: each constructor call replaces it, and every holder's bind reads
     * whatever value is current at bind time.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat();
    private Context mContext;
    /**
     * Starts empty; setData swaps in the caller's list by reference, so later moves reorder that
     * same list.
     */
    private List<ProductModel> mData;
    private OnStartDragListener mDragStartListener;

    public SortFoodAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    public List<ProductModel> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Example: moving 1 to 3 in [A,B,C,D,E] rotates the sublist [B,C,D] by -1 to [C,D,B], giving
     * [A,C,D,B,E]; moving 3 to 1 rotates it by +1 to [D,B,C], giving [A,D,B,C,E].
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The entry moves to toPosition and the rows in between shift by one, as the animation shows.
        Collections.rotate(mData.subList(Math.min(fromPosition, toPosition),
                Math.max(fromPosition, toPosition) + 1), fromPosition < toPosition ? -1 : 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setData(List<ProductModel> mData) {
        this.mData = mData;
        // Full refresh, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    public void setDragStartListener(OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
    }


    @Override
    public void onBindViewHolder(SortFoodViewHolder holder, final int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public SortFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sort_product, parent, false);
        final SortFoodViewHolder viewHolder = new SortFoodViewHolder(v);

        // The handle belongs to each inflated row, so this listener is attached once per holder
        // and reused every time the holder is rebound.
        v.findViewById(R.id.ivDrag).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking strips the pointer index, so the test matches ACTION_DOWN, the first
                // finger touching the handle.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    // With no listener set, touching the handle starts nothing.
                    if (mDragStartListener != null) {
                        mDragStartListener.onStartDrag(viewHolder);
                    }
                }
                // Returning false leaves the event unconsumed, so the handle's normal touch
                // handling still runs.
                return false;
            }
        });
        return viewHolder;
    }

    public interface OnStartDragListener {

        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    static class SortFoodViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.tvProductName)
        TextView tvName;
        @BindView(R.id.tvProductPrice)
        TextView tvPrice;

        SortFoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProductModel productModel) {
            tvName.setText(productModel.getName());
            tvPrice.setText(decimalFormat.format(productModel.getRegularPrice()));
        }

        @Override
        public void onItemSelected() {
            // Light grey marks the row while it is selected; onItemClear sets 0, a fully
            // transparent color, to remove it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
