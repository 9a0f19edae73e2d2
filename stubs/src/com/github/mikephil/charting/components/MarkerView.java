// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): the view shown over a selected value, inflated from a layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * Called with the selected entry before the marker is drawn; subclasses fill their views here.
     */
    public void refreshContent(Entry entry, Highlight highlight) {
    }
}
