/*
 * Shows a plain dialog that lists shifts through SelectShiftAdapter and passes the tapped shift's
 * id to a listener set with setOnClickListener. The dialog is held in a static field shared by
 * every instance, so show first cancels any dialog still visible, and a dismiss listener clears
 * the field. Picking a row closes the dialog before the listener is called. The edit button closes
 * it and opens SettingStatusActivity for a result.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.SettingStatusActivity;

public class SelectShiftDialog implements SelectShiftAdapter.OnClickListener{

    /**
     * Shared by every instance; holds at most one dialog and returns to null when that dialog is
     * dismissed.
     */
    private static Dialog mDialog;
    private Activity activity;
    private SelectShiftAdapter selectPrinterAdapter;
    private SelectShiftAdapter.OnClickListener onClickListener;
    private RecyclerView rcvListStatus;
    private ImageView imgEdit;
    /**
     * Request code the activity receives in onActivityResult once SettingStatusActivity returns.
     */
    public final static int REQUEST_CODE_SETTING_STATUS = 1508;

    public SelectShiftDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run after setContentView, because both views come from the dialog's layout.
     */
    private void init(){
        rcvListStatus = (RecyclerView) mDialog.findViewById(R.id.rcv_list_status);
        imgEdit = (ImageView) mDialog.findViewById(R.id.btn_edit);
    }

    public static SelectShiftDialog newInstance(Activity activity){
        return new SelectShiftDialog(activity);
    }

    public void show(List<ShiftTransferModel> shiftTransferModels) {
        // Cancelling the visible dialog also leads to its dismiss listener, so the field is
        // reassigned just after.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }

        mDialog = new Dialog(activity);
        // Once dismissed, the shared field lets go of the dialog and its activity.
        mDialog.setOnDismissListener(dialog -> {
            // The identity check keeps an older dialog's late dismissal from clearing a newer
            // dialog stored in the field.
            if (mDialog == dialog) mDialog = null;
        });
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_select_shift);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        init();
        rcvListStatus.setLayoutManager(new LinearLayoutManager(activity));
        selectPrinterAdapter = new SelectShiftAdapter(activity, shiftTransferModels);
        // The dialog takes row taps itself, so it can close before forwarding them.
        selectPrinterAdapter.setOnClickListener(this);
        rcvListStatus.setAdapter(selectPrinterAdapter);

        // INVISIBLE keeps the edit button's layout space while hiding it.
        imgEdit.setVisibility(View.INVISIBLE);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               actionClick();
            }
        });

        mDialog.show();
    }

    private void actionClick() {
        // Closing first keeps the dialog from staying over the screen that startActivityForResult
        // opens.
        dismissDialog();
        activity.startActivityForResult(new Intent(activity, SettingStatusActivity.class),REQUEST_CODE_SETTING_STATUS);
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been shown or the last one was already dismissed, since
        // the field is then null.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(String dateBeginShift) {
        // The listener must be set before any row is tapped; it receives the value the adapter
        // passed, the shift's local id.
        dismissDialog();
        onClickListener.onItemClick(dateBeginShift);
    }

    public void setOnClickListener(SelectShiftAdapter.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
