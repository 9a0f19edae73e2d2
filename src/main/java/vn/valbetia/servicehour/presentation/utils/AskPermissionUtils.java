/*
 * Checks Android runtime permissions and, when one is missing, asks the system for it; the camera
 * and storage requests go through an explanation dialog first. Each ask method returns true only
 * if the permission is already held. Otherwise it starts the request and returns false at once, so
 * the outcome arrives later in the activity's permission-result callback under request code 1,
 * which all requests share.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;

public class AskPermissionUtils {
    /**
     * The dialog has only a positive button, which calls onAcceptGain. Dismissing it any other way
     * calls nothing, so the system request is never made.
     */
    private void showDialogExplainPermission(Context context, String content, final PermissionActions actions){
        AlertDialog.Builder dialogAsk = new AlertDialog.Builder(context);
        dialogAsk.setTitle(context.getResources().getString(R.string.request_permission));
        dialogAsk.setMessage(content);
        dialogAsk.setPositiveButton(context.getString(R.string.button_text_allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions.onAcceptGain();
            }
        });
        dialogAsk.create().show();
    }

    /**
     * context must be an Activity: the cast runs in the button handler after this method has
     * returned, outside its try block. Callers learn whether access was granted by handling the
     * permission result or by calling again.
     */
    public boolean askCameraPermission(final Context context){
        try {
            if(havePermission(context, Manifest.permission.CAMERA)){
                return true;
            }else{
                String mess = context.getResources().getString(R.string.camera_permission_explain);
                showDialogExplainPermission(context, mess, new PermissionActions() {
                    @Override
                    public void onAcceptGain() {
                        final List<String> listPermissionsNeeded = new ArrayList<>();
                        listPermissionsNeeded.add(Manifest.permission.CAMERA);
                        if (!listPermissionsNeeded.isEmpty()) {
                            String[] p = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                            ActivityCompat.requestPermissions((Activity)context, p,  1);
                        }
                    }

                    @Override
                    public void onDenialGain() {
                        // Do nothing
                    }
                });
                // False here means a request may still be pending, not that it was refused.
                return false;
            }
        }catch (Exception ex){
            // do nothing
        }
        return false;
    }

    /**
     * Despite its name, this checks and requests READ_EXTERNAL_STORAGE, with the same dialog flow
     * and return rules as askCameraPermission.
     */
    public boolean askWriteExternalStoragePermission(final Context mContext){
        try {
            if(havePermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)){
                return true;
            }else{
                List<String> listPermissionsNeeded = new ArrayList<>();
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                String mess = mContext.getString(R.string.write_external_explain);
                // Explain
                showDialogExplainPermission(mContext, mess, new PermissionActions() {
                    @Override
                    public void onAcceptGain() {
                        final List<String> listPermissionsNeeded = new ArrayList<>();
                        listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (!listPermissionsNeeded.isEmpty()) {
                            String[] p = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                            ActivityCompat.requestPermissions((Activity)mContext, p,  1);
                        }
                    }

                    @Override
                    public void onDenialGain() {
                        // Do nothing
                    }
                });


                return false;
            }
        }catch (Exception ex){
            // do nothing
        }
        return false;
    }

    /**
     * Returns true for any context without a runtime check; haveWriteExternalPermision below does
     * the same.
     */
    public boolean haveReadExternalPermission(Context context) {
        return true;
    }

    public boolean haveWriteExternalPermision(Context mContext) {
        return true;
    }

    /**
     * Below Android 9 (API 28), returns true without a check. Otherwise, when the permission is
     * not held, it requests FOREGROUND_SERVICE straight away with no explanation dialog. Here the
     * cast to Activity sits inside the try, so a non-Activity context just yields false.
     */
    public boolean askForegroundServicePermission(Context context) {
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                return true;
            }
            if(havePermission(context, Manifest.permission.FOREGROUND_SERVICE)){
                return true;
            }else{
                final List<String> listPermissionsNeeded = new ArrayList<>();
                listPermissionsNeeded.add(Manifest.permission.FOREGROUND_SERVICE);

                if (!listPermissionsNeeded.isEmpty()) {
                    String[] p = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                    ActivityCompat.requestPermissions((Activity)context, p,  1);
                }

                return false;
            }
        }catch (Exception ex){
            // do nothing
        }
        return false;
    }

    /**
     * Any exception from the check counts as not granted and returns false.
     */
    public boolean havePermission(Context context, String permission){
        // If android version < 6.0, have permission
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }

        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }catch (Exception ex){
            // do nothing
        }
        return false;
    }
}
