package vn.valbetia.servicehour.presentation.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The list divider of presentation.customview, under the name the sort screens import; a null
 * divider means the theme's list divider.
 */
public class DividerItemDecoration extends vn.valbetia.servicehour.presentation.customview.DividerItemDecoration {

    public DividerItemDecoration(Context context, Drawable divider) {
        super(context, divider);
    }
}
