package app.pos.sdk.printer.aidl;

import app.printer.aidl.PrinterListener;

/**
 * Stand-in for the smart-POS vendor print service's callback binder. It is the print listener of
 * app.printer.aidl (same four callbacks), so PosDeviceImpl can register it with IPrinter.
 */
public interface IPrinterCallback extends PrinterListener {
    abstract class Stub extends PrinterListener.Stub implements IPrinterCallback {
    }
}
