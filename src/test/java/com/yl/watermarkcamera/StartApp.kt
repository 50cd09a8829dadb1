package com.yl.watermarkcamera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command's host (README): Robolectric stands for the device. The backend stand-in is
 * started, Robolectric creates the App of the manifest, the manifest's launcher activity is
 * launched and the main looper runs for [RUN_MS]; an activity the app starts meanwhile is launched
 * as Android would. Then the screen on top, dialogs included, is saved as a PNG under target/ and
 * its path and texts are printed. Not a test: surefire runs it only when named.
 */
@RunWith(StartApp.Runner::class)
class StartApp {
    /** Native graphics (text drawn) where Robolectric has them; elsewhere backgrounds alone. */
    class Runner(type: Class<*>) : RobolectricTestRunner(type.also {
        val os = System.getProperty("os.name"); val arch = System.getProperty("os.arch")
        val native = arch in setOf("amd64", "x86_64") || os.startsWith("Mac")
        System.setProperty("robolectric.graphicsMode", if (native) "NATIVE" else "LEGACY")
    })

    @Test
    fun start() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var top: Activity? = null
        for (step in 0 until RUN_MS / 100) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                top = Robolectric.buildActivity(type, intent).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
        }
        // The top activity's windows (its dialogs share its token), lowest layer first.
        val windows = windows().filter { it.first.isShown && it.second.token === top!!.window.attributes.token }
            .sortedBy { it.second.type }
        val metrics = app.resources.displayMetrics
        val screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        val texts = mutableListOf<String>()
        for ((view, params) in windows) {
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect()
            Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, screen.width, screen.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            view.draw(canvas)
            canvas.restore()
            collectTexts(view, texts)
        }
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen on top (${top?.javaClass?.simpleName}): $file")
        texts.forEach { println("  $it") }
    }

    /** The windows the window manager holds, with their layout parameters. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<Pair<View, WindowManager.LayoutParams>> {
        val type = Class.forName("android.view.WindowManagerGlobal")
        val global = type.getMethod("getInstance").invoke(null)
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }.get(global) as List<Any>
        return (field("mViews") as List<View>).zip(field("mParams") as List<WindowManager.LayoutParams>)
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private companion object {
        const val RUN_MS = 3000
    }
}
