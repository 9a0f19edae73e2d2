// Stand-in for the Xprinter SDK's net.posprinter.utils.DataForSendToPrinterTSC (no registry serves it): TSPL
// label-printer commands, as bytes (each a text line ending in CR LF).
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public class DataForSendToPrinterTSC {

    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    private static byte[] line(String command) {
        return (command + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    public static byte[] sizeBydot(int width, int height) {
        return line("SIZE " + width + " dot," + height + " dot");
    }

    public static byte[] sizeBymm(double width, double height) {
        return line("SIZE " + NUMBER.format(width) + " mm," + NUMBER.format(height) + " mm");
    }

    public static byte[] gapBymm(double gap, double offset) {
        return line("GAP " + NUMBER.format(gap) + " mm," + NUMBER.format(offset) + " mm");
    }

    public static byte[] gapDetect() {
        return line("GAPDETECT");
    }

    public static byte[] cls() {
        return line("CLS");
    }

    public static byte[] direction(int direction) {
        return line("DIRECTION " + direction);
    }

    public static byte[] print(int copies) {
        return line("PRINT " + copies);
    }

    public static byte[] text(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String content) {
        return line("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplication + "," + yMultiplication
                + ",\"" + content + "\"");
    }

    public static byte[] barCode(int x, int y, String type, int height, int readable, int rotation, int narrow, int wide, String content) {
        return line("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + "," + narrow
                + "," + wide + ",\"" + content + "\"");
    }

    public static byte[] qrCode(int x, int y, String eccLevel, int cellWidth, String mode, int rotation, String content) {
        return line("QRCODE " + x + "," + y + "," + eccLevel + "," + cellWidth + "," + mode + "," + rotation + ",\"" + content + "\"");
    }

    /**
     * BITMAP x,y,widthBytes,height,mode, followed by the dots (one bit a dot, most significant first, 1 = black).
     */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        int rowBytes = (bitmap.getWidth() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + rowBytes + "," + bitmap.getHeight() + "," + mode + ",")
                .getBytes(StandardCharsets.ISO_8859_1);
        out.write(head, 0, head.length);
        byte[] dots = BitmapToByteData.toDots(bitmap, type);
        out.write(dots, 0, dots.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }
}
