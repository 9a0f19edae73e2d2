package vn.valbetia.servicehour.task;

import android.graphics.Bitmap;

/**
 * Scales receipt images to the printer's dot width (paper size in mm times 8).
 */
public class ResizeImage {

    /**
     * Scales to width w keeping the aspect ratio: h is the source height to scale, so the result is
     * h * w / bitmap width high. For a 384x1000 image, resizeImage(b, 576, 1000) gives 576x1500.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        float scale = (float) w / bitmap.getWidth();
        int height = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(bitmap, w, height, true);
    }

    /** Scales to exactly w x h. */
    public static Bitmap resizeImageHasScaleHeight(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, Math.max(1, h), true);
    }
}
