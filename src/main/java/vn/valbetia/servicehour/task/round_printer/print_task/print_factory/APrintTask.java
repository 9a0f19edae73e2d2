/*
 * Base type for one print attempt. The queue sets a listener and parameters and then calls print;
 * subclasses report through onPrinterListener, and their constructors fill printerModel.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public abstract class APrintTask {
    protected PrinterModel printerModel = null;

    protected OnPrinterListener onPrinterListener = null;

    public void setOnPrinterListener(OnPrinterListener listener) {
        onPrinterListener = listener;
    }

    public abstract void print();

    public abstract void setParamPrint(PrintTaskModel paramPrint);
}
