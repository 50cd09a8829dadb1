/*
 * Tests SplashActivity's launch path against the test backend. On first run a consent dialog
 * appears: cancel finishes the splash without storing consent, and agree stores it, starts
 * MainActivity and fetches a config whose free-use count lands in preferences. When consent is
 * already stored, no dialog shows and MainActivity starts only after the splash delay.
 */
package com.yl.watermarkcamera.mainscreen

import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.activity.MainActivity
import com.yl.watermarkcamera.activity.SplashActivity
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun theFirstRunAsksConsentCancelClosesAndAgreeFetchesTheConfigAndOpensTheCamera() {
        Backend.start()
        val refused = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "取消")
        assertTrue(refused.isFinishing)
        assertFalse(SpUtil.getBoolean(app, "agree_privacy"))

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "同意")

        assertTrue(SpUtil.getBoolean(app, "agree_privacy"))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val prefs = app.getSharedPreferences("watermark_camera_preferences", 0)
        // The config arrives off the main thread, so the test polls up to 300 times, 10 ms apart
        // with the looper idled between, about three seconds in all before it fails.
        repeat(300) { if (!prefs.contains("sp_total_free_times")) Thread.sleep(10).also { idle() } }
        assertEquals(3, prefs.getInt("sp_total_free_times", -1))
    }

    @Test
    fun laterRunsSkipTheDialogAndOpenTheCameraAfterTheSplashDelay() {
        SpUtil.putBoolean(app, "agree_privacy", true)
        Backend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing has started at 300 ms and MainActivity has started after 100 ms more, so the
        // splash delay lies between 300 and 400 ms.
        idle(300)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
