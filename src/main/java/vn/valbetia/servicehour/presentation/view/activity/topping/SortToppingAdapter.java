/*
 * Holds the toppings shown for sorting and reorders them when a row is dragged. Each row's drag
 * handle reports a touch-down to the OnStartDragListener, and the activity uses that to start an
 * ItemTouchHelper drag. getData returns the same list that drags reorder, so the activity sends
 * the new order straight from it. setData keeps the reference it is given.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperViewHolder;

public class SortToppingAdapter extends RecyclerView.Adapter<SortToppingAdapter.SortToppingHoler>
        implements ItemTouchHelperAdapter {
    private OnStartDragListener mDragListener;
    private Context mContext;
    private List<ExtraObject> mData;

    public SortToppingAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    public List<ExtraObject> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Rotating the sublist between the two positions moves one item and shifts the rest by one,
     * which matches notifyItemMoved. From 1 to 3 on [A,B,C,D], [B,C,D] is rotated by -1 to
     * [C,D,B], giving [A,C,D,B]. From 3 to 1 the rotation is by 1, giving [A,D,B,C].
     */
    @Override
    public void onItemMove(int fromPostion, int toPosition) {
        Collections.rotate(mData.subList(Math.min(fromPostion, toPosition),
                Math.max(fromPostion, toPosition) + 1), fromPostion < toPosition ? -1 : 1);
        notifyItemMoved(fromPostion, toPosition);
    }

    /**
     * The given list is kept and later changed in place by drags. The presenter builds a new list
     * on each load, so every reload replaces it.
     */
    public void setData(List<ExtraObject> extraObjectList) {
        this.mData = extraObjectList;
        notifyDataSetChanged();
    }

    public void setDragListener(OnStartDragListener listener) {
        this.mDragListener = listener;
    }


    @Override
    public void onBindViewHolder(SortToppingHoler holder, int position) {
        holder.onBind(mData.get(position));
    }

    @Override
    public SortToppingHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        final SortToppingHoler viewHolder = new SortToppingHoler(
                LayoutInflater.from(mContext).inflate(R.layout.item_sort_category_activity, parent, false));
        // Only ACTION_DOWN starts a drag, and nothing happens when no listener is set. Returning
        // false leaves the touch unconsumed.
        viewHolder.drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    if (mDragListener != null) {
                        mDragListener.onStartDrag(viewHolder);
                    }
                }
                return false;
            }
        });
        return viewHolder;
    }

    class SortToppingHoler extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.ivDrag)
        public View drag;

        public SortToppingHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(ExtraObject extraObject) {
            textView.setText(extraObject.getName());
        }

        /**
         * Colour 0 is transparent, so the gray highlight from onItemSelected is removed when the
         * row is released.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.GRAY);
        }
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
