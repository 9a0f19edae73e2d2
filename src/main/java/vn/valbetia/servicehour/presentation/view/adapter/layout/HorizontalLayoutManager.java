/*
 * Linear layout manager fixed to horizontal scrolling in normal order, so callers supply only a
 * context.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLayoutManager extends LinearLayoutManager {
    public HorizontalLayoutManager(Context context){
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
