/*
 * Lets RecyclerView rows be reordered by long-press dragging up or down, with swiping turned off.
 * Each accepted move is forwarded to an ItemTouchHelperAdapter, and the row's view holder is told
 * when a drag starts and when it ends. Every view holder this callback sees must implement
 * ItemTouchHelperViewHolder, because it is cast without a check.
 */
package vn.valbetia.servicehour.presentation.view.activity.category.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback cho ItemTouchHelper: cho phép kéo thả (nhấn giữ) các item của
 * RecyclerView theo chiều dọc, không hỗ trợ vuốt.
 * Để sử dụng lớp này:
 * ItemTouchHelper mItemTouchHelper;
 * mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
 * mItemTouchHelper.attachToRecyclerView(recyclerView);
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // chỉ kéo lên/xuống, không vuốt
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap; returning false leaves both rows in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter has to move its own data and notify the RecyclerView; returning true only
        // tells ItemTouchHelper that the move was accepted.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state means the drag has ended, which clearView handles, so only an active drag
        // marks the row as selected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
