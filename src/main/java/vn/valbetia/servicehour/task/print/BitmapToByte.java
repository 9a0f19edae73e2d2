/*
 * Turns Android bitmaps into printer-ready raster byte streams. screenCapture draws a view into a
 * bitmap, and splitBitmap can cut that bitmap into horizontal slices. Each initBitmap variant
 * scales the image to the page width, paints it onto white, reduces each pixel to one bit, and
 * wraps the rows in left-align plus raster-image commands, split into blocks. The variants differ
 * only in framing: one array ending in a paper cut, one array with no cut, or a list of arrays for
 * USB that ends with feed, cut and form-feed commands. StartBmpToPrintCode is a separate path that
 * prefixes every pixel row with its own 4-byte header.
 */
package vn.valbetia.servicehour.task.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.bixolon.printer.utility.Command;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * All members are static and share no state, so calls may be made in any order and from any
 * caller.
 */
public class BitmapToByte {
    public final static int BUFFER_SPLIT_PRINT_BITMAP = 1000;
    /**
     * Raw command byte sequences, where 27 is ESC and 29 is GS in ESC/POS terms; the cut command
     * ends the single-array output, and the USB list is closed by the feed, cut and 12 (form feed)
     * arrays.
     */
    public static final byte[] FULL_COMMAND_INITIALIZE_PRINTER = {27, '@'};
    public static final byte[] FULL_COMMAND_ALARM = {27, 'C', 2, 2, 3};
    public static final byte[] FULL_COMMAND_PRINT_AND_FEED_PAPER = {10};
    public static final byte[] FULL_COMMAND_CUT_PAPER = {29, 'V', 'B', 0x00};
    public static final byte[] FULL_COMMAND_OPEN_DRAWER = {27, 'p', 0, 0x19, 0x19};
    public static final byte[] FULL_COMMAND_PRINT_AND_DELETE_BUFFER = {12};
    public static final byte[] COMMAND_SELECT_BIT_IMAGE_MODE = {27, '*'};
    public static final byte[] COMMAND_SET_LINE_SPACING = {27, '3'};

    /**
     * Returns null for a null bitmap; otherwise one row per pixel line, padded with blank rows,
     * each as a 4-byte header followed by width/8 bytes of 1-bit pixels, most significant bit
     * first.
     */
    public static byte[] StartBmpToPrintCode(Bitmap bmp) {
        if (bmp != null) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int size = width * height;

            int pixels[] = new int[size];
            byte[] dist = new byte[size];

            // A stride equal to width leaves pixels row-major, so index i is x + y*width for the
            // bit packing below.
            bmp.getPixels(pixels, 0, width, 0, 0, width, height);

            // Fills dist with 1 for dark pixels and 0 for light ones, one byte per pixel.
            encodeYUV420SP(dist, pixels, width, height);

            byte[] data = new byte[(size + 7) / 8];
            int k = 7;
            byte ch = 0;
            int index = 0;
            // k counts down from 7, so the first pixel of each group of eight lands in bit 7; ch
            // is stored every eighth pixel and then cleared.
            for (int i = 0; i < size; i++) {
                byte tmp = (byte) (dist[i] << k);
                ch = (byte) (tmp + ch);
                k--;
                if (k < 0) {
                    k = 7;
                }
                if (i % 8 == 7) {
                    data[index] = ch;
                    index++;
                    ch = 0;
                }
            }
            // When size is not a multiple of 8, the last few pixels are still in ch and would be
            // lost without this final store.
            if (k != 7) {
                data[index] = ch;
            }
            // Pads the height up to a multiple of 24 with zero (white) rows; an exact multiple
            // still gets 24 rows, since height % 24 is 0. Example: height 100 gives 20 extra rows,
            // 120 in all.
            int line = 24 - height % 24;
            int xx = width / 8;
            int yy = line * xx;
            byte[] add = new byte[yy];
            byte[] newData = new byte[data.length + yy];
            System.arraycopy(data, 0, newData, 0, data.length);
            System.arraycopy(add, 0, newData, data.length, add.length);
            // Rows are cut at multiples of xx bytes, which matches the packed bits row for row
            // when width is a multiple of 8. Example: width 384, height 100 gives xx 48 and 120
            // rows of 52 bytes, 6240 bytes.
            byte[] printImageBytes = new byte[(xx + 4) * (line + height)];
            byte[] printImageCommandBytes = {31, 16, (byte) xx, (byte) 0};
            for (int i = 0; i < line + height; i++) {
                System.arraycopy(printImageCommandBytes, 0, printImageBytes, (xx + 4) * i, 4);
                System.arraycopy(newData, (i) * (xx), printImageBytes, (xx + 4) * i + 4, xx);
            }
            return printImageBytes;
        } else {
            return null;
        }
    }

    /**
     * Scales to the target size, flattens onto white in RGB_565 and converts to 1-bit rows; the
     * dither flag is passed as createScaledBitmap's filter argument.
     */
    private static byte[] bitmap2Bytes(Bitmap bitmap, int printImageWidth, int printImageHeight, boolean dither) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, printImageWidth, printImageHeight, dither);

        Bitmap monochromaticBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.RGB_565);

        Paint paint = new Paint();
        paint.setDither(false);

        Paint p = new Paint();
        p.setColor(Color.WHITE);

        Canvas c = new Canvas();
        c.setBitmap(monochromaticBitmap);

        // The white fill goes down first so transparent areas of the source, such as an uncleared
        // WebView capture, print as white instead of black.
        c.drawRect(0, 0, printImageWidth, printImageHeight, p);
        c.drawBitmap(scaledBitmap, 0, 0, paint);

        // createScaledBitmap can hand back the source itself when the size already matches, so the
        // caller's bitmap is recycled only when a new one was made.
        if (scaledBitmap.hashCode() != bitmap.hashCode()) {
            scaledBitmap.recycle();
        }

        // byteBuffer2Bytes recycles the bitmap it is given, so monochromaticBitmap must not be
        // drawn on after this call.
        byte[] data = byteBuffer2Bytes(monochromaticBitmap, printImageWidth, printImageHeight);

        if (bitmap.hashCode() != monochromaticBitmap.hashCode()) {
            monochromaticBitmap.recycle();
        }

        return data;
    }

    /**
     * Converting bit image data suitable for a printer
     *
     * @param bitmap          Source bitmap image data
     * @param printImageWidth Converted image width
     * @return Data to print
     */
    public static byte[] bitmap2printerData(Bitmap bitmap, int printImageWidth) {

        // The same height call is repeated by the initBitmap variants, so the raster data and the
        // height written into the command agree.
        int printImageHeight = GetDataToCommunicate.getBitmapHeight(bitmap, printImageWidth);
        return bitmap2Bytes(bitmap, printImageWidth, printImageHeight, true);
    }

    /**
     * Packs each row into bytesOfWidth(width) bytes, MSB first, and recycles the bitmap when done.
     */
    private static byte[] byteBuffer2Bytes(Bitmap bitmap, int width, int height) {

        byte[] bytes = new byte[bytesOfWidth(width) * height];
        int byteOffset = 0;

        for (int y = 0; y < height; y++) {
            int bitOffset = 0;

            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                int red = (color >> 16) & 0xff;
                int green = (color >> 8) & 0xff;
                int blue = color & 0xff;

                // A pixel stays white only when all three channels are at least 226; any darker
                // channel makes it black, so pale colours still print.
                if (red < 226 || green < 226 || blue < 226) {
                    color = 1;
                } else {
                    color = 0;
                }

                // Each bit position is set once per pass, so adding into the unsigned byte value
                // acts as a bitwise OR; byte2Int keeps a set top bit from turning the sum
                // negative.
                bytes[byteOffset] = (byte) (byte2Int(bytes[byteOffset]) + (color << (7 - x % 8)));
                if (bitOffset == 7) {
                    bitOffset = 0;
                    byteOffset++;
                } else {
                    bitOffset++;
                }
            }

            // A row whose width is not a multiple of 8 ends mid-byte; skipping to the next byte
            // keeps every row starting on a byte boundary.
            if (bitOffset != 0) {
                byteOffset++;
            }
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

        return bytes;
    }

    public static int bytesOfWidth(int printImageWidth) {
        // Rounds up to whole bytes: 576 gives 72, 10 gives 2.
        return printImageWidth / 8 + (printImageWidth % 8 != 0 ? 1 : 0);
    }

    private static int byte2Int(byte b) {
        return b & 0xff;
    }

    /**
     * Produces only the luma (Y) value per pixel from BT.601-style integer weights and reduces it
     * to one bit.
     */
    public static void encodeYUV420SP(byte[] dist, int[] rgb, int width, int height) {
        final int frameSize = width * height;
        int[] U, V;
        U = new int[frameSize];
        V = new int[frameSize];
        final int uvWidth = width / 2;
        int r, g, b, y, u, v;
        for (int j = 0, index = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                r = (rgb[index] & 0xff0000) >> 16;
                g = (rgb[index] & 0xff00) >> 8;
                b = rgb[index] & 0xff;
                // Weights sum to 220 out of 256 plus 16, so y falls in 16..235; white
                // (255,255,255) gives 235.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                if (y < 0) {
                    y = 0;
                } else if (y > 255) {
                    y = 255;
                }
                // The byte cast makes luma 128..255 negative, so only pixels with luma below 128
                // get 1; black gives y 16 and so 1, white gives 235 and so 0.
                dist[index++] = (byte) y > 0 ? (byte) 1 : (byte) 0;
            }
        }
    }

    public static byte[] initBitmap(Bitmap bitmap, int pageWidth) {
        if (bitmap != null) {
            byte[] bytes;
            try {
                // Any runtime failure during scaling or conversion is logged and reported as null,
                // the same result as a null bitmap.
                bytes = bitmap2printerData(bitmap, pageWidth);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }

            // Height must match the one bitmap2printerData used, or the block lengths would not
            // match the data.
            int imageHeight = GetDataToCommunicate.getBitmapHeight(bitmap, pageWidth);

            return printRasterBitImage(bytes, pageWidth, imageHeight);
        } else {
            return null;
        }
    }

    /**
     * buffer is the number of rows per block and must be positive; each block becomes its own
     * array.
     */
    public static ArrayList<byte[]> initBitmapForUSB(Bitmap bitmap, int pageWidth, int buffer) {
        if (bitmap != null) {
            byte[] bytes;
            try {
                bytes = bitmap2printerData(bitmap, pageWidth);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }

            int imageHeight = GetDataToCommunicate.getBitmapHeight(bitmap, pageWidth);

            return printRasterBitImageForUsb(bytes, pageWidth, imageHeight, buffer);
        } else {
            return null;
        }
    }

    public static byte[] initBitmapNotCutPaper(Bitmap bitmap, int pageWidth) {
        if (bitmap != null) {
            byte[] bytes;
            try {
                bytes = bitmap2printerData(bitmap, pageWidth);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }

            int imageHeight = GetDataToCommunicate.getBitmapHeight(bitmap, pageWidth);

            // Same blocks as initBitmap but with no cut command, so several images can be sent
            // back to back.
            return printRasterBitImageNotCut(bytes, pageWidth, imageHeight);
        } else {
            return null;
        }
    }

    public static Bitmap parseStringToBitmap(String strCode) {
        // Fixed 480x272 canvas: text is drawn at size 60 with its baseline at y 100, and anything
        // wider than the canvas is clipped.
        Bitmap bitmap = Bitmap.createBitmap(480, 272, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(60);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(strCode, 10, 100, paint);

        return bitmap;
    }

    /**
     * Splits the image into blocks of at most 1662 rows, each with its own command header, and
     * adds the cut only after the last block.
     */
    private static byte[] printRasterBitImage(byte[] bytes, int pageWidth, int imageHeight) {
        // Total commands
        int quotient = 1;

        // Ceiling division: a height of 4000 gives 3 blocks of 1662, 1662 and 676 rows.
        if (imageHeight > 1662) {
            quotient = (imageHeight + 1661) / 1662;
        }

        int bytesOfWidth = bytesOfWidth(pageWidth);

        ByteBuffer byteBuffer = null;

        byte[] sendBytes = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Paper cut command
        byte[] cutPaperCommand = FULL_COMMAND_CUT_PAPER;

        for (int q = 0; q < quotient; q++) {

            int nL_Value;

            if (imageHeight > 1662 * (q + 1)) {
                nL_Value = 1662;
            } else {
                nL_Value = imageHeight - 1662 * q;
            }

            sendBytes = new byte[nL_Value * bytesOfWidth];
            // Block q starts 1662 rows into the data per earlier block, counted in bytes as rows
            // times bytesOfWidth.
            System.arraycopy(bytes, 1662 * bytesOfWidth * q, sendBytes, 0, sendBytes.length);
            // Full size
            int allocate = Command.ALIGNMENT_LEFT.length + Command.RASTER_BIT_IMAGE_NORMAL.length + 4 + sendBytes.length + (q == quotient - 1 ? cutPaperCommand.length : 0);
            byteBuffer = ByteBuffer.allocate(allocate);
            byteBuffer.put(Command.ALIGNMENT_LEFT);
            byteBuffer.put(Command.RASTER_BIT_IMAGE_NORMAL);
            // Width in bytes and height in rows each go out as two bytes, low byte first; 72 bytes
            // and 1662 rows give 72,0 and 126,6.
            byteBuffer.put((byte) (bytesOfWidth % 256));
            byteBuffer.put((byte) (bytesOfWidth / 256));
            byteBuffer.put((byte) (nL_Value % 256));
            byteBuffer.put((byte) (nL_Value / 256));
            byteBuffer.put(sendBytes);
            // Only the final block carries the cut, so paper is not cut between blocks of one
            // image.
            if (q == quotient - 1) {
                byteBuffer.put(cutPaperCommand);
            }
            out.write(byteBuffer.array(), 0, allocate);
        }
        return out.toByteArray();
    }

    /**
     * Same block layout as printRasterBitImage, but with a caller-chosen row count, and each block
     * ending in a form feed so it prints before the next array is sent.
     */
    private static ArrayList<byte[]> printRasterBitImageForUsb(byte[] bytes, int pageWidth, int imageHeight, int buffer) {
        ArrayList<byte[]> byteDatas = new ArrayList<>();

        // Total commands
        int quotient = 1;

        // Ceiling division over buffer: height 2500 with buffer 1000 gives blocks of 1000, 1000
        // and 500 rows.
        if (imageHeight > buffer) {
            quotient = (imageHeight + buffer - 1) / buffer;
        }

        int bytesOfWidth = bytesOfWidth(pageWidth);

        ByteBuffer byteBuffer;

        byte[] sendBytes;

        for (int q = 0; q < quotient; q++) {

            int nL_Value;

            if (imageHeight > buffer * (q + 1)) {
                nL_Value = buffer;
            } else {
                nL_Value = imageHeight - buffer * q;
            }

            sendBytes = new byte[nL_Value * bytesOfWidth];
            System.arraycopy(bytes, buffer * bytesOfWidth * q, sendBytes, 0, sendBytes.length);
            // Full size
            int allocate = Command.ALIGNMENT_LEFT.length + Command.RASTER_BIT_IMAGE_NORMAL.length + 4 + sendBytes.length + FULL_COMMAND_PRINT_AND_DELETE_BUFFER.length;
            byteBuffer = ByteBuffer.allocate(allocate);
            byteBuffer.put(Command.ALIGNMENT_LEFT);
            byteBuffer.put(Command.RASTER_BIT_IMAGE_NORMAL);
            byteBuffer.put((byte) (bytesOfWidth % 256));
            byteBuffer.put((byte) (bytesOfWidth / 256));
            byteBuffer.put((byte) (nL_Value % 256));
            byteBuffer.put((byte) (nL_Value / 256));
            byteBuffer.put(sendBytes);
            byteBuffer.put(FULL_COMMAND_PRINT_AND_DELETE_BUFFER);
            byte[] result = byteBuffer.array();

            byteDatas.add(result.clone());
        }

        // After the image blocks, three separate arrays feed a line, cut the paper and issue a
        // final form feed, in that order.
        byteDatas.add(FULL_COMMAND_PRINT_AND_FEED_PAPER);
        byteDatas.add(FULL_COMMAND_CUT_PAPER);
        byteDatas.add(FULL_COMMAND_PRINT_AND_DELETE_BUFFER);

        return byteDatas;
    }

    /**
     * Not command cut paper
     *
     * @param bytes       Bytes image
     * @param pageWidth   Page width
     * @param imageHeight Image height
     * @return Byte image
     */
    private static byte[] printRasterBitImageNotCut(byte[] bytes, int pageWidth, int imageHeight) {
        // Total commands
        int quotient = 1;

        if (imageHeight > 1662) {
            quotient = (imageHeight + 1661) / 1662;
        }

        int bytesOfWidth = bytesOfWidth(pageWidth);

        ByteBuffer byteBuffer = null;

        byte[] sendBytes;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        for (int q = 0; q < quotient; q++) {

            int nL_Value;

            if (imageHeight > 1662 * (q + 1)) {
                nL_Value = 1662;
            } else {
                nL_Value = imageHeight - 1662 * q;
            }

            sendBytes = new byte[nL_Value * bytesOfWidth];
            System.arraycopy(bytes, 1662 * bytesOfWidth * q, sendBytes, 0, sendBytes.length);
            // Full size
            int allocateFull = Command.ALIGNMENT_LEFT.length + Command.RASTER_BIT_IMAGE_NORMAL.length + 4 + sendBytes.length;
            byteBuffer = ByteBuffer.allocate(allocateFull);
            byteBuffer.put(Command.ALIGNMENT_LEFT);
            byteBuffer.put(Command.RASTER_BIT_IMAGE_NORMAL);
            byteBuffer.put((byte) (bytesOfWidth % 256));
            byteBuffer.put((byte) (bytesOfWidth / 256));
            byteBuffer.put((byte) (nL_Value % 256));
            byteBuffer.put((byte) (nL_Value / 256));
            byteBuffer.put(sendBytes);
            out.write(byteBuffer.array(), 0, allocateFull);
        }
        return out.toByteArray();
    }


    /**
     * Draws the scroll view's first child rather than the view, so the whole scrollable content is
     * captured, not just the visible part.
     */
    public static Bitmap screenCapture(ScrollView scrollView) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // ARGB_8888 bitmaps start transparent; the white fill keeps uncovered areas white.
            canvas.drawColor(Color.WHITE);
            scrollView.getChildAt(0).draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Captures only the WebView's current on-screen size and leaves its background as drawn, with
     * no white fill.
     */
    public static Bitmap screenCapture(WebView webView) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cuts the bitmap into full-width slices of dividerH rows, with a shorter last slice; a null
     * bitmap yields an empty list.
     */
    public static List<Bitmap> splitBitmap(Bitmap bitmap, int dividerH) {
        List<Bitmap> sliceBitmaps = new ArrayList<>();
        if (bitmap == null) {
            return sliceBitmaps;
        }
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int dHL = dividerH; // divider Height Left
        int delUB = 0; // distance move Up Bitmap height
        while (delUB < h) {
            if (delUB >= h) delUB = h;
            // Only the last slice is trimmed: height 2500 with dividerH 1000 gives slices at 0,
            // 1000 and 2000 of 1000, 1000 and 500 rows.
            if (delUB + dividerH >= h) {
                dHL = h - delUB;
            }
            sliceBitmaps.add(Bitmap.createBitmap(bitmap, 0, delUB, w, dHL));
            delUB += dividerH;
        }
        return sliceBitmaps;
    }
}
