/*
 * getItemOffsets reserves space below each row except the adapter's last, as tall as the divider's
 * intrinsic height, and onDraw paints the divider into that space. Both use the same last-row
 * test, so they stay in step. With no divider, from the theme or given, neither does anything.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a horizontal divider under each row of a vertical list, except the last. The divider is
 * the theme's list divider unless one is given.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context) {
        this(context, null);
    }

    public DividerItemDecoration(Context context, Drawable divider) {
        if (divider == null) {
            // The theme's listDivider is read through a TypedArray, which is recycled once the
            // drawable is taken.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
        mDivider = divider;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Rows are checked by adapter position, not by index among the visible children. So
            // with 10 items only position 9 is skipped, even when another row is the last one on
            // screen.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, in the gap getItemOffsets added
            // there.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider != null && parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            // Math.max keeps the offset at 0 for drawables whose intrinsic height is -1, meaning
            // they have no size of their own.
            outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        }
    }
}
