/*
 * Starts a background sync of the transactions for the shift whose local id is stored in shared
 * preferences, but only while that shift is open. One shared instance keeps the last task. Each
 * execute call cancels a run still in progress before it starts a new one.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

import android.os.AsyncTask;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;

/**
 * Chỉ sync dữ liệu giao dịch của ca đang mở hiện tại.
 */

public class GetShiftTransactionLimit {

  private static GetShiftTransactionLimit asyncShiftTransaction;
  /**
   * Last task set by execute; null before the first call and whenever the shift was not open at
   * that call.
   */
  AsyncTask<Void, Void, Void> asyncTask = null;


  /**
   * Returns null when the stored shift is not open, and execute then starts nothing. The shift id
   * is read on the calling thread and captured for the background call.
   */
  private AsyncTask getAsyncTaksGetTransaction() {
    final String currentShiftId = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
    boolean checkShiftIsOpening = ShiftUtils.shiftIsOpening(WorkWithDb.getInstance().getShiftTransferByLocalId(currentShiftId));
    if (checkShiftIsOpening) {
      return new AsyncTask<Void, Void, Void>() {

        @Override
        protected Void doInBackground(Void... voids) {
          RepositoryTransaction.getInstance().getTransactionShiftLocalId(currentShiftId);
          return null;
        }
      };
    }

    return null;
  }

  public static GetShiftTransactionLimit getInstance() {
    if (asyncShiftTransaction == null) {
      asyncShiftTransaction = new GetShiftTransactionLimit();
    }
    return asyncShiftTransaction;
  }

  public void execute() {
    // Only a task still RUNNING is cancelled, with interruption allowed; a finished task is simply
    // replaced.
    if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
      asyncTask.cancel(true);
    }
    asyncTask = getAsyncTaksGetTransaction();
    if (asyncTask != null) {
      asyncTask.execute();
    }
  }
}
