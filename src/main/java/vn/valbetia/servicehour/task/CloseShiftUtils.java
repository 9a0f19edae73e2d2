/*
 * Guards logout and starts shift closing for the host activity. hasShiftOpening reads the stored
 * open-shift id and loads that shift from the local database. If the logged-in account opened it,
 * a dialog offers either to close the shift and log out or just to log out. The listener from
 * setmListener is handed to that dialog, so set it before calling hasShiftOpening. startCloseShift
 * checks a permission code, then lets the user pick a shift and opens the close-shift screen for
 * it.
 */
package vn.valbetia.servicehour.task;

import android.app.Activity;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.CloseShiftActivity;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;

public class CloseShiftUtils {

    BaseActivity mContext;
    AlertDialogShiftTransferFragment.OnDialogShiftListener mListener;

    public CloseShiftUtils(BaseActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns true only when the dialog was shown. False means there is no valid stored id, no
     * local record, or a shift opened by another account, and the caller can go on.
     */
    public boolean hasShiftOpening(){
        //Lay id_local trong shared
        String mLocalIdShiftTransfer = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        if(ShiftUtils.checkShiftValid(mLocalIdShiftTransfer)){
            String thu_ngan = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");

            ShiftTransferModel mShiftTransferOpen = WorkWithDb.getInstance().getShiftTransferByLocalId(mLocalIdShiftTransfer);

            // thu_ngan holds the logged-in account id; comparing it with the opener keeps a shift
            // opened by someone else from blocking this logout.
            if(mShiftTransferOpen != null && mShiftTransferOpen.getOpenAccountid().equals(thu_ngan)){
                String logOut = mContext.getResources().getString(R.string.button_text_log_out);
                String closeShiftAndLogOut = mContext.getResources().getString(R.string.button_text_close_log_out);

                AlertDialogShiftTransferFragment dialog = new AlertDialogShiftTransferFragment();
                dialog.setmIdMessage(R.string.notify_exists_shift_transfer_not_close_1);
                dialog.setmListener(mListener);
                dialog.setActionMessage(closeShiftAndLogOut, logOut);
                dialog.show(mContext.getSupportFragmentManager(), "fragmentShiftDialog");
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public void setmListener(AlertDialogShiftTransferFragment.OnDialogShiftListener mListener) {
        this.mListener = mListener;
    }

    public void startCloseShift(){
        // The string is checked as a permission code; without that permission an attention dialog
        // reports it instead of showing the shift picker.
        if(AskForPermission.ask(mContext, "67")){
            ShiftUtils.onSelectCloseShift(mContext, new OnSelectShift.OnSelectCloseShift() {
                @Override
                public void onSelectClose(String idShift) {
                    Activity activity = mContext;
                    activity.startActivity(CloseShiftActivity.getCallingIntent(activity, idShift));
                }

                @Override
                public void onLoadCompleted() {

                }
            });
        }else{
            AttentionDialog.show(mContext.getSupportFragmentManager(),
                    mContext.getResources().getString(R.string.report),
                    mContext.getResources().getString(R.string.no_permission));
        }
    }
}
