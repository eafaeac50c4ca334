/*
 * Tracks the device position through the platform LocationManager, acting as its own
 * LocationListener. requestLocation() must run first: it gets the manager from the given context,
 * registers for updates from whichever providers are enabled, and seeds latitude and longitude
 * from a last known fix; later onLocationChanged() calls overwrite those fields. Callers read the
 * result through getLatitude(), getLongitude() and isLocationAvailable(), and stopUpdates()
 * unregisters the listener. Provider names, the service name and log texts come from decode
 * helpers in other classes.
 */
package com.mideren.zalbenix3.support;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.zalbenix.chipmanager.entity.InfoData;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix30.support.CLog;

public class LocationService extends Service implements LocationListener {
	/**
	 * The creator's context, used for getSystemService instead of this service's own context.
	 */
	private final Context context;

	protected LocationManager locationManager;
	/**
	 * Set true in requestLocation() once any provider is enabled and cleared again when the chosen
	 * fix has a zero coordinate; onLocationChanged() never changes it.
	 */
	private boolean locationAvailable = false;
	private double latitude = 0;
    private double longitude = 0;
	
	private static final long MIN_DISTANCE = 1; // In Meters
    private static final long MIN_TIME = 100; // In Milliseconds
	private static final String EMPTY = "";

	public LocationService(Context context) {
        this.context = context;
    }

    /**
     * Does nothing until requestLocation() has assigned locationManager.
     */
    public void stopUpdates() {
        CLog.info(InfoData.decodeString(EMPTY));
    	if (locationManager != null) {
            locationManager.removeUpdates(LocationService.this);
        }
    }

    public void requestLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(ItemRefundProgressStatus.decodeText(EMPTY));
            boolean firstProviderEnabled = locationManager.isProviderEnabled(InfoData.decodeString(EMPTY));
            boolean secondProviderEnabled = locationManager.isProviderEnabled(ItemRefundProgressStatus.decodeText(EMPTY));
            CLog.info(InfoData.decodeString(EMPTY) + firstProviderEnabled +ItemRefundProgressStatus.decodeText(EMPTY) +secondProviderEnabled);

            Location firstLocation = null;
            Location secondLocation = null;
            // These stay 0 when a provider is off or has no last known location.
            double firstAccuracy = 0.0f;
            double secondAccuracy = 0.0f;

            if (firstProviderEnabled || secondProviderEnabled) {
                this.locationAvailable = true;

                if (firstProviderEnabled) {
                    // Both registrations pass this object, so fixes from either provider arrive in
                    // onLocationChanged().
                    locationManager.requestLocationUpdates(InfoData.decodeString(EMPTY), MIN_TIME, MIN_DISTANCE, this);
                    firstLocation = locationManager.getLastKnownLocation(ItemRefundProgressStatus.decodeText(EMPTY));
                    if ( firstLocation != null ) {
                        firstAccuracy = (double)firstLocation.getAccuracy();
                    }
                }

                if (secondProviderEnabled) {
                    locationManager.requestLocationUpdates(InfoData.decodeString(EMPTY), MIN_TIME, MIN_DISTANCE, this);
                    secondLocation = locationManager.getLastKnownLocation(ItemRefundProgressStatus.decodeText(EMPTY));
                    if ( secondLocation != null ) {
                        secondAccuracy = (double)secondLocation.getAccuracy();
                    }
                }
                // The fix with the larger getAccuracy() value wins; on a tie, including both 0,
                // the second location is used. For example, accuracies 5 and 20 pick the second.
                if ( firstAccuracy > secondAccuracy) {
                    this.latitude = firstLocation.getLatitude();
                    this.longitude = firstLocation.getLongitude();
                    CLog.info(InfoData.decodeString(EMPTY) + this.latitude +ItemRefundProgressStatus.decodeText(EMPTY) +this.longitude);
                } else {
                    this.latitude = secondLocation.getLatitude();
                    this.longitude = secondLocation.getLongitude();
                    CLog.info(InfoData.decodeString(EMPTY) + this.latitude +ItemRefundProgressStatus.decodeText(EMPTY) +this.longitude);
                }

                // A coordinate of exactly 0 counts as no fix, so isLocationAvailable() turns false
                // even though the update registrations remain.
                if(this.latitude == 0 || this.longitude == 0) this.locationAvailable = false;
            }
        }
        catch (Exception e) {
            // no usable location: keep the previous values
        }
    }
    public double getLongitude() {
        return this.longitude;
    }
    @Override
    public void onProviderEnabled(String provider) {
        CLog.info(ItemRefundProgressStatus.decodeText(EMPTY) + provider);
    }
    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored; otherwise the coordinates are replaced without touching
        // locationAvailable.
        if (location != null) {
            CLog.info(InfoData.decodeString(EMPTY) + location.getLatitude() +ItemRefundProgressStatus.decodeText(EMPTY) +location.getLongitude());
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
    }
    public boolean isLocationAvailable() {
        return this.locationAvailable;
    }
    @Override
    public void onProviderDisabled(String provider) {
        CLog.info(InfoData.decodeString(EMPTY) + provider);
    }
    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service offers no binding interface.
        return null;
    }

    public double getLatitude() {
        return this.latitude;
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        CLog.info(ItemRefundProgressStatus.decodeText(EMPTY) + provider);
    }
	
}
