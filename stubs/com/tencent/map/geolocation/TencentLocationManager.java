// Stand-in for the Tencent location SDK (a device and a server, not served here): a single fix is
// the platform LocationManager's last fix (GPS, else network), named and given nearby places by
// android.location.Geocoder, and handed to the listener on the caller's looper.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * With either location permission, a request takes the last GPS fix, else the last network fix,
 * and describe adds names by request level. The result, or an error with a null location, is
 * posted to the listener on the given looper, or the main looper when none is given. The call
 * itself returns 0 in every case.
 */
public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_NO_FIX = 404;

    private static final int MAX_POIS = 10;
    private static boolean userAgreePrivacy;

    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The SDK may only be used once the user has agreed to the privacy policy. */
    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** A manager that reads the fixes of this context's application. */
    public static TencentLocationManager getInstance(Context context) {
        if (!userAgreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed");
        }
        return new TencentLocationManager(context);
    }

    @SuppressWarnings("MissingPermission")
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        int level = request == null ? TencentLocationRequest.REQUEST_LEVEL_NAME : request.requestLevel;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        // Without a location permission there is no fix.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        TencentLocation location = null;
        int error = ERROR_NO_FIX;
        String reason = "no location fix";
        if (fix != null) {
            try {
                location = describe(fix, level);
                error = ERROR_OK;
                reason = "OK";
            } catch (IOException e) {
                error = ERROR_NETWORK;
                reason = e.getMessage();
            }
        }
        final TencentLocation result = location;
        final int resultError = error;
        final String resultReason = reason;
        new Handler(looper == null ? Looper.getMainLooper() : looper)
                .post(() -> listener.onLocationChanged(result, resultError, resultReason));
        return 0;
    }

    private TencentLocation describe(Location fix, int level) throws IOException {
        double latitude = fix.getLatitude();
        double longitude = fix.getLongitude();
        if (level < TencentLocationRequest.REQUEST_LEVEL_NAME) {
            return new TencentLocation(latitude, longitude, null, null, null);
        }
        // Geocoder blocks here on the calling thread; at POI level every address it returns, up to
        // MAX_POIS, becomes a TencentPoi.
        List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, MAX_POIS);
        String name = null;
        String address = null;
        List<TencentPoi> pois = null;
        if (addresses != null && !addresses.isEmpty()) {
            name = addresses.get(0).getFeatureName();
            address = addressLine(addresses.get(0));
            if (level >= TencentLocationRequest.REQUEST_LEVEL_POI) {
                pois = new ArrayList<>();
                for (Address a : addresses) {
                    pois.add(new TencentPoi(a.getFeatureName(), addressLine(a)));
                }
            }
        }
        return new TencentLocation(latitude, longitude, name, address, pois);
    }

    private static String addressLine(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }
}
