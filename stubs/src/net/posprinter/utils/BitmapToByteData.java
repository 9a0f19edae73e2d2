// Stand-in for the Xprinter SDK's net.posprinter.utils.BitmapToByteData (no registry serves it): how a bitmap is
// turned into printer dots (threshold or dithering) and aligned on the paper.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapToByteData {

    public enum BmpType { Dithering, Threshold }

    public enum AlignType { Left, Center, Right }

    /**
     * The bitmap as rows of packed dots, each row rowBytes = ceil(width / 8) long, most significant bit first,
     * 1 = black. Threshold makes every pixel darker than mid-grey black; Dithering spreads each pixel's grey error
     * over its right and lower neighbours (Floyd-Steinberg). Transparent pixels count as white.
     */
    public static byte[] toDots(Bitmap bitmap, BmpType type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] grey = new float[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float alpha = Color.alpha(p) / 255f;
            float luminance = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
            grey[i] = luminance * alpha + 255f * (1f - alpha);
        }
        int rowBytes = (width + 7) / 8;
        byte[] dots = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float value = grey[y * width + x];
                boolean black = value < 128f;
                if (black) {
                    dots[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                if (type == BmpType.Dithering) {
                    float error = value - (black ? 0f : 255f);
                    spread(grey, width, height, x + 1, y, error * 7 / 16);
                    spread(grey, width, height, x - 1, y + 1, error * 3 / 16);
                    spread(grey, width, height, x, y + 1, error * 5 / 16);
                    spread(grey, width, height, x + 1, y + 1, error / 16);
                }
            }
        }
        return dots;
    }

    private static void spread(float[] grey, int width, int height, int x, int y, float error) {
        if (x >= 0 && x < width && y < height) {
            grey[y * width + x] += error;
        }
    }
}
