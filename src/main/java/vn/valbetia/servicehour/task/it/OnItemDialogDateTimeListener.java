/*
 * Declares one callback that reports an integer action code to its implementer.
 */
package vn.valbetia.servicehour.task.it;

public interface OnItemDialogDateTimeListener {
    void onItemDialogDateTimeClickListener(int action);
}
