/*
 * Callback pair: one success method and one failure method that takes a message string.
 */
package vn.valbetia.servicehour.task.print.StartPrinter;

public interface OnStarCashDrawerListener {
    void openFailed(String str);

    void openSuccess();
}
