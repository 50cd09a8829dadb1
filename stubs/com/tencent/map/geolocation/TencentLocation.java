// Stand-in for the Tencent location SDK (not served by any registry reached here): a fix as the
// app reads it, built by TencentLocationManager from the platform's LocationManager and Geocoder.
package com.tencent.map.geolocation;

import java.util.List;

public class TencentLocation {
    private final double latitude;
    private final double longitude;
    private final String name;
    private final String address;
    private final List<TencentPoi> poiList;

    TencentLocation(double latitude, double longitude, String name, String address, List<TencentPoi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.poiList = poiList;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** The place's name; null below request level NAME. */
    public String getName() { return name; }

    /** The street address; null below request level NAME. */
    public String getAddress() { return address; }

    /** Places near the fix; null below request level POI. */
    public List<TencentPoi> getPoiList() { return poiList; }
}
