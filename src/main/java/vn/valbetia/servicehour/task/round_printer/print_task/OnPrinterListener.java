/*
 * Callback through which one print attempt reports its outcome to the queue.
 */
package vn.valbetia.servicehour.task.round_printer.print_task;

public interface OnPrinterListener {
    int ERROR_NOT_SETTING_PRINTER = 0;
    int ERROR_PRINT_FAILED = 1;

    void onFailed(String error);

    void onSuccess();
}
