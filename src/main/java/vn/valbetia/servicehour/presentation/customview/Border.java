/*
 * The stroke width is also the inset. draw pulls each edge in by half the width, so the whole
 * stroke, which Paint centres on the path, stays inside the bounds. Alpha and colour filter go
 * straight to the paint.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A background that is only a frame: a rectangle outline of the given colour and width in pixels.
 */
public class Border extends Drawable {

    private final Paint paint;
    private final int width;

    public Border(int color, int width) {
        this.width = width;
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // For example, width 4 insets the rectangle by 2 px on each side, so the 4 px line runs
        // from each bound edge 4 px inward.
        float half = width / 2f;
        canvas.drawRect(getBounds().left + half, getBounds().top + half, getBounds().right - half, getBounds().bottom - half, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
