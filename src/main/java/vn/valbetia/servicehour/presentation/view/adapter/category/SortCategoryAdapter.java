/*
 * Backs a drag-to-reorder category list. A touch down on a row's handle asks the
 * OnStartDragListener to start a drag, each step of the drag arrives through onItemMove, which
 * reorders data in place, and onItemSelected and onItemClear tint the row while it is held.
 * getData() returns that same reordered list.
 */
package vn.valbetia.servicehour.presentation.view.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperViewHolder;

/**
 * The categories in their display order; dragging a row by its handle moves it. getData() is the
 * order to save.
 */
public class SortCategoryAdapter extends RecyclerView.Adapter<SortCategoryAdapter.SortCategoryHolder>
        implements ItemTouchHelperAdapter {

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private List<CategoryModel> data = new ArrayList<>();
    private OnStartDragListener dragListener;

    public SortCategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setOnStartDragListener(OnStartDragListener listener) {
        this.dragListener = listener;
    }

    public void setData(List<CategoryModel> categories) {
        // The given list is kept as it is, not copied, so moves also change the caller's list;
        // null becomes an empty list, so getItemCount returns 0.
        this.data = categories == null ? new ArrayList<>() : categories;
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return data;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Rotating the sublist between the two positions moves one item and shifts the rest by
        // one. Moving from 1 to 3 in [A,B,C,D] rotates [B,C,D] by -1 to [C,D,B], giving [A,C,D,B];
        // moving back from 3 to 1 rotates by +1 and restores the order.
        Collections.rotate(data.subList(Math.min(fromPosition, toPosition),
                Math.max(fromPosition, toPosition) + 1), fromPosition < toPosition ? -1 : 1);
        // Matches the single-item move the rotation made, so the row animates to its new place
        // without the whole list being rebound.
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public SortCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SortCategoryHolder holder = new SortCategoryHolder(
                LayoutInflater.from(context).inflate(R.layout.item_sort_category_activity, parent, false));
        // Attached once per holder when it is created. The holder is passed rather than a
        // position, so the drag follows the row after moves.
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                dragListener.onStartDrag(holder);
            }
            // Returning false leaves the touch unconsumed, so the event still goes on to other
            // handling.
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SortCategoryHolder holder, int position) {
        holder.textView.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SortCategoryHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        final TextView textView;
        final View drag;

        SortCategoryHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            drag = itemView.findViewById(R.id.ivDrag);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.GRAY);
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent, which removes the gray set in onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }
}
