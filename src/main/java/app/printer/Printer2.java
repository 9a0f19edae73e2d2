/*
 * Declares the operations a printer back end offers: connecting by address, queuing text, images,
 * barcodes, tables and whole items, and setting fonts, parameters and feed length. It also covers
 * flushing, checking readiness or status, registering a listener and closing.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.Map;

public interface Printer2 {
    int connect(String connectAddr);

    int addText(int alignment, String text);

    int addImage(Bitmap image);

    void addItem(PrintItem item);

    /**
     * The params map is untyped, so the types of its keys and values are not checked when the code
     * compiles.
     */
    void addBarcode(Map params, String data, int width, int height, int hri);

    void addTable(Map data, String fontFile, String columnSeparator, int gravity);

    boolean configure(Bundle config);

    void setFeedLength(int len);

    void flush();

    void start2();

    void printLine(String line);

    void drawImage(Bitmap bitmap);

    boolean isReady();

    void setTypeface(Typeface tf);

    void setFontFile(String file);

    void setParam(int key, String value);

    int getStatus();

    int readParam(int key);

    boolean isSupported(int key);

    void setListener(PrinterListener listener);

    void close();

}
