/*
 * Builds the confirmation dialog for deleting one staff member. On the confirming button it either
 * starts a DeleteStaffTask or reports a failed connectivity check. It keeps the listener, staff
 * record and index so the task and callback can reach the adapter, the group list and the server
 * id.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

class DeleteDialogBuilder extends SimpleDialog.Builder {

    /**
     * Gives access to the owning adapter, whose context, fragment manager and progress dialog are
     * used downstream.
     */
    final StaffDeleteListener listener;
    final StaffModel staffModel;
    final int position;


    DeleteDialogBuilder(StaffDeleteListener listener, int themeResId, StaffModel staffModel, int position) {
        super(themeResId);
        this.listener = listener;
        this.staffModel = staffModel;
        this.position = position;
    }

    // The negative button confirms the deletion
    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        if (CheckingInternet.checkingInternet(listener.adapter.context)) {
            DeleteStaffTask deleteStaffTask = new DeleteStaffTask(this);
            deleteStaffTask.execute();
        } else {
            AttentionDialog.show(listener.adapter.fragmentManager, listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), listener.adapter.context.getResources().getString(R.string.attention_dialog_title_netword_name));
            GetDataToCommunicate.resultCheckingInternetFailed(listener.adapter.context);
        }

        // Runs after either branch, so the base handling happens while a started request continues
        // on its own.
        super.onNegativeActionClicked(fragment);
    }

    /**
     * Only the base behaviour runs here, and this button starts no deletion.
     */
    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        super.onPositiveActionClicked(fragment);
    }
}
