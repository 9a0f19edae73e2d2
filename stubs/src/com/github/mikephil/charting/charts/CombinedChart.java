// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): a chart that draws bar data and line data on shared axes,
// plainly: bars, lines with circles, axis labels, grid lines and values. Zooming and markers are stored settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends Chart<CombinedData> {

    /**
     * Only BAR and LINE are drawn in this stub, and the other kinds in the order are skipped.
     * MPAndroidChart also draws bubble, candle and scatter data.
     */
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Kept but never drawn here. MPAndroidChart draws the right axis, with its labels, while that
     * axis is enabled.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    /**
     * These flags and the marker view below are only stored. This stub handles no zoom gestures
     * and draws no marker or highlight; MPAndroidChart does all of these.
     */
    private boolean doubleTapToZoom = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground = true;
    private boolean pinchZoom;
    private boolean drawMarkerViews = true;
    private boolean highlightFullBar;
    private boolean drawBorders;
    private MarkerView markerView;
    private final DecimalFormat valueFormat = new DecimalFormat("#.#");

    // drawing area and value ranges of the current pass
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            drawOrder = order;
        }
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setMarkerView(MarkerView view) {
        markerView = view;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(40) : dp(8);
        right = getWidth() - dp(8);
        top = dp(8);
        bottom = getHeight() - legendHeight() - dp(20);
        if (right <= left || bottom <= top) {
            return;
        }
        xMin = xAxis.getAxisMinimum(mData.getXMin() - 0.5f);
        xMax = xAxis.getAxisMaximum(mData.getXMax() + 0.5f);
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        yMin = axisLeft.getAxisMinimum(Math.min(0f, mData.getYMin()));
        yMax = axisLeft.getAxisMaximum(Math.max(mData.getYMax(), yMin));
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        if (drawGridBackground) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, shapePaint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                drawBars(canvas, mData.getBarData());
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                drawLines(canvas, mData.getLineData());
            }
        }
        if (drawBorders) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, shapePaint);
        }
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void gridPaint(boolean dashed, float[] intervals) {
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(1f);
        shapePaint.setColor(Color.LTGRAY);
        shapePaint.setPathEffect(dashed ? new DashPathEffect(new float[]{dp(intervals[0]), dp(intervals[1])}, 0f) : null);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        int count = Math.max(2, axisLeft.getLabelCount());
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            // Labels here are spaced evenly between yMin and yMax. By default MPAndroidChart
            // rounds the interval to a round number, so its labels fall on round values.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                gridPaint(axisLeft.isGridDashedLineEnabled(), axisLeft.getGridDashIntervals());
                canvas.drawLine(left, y, right, y, shapePaint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4), y + dp(3), textPaint);
            }
        }
        shapePaint.setPathEffect(null);
        if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            shapePaint.setColor(Color.GRAY);
            canvas.drawLine(left, py(0f), right, py(0f), shapePaint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            shapePaint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, shapePaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        while ((xMax - xMin) / step > 50f) {
            step *= 2f;
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boolean labelsAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        for (float value = (float) Math.ceil(xMin / step) * step; value <= xMax; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis.isGridDashedLineEnabled(), xAxis.getGridDashIntervals());
                canvas.drawLine(x, top, x, bottom, shapePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getFormattedLabel(value), x, labelsAtTop ? top + dp(10) : bottom + dp(14), textPaint);
            }
        }
        shapePaint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            shapePaint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, shapePaint);
        }
    }

    private void drawBars(Canvas canvas, BarData barData) {
        float half = barData.getBarWidth() / 2f;
        int setIndex = 0;
        for (BarDataSet set : barData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (drawBarShadow) {
                    shapePaint.setStyle(Paint.Style.FILL);
                    shapePaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, shapePaint);
                }
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(set.getColor(i));
                float zero = py(Math.max(yMin, 0f));
                canvas.drawRect(px(e.getX() - half), Math.min(zero, py(e.getY())), px(e.getX() + half), Math.max(zero, py(e.getY())), shapePaint);
                drawValue(canvas, set, e, setIndex);
            }
            setIndex++;
        }
    }

    /**
     * Each set is drawn as straight segments with no fill. MPAndroidChart can also draw cubic or
     * stepped lines and filled areas.
     */
    private void drawLines(Canvas canvas, LineData lineData) {
        int setIndex = 0;
        for (LineDataSet set : lineData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(dp(set.getLineWidth()));
            shapePaint.setColor(set.getColor());
            canvas.drawPath(path, shapePaint);
            shapePaint.setStrokeWidth(1f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), shapePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    shapePaint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()) / 2f, shapePaint);
                }
                drawValue(canvas, set, e, setIndex);
            }
            setIndex++;
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry e, int setIndex) {
        if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) {
            return;
        }
        ValueFormatter formatter = set.getValueFormatter();
        // This stub passes null as the last argument, where MPAndroidChart passes the chart's
        // ViewPortHandler. A formatter that reads that argument therefore gets null here.
        String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, setIndex, null) : valueFormat.format(e.getY());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, px(e.getX()), py(e.getY()) - dp(4), textPaint);
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mData.getBarData() != null) {
            for (BarDataSet set : mData.getBarData().getDataSets()) entries.add(new Object[]{set.getColor(), set.getLabel()});
        }
        if (mData.getLineData() != null) {
            for (LineDataSet set : mData.getLineData().getDataSets()) entries.add(new Object[]{set.getColor(), set.getLabel()});
        }
        return entries;
    }
}
