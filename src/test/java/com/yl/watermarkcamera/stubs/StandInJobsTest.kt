/*
 * Checks that the app's own SubsApi calls and its image compressor do their work under Robolectric
 * against Backend. The API test reads the free-use count from the config. It then pages notices,
 * using one page's lastMinTime as the cursor for the next, and shows that read-all is kept per
 * device id. The image test writes a 2600 by 1950 JPEG to the cache and expects a smaller,
 * downscaled file back in the same directory.
 */
package com.yl.watermarkcamera.stubs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.utils.YLImageCompressUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stand-ins let the app's own code do its jobs. */
@RunWith(RobolectricTestRunner::class)
class StandInJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppReadsFreeUsesAndPagesOfNoticesFromTheBackend() {
        Backend.start()

        assertEquals(3, SubsApi.getConfig().data.freeTimes)
        val first = SubsApi.getNoticeList("device-1", null).data!!
        // A null cursor asks for the first page, and the first page's lastMinTime asks for the
        // next: 20 then 5 makes 25 notices in all.
        val second = SubsApi.getNoticeList("device-1", first.lastMinTime).data!!
        assertEquals(listOf(20, 5), listOf(first.noticeList!!.size, second.noticeList!!.size))
        SubsApi.getNoticeReadAll("device-1")
        assertEquals(0, SubsApi.getNoticeUnreadCount("device-1").data)
        // Read state is per device, so device-2 still sees all 25 unread after device-1's
        // read-all.
        assertEquals(25, SubsApi.getNoticeUnreadCount("device-2").data)
    }

    @Test
    fun aLargePhotoIsCompressedIntoASmallerJpegInTheCache() {
        val photo = File(context.cacheDir, "image.jpg")
        // A flat colour saved at quality 100 gives a file the compressor can shrink, and 2600 by
        // 1950 is a 4:3 frame.
        val bitmap = Bitmap.createBitmap(2600, 1950, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val compressed = YLImageCompressUtil.compressImage(photo.absolutePath, context)!!

        assertEquals(context.cacheDir, compressed.parentFile)
        assertTrue(compressed.name.startsWith("yl_translate_img_"))
        assertTrue(compressed.length() < photo.length())
        val decoded = compressed.inputStream().use { BitmapFactory.decodeStream(it) }
        // 2600 by 1950 comes back as 1920 by 1440, the same 4:3 ratio with 1920 as the long side.
        assertEquals(listOf(1920, 1440), listOf(decoded.width, decoded.height))
    }
}
