package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting;

/**
 * An interface for folder item interaction.
 */
public interface OnFolderRecyclerViewInteractionListener {
    /**
     * Called with the FolderItem that the interaction concerns.
     */
    void onFolderItemInteraction(FolderItem item);
}
