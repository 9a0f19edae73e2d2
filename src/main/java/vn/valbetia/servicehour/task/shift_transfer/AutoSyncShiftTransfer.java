/*
 * Pushes locally recorded shift transfers that still need syncing through the local shift-transfer
 * repository. sync reads the pending list from WorkWithDb and picks a path for each record. A
 * record with no close date is only opened; one with a close date is opened, then closed after a
 * 4-second wait unless its async-open flag is 1, in which case it is only closed. Failures go to
 * the caller's callback, and on the open paths they also start a background ApiTask with tag 11.
 */
package vn.valbetia.servicehour.task.shift_transfer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.api_task.ApiTask;

public class AutoSyncShiftTransfer {

    /**
     * Receives the repository's error message; it can fire several times in one sync, once per
     * failing record.
     */
    public interface OnSyncShiftTransfer{
        void onFailed(String msg);
    }

    public static void getAllShiftTranserInBackground(Context context){
        // Each call builds and starts a new ApiTask tagged 11.
        ApiTask apiTask = new ApiTask(context, false);
        apiTask.setTagTask(11);
        apiTask.execute();
    }

    /**
     * Synchronized on the class like sync, but the lock only covers issuing the open request; the
     * callbacks may run after it is released.
     */
    private static synchronized void openAndCloseShift(final Context context,final ShiftTransferModel shiftTransferModel,final OnSyncShiftTransfer onSyncShiftTransfer){
        AppLog.error("autosynceShiftTransfer", "open and close");

        RepositoryShiftTransferLocal.getInstance().openShiftTransfer(shiftTransferModel, new DataSourceShiftTransferLocal.OnShiftTransferOpenListener() {
            @Override
            public void onOpenSuccess() {
                // The close request is sent only after the open reports success, and this 4000 ms
                // sleep blocks whatever thread delivers onOpenSuccess.
                SystemClock.sleep(4000);
                RepositoryShiftTransferLocal.getInstance().closeShiftTransfer(shiftTransferModel, new DataSourceShiftTransferLocal.OnCloseShiftListener() {
                    @Override
                    public void onCloseShiftSuccess() {
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A close failure after an open also starts the background task, unlike
                        // the close-only path.
                        onSyncShiftTransfer.onFailed(errorMsg);
                        getAllShiftTranserInBackground(context);
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                onSyncShiftTransfer.onFailed(errorMsg);
                getAllShiftTranserInBackground(context);
            }
        });
    }

    public static synchronized void sync(final Context context, final OnSyncShiftTransfer onSyncShiftTransfer){
        // A null or empty list leaves sync with nothing to do.
        List<ShiftTransferModel> allSyncShift = WorkWithDb.getInstance().getSyncShiftTransfer();

        if (allSyncShift != null && allSyncShift.size() > 0) {
            for (final ShiftTransferModel shiftTransferModel : allSyncShift) {
                // A null or empty close date means the shift was only opened locally, so only the
                // open is sent.
                if (TextUtils.isEmpty(shiftTransferModel.getClose_local_regdate())) {
                    //only open, not close
                    RepositoryShiftTransferLocal.getInstance().openShiftTransfer(shiftTransferModel, new DataSourceShiftTransferLocal.OnShiftTransferOpenListener() {
                        @Override
                        public void onFailed(String errorMsg) {
                            onSyncShiftTransfer.onFailed(errorMsg);
                            getAllShiftTranserInBackground(context);
                        }

                        @Override
                        public void onOpenSuccess() {
                        }
                    });
                } else {
                    //close shift
                    if (shiftTransferModel.getAsyncOpenShift() != 1){
                        // Any flag value other than 1, for example 0, means the open was not
                        // synced yet, so the open is sent first and then the close.
                        openAndCloseShift(context, shiftTransferModel, onSyncShiftTransfer);
                    }else {
                        RepositoryShiftTransferLocal.getInstance().closeShiftTransfer(shiftTransferModel, new DataSourceShiftTransferLocal.OnCloseShiftListener() {
                            @Override
                            public void onCloseShiftSuccess() {
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // A failure here is reported but, unlike the other failure paths,
                                // starts no background task.
                                onSyncShiftTransfer.onFailed(errorMsg);
                            }
                        });
                    }
                }
            }
        }
    }
}
