/*
 * Stand-in for the Baidu location SDK, a location service that no registry here serves: start()
 * takes the phone's last known position from Android's LocationManager (gps, then network) and
 * hands it to the listeners on the main thread, in the option's coordinate type, unconverted.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation bdLocation = new BDLocation();
        bdLocation.coorType = option.coorType;
        Location location = lastKnown(LocationManager.GPS_PROVIDER);
        if (location != null) {
            bdLocation.locType = BDLocation.TypeGpsLocation;
        } else {
            location = lastKnown(LocationManager.NETWORK_PROVIDER);
            bdLocation.locType = location != null ? BDLocation.TypeNetWorkLocation : BDLocation.TypeNone;
        }
        if (location != null) {
            bdLocation.latitude = location.getLatitude();
            bdLocation.longitude = location.getLongitude();
            bdLocation.radius = location.getAccuracy();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private Location lastKnown(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no position from it
            return null;
        }
    }
}
