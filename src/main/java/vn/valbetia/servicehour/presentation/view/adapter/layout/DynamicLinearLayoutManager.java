/*
 * Linear layout manager that keeps the standard constructors but turns off predictive item
 * animations.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DynamicLinearLayoutManager extends LinearLayoutManager {
    public DynamicLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DynamicLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false makes RecyclerView skip pre-layout animation of items moving into or out of
     * view.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
