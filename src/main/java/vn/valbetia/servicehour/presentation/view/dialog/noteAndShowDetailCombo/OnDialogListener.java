package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo;

/**
 * Lets a page of the combo detail dialog close the dialog that hosts it.
 */
public interface OnDialogListener {
    void onDismisDialog();
}
