/*
 * Runs one-shot Baidu location fixes through a shared singleton. Its init sets high-accuracy GNSS
 * options that request an address, a location description and a POI list, then registers the
 * listener, after which startLocation can request a fix. The listener stores each result, stops
 * the client and forwards the result to both callbacks once it has an address.
 */
package com.yl.watermarkcamera.utils

import android.widget.Toast
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App

class BaiduLocationHelper {
    /**
     * Stays null if construction throws, so every client call below is null-safe and becomes a
     * no-op.
     */
    private val locationClient: LocationClient? by lazy {
        try {
            LocationClient(App.context)
        } catch (e: Exception) {
            null
        }
    }
    var bdLocation: BDLocation? = null
    private var locationCallback: LocationCallback? = null
    private var dialogCallback: LocationCallback? = null
    var ignoreLocationPermission = false

    // 定位结果回调
    private val locationListener = object : BDAbstractLocationListener() {

        // Stopping here means each startLocation yields one fix; both callbacks fire only when
        // hasLocation is true, while locType 69 shows the error toast regardless.
        override fun onReceiveLocation(location: BDLocation?) {
            bdLocation = location
            stopLocation()
            if (locationCallback != null && bdLocation != null && hasLocation()) {
                locationCallback?.onLocationReceived(bdLocation!!)
            }
            if (dialogCallback != null && bdLocation != null && hasLocation()) {
                dialogCallback?.onLocationReceived(bdLocation!!)
            }
            if (location?.locType == 69) {
                Toast.makeText(App.context, R.string.watermark_location_error,Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    init {
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.setOpenGnss(true)
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        // Reading locationClient here creates it, so the listener is attached before any start.
        locationClient?.locOption = option
        locationClient?.registerLocationListener(locationListener)
    }

    // 开始定位
    fun startLocation() {
        locationClient?.start()
    }

    // 停止定位
    fun stopLocation() {
        locationClient?.stop()
    }

    // 设置对话框定位回调
    fun setDialogCallback(callback: LocationCallback) {
        dialogCallback = callback
    }

    // 设置定位回调
    fun setLocationCallback(callback: LocationCallback) {
        locationCallback = callback
    }

    // 检查是否有定位结果
    fun hasLocation(): Boolean {
        // Reads the singleton's result rather than this instance's, and also requires a non-null
        // address string.
        return getInstance().bdLocation != null && getInstance().bdLocation?.addrStr != null
    }

    // 获取经纬度字符串
    fun getLaAndLongStr(): String {
        // Example: longitude 116.4 and latitude 39.9 give "116.4E, 39.9N"; a zero coordinate gets
        // W or S because the tests are strictly greater than zero.
        if (getInstance().hasLocation()) {
            val longitude = getInstance().bdLocation?.longitude
            val latitude = getInstance().bdLocation?.latitude
            if (latitude == null || longitude == null) return ""
            val latitudeSb = StringBuilder()
            val lngSb = StringBuilder()
            latitudeSb.append(latitude)
            latitudeSb.append(if (latitude > 0) "N" else "S")
            lngSb.append(longitude)
            lngSb.append(if (longitude > 0) "E" else "W")
            return "$lngSb, $latitudeSb"
        }
        return ""
    }

    // 定位回调接口
    interface LocationCallback {
        fun onLocationReceived(location: BDLocation)
    }

    companion object {
        @Volatile
        private var sharedHelper: BaiduLocationHelper? = null
        /**
         * The volatile field is read without the lock, then checked again inside it, so only one
         * helper is built.
         */
        fun getInstance(): BaiduLocationHelper = sharedHelper ?: synchronized(this) {
            sharedHelper ?: BaiduLocationHelper().also { sharedHelper = it }
        }
    }
}
