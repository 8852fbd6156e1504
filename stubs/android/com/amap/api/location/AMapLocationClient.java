/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location): startLocation takes one fix,
 * posted to the main thread, from the device's LocationManager (the newest last known fix of an
 * enabled provider) and, when the option asks for it, the address and province from
 * android.location.Geocoder. The listener is called once per start; with no fix (none known, or no
 * location grant) it gets a failed fix, error code 1.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            fix = null; // no location grant: no fix
        }
        if (listener == null) {
            return;
        }
        if (fix == null) {
            AMapLocation failed = new AMapLocation(new Location(""));
            failed.errorCode = 1;
            listener.onLocationChanged(failed);
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.setAddress(found.get(0).getAddressLine(0));
                    location.setProvince(found.get(0).getAdminArea());
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        listener.onLocationChanged(location);
    }
}
