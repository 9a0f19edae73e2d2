/*
 * Receives one print job's outcome: success, or failure with a message.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.utils;

public interface PrinterCallback {
    public void printSuccess();
    public void printFailed(String msgError);
}
