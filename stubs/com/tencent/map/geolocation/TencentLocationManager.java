// Stand-in for Tencent's location manager (the device): it reports to each listener, on the main
// thread and then every request interval, the location that a run or a test has given it with
// setDeviceLocation; while none is given it reports ERROR_NETWORK with an empty fix (0, 0).
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static volatile Fix device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> running = new HashMap<>();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The device's position; null makes later reports errors. */
    public static void setDeviceLocation(double latitude, double longitude, String city, String district) {
        device = new Fix(latitude, longitude, city, district);
    }

    /**
     * This is ignored, so fixes come back as setDeviceLocation gave them, while the SDK converts
     * them to the type asked for.
     */
    public void setCoordinateType(int type) {
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                Fix fix = device;
                if (fix != null) {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(new Fix(0, 0, null, null), TencentLocation.ERROR_NETWORK, "no location");
                }
                main.postDelayed(this, request.interval);
            }
        };
        running.put(listener, report);
        main.post(report);
        // This always gives 0 (registered) here, while the SDK can give other codes for a failed
        // registration.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = running.remove(listener);
        if (report != null) {
            main.removeCallbacks(report);
        }
    }

    static class Fix implements TencentLocation {
        final double latitude, longitude;
        final String city, district;

        Fix(double latitude, double longitude, String city, String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.district = district;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
