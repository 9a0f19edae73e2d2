// Stand-in for MPAndroidChart 3.0.0-beta1 (no registry serves it): the base chart view. It keeps the data it is given and draws it
// plainly: the subclass draws the data, this class the "no data" text, the description and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private final Legend legend = new Legend();
    private Highlight[] highlighted;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data; the chart shows its "no data" text until new data is set.
     */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    /**
     * The flag is only stored. This stub handles no touch input, so taps, drags and touch
     * highlighting never happen; MPAndroidChart enables touch by default and acts on it.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Selects these values; null clears the selection.
     */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Height taken at the bottom by the legend row.
     */
    protected float legendHeight() {
        return legend.isEnabled() ? dp(legend.getTextSize() + 8) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawData(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas, legendEntries());
        }
        if (description != null && !description.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(4), getHeight() - legendHeight() - dp(4), textPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /**
     * The legend rows, each {colour, label}.
     */
    protected abstract List<Object[]> legendEntries();

    /**
     * Draws a single row of square forms from the bottom left, with no wrapping or placement
     * options, and skips entries with an empty label. MPAndroidChart's legend supports positions,
     * wrapping and several form shapes.
     */
    private void drawLegend(Canvas canvas, List<Object[]> entries) {
        float size = dp(legend.getTextSize());
        float x = dp(4);
        float y = getHeight() - dp(4);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        for (Object[] entry : entries) {
            String label = (String) entry[1];
            if (label == null || label.isEmpty()) {
                continue;
            }
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor((Integer) entry[0]);
            canvas.drawRect(x, y - size, x + size, y, shapePaint);
            x += size + dp(4);
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(legend.getXEntrySpace());
        }
    }
}
