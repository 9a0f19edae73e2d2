/*
 * Lets the user choose a Bluetooth card reader, then returns its address and name to the caller as
 * the activity result. onCreate reads the intent extras, sets the result to canceled and calls
 * loadBondedDevices. That method either lists paired devices or starts auto-connect through
 * LibGardazoReader. startAutoConnect passes through Bluetooth readiness, location permission and
 * GPS checks; each unmet check starts a request whose answer arrives in onRequestPermissionsResult
 * or onActivityResult and calls startAutoConnect again. The reader then reports progress, found
 * devices and connect outcomes through the callback methods here, and these switch between the
 * list view and the scanning/retry views.
 */
package com.galvevik.gardazo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.control.LibGardazoReader;
import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.util.LanguageUtil;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.util.ScreenUtils;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.util.UtilsSystem;
import com.galvevik.sdk.view.BluetoothReaderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * Both interfaces are implemented so that the reader can call back into this activity: this is
 * passed as the connect callback in initReader and as the UI callback in startAutoConnect.
 */
public class DeviceListActivity extends Activity implements LibGardazoReader.ResultConnectGardazo, LibGardazoReader.ItfUpdateViewGardazo {
    private static final String LOG_TAG ="DeviceListActivity";
    /**
     * Intent extra keys read in onCreate. EXTRA_DEVICE_ADDRESS and EXTRA_DEVICE_SERIAL_NUMBER are
     * instead the keys written into the result intent.
     */
    public static String EXTRA_IS_CONNECT_DEVICE = "type_is_connect_device";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_SERIAL_NUMBER = "device_serialnumber";
    public static String EXTRA_DISCONNECT_DESTROY = "disconnect_destroy";
    public static String EXTRA_AUTO_CONNECT = "auto_connect";
    public static String EXTRA_FILTER_NAME = "filter_name";
    public static String EXTRA_IMG_INFO ="img_info";

    /**
     * Request codes separate the answers that come back: 1 and 4 arrive in
     * onRequestPermissionsResult, and 2 and 3 arrive in onActivityResult.
     */
    final int REQUEST_BLUETOOTH_ENABLE_LOCATION = 1;
    final int REQUEST_ENABLE_BLUETOOTH = 2;
    final int REQUEST_GPS = 3;
    final int REQUEST_BLUETOOTH_PERMISSION = 4;

    private BluetoothReaderAdapter deviceAdapter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * When set, tapping an MPOS item connects through the reader before the activity returns; when
     * clear, the tapped pair is returned at once.
     */
    private boolean isConnectDeviceMode = false;
    /**
     * Set when the user opens the system Bluetooth settings. onResume reads it once to reload the
     * paired devices.
     */
    private boolean openedBluetoothSettings = false;

    private TextView autoConnectInfoText, selectDeviceText, retryAutoConnectText, bluetoothSettingsButton;
    private LinearLayout autoConnectView;
    private RecyclerView listView;

    private LibGardazoReader reader;
    private ProgressDialog progressDialog;


    /**
     * Asks onDestroy to call destroyReader, if a reader was ever created.
     */
    private boolean disconnectDestroy = false;
    /**
     * Auto mode scans instead of listing paired devices. It also hides the settings button and
     * makes cancel stop the scan.
     */
    private boolean autoConnect = false;
    /**
     * Filters the paired-device list by a case-insensitive MPOS prefix. The scan results in
     * showFoundDevices are filtered either way.
     */
    private boolean filterMposByName = false;

    /**
     * The list handed to the adapter in onCreate. loadBondedDevices adds the paired devices to it.
     */
    private ArrayList<BluetoothReaderPair> foundPairs = new ArrayList<>();
    /**
     * Built in onCreate. It is the fallback caption above the list and the toast shown when a
     * non-MPOS item is tapped.
     */
    private String defaultPromptMessage = "";
    /**
     * Grows by 1000 before each scan until it reaches 5000. The first scan uses 2000, then 3000
     * and 4000, and from the fourth scan on it stays at 5000 because 5000 is not below 5000.
     */
    private int scanDelayMs = 1000;

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is swapped for one carrying the saved custom language before any
        // resource is read, so every later getString uses that language.
        super.attachBaseContext(
                new LanguageUtil().changeLanguage(context,
                        PrefLibTV.getInstance(context).getCustomLanguage()));
    }

    @Override
    public void showViewGardazoByStage(int type) {
        Utils.LOGD(LOG_TAG, "showViewGardazoByStage: " + type);
        // Stage values other than the four handled here leave the views unchanged.
        switch (type) {
            // connecting
            case 2: {
                autoConnectInfoText.setText(getString(R.string.DEVICE_CONNECTING));
            }
            break;
            // show loading
            case -3: {
                showProgressDialog(null);
            }
            break;
            // loading finished
            case -2: {
                dismissProgressDialog();
            }
            break;

            // scanning
            case 7:{
                showScanningView();
                autoConnectInfoText.setText(getString(R.string.msg_scanning));
            }
            break;
        }
    }

    @Override
    public void showDialogFallbackGardazo(String showMessageFallback) {

    }

    @Override
    public void onSuccessConnectDeviceGardazo(String name, String btAddress) {

    }

    @Override
    public void showDialogErrorWithMessage(DataError mDataError) {

    }

    /**
     * Shows the found devices whose name starts with "MPOS".
     */
    private void showFoundDevices(ArrayList<BluetoothDevice> devices) {
        ArrayList<BluetoothReaderPair> newData = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            BluetoothReaderPair pair = new BluetoothReaderPair(device.getName(), device.getAddress());
            // This prefix match is case-sensitive, so a name such as "mpos-7" is dropped here,
            // while the paired-device filter would keep it.
            if (!TextUtils.isEmpty(pair.name) && pair.name.startsWith("MPOS")) {
                newData.add(pair);
            }
        }
        deviceAdapter.swapData(newData);
        deviceAdapter.notifyDataSetChanged();
        showDeviceListView();
    }

    @Override
    public void foundDevices(ArrayList<BluetoothDevice> devices) {
        // A null or empty result shows the retry text instead of an empty list, so the user can
        // tap it to scan again.
        if (devices == null || devices.size() == 0) {
            Utils.LOGD(LOG_TAG, "not foundDevices ");
            showErrorMessage(getString(R.string.error_scan_auto_not_found_reader));
        } else {
            Utils.LOGD(LOG_TAG, "foundDevices " + devices.size());
            showFoundDevices(devices);
        }
    }

    @Override
    public void onSuccessConnectDevice(BluetoothReaderPair pair) {
        dismissProgressDialog();
        // With a null pair, the progress dialog closes and the activity stays open with no result
        // change.
        if (pair != null) {
            Intent results = new Intent();
            // The same two result keys as onDeviceSelected, but without the "index" extra.
            results.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, pair.addr);
            results.putExtra(DeviceListActivity.EXTRA_DEVICE_SERIAL_NUMBER, pair.name);
            setResult(RESULT_OK, results);
            finish();
        }
    }

    @Override
    public void onFailConnectDevice(BluetoothReaderPair pair) {
        dismissProgressDialog();
        String deviceName = "";
        if (pair != null && !TextUtils.isEmpty(pair.name)) {
            deviceName = pair.name;
        }
        // The device name goes into the format string, and is an empty string when the pair or its
        // name is missing.
        String errorMessage = getString(R.string.msg_failed_to_connect_to_reader_tap_retry, deviceName);
        showErrorMessage(errorMessage);
    }

    private void initReader() {
        // Created with this activity as the connect callback. The UI callback is attached later,
        // in startAutoConnect.
        reader = new LibGardazoReader(this);
        reader.setTypeController(1);
        reader.setCallBackConnectDevice(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String log = "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = ["
                + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]";
        // A location request that leaves either location permission missing shows the tap-to-retry
        // message; one or two Bluetooth results with any denial show the warning. Everything else
        // starts auto-connect, including other request codes and an empty Bluetooth result.
        if (requestCode == REQUEST_BLUETOOTH_ENABLE_LOCATION && !UtilsSystem.checkHaveLocationPermission(this)) {
            showErrorMessage(getString(R.string.msg_request_permission_access_location));
        } else if ((requestCode == REQUEST_BLUETOOTH_PERMISSION)
                && ((grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                || grantResults.length == 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED))) {
            showBluetoothDeniedWarning();
        } else {
            startAutoConnect();
        }
    }

    private void requestBluetoothPermission() {
        Toast.makeText(this, getString(R.string.msg_request_permission_bluetooth), Toast.LENGTH_LONG).show();
        UtilsSystem.requestBluetoothPermission(this, REQUEST_BLUETOOTH_PERMISSION);
    }

    private void requestLocationPermission() {
        Toast.makeText(this, getString(R.string.msg_request_permission_access_location), Toast.LENGTH_LONG).show();
        // Both location permissions are requested under one code. The answer is checked as a whole
        // through checkHaveLocationPermission, not per grant result.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_BLUETOOTH_ENABLE_LOCATION);
    }

    /**
     * A single call stops at the first unmet condition. The permission, enable and GPS screens it
     * starts lead back here, and so does a tap on the retry text, so the full scan runs only once
     * every check passes.
     */
    private void startAutoConnect() {
        boolean canScan = checkBluetoothReady();
        if (!canScan) {
            return;
        }
        if (reader == null) {
            initReader();
        }
        // Set on every call, because a reader created in onCreate for connect mode has no UI
        // callback yet.
        reader.setCbUpdateUI(this);
        if (!UtilsSystem.checkHaveLocationPermission(this)) {
            requestLocationPermission();
        } else if (!UtilsSystem.checkIsEnableGps(this)) {
            UtilsSystem.buildAlertMessageNoGps(this, getString(R.string.ALERT_LOCATION_SERVICE_ANDROID_MSG), REQUEST_GPS);
        } else {
            // Worked example: a scanDelayMs of 3000 becomes 4000 and is passed to the reader for
            // this scan.
            if (scanDelayMs < 5 * 1000) {
                scanDelayMs += 1000;
            }
            reader.setTimeDelayEndScanDevice(scanDelayMs);
            reader.startAutoConnectReader();
        }
    }

    private void showBluetoothDeniedWarning() {
        String message = getString(R.string.msg_warning_denial_permission_bluetooth);
        MyDialogShow.showDialogWarning(this, message, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.LOGD(LOG_TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // If Bluetooth is not enabled, the activity finishes with the canceled result set in
        // onCreate. Any answer from the GPS screen retries, since startAutoConnect checks GPS
        // again and prompts once more if it is still off.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                startAutoConnect();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_GPS) {
            startAutoConnect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        // Set first so that leaving by back, cancel or finish without a choice reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        String title = getIntent().getStringExtra("mp.it.V_TITLE");
        boolean isShowInfo = getIntent().getBooleanExtra(DeviceListActivity.EXTRA_IMG_INFO,false);
        isConnectDeviceMode = getIntent().getBooleanExtra(EXTRA_IS_CONNECT_DEVICE, false);
        disconnectDestroy = getIntent().getBooleanExtra(EXTRA_DISCONNECT_DESTROY, false);
        autoConnect = getIntent().getBooleanExtra(EXTRA_AUTO_CONNECT, false);
        filterMposByName = getIntent().getBooleanExtra(EXTRA_FILTER_NAME, false);
        Utils.LOGD(LOG_TAG, "onCreate: title=" + title);

        // A non-empty title replaces the logo. The info flag below hides the logo as well.
        if (!TextUtils.isEmpty(title)) {
            TextView txtTitle = findViewById(R.id.tv_title);
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.imv_logo).setVisibility(View.GONE);
        }

        if(isShowInfo){
            findViewById(R.id.imv_info).setVisibility(View.VISIBLE);
            findViewById(R.id.imv_logo).setVisibility(View.GONE);
        }

        // When present, this caption replaces defaultPromptMessage above the list.
        String captionBtn = getIntent().getStringExtra("mp.it.V_INFO");

        autoConnectView = findViewById(R.id.v_auto_connect);
        autoConnectInfoText = findViewById(R.id.tv_auto_connect_info);
        retryAutoConnectText = findViewById(R.id.tv_retry_auto_connect);
        defaultPromptMessage = getString(R.string.msg_please_select_device, getString(R.string.PR02));

        selectDeviceText = findViewById(R.id.tv_select_device);
        selectDeviceText.setText(TextUtils.isEmpty(captionBtn) ? defaultPromptMessage : captionBtn);
        // Item taps reach onDeviceSelected with the adapter position and the pair.
        deviceAdapter = new BluetoothReaderAdapter(this, foundPairs, this::onDeviceSelected);

        listView = findViewById(R.id.listView);
        listView.setAdapter(deviceAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        findViewById(R.id.cancel).setOnClickListener((v) -> cancelAndFinish());
        retryAutoConnectText.setOnClickListener(v -> startAutoConnect());

        bluetoothSettingsButton = findViewById(R.id.btn_bluetooth);

        // In auto mode the list does not come from the paired devices, so the settings shortcut is
        // hidden.
        if (autoConnect) {
            bluetoothSettingsButton.setVisibility(View.GONE);
        } else {
            bluetoothSettingsButton.setOnClickListener((view) -> {
                openedBluetoothSettings = true;
                UtilsSystem.gotoSettingBluetooth(this);
            });
        }

        // connectToDevice runs only in connect mode, so creating the reader here gives it one
        // before any item can be tapped.
        if (isConnectDeviceMode) {
            initReader();
        }
        loadBondedDevices();
    }

    /**
     * Returns true only when a default adapter exists, the Bluetooth permission is held on Android
     * 12 and up, and the adapter is enabled. A missing permission starts a request, a disabled
     * adapter starts the enable screen, and a device without Bluetooth gets a toast and finishes.
     * In all of these cases it returns false.
     */
    private boolean checkBluetoothReady() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            boolean havePermissions = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !UtilsSystem.checkHaveBluetoothPermission(this)) {
                havePermissions = false;
                requestBluetoothPermission();
            }
            if (havePermissions) {
                if (bluetoothAdapter.isEnabled()) {
                    return true;
                } else {
                    UtilsSystem.enableBluetooth(this, REQUEST_ENABLE_BLUETOOTH);
                }
            }
        } else {
            // Device does not support Bluetooth
            Toast.makeText(this, getString(R.string.msg_bluetooth_is_not_supported), Toast.LENGTH_SHORT).show();
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any discovery still running is stopped when the screen goes away.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (disconnectDestroy && reader != null) {
            reader.destroyReader();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedBluetoothSettings) {
            // Cleared before reloading, so only the first resume after the settings screen
            // rebuilds the list.
            openedBluetoothSettings = false;
            deviceAdapter.clear();
            loadBondedDevices();
        }
    }

    private void loadBondedDevices() {
        if (autoConnect) {
            startAutoConnect();
        } else {
            // Without an adapter, or without the Bluetooth permission on Android 12 and up, this
            // returns quietly and the list stays as it was.
            if (bluetoothAdapter == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !UtilsSystem.checkHaveBluetoothPermission(this))) {
                return;
            }
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) { // Loop through paired devices
                for (BluetoothDevice device : pairedDevices) {
                    // Devices with an empty name are skipped whether or not the filter is on.
                    if (!TextUtils.isEmpty(device.getName())) {
                        if (filterMposByName) {
                            // Upper-casing first lets names such as "mpos-7" match.
                            if (device.getName().toUpperCase().startsWith("MPOS")) {
                                foundPairs.add(new BluetoothReaderPair(device.getName(), device.getAddress()));
                            }
                        } else {
                            foundPairs.add(new BluetoothReaderPair(device.getName(), device.getAddress()));
                        }
                    }
                }
            }
        }
    }

    private void cancelAndFinish() {
        // A scan can only be running in auto mode, so only then, and only when a reader exists, is
        // it stopped.
        if (autoConnect && reader != null) {
            reader.stopAutoConnectReader();
        }
        finish();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog(String deviceName) {
        // When ScreenUtils reports that a dialog can't be shown, nothing is shown and the field
        // keeps its previous dialog.
        if (!ScreenUtils.canShowDialog(this)) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(TextUtils.isEmpty(deviceName) ? getString(R.string.msg_please_wait) : getString(R.string.msg_connecting_device_please_wait, deviceName));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, back included, so the dialog closes only through
        // dismissProgressDialog.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> true);
        progressDialog.show();
    }

    private void onDeviceSelected(int position, BluetoothReaderPair pair) {
        bluetoothAdapter.cancelDiscovery();

        if (pair != null) {
            // Even in list mode, only MPOS-prefixed names are accepted. Other taps show the prompt
            // toast and keep the activity open.
            if (!TextUtils.isEmpty(pair.name) && pair.name.startsWith("MPOS")) {
                if (isConnectDeviceMode) {
                    connectToDevice(pair);
                } else {
                    Intent results = new Intent();
                    results.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, pair.addr);
                    results.putExtra(DeviceListActivity.EXTRA_DEVICE_SERIAL_NUMBER, pair.name);
                    // The "index" extra carries the adapter position and is set only on this
                    // direct-return path.
                    results.putExtra("index", position);
                    setResult(RESULT_OK, results);
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), defaultPromptMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void connectToDevice(BluetoothReaderPair pair) {
        // A null name gives the generic wait message. The dialog is closed by
        // onSuccessConnectDevice or onFailConnectDevice.
        showProgressDialog(null);
        reader.connectToDeviceByBluetoothAddress(pair);
    }

    private void showErrorMessage(String mes) {
        // Html.fromHtml lets the message strings carry markup.
        retryAutoConnectText.setText(Html.fromHtml(mes));
        retryAutoConnectText.setVisibility(View.VISIBLE);
        autoConnectView.setVisibility(View.GONE);
    }

    /**
     * showScanningView and showDeviceListView set the same four views to opposite states.
     */
    private void showScanningView() {
        listView.setVisibility(View.GONE);
        selectDeviceText.setVisibility(View.GONE);
        autoConnectView.setVisibility(View.VISIBLE);
        retryAutoConnectText.setVisibility(View.GONE);
    }

    private void showDeviceListView() {
        listView.setVisibility(View.VISIBLE);
        selectDeviceText.setVisibility(View.VISIBLE);
        autoConnectView.setVisibility(View.GONE);
        retryAutoConnectText.setVisibility(View.GONE);
    }
}
