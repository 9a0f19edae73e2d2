// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): a pie chart, drawn plainly: one arc a slice in its colour, the hole,
// the centre text and, when enabled, slice labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private final DecimalFormat valueFormat = new DecimalFormat("#.#");

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The hole, in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /**
     * The radius is only stored and no translucent circle is ever drawn in this stub, unlike
     * MPAndroidChart, which draws a semi-transparent ring of this radius around the hole.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * When on, slice values are shown as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /**
     * The flag is only stored and the pie never turns on touch in this stub, unlike
     * MPAndroidChart, where dragging rotates the chart when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float height = getHeight() - legendHeight();
        float radius = Math.min(getWidth(), height) / 2f - dp(8);
        if (radius <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = mData.getYValueSum();
        PieDataSet set = mData.getDataSet();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount() && sum > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f;
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, shapePaint);
            drawSliceText(canvas, set, e, i, sum, cx, cy, radius, angle + sweep / 2f);
            angle += sweep;
        }
        if (drawHole && holeRadius > 0f) {
            // The hole is always painted white in this stub, whereas MPAndroidChart lets the hole
            // colour be set, with white as its default.
            shapePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, shapePaint);
        }
        if (centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + textPaint.getTextSize() / 3f, textPaint);
            textPaint.setTypeface(Typeface.DEFAULT);
        }
    }

    private void drawSliceText(Canvas canvas, PieDataSet set, PieEntry e, int index, float sum, float cx, float cy, float radius, float middleAngle) {
        List<String> lines = new ArrayList<>();
        if (set.isDrawValuesEnabled()) {
            float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
            ValueFormatter formatter = set.getValueFormatter();
            // The formatter always gets data-set index 0 and a null view-port handler in this
            // stub, whereas MPAndroidChart passes the chart's own view-port handler.
            lines.add(formatter != null ? formatter.getFormattedValue(value, e, 0, null) : valueFormat.format(value));
        }
        if (drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
            lines.add(e.getLabel());
        }
        if (lines.isEmpty()) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float distance = (radius + inner) / 2f;
        double rad = Math.toRadians(middleAngle);
        float x = cx + (float) Math.cos(rad) * distance;
        float y = cy + (float) Math.sin(rad) * distance;
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (String line : lines) {
            canvas.drawText(line, x, y, textPaint);
            y += textPaint.getTextSize();
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            entries.add(new Object[]{set.getColor(i), set.getEntryForIndex(i).getLabel()});
        }
        return entries;
    }
}
