// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): the line sets of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
