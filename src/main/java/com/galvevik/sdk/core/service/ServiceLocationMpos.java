/*
 * A started Android service that keeps the latest device coordinates in PrefLibTV as decimal
 * strings. onCreate prefers the platform GPS provider and falls back to the network provider. Only
 * when neither exists does it connect a GoogleApiClient, whose onConnected callback then starts
 * fused updates with the request built by createLocationRequest. Platform listeners, the fused
 * LocationCallback, the fused last-known fix and the service's own onLocationChanged all end in
 * updateLocation, which ignores null fixes. onCreate also writes an immediate cached fix, and
 * onDestroy removes whichever platform listeners and fused updates were set up.
 */
package com.galvevik.sdk.core.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galvevik.sdk.core.model.PrefLibTV;

import java.util.List;

import static com.galvevik.sdk.util.DevicesUtil.isP20L;
import static com.galvevik.sdk.util.Utils.LOGD;
import static com.galvevik.sdk.util.Utils.LOGE;
import static com.galvevik.sdk.util.Utils.LOGI;
import static com.galvevik.sdk.util.Utils.LOGW;

public class ServiceLocationMpos extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {
    private static final String TAG = "MyServiceLocation";
    /**
     * Minimum time in ms between platform updates, also used as the fastest fused interval.
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * Minimum movement in metres before a platform provider reports again.
     */
    private static final float LOCATION_DISTANCE = 10;

    /**
     * Fetched from the application context by initializeLocationManager; null until onCreate runs.
     */
    private LocationManager mLocationManager = null;

    Location mLastKnownLocation;
    GoogleApiClient mGoogleApiClient;
    /**
     * Provides access to the Fused Location Provider API.
     */
    FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Set by startForegroundService to "notify" plus the package name and used as the channel for
     * createNotification.
     */
    String channelId;
    int defaultNotifyId = 111;
    String contentTile = "Getting your location";

    /**
     * Only writes the message to the debug log with a fixed prefix; settings-check results go
     * nowhere else.
     */
    private void appendLogEnableGps(String mgs) {
        LOGD(TAG, "appendLogEnableGps: " + mgs);

    }

    /**
     * Platform listener bound to one provider name. Each fix is copied into mLastLocation and
     * passed on to updateLocation, while provider enable, disable and status changes are only
     * logged.
     */
    private class LocationListener implements android.location.LocationListener {
        Location mLastLocation;

        LocationListener(String provider) {
            LOGE(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LOGE(TAG, "onLocationChanged: " + location);
            mLastLocation.set(location);
            LOGD(TAG, "update location 2---");
            updateLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LOGE(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LOGE(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LOGE(TAG, "onStatusChanged: " + provider);
        }
    }

    /**
     * Slot 0 holds the GPS listener and slot 1 the network listener; slot 1 stays null when a GPS
     * provider exists, and onDestroy skips null slots.
     */
    LocationListener[] mLocationListeners = new LocationListener[2];

    /**
     * On API 26 and above the channel is registered under channelId, so startForegroundService
     * must have set it first. The notification is ongoing, with service category and default
     * priority from API 24 on.
     */
    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel =
                    new NotificationChannel(channelId, "Mpos channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return builder
                    .setOngoing(true)
                    .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
        } else {
            return builder
                    .setOngoing(true)
                    .build();
        }
    }

    /**
     * Binding is not supported; a null binder means clients can only start this service.
     */
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOGW(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // The intent is not read, so a restart under START_STICKY with a null intent is handled
        // the same way.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        LOGD(TAG, "onCreate: service");
        // Only derives channelId; the notification setup depends on it.
        startForegroundService();
        // Must run before the provider checks below, which dereference mLocationManager.
        initializeLocationManager();
        try {
            mLocationListeners[0] = new LocationListener(LocationManager.GPS_PROVIDER);

            // getProvider returns null only when the device lacks the provider, so a GPS provider
            // that is present but disabled still takes this branch.
            if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                LOGD(TAG, "onCreate: ---> GPS_PROVIDER");
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                        mLocationListeners[0]);
            } else {
                mLocationListeners[1] = new LocationListener(LocationManager.NETWORK_PROVIDER);
                if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                    LOGD(TAG, "onCreate: ---> NETWORK_PROVIDER");
                    mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                            mLocationListeners[1]);

                } else {
                    LOGD(TAG, "onCreate: viva GoogleApiClient");
                    // Fused fallback: connect is asynchronous, and updates start later in
                    // onConnected.
                    mGoogleApiClient = new GoogleApiClient.Builder(this)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
                    mGoogleApiClient.connect();
                    // mLocationRequest must exist before onConnected uses it; it is built here in
                    // the same onCreate call that started the connection.
                    createLocationRequest();
                }
            }
            // Stores a cached fix right away, whichever source was chosen above.
            Location location = getLastLocation();
            if (location != null) {
                LOGD(TAG, "update location 1---");
                updateLocation(location);
            }

        } catch (SecurityException ex) {
            LOGE(TAG, "fail to request location update, ignore");
        }
    }

    /**
     * Needs fine or coarse permission, otherwise returns null. It returns the first non-null
     * cached fix from the enabled providers in the order getProviders lists them, not the newest
     * or most accurate, and null if no provider has one.
     */
    private Location getLastLocation() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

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
            }
        } catch (Exception ex) {
            LOGE("Exception", "getLastLocation", ex);
        }
        return null;

    }


    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private void startForegroundService() {
        channelId = "notify" + getPackageName();
    }

    /**
     * Asks the Settings API whether mLocationSettingsRequest is satisfied; both outcomes are only
     * logged, and this method neither shows a resolution nor starts updates.
     */
    private void startLocationUpdates() {
        appendLogEnableGps("start location update");
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        appendLogEnableGps("success");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        appendLogEnableGps("fail: code=" + statusCode);
                        // Status codes other than these two are recorded only by the
                        // appendLogEnableGps call above.
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                LOGI(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                LOGE(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationManager != null) {
            for (LocationListener mLocationListener : mLocationListeners) {
                // Each listener is removed in its own try, so a failure on one still lets the
                // other be removed.
                try {
                    if (mLocationListener != null) {
                        mLocationManager.removeUpdates(mLocationListener);
                    }

                } catch (Exception ex) {
                    LOGW(TAG, "fail to remove location listners, ignore" + ex.getMessage());
                }
            }

        }
        // Fused updates are removed and the GoogleApiClient disconnected in any connection state.
        if (mGoogleApiClient != null) {
            if (mFusedLocationProviderClient != null) {
                mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            }

            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LOGD(TAG, "update location 5---");
        updateLocation(location);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LOGI(TAG, "onConnected: ");
        // Created only after the connection succeeds, so onDestroy finds it null if the client
        // never connected.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Only fine permission is checked here, unlike getLastLocation, so with coarse permission
        // alone no fused fix or updates are requested.
        boolean granted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            try {
                // The cached fused fix is applied once, asynchronously; a successful task can
                // still return null, which is skipped.
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        LOGD(TAG, "onComplete: success get location");
                        if (task.isSuccessful()) {
                            mLastKnownLocation = task.getResult();
                            if (mLastKnownLocation != null) {
                                LOGD(TAG, "update location 4---");
                                updateLocation(mLastKnownLocation);
                            }
                        } else {
                            LOGI(TAG, "Current location is null. Using defaults.");
                            LOGI(TAG, "Exception: %s" + task.getException());
                        }
                    }
                });

                // Looper.myLooper() delivers mLocationCallback on the thread that ran onConnected.
                mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback,
                        Looper.myLooper());
                LOGD(TAG, "onConnected: end setup------");
            } catch (SecurityException e) {
                LOGI("Exception: %s", e.getMessage());
            }
        }

    }

    /**
     * Receives fused batches requested in onConnected and removed in onDestroy.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();

            LOGD(TAG, "onLocationResult: --------" + locationList.size());
            // An empty batch is ignored; when several fixes arrive, only the last is stored and
            // the earlier ones are dropped.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location =
                        locationList.get(locationList.size() - 1);
                LOGI(TAG, "Location: " + location.getLatitude() + " " + location.getLongitude());
                LOGD(TAG, "update location 3---");
                updateLocation(location);
            }
        }
    };

    /**
     * Each coordinate is written as Double.toString text, so a latitude of 21.0285 is stored as
     * "21.0285" and one of 0.0005 as "5.0E-4". A null fix changes nothing.
     */
    private void updateLocation(Location location) {
        LOGW(TAG, "updateLocation: location=" + (location == null ? "null" : "not null"));
        if (location != null) {
            LOGD(TAG, "updateLocation: lat=" + location.getLatitude() + " lng=" + location.getLongitude());
            PrefLibTV.setLatitude(getApplicationContext(), Double.toString(location.getLatitude()));
            PrefLibTV.setLongtitude(getApplicationContext(), Double.toString(location.getLongitude()));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; the client is not reconnected here.
        LOGD(TAG, "onConnectionSuspended: ---->" + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LOGD(TAG, "onConnectionFailed: ----->>" + connectionResult.getErrorMessage());
    }

    /**
     * Sets up the location request.
     */
    protected void createLocationRequest() {
        // The preferred interval is 10 s. When isP20L is true the low-power priority is used with
        // no fastest interval; otherwise high accuracy is used with a 1 s fastest interval.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        if (isP20L()) {
            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        } else {
            mLocationRequest.setFastestInterval(LOCATION_INTERVAL);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }


}
