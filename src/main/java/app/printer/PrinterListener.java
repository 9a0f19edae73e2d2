/*
 * Callbacks for print start, end and error, keyed by address, plus out-of-paper.
 */
package app.printer;

public interface PrinterListener {
    public void onPrinterEnd(String address);
    public void onPrinterStart(String address);
    public void onPrinterError(String address);
    public void onPrinterOutOfPaper();
}
