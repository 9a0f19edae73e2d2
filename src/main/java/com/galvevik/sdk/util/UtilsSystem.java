/*
 * Wraps Android permission checks and requests for location, Bluetooth and NFC, plus the dialogs
 * and intents that send the user to system settings, Play services location-settings resolution,
 * and support contact by email or phone. Check methods return booleans and do not prompt. Request
 * and alert methods start activities whose answers arrive in the caller's onActivityResult or
 * onRequestPermissionsResult under the given request code. Several methods cast their Context to
 * Activity, so they need an Activity instance. checkIsEnableGps falls back to checkLocationMode,
 * and checkIsEnableGps and shareViaEmail both report problems through showToast.
 */
package com.galvevik.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galvevik.sdk.R;

import java.util.List;

public class UtilsSystem {

    private static final String TAG = "UtilsSystem";

    /**
     * Both fine and coarse location must be granted; holding only coarse returns false.
     */
    public static boolean checkHaveLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both location permissions in one system dialog; the answer arrives in the
     * activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestLocationPermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /**
     * Opens the system prompt to turn Bluetooth on. The context must be an Activity for the cast
     * below, and the user's choice comes back through onActivityResult with requestCode.
     */
    public static void enableBluetooth(Context context, int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).startActivityForResult(enableBtIntent, requestCode);
    }

    /**
     * Opens the Bluetooth settings screen with no result callback, so the state has to be checked
     * again afterwards.
     */
    public static void gotoSettingBluetooth(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }

    public static boolean checkHaveBluetoothPermission(Context context) {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so
        // earlier releases report them as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Pairs with checkHaveBluetoothPermission, which treats releases before API 31 as already
     * granted; the answer arrives in onRequestPermissionsResult with requestCode.
     */
    public static void requestBluetoothPermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, requestCode);
    }

    /**
     * Shortest overload: uses request code 0 and no listeners.
     */
    public static void buildAlertMessageNoGps(Context activity, String noPermissionLabel) {
        buildAlertMessageNoGps(activity, noPermissionLabel, 0);
    }

    /**
     * Delegates to the full form with both listeners null.
     */
    public static void buildAlertMessageNoGps(Context activity, String noPermissionLabel, int requestCode) {
        buildAlertMessageNoGps(activity, noPermissionLabel, requestCode, null, null);
    }

    /**
     * Only the OK listener is passed on; the reject listener stays null.
     */
    public static void buildAlertMessageNoGps(Context activity, String noPermissionLabel, int requestCode, final DialogInterface.OnClickListener dialogClickListener) {
        buildAlertMessageNoGps(activity, noPermissionLabel, requestCode, null, dialogClickListener);
    }

    /**
     * Builds a dialog that closes only through its buttons. OK opens the location source settings
     * for a result under requestCode, then calls dialogClickListener. No cancels the dialog, then
     * calls dialogClickListenerReject. The context must be an Activity for the cast on the OK
     * path.
     */
    public static void buildAlertMessageNoGps(Context activity, String noPermissionLabel, int requestCode, final DialogInterface.OnClickListener dialogClickListener, final DialogInterface.OnClickListener dialogClickListenerReject) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(noPermissionLabel)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ALERT_BTN_OK), (dialog, which) -> {
                    ((Activity) activity).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    // The listener runs right after the settings screen is launched, before any
                    // result from it arrives.
                    if (dialogClickListener != null) {
                        dialogClickListener.onClick(dialog, which);
                    }
                })
                .setNegativeButton(activity.getString(R.string.ALERT_BTN_NO), (dialog, which) -> {
                    // cancel() dismisses the dialog and fires any cancel listener before the
                    // reject callback runs.
                    dialog.cancel();
                    if (dialogClickListenerReject != null) {
                        dialogClickListenerReject.onClick(dialog, which);
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Follows the same flow as buildAlertMessageNoGps, but OK opens NFC settings; either listener
     * may be null.
     */
    public static void buildAlertMessageNoNfc(Context activity, String noPermissionLabel, int requestCode, final DialogInterface.OnClickListener dialogClickListener, final DialogInterface.OnClickListener dialogClickListenerReject) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(noPermissionLabel)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ALERT_BTN_OK), (dialog, which) -> {
                    ((Activity) activity).startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), requestCode);
                    if (dialogClickListener != null) {
                        dialogClickListener.onClick(dialog, which);
                    }
                })
                .setNegativeButton(activity.getString(R.string.ALERT_BTN_NO), (dialog, which) -> {
                    dialog.cancel();
                    if (dialogClickListenerReject != null) {
                        dialogClickListenerReject.onClick(dialog, which);
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * NFC is a normal permission, granted at install when it is declared in the manifest, so this
     * reflects the manifest rather than a user choice.
     */
    public static boolean checkHaveNfcPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestNfcPermission(Activity context, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.NFC}, requestCode);
    }

    /**
     * Asks Play services whether the current settings satisfy a low-power request with a 10 s
     * interval and a 5 s fastest interval; it does not start location updates. Listeners
     * registered with the Activity are removed when that Activity stops.
     */
    public static void requestFusedLocation(@NonNull final Activity context, int requestCode) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        // Success only logs; the caller gets no callback on this path.
        task.addOnSuccessListener(context, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Utils.LOGD(TAG, "enable GPS onSuccess: --->");
            }
        });

        task.addOnFailureListener(context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The status code is read from the ApiException that the settings client reports.
                int statusCode = ((ApiException) e).getStatusCode();
                Utils.LOGD(TAG, "enable GPS onFailure: code=" + statusCode);
                // Only two codes are handled; any other failure is logged once above and otherwise
                // ignored.
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        //Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.e(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            ((ResolvableApiException) e).startResolutionForResult(context, requestCode);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.e(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // Settings cannot be changed through a dialog here, so only a log is written
                    // and no result comes back under requestCode.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        break;
                }
            }
        });
    }


    /**
     * Check GPS is enable or not, falling back to the location mode
     */
    public static boolean checkIsEnableGps(Context context) {
        // A null context is treated as location being off.
        if (context == null) {
            return false;
        }

        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            showToast(context, "Can not get LocationManager");
            return false;
        }

        // From API 28, isLocationEnabled reads the master location switch; earlier releases test
        // only the GPS provider. In both cases checkLocationMode can still return true, for
        // example in high accuracy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled() || checkLocationMode(context);
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || checkLocationMode(context);
    }

    /**
     * Requires the NFC system feature and a default adapter before isEnabled is read, so a device
     * without NFC hardware returns false.
     */
    public static boolean checkIsEnableNfc(Context context) {
        if (context == null) {
            return false;
        }

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) ||
                NfcAdapter.getDefaultAdapter(context) == null) {
            return false;
        }

        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (manager != null) {
            return manager.getDefaultAdapter().isEnabled();
        }
        return false;
    }

    public static boolean checkLocationMode(Context context) {
        // Sensors-only and high-accuracy modes count as enabled, battery saving counts only when
        // DevicesUtil.isP20L() is true, and off or any other value counts as disabled. A missing
        // setting throws SettingNotFoundException, which is caught and yields false.
        try {
            final int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            switch (locationMode) {
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    return true;
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    if (DevicesUtil.isP20L()) { //check this device is a p20l
                        return true;
                    }
                    break;
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    return true;
                case Settings.Secure.LOCATION_MODE_OFF:
                    break;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void shareViaEmail(@NonNull Context context, String emailSupport, String title, String message) {
        // A blank title is replaced by a fixed default subject.
        String subject = TextUtils.isEmpty(title) ? "Th\u00f4ng b\u00e1o l\u1ed7i t\u1eeb \u1ee9ng d\u1ee5ng" :  title;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // Lists every activity that handles ACTION_SEND for message/rfc822 and keeps the activity
        // name from the one hard-coded package. The extras are added afterwards, since matching
        // depends only on action and type.
        final PackageManager pm = context.getApplicationContext().getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        String classNamePackageGoogleMail = null;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                classNamePackageGoogleMail = info.activityInfo.name;
                // Stops at the first match that has a non-empty activity name; an empty name keeps
                // the loop searching.
                if (classNamePackageGoogleMail != null && !classNamePackageGoogleMail.isEmpty()) {
                    break;
                }
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailSupport});
        // With no matching activity the intent is never sent and the user sees only a toast;
        // otherwise setClassName makes the intent explicit so no chooser appears.
        if (TextUtils.isEmpty(classNamePackageGoogleMail)) {
            showToast(context, "Can not open email application");
        } else {
            intent.setClassName("com.google.android.gm", classNamePackageGoogleMail);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the long duration, unlike Utils.mToast, which uses the short one.
     */
    public static void showToast(@NonNull Context context, @NonNull String value) {
        Toast.makeText(context, value, Toast.LENGTH_LONG).show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; failures such as a missing dialer app are caught and printed.
     */
    public static void callToSupport(String phoneSupport, @NonNull Context context) {
        try {
            String num = "tel:" + phoneSupport;
            Uri myNumber = Uri.parse(num);
            Intent intent = new Intent(Intent.ACTION_DIAL, myNumber);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context returns false; otherwise the context must be an Activity, and a destroyed
     * Activity cannot host a dialog.
     */
    public static boolean canShowDialog(Context context) {
        return context != null && !((Activity)context).isDestroyed();
    }
}
