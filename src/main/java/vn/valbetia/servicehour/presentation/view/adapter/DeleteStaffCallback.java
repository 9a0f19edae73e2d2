/*
 * Handles the server's reply to a staff delete request, reaching the adapter, group list and staff
 * record through the task, its dialog builder and the listener. Any outcome short of full success
 * closes the adapter's progress dialog if one exists and shows an attention message. A full
 * success needs a "success" status and a true local database delete before the row is removed.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.task.AttentionDialog;

class DeleteStaffCallback implements Callback<ResultDelete> {

    final DeleteStaffTask task;

    DeleteStaffCallback(DeleteStaffTask task) {
        this.task = task;
    }

    /**
     * Called when the request could not be carried out; the throwable's message is only logged and
     * the user sees the network message.
     */
    @Override
    public void onFailure(Call<ResultDelete> call, Throwable t) {
        Log.e("Register", "error: " + t.getMessage());
        if (task.dialog.listener.adapter.progressDialog != null) {
            task.dialog.listener.adapter.progressDialog.cancelDialog();
        }
        AttentionDialog.show(task.dialog.listener.adapter.fragmentManager, task.dialog.listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), task.dialog.listener.adapter.context.getResources().getString(R.string.attention_dialog_title_netword_name));
    }

    @Override
    public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {
        // Retrofit gives a null body when the reply was not successful or had nothing to parse, so
        // this case passes the literal text as the message's format argument.
        ResultDelete resultDelete = response.body();
        if (resultDelete == null) {
            if (task.dialog.listener.adapter.progressDialog != null) {
                task.dialog.listener.adapter.progressDialog.cancelDialog();
            }
            AttentionDialog.show(task.dialog.listener.adapter.fragmentManager, task.dialog.listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), task.dialog.listener.adapter.context.getResources().getString(R.string.message_error_process_delete_staff_by_name, "NULL OBJECT"));
            return;
        }
        // Any status other than exactly "success" falls to the else branch and the network
        // message.
        if (resultDelete.getStatus().equals("success")) {
            // The local record is removed only after the server confirmed; a false result leaves
            // the list untouched and shows an error.
            if (WorkWithDb.getInstance().deleteStaff(task.dialog.staffModel)) {
                // position indexes this group's staffModelList, so the entry is removed before
                // notifying; notifyDataSetChanged then rebinds every outer row, rebuilding each
                // inner name list from the updated list.
                task.dialog.listener.group.staffModelList.remove(task.dialog.position);
                task.dialog.listener.adapter.notifyItemRemoved(task.dialog.position);
                task.dialog.listener.adapter.notifyDataSetChanged();
                task.dialog.listener.adapter.notifyItemChanged(task.dialog.position);
                task.dialog.listener.adapter.notifyItemRangeChanged(task.dialog.position, task.dialog.listener.group.staffModelList.size());
                if (task.dialog.listener.adapter.progressDialog != null) {
                    task.dialog.listener.adapter.progressDialog.cancelDialog();
                }
            } else {
                if (task.dialog.listener.adapter.progressDialog != null) {
                    task.dialog.listener.adapter.progressDialog.cancelDialog();
                }
                AttentionDialog.show(task.dialog.listener.adapter.fragmentManager, task.dialog.listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), task.dialog.listener.adapter.context.getResources().getString(R.string.message_error_process_delete_staff));
            }
        } else {
            if (task.dialog.listener.adapter.progressDialog != null) {
                task.dialog.listener.adapter.progressDialog.cancelDialog();
            }
            AttentionDialog.show(task.dialog.listener.adapter.fragmentManager, task.dialog.listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), task.dialog.listener.adapter.context.getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }
}
