/*
 * Declares one no-argument callback, onConfirmClickListener, for an implementer to handle.
 */
package vn.valbetia.servicehour.task.it;

public interface ConfirmDialogListener {
    void onConfirmClickListener();
}
