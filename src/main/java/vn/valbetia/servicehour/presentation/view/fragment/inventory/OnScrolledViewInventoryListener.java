package vn.valbetia.servicehour.presentation.view.fragment.inventory;

/**
 * Lister dùng để show button
 */

public interface OnScrolledViewInventoryListener {
    /**
     * Hides the button; onShowButton brings it back.
     */
    void onHideButton();
    void onShowButton();
}
