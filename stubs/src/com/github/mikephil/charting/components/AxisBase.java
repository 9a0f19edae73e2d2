// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): an axis: range, label step and formatter, and which of line, grid and labels are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

public class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean gridDashed;
    private float gridDashLength;
    private float gridDashSpace;
    private AxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private Float axisMinValue;
    private Float axisMaxValue;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /**
     * The phase argument is ignored in this stub, while MPAndroidChart uses it as the phase of the
     * dash effect on the grid lines.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashed = true;
        gridDashLength = lineLength;
        gridDashSpace = spaceLength;
    }

    public boolean isGridDashedLineEnabled() {
        return gridDashed;
    }

    public float[] getGridDashIntervals() {
        return new float[]{gridDashLength, gridDashSpace};
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public AxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The label text for value: the formatter's when one is set, else the value with no decimals.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return String.valueOf(Math.round(value));
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /**
     * The minimum set on the axis, or dataMin when none was set.
     */
    public float getAxisMinimum(float dataMin) {
        return axisMinValue != null ? axisMinValue : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return axisMaxValue != null ? axisMaxValue : dataMax;
    }

    /**
     * The count is stored unchanged in this stub, while MPAndroidChart clamps the label count to
     * the range 2 to 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
