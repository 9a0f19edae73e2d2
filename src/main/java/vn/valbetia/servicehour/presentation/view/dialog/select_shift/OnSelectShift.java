/*
 * Callback contracts for selecting a shift, opening one, choosing one to close, and finishing a
 * shift update to local storage.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

public interface OnSelectShift {
  void onSelected(String shiftTransferId);

  interface OnOpenShift {
    void onOpen();

    void onAlreadyOpen();
  }

  interface OnSelectCloseShift {
    void onSelectClose(String dateBeginShift);

    void onLoadCompleted();
  }

  interface OnGetShiftListener {
    void onUpdateShiftToLocalSuccess();
  }
}
