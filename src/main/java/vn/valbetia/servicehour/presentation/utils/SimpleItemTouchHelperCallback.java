package vn.valbetia.servicehour.presentation.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperCallback;

/**
 * Long-press drag of the tiles of a grid: like ItemTouchHelperCallback, but tiles move in all four
 * directions.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelperCallback {

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }
}
