/*
 * Outcome callbacks that AppPrintManager reports when a print job ends.
 */
package vn.valbetia.servicehour.task.AppPrint;

public interface AppPrintResult {
    public void onNothingAction();
    public void onPrintSuccess();
    public void onPrintFailure();
}
