/*
 * Runs the delete request for the staff record held by the dialog builder. It first puts a
 * progress dialog on the adapter, then builds the request parameters and enqueues the call with a
 * DeleteStaffCallback. Because doInBackground always returns true, onPostExecute takes the request
 * branch.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

class DeleteStaffTask extends AsyncTask<Void, Void, Boolean> {

    final DeleteDialogBuilder dialog;

    DeleteStaffTask(DeleteDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Replaces any earlier progress dialog on the adapter; the callback later closes this same
        // instance, and the adapter is registered as its button listener.
        dialog.listener.adapter.progressDialog = new ProgressDialog(dialog.listener.adapter.context, dialog.listener.adapter.context.getResources().getString(R.string.connection));
        dialog.listener.adapter.progressDialog.showDialogWithButton();
        dialog.listener.adapter.progressDialog.setDialogButtonClickListener(dialog.listener.adapter);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (!aBoolean) {
            if (PackageName.isCheckPackageName(dialog.listener.adapter.context)) {
                AttentionDialog.show(dialog.listener.adapter.fragmentManager, dialog.listener.adapter.context.getResources().getString(R.string.dialog_delete_staff), dialog.listener.adapter.context.getResources().getString(R.string.attention_dialog_title_netword_name));
                dialog.listener.adapter.progressDialog.cancelDialog();
            }
        } else {
            dialog.listener.adapter.progressDialog.setTitle(dialog.listener.adapter.context.getResources().getString(R.string.dialog_process_delete_staff));
            // The request sends the stored token, the staff member's server id under id_delete,
            // and the device id.
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("token", GetDataToCommunicate.returnToken(dialog.listener.adapter.context));
            stringMap.put("id_delete", dialog.staffModel.getStaffServerId());
            stringMap.put("device_id", GetDataToCommunicate.returnDeviceId(dialog.listener.adapter.context));
            DeleteData deleteData = new DeleteData();
            // runDeleteStaff receives the parameters before getDeleteCallback is read, and enqueue
            // runs the call asynchronously, so onPostExecute returns at once.
            deleteData.runDeleteStaff(stringMap);
            deleteData.getDeleteCallback().enqueue(new DeleteStaffCallback(this));
        }
    }
}
