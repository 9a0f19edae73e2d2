/*
 * Records finger strokes as a drawn signature. Touch events build a smoothed Path, and when the
 * finger lifts the stroke is drawn into an off-screen bitmap so it stays put while new strokes are
 * drawn live. onDraw paints that bitmap (or plain white before it exists), then the live path. The
 * bitmap is created lazily once the view has a size, and is rebuilt blank after a size or config
 * change, which erases the signature.
 */
package com.galvevik.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * View on which the card holder signs with a finger: each touch stroke is drawn as a black line on
 * a white pad, kept in an off-screen bitmap of the chosen config.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5f);
    }

    /** Bitmap config of the pad (RGB_565 saves memory on small terminals); clears the pad. */
    public void setConfig(Bitmap.Config config) {
        this.config = config;
        bitmap = null;
        invalidate();
    }

    public void clearSig() {
        path.reset();
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    private void ensureBitmap() {
        // Needs a laid-out size; before layout the bitmap stays null and onDraw falls back to
        // plain white.
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), config);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.WHITE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Discards the old bitmap so the pad matches the new size; earlier strokes are lost.
        bitmap = null;
        ensureBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the previous and current points, e.g. last (10,10) and
                // now (20,30) give control (10,10) and end (15,20), smoothing jagged touch
                // samples.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                ensureBitmap();
                // With no bitmap yet (zero size) the path is not reset, so the stroke stays drawn
                // live.
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                    path.reset();
                }
                break;
            default:
                // Other actions leave lastX/lastY unchanged and trigger no redraw.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
