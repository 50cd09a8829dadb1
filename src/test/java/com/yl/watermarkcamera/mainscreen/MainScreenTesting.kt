package com.yl.watermarkcamera.mainscreen

import android.app.Dialog
import android.content.Intent
import android.hardware.Sensor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.ClickGuard
import com.yl.watermarkcamera.OrientationSensor
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

val app get() = RuntimeEnvironment.getApplication()

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The camera screen as the launch screen opens it (a plain intent), with the backend up. */
fun startMain(): MainActivity {
    Backend.start()
    // The guard keeps its last tap for the process, while each test's clock starts afresh.
    ClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    // So is the orientation sensor, with the last device turn of an earlier test.
    OrientationSensor.instance = null
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get().also { idle() }
}

/** The user allows what the screen asked for last. */
fun MainActivity.allowRequestedPermissions() {
    val request = shadowOf(this).lastRequestedPermission
    shadowOf(app).grantPermissions(*request.requestedPermissions)
    onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    idle()
}

/** Taps the watermark, which opens its type's edit dialog. */
fun MainActivity.openEdit(): Dialog = binding.llContent.click!!.onClick(binding.llContent).let { idle(); ShadowDialog.getLatestDialog() }

/** The next screen of the app started, waiting for the pool thread that may start it. */
fun nextStarted(): Intent {
    repeat(500) {
        idle()
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no screen started")
}

/** The device held so that the accelerometer reads [x], [y]. */
fun tilt(x: Float, y: Float) {
    val event = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        .setValues(floatArrayOf(x, y, 0f)).build()
    OrientationSensor.getInstance().sensorListener.onSensorChanged(event)
}

/** Taps [type] in the open type list. */
fun pickType(type: Int) {
    val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
    list.scrollToPosition(type)
    idle()
    list.findViewHolderForAdapterPosition(type)!!.itemView.performClick()
}

/** Taps the view under [root] that reads [text]. */
fun tapText(root: View, text: String) {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    find(root)!!.performClick()
    idle()
}
