// Stand-in for the Xprinter SDK's net.posprinter.utils.DataForSendToPrinterPos80 (no registry serves it): ESC/POS
// commands for 80 mm receipt printers, as bytes.
package net.posprinter.utils;

import android.graphics.Bitmap;

public class DataForSendToPrinterPos80 {

    /** ESC @ */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * GS v 0 m xL xH yL yH + dots: the bitmap placed on a pageWidth-dot-wide line (wider bitmaps keep their
     * width) at the given alignment.
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type,
                                        BitmapToByteData.AlignType align, int pageWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int lineDots = Math.max(pageWidth, width);
        int offset = align == BitmapToByteData.AlignType.Center ? (lineDots - width) / 2
                : align == BitmapToByteData.AlignType.Right ? lineDots - width : 0;
        byte[] dots = BitmapToByteData.toDots(bitmap, type);
        int srcRow = (width + 7) / 8;
        int rowBytes = (lineDots + 7) / 8;
        byte[] out = new byte[8 + rowBytes * height];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = (byte) m;
        out[4] = (byte) (rowBytes & 0xFF);
        out[5] = (byte) ((rowBytes >> 8) & 0xFF);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((dots[y * srcRow + x / 8] & (0x80 >> (x % 8))) != 0) {
                    int dx = x + offset;
                    out[8 + y * rowBytes + dx / 8] |= (byte) (0x80 >> (dx % 8));
                }
            }
        }
        return out;
    }

    /** GS V m n: select cut mode and cut (m 0x42 feeds n lines first). */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    /** ESC B n t: beep n times, t x 50 ms each. */
    public static byte[] printerOrderBuzzingHint(int n, int t) {
        return new byte[]{0x1B, 0x42, (byte) n, (byte) t};
    }
}
