package com.yl.watermarkcamera

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.utils.TencentLocationHelper
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/** What a test gives the platform: the app's own code and the stand-ins take it from there. */
object Fixtures {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A GPS fix at [latitude], [longitude] whose geocoder answers are [places] (name to address),
     * the first naming the fix. The app's location helper is a process-wide singleton: it is made
     * anew so that it reads this test's platform.
     */
    fun givenLocationFix(latitude: Double, longitude: Double, vararg places: Pair<String, String>) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        App.initThirdParty()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        })
        GeocoderAnswers.answers = places.map { (name, address) ->
            Address(Locale.CHINA).apply {
                featureName = name
                setAddressLine(0, address)
            }
        }
        TencentLocationHelper::class.java.getDeclaredField("helperInstance").apply { isAccessible = true }.set(null, null)
    }
}

/** The geocoder's answers for every Geocoder of a test (robolectric.properties installs it). */
@Implements(Geocoder::class)
class GeocoderAnswers {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = answers.take(maxResults)

    companion object {
        var answers: List<Address> = emptyList()

        @JvmStatic
        @Resetter
        fun reset() {
            answers = emptyList()
        }
    }
}
