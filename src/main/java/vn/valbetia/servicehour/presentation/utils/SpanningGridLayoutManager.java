/*
 * Each layout-params factory of GridLayoutManager is routed through spanLayoutSize, which sets the
 * child height to the free height divided by the row count, so the rows fill the list. The height
 * is fixed when a child's params are made, from the item count and size at that moment.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid whose rows share the list's height, so that all items show on one screen
 * (the dashboard tiles, a page of bar/kitchen orders).
 */
public class SpanningGridLayoutManager extends GridLayoutManager {

    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        // Rows round up: with 7 items and 3 spans, ceil(7/3.0) gives 3 rows. With 600 px free,
        // each item is 200 px tall; integer division drops any remainder.
        int rows = (int) Math.ceil(getItemCount() / (double) getSpanCount());
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no items, or before the list has a height, the height from the superclass is kept.
        if (rows > 0 && space > 0) {
            layoutParams.height = space / rows;
        }
        return layoutParams;
    }
}
