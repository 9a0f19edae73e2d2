// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): bar data and line data drawn in one chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    @Override
    public float getXMin() {
        return pick(true, has(barData) ? barData.getXMin() : null, has(lineData) ? lineData.getXMin() : null);
    }

    @Override
    public float getXMax() {
        return pick(false, has(barData) ? barData.getXMax() : null, has(lineData) ? lineData.getXMax() : null);
    }

    @Override
    public float getYMin() {
        return pick(true, has(barData) ? barData.getYMin() : null, has(lineData) ? lineData.getYMin() : null);
    }

    @Override
    public float getYMax() {
        return pick(false, has(barData) ? barData.getYMax() : null, has(lineData) ? lineData.getYMax() : null);
    }

    @Override
    public int getEntryCount() {
        return (barData == null ? 0 : barData.getEntryCount()) + (lineData == null ? 0 : lineData.getEntryCount());
    }

    private static boolean has(ChartData<?> data) {
        return data != null && data.getEntryCount() > 0;
    }

    /**
     * When neither bar nor line data has entries this gives 0, unlike MPAndroidChart, whose
     * combined minimum and maximum keep their extreme starting values.
     */
    private static float pick(boolean min, Float a, Float b) {
        if (a == null) return b == null ? 0f : b;
        if (b == null) return a;
        return min ? Math.min(a, b) : Math.max(a, b);
    }
}
