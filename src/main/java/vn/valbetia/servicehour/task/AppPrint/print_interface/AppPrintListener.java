/*
 * Defines the callbacks that report a print job's success or its failure with an error text.
 */
package vn.valbetia.servicehour.task.AppPrint.print_interface;

public interface AppPrintListener {
    void onPrintSuccess();
    void onPrintFailed(String error);
}
