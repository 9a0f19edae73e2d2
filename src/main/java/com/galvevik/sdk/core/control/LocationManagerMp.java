/*
 * Obtains the device location, stores its latitude and longitude as strings in PrefLibTV, and
 * forwards each fix to an optional callback. startGetLocation first tries the platform GPS
 * provider, then the network provider if GPS is absent, and falls back to the fused provider from
 * Google Play services only when neither provider exists. It then publishes a cached last-known
 * fix straight away. Every source funnels into updateLocation. stopGetLocation unregisters the
 * platform listeners and the fused callback. Call startGetLocation before stopGetLocation;
 * createLocationRequest must run before requestLocationUpdateFromGoogleApi, which reads the
 * request it builds.
 */
package com.galvevik.sdk.core.control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.util.DevicesUtil;
import com.galvevik.sdk.util.Utils;

import java.util.List;

public class LocationManagerMp {

    private static final String TAG = "LocationManager";

    private final Context context;
    /**
     * This is set only by the fused client's one-shot getLastLocation task; the mLocationCallback
     * batch handler uses a local list of the same name and leaves this field unchanged.
     */
    Location mLastKnownLocation;

    /* Interval */
    private static final int LOCATION_INTERVAL = 1000;

    /* Distance */
    private static final float LOCATION_DISTANCE = 10f;

    /**
     * This stays null until createLocationRequest runs, which happens only on the fused fallback
     * path.
     */
    private LocationRequest mLocationRequest;

    // for Google Api
    FusedLocationProviderClient mFusedLocationProviderClient;

    public interface ItfCallbackUpdateLocation {
        void onUpdateLocation(Location location);
    }
    private ItfCallbackUpdateLocation cbLocation;


    /**
     * Keeps a copy of the latest fix in mLastLocation and forwards it to updateLocation; the
     * provider state callbacks only log.
     */
    private class LocationListener implements android.location.LocationListener {

        Location mLastLocation;

        LocationListener(String provider) {

            Utils.LOGE(TAG, "LocationListener " + provider);
            // This is an empty placeholder tagged with the provider name, overwritten by set() on
            // the first change.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {

            Utils.LOGE(TAG, "onLocationChanged: " + location);
            mLastLocation.set(location);
            Utils.LOGD(TAG, "update location 2---");
            updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Utils.LOGE(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Utils.LOGE(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Utils.LOGE(TAG, "onStatusChanged: " + provider);
        }

    }

    private void callbackUpdateLocation(Location location){
        if(cbLocation != null){
            cbLocation.onUpdateLocation(location);
        }

    }

    public LocationManagerMp(@NonNull Context context) {
        this.context = context;
    }


    /**
     * Returns null unless fine or coarse permission is granted. It walks the enabled providers in
     * the order getProviders returns them and returns the first non-null cached fix, not the
     * newest or most accurate. mLocationManager must already be initialized; any exception is
     * logged and yields null.
     */
    private Location getLastLocation() {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                return null;
            }

            List<String> providers = mLocationManager.getProviders(true);
            Location bestLocation = null;
            for (int i = 0; i < providers.size(); i++) {
                Location l = mLocationManager.getLastKnownLocation(providers.get(i));
                if (l != null) {
                    bestLocation = l;
                    break;
                }
            }
            return bestLocation;
        } catch (Exception ex) {
            Utils.LOGE("Exception", "getLastLocation", ex);
        }

        return null;
    }

    private void initializeLocationManager() {
        Utils.LOGE(TAG, "initializeLocationManager");
        // The manager is created once from the application context and reused on later calls.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * This path does nothing unless fine location permission is granted; coarse permission alone
     * is not enough. It publishes a one-shot cached fix when one exists, then registers
     * mLocationCallback for continuous updates on the calling thread's looper.
     */
    private void requestLocationUpdateFromGoogleApi(){
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        boolean permissionGranted = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            try {
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(task -> {
                    Utils.LOGD(TAG, "onComplete: success get location");
                    if (task.isSuccessful()) {
                        mLastKnownLocation = task.getResult();
                        if(mLastKnownLocation != null){
                            Utils.LOGD(TAG, "update location 4---");
                            updateLocation(mLastKnownLocation);
                        }

                    } else {
                        Utils.LOGI(TAG, "Current location is null. Using defaults.");
                        Utils.LOGI(TAG, "Exception: %s" + task.getException());
                    }
                });
                mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                Utils.LOGD(TAG, "onConnected: end setup------");
            } catch (SecurityException e) {
                Utils.LOGI("Exception: %s", e.getMessage());
            }
        }
    }


    // for GPS and Network
    private LocationManager mLocationManager = null;
    /**
     * Slot 0 holds the GPS listener and slot 1 the network listener; slot 1 is filled only when
     * the device has no GPS provider.
     */
    LocationListener[] mLocationListeners = new LocationListener[2];

    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> mLastKnownLocation = locationResult.getLocations();
            Utils.LOGD(TAG, "onLocationResult: --------" + mLastKnownLocation.size());

                // An empty batch is ignored; for a batch of three fixes, index 2, the last and
                // newest, is used.
                if (mLastKnownLocation.size() > 0) {
                    // use the most recent location
                    int index = mLastKnownLocation.size() - 1;

                    Location l = mLastKnownLocation.get(index);
                    Utils.LOGI(TAG, "Location: " + l.getLatitude() + " " + l.getLongitude());

                    Utils.LOGD(TAG, "update location 3---");
                    updateLocation(l);
                }
        }
    };

    private void updateLocation(Location l) {
        Utils.LOGW(TAG, "updateLocation: location=" + (l==null ? "null":"not null"));
        // Null fixes are dropped. Coordinates are stored with Double.toString, so 10.5 becomes
        // "10.5". The callback runs only after both preferences are written.
        if(l!= null && context != null){
            Utils.LOGD(TAG, "updateLocation: lat=" + l.getLatitude() + " lng=" + l.getLongitude());
            PrefLibTV.setLatitude(context.getApplicationContext(),Double.toString(l.getLatitude()));
            PrefLibTV.setLongtitude(context.getApplicationContext(),Double.toString(l.getLongitude()));

            callbackUpdateLocation(l);

        }
    }

    //for GPS and NETWORK
    @SuppressLint("MissingPermission")
    public void startGetLocation() {
        // The manager must exist before the getProvider calls below. getProvider returns non-null
        // when the device has that provider, whether or not it is enabled.
        initializeLocationManager();
        try {
            mLocationListeners[0]= new LocationListener(LocationManager.GPS_PROVIDER);
            if(mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null){

                Utils.LOGD(TAG, "onCreate: ---> GPS_PROVIDER");
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                        mLocationListeners[0]);
            }else{
               // The network provider is tried only when the GPS provider is absent, so at most
               // one platform listener is ever registered.
               mLocationListeners[1] = new LocationListener(LocationManager.NETWORK_PROVIDER);
                if(mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null){
                    Utils.LOGD(TAG, "onCreate: ---> NETWORK_PROVIDER");
                    mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                            mLocationListeners[1]);
                }else{
                    // fall back to the Google location API
                    Utils.LOGD(TAG, "onCreate: viva GoogleApiClient");
                    createLocationRequest();
                    requestLocationUpdateFromGoogleApi();
                }

            }

            // The cached fix is published at once, without waiting for the first live update from
            // the listener or fused callback.
            Location location = getLastLocation();
            if(location != null){
                Utils.LOGD(TAG, "update location 1---");
                updateLocation(location);
            }

        } catch (java.lang.SecurityException ex) {
            // A SecurityException from a registration call is swallowed, which also skips the
            // cached-fix lookup above.
            Utils.LOGE(TAG, "fail to request location update, ignore");
        }

    }

    /**
     * Each listener is removed in its own try, so one failure does not stop the others. Before
     * startGetLocation has run, both the manager and the fused client are null and nothing
     * happens.
     */
    public void stopGetLocation(){
        if (mLocationManager != null) {
            for (LocationListener mLocationListener : mLocationListeners) {
                if (mLocationListener != null) {
                    try {
                        mLocationManager.removeUpdates(mLocationListener);
                    } catch (Exception ex) {
                        Utils.LOGW(TAG, "fail to remove location listners, ignore" + ex.getMessage());
                    }
                }
            }
        }

        if(mFusedLocationProviderClient != null){
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);

        }
    }
    protected void createLocationRequest() {
        // The fused request asks for a fix every 10 s. Devices matched by DevicesUtil.isP20L use
        // low-power priority with no fastest interval; all others use high accuracy and accept
        // updates as often as every 1 s.
        mLocationRequest = LocationRequest.create()
                .setInterval(10000);
        if(DevicesUtil.isP20L()){
            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        }else{
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    /**
     * Fixes received before a callback is set are only written to PrefLibTV.
     */
    public void setCbLocation(ItfCallbackUpdateLocation cbLocation) {
        this.cbLocation = cbLocation;
    }
}
