package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.R;

/**
 * The bubble over the selected value of a report chart: the unit name it was built with (e.g.
 * million, people) above the value as the chart holds it.
 */
public class ChartViewMarker extends MarkerView {

    private final TextView tvContent;
    private final String unit;
    private final DecimalFormat format = new DecimalFormat("#,###.##");

    public ChartViewMarker(Context context, int layoutResource, String unit) {
        super(context, layoutResource);
        this.unit = unit;
        tvContent = findViewById(R.id.tv_chartview_marker_content);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        tvContent.setText(unit + "\n" + format.format(entry.getY()));
    }
}
