/*
 * Wraps the Tencent location SDK in a process-wide singleton that asks for one fresh fix at a time
 * and keeps the latest result in tenLocation. Callers register one or both callbacks, then call
 * startLocation. Its listener runs on the main looper, stores the fix, and notifies each callback
 * whose condition holds. The query methods then read the stored fix to build a coordinate string
 * or to check for a name, an address and a POI list.
 */
package com.yl.watermarkcamera.utils

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.widget.Toast
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App
import kotlin.math.abs

class TencentLocationHelper {

    interface LocationCallback {
        fun onLocationReceived(location: TencentLocation)
    }

    /**
     * Built once, on first use. If getInstance throws, including when App.context is null, the
     * lazy value stays null for the life of this object, and the safe calls then skip every
     * request.
     */
    private val mLocationManager: TencentLocationManager? by lazy {
        try {
            TencentLocationManager.getInstance(App.context!!)
        } catch (unused: Exception) {
            null
        }
    }
    /**
     * Created once and shared by every startLocation call, which overwrites its request level
     * before each request.
     */
    private val tencentLocationRequest: TencentLocationRequest? by lazy {
        try {
            TencentLocationRequest.create()
        } catch (unused: Exception) {
            null
        }
    }
    private var locationCallback: LocationCallback? = null
    /**
     * Null before the first fix and after a failed one.
     */
    var tenLocation: TencentLocation? = null
    private var dialogCallback: LocationCallback? = null

    /**
     * A stored fix without a name counts as no location, which also gates getLaAndLongStr and the
     * main callback.
     */
    fun hasLocation(): Boolean {
        val location = tenLocation
        return location != null && location.name != null
    }

    fun setDialogCallback(callback: LocationCallback) {
        dialogCallback = callback
    }

    fun setLocationCallback(callback: LocationCallback?) {
        locationCallback = callback
    }

    fun getLaAndLongStr(): String {
        if (hasLocation()) {
            val location = tenLocation
            val longitude = location?.longitude
            val latitude = location?.latitude
            if (latitude != null && longitude != null) {
                // Zero latitude reads as S and zero longitude as W; the letter carries the sign.
                // Example: longitude 116.4, latitude 39.9 gives "116.4E, 39.9N", with longitude
                // first.
                val latDirection = if (latitude > 0.0) "N" else "S"
                val lngDirection = if (longitude > 0.0) "E" else "W"
                return "${abs(longitude)}$lngDirection, ${abs(latitude)}$latDirection"
            }
        }
        return ""
    }

    /**
     * Stricter than hasPoiLocation: this needs an address and at least one POI, while that method
     * accepts an empty non-null list.
     */
    fun hasLocationPoiList(): Boolean {
        val location = tenLocation
        if (location != null) {
            val address = location.address
            val poiList = location.poiList
            if (address != null && poiList != null && poiList.size > 0) {
                return true
            }
        }
        return false
    }

    fun hasPoiLocation(): Boolean {
        val location = tenLocation
        return location != null && location.poiList != null
    }


    fun startLocation(requestLevel: Int = 1) {
        val locationManager = App.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With neither GPS nor network positioning enabled, the user sees a short toast and no
        // request is made, so neither callback fires.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Toast.makeText(App.context!!, R.string.location_need_gps_and_network, Toast.LENGTH_SHORT).show()
            return
        }
        tencentLocationRequest?.setRequestLevel(requestLevel)
        // Each call asks for a single fix, and the listener is delivered on the main looper.
        mLocationManager?.requestSingleFreshLocation(tencentLocationRequest, object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                // A failed fix (a non-zero error) is stored as null, so it clears the previous
                // location and hasLocation turns false.
                tenLocation = location.takeIf { error == 0 }
                val locationCallback = locationCallback
                // Both checks need tenLocation to be non-null, so the !! holds when reached. The
                // main callback needs a name and the dialog callback only a POI list, and both
                // fire when both hold.
                if (locationCallback != null && location != null && hasLocation()) {
                    locationCallback.onLocationReceived(tenLocation!!)
                }
                val callback = dialogCallback
                if (callback != null && location != null && hasPoiLocation()) {
                    callback.onLocationReceived(tenLocation!!)
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            }
        }, Looper.getMainLooper())
    }

    companion object {
        @Volatile
        private var helperInstance: TencentLocationHelper? = null

        fun getInstance(): TencentLocationHelper {
            // The volatile read skips locking once the instance is set, and the second check
            // inside synchronized keeps two racing threads from each creating one.
            return helperInstance ?: synchronized(this) {
                helperInstance ?: TencentLocationHelper().also { helperInstance = it }
            }
        }
    }
}
