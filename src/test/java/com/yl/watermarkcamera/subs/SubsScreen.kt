package com.yl.watermarkcamera.subs

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.ClickGuard
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.utils.SpUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The subscription screen as a user meets it, on a device whose id is [DEVICE]. */
object SubsScreen {
    const val DEVICE = "subs-test-device"

    /** A fresh backend and device; the tap guard forgets taps of earlier tests (its clock restarts). */
    fun givenDevice() {
        Backend.start()
        Settings.Secure.putString(Fixtures.app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        ClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickGuard, 0L)
    }

    /** The screen open() opened last, for closing it. */
    lateinit var screen: ActivityController<SubsActivity>

    /**
     * Opens the screen as its callers do and waits for its products. The camera screen's start has
     * resolved the device id by then, so paying starts no account check of its own that could
     * answer into a later test.
     */
    fun open(from: String = "home_crown"): SubsActivity {
        SpUtil.setOaid(Fixtures.app, DEVICE)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubsActivity.startSubsActivity(caller, from)
        screen = Robolectric.buildActivity(SubsActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val activity = screen.get()
        waitFor { activity.binding.productList.adapter!!.itemCount > 0 }
        return activity
    }

    /** Runs the main thread until [condition] holds, while the pool threads and the backend work. */
    fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }

    fun SubsActivity.productTitles(): List<String> = productViews().map { it.findViewById<TextView>(R.id.tv_product_title).text.toString() }

    fun SubsActivity.product(title: String): View = productViews().first { it.findViewById<TextView>(R.id.tv_product_title).text == title }

    private fun SubsActivity.productViews(): List<View> {
        val list = binding.productList
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
