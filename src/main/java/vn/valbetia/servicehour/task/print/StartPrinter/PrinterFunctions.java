/*
 * Builds one Star command byte array for the given emulation: it prints the bitmap, then does a
 * partial cut with paper feed. The width and scaling arguments i and z pass straight through to
 * appendBitmap.
 */
package vn.valbetia.servicehour.task.print.StartPrinter;

import android.graphics.Bitmap;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

public class PrinterFunctions {
    public static byte[] createRasterData(StarIoExt.Emulation emulation, Bitmap bitmap, int i, boolean z) {
        ICommandBuilder createCommandBuilder = StarIoExt.createCommandBuilder(emulation);
        createCommandBuilder.beginDocument();
        createCommandBuilder.appendBitmap(bitmap, false, i, z);
        createCommandBuilder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        createCommandBuilder.endDocument();
        // The bytes are only built here. Sending them is left to the caller, for example through
        // SendCommandThread.
        return createCommandBuilder.getCommands();
    }
}
