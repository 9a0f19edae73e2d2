/*
 * Declares one no-argument callback, onUpdateInventoryListener, for implementers to handle.
 */
package vn.valbetia.servicehour.task.it;

public interface PagerInventoryFragmentListener {
    void onUpdateInventoryListener();
}
