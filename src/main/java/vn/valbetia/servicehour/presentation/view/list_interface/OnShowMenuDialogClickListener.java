/*
 * Single callback for a menu-selection click.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

public interface OnShowMenuDialogClickListener {
    void onSelectMenuClick();
}
