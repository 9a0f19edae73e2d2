/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so a RecyclerView using it never
 * scrolls its rows up or down itself.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WrappingLinearLayoutManager extends LinearLayoutManager {

    private int[] mMeasuredDimension = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
