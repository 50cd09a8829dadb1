/*
 * Checks the result screen for a camera shot. Given a cached JPEG and the angle it was taken at,
 * the screen turns the file upright on disk, shows that upright bitmap, and shares the same bytes
 * through the app's FileProvider. Without a file extra, the screen finishes during setup instead
 * of throwing. FileProvider's process-wide cache is cleared before each test, so its roots come
 * from this test's app.
 */
package com.yl.watermarkcamera.photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import com.yl.watermarkcamera.activity.WaterMarkResultActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WaterMarkResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierTestsCacheFolder() {
        // FileProvider keeps the folders it serves for the life of the process; each test has its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @Test
    fun aSidewaysResultIsShownAndSharedTurnedUpright() {
        // As the capture handler leaves it: the composed photo in the cache, taken at 90 degrees
        val file = File(app.cacheDir, "1_result_image.jpg")
        // 40 by 30 at quality 100, marked below as taken at 90 degrees.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val intent = Intent(app, WaterMarkResultActivity::class.java)
            .putExtra("file", file.absolutePath).putExtra("orientation", 90)
        val activity = Robolectric.buildActivity(WaterMarkResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // The file on disk is now 30 by 40, so the screen rewrote it turned rather than only
        // displaying it turned.
        assertEquals(30 to 40, bounds.outWidth to bounds.outHeight)
        val shown = (activity.binding.photoImage.drawable as BitmapDrawable).bitmap
        assertEquals(30 to 40, shown.width to shown.height)
        activity.binding.shareLayout.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.type!!.startsWith("image/"))
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.yl.watermarkcamera.fileprovider", stream.authority)
        // The shared bytes are those of the rewritten file, so the recipient gets the upright
        // image.
        assertEquals(file.readBytes().toList(), app.contentResolver.openInputStream(stream)!!.readBytes().toList())
    }

    @Test
    fun withoutAFileTheScreenClosesWithoutThrowing() {
        // No intent extras at all, so there is no file to load.
        val activity = Robolectric.buildActivity(WaterMarkResultActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
