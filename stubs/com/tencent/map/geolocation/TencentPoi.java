// Stand-in for the Tencent location SDK: a place near a fix, from the platform's Geocoder.
package com.tencent.map.geolocation;

public class TencentPoi {
    private final String name;
    private final String address;

    TencentPoi(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() { return name; }

    public String getAddress() { return address; }
}
