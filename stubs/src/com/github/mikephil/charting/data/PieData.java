// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): the one slice set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        super(set);
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }

    /**
     * The sum of all slice values.
     */
    public float getYValueSum() {
        float sum = 0f;
        for (PieDataSet set : dataSets) {
            for (PieEntry e : set.getValues()) sum += e.getValue();
        }
        return sum;
    }
}
