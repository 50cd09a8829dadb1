/*
 * Checks the screen that puts a watermark on a photo picked from the album. Saving and sharing
 * write the whole watermark frame as a JPEG, and a save at SDK 29 goes through a storage prompt
 * and a path write into DCIM. Choosing, editing and turning the watermark behave as on the camera
 * screen. Each test opens the screen with a 300 by 200 JPEG in the cache. Saving and sharing
 * finish on the app's pool threads, so tests poll with waitFor, which also runs the main looper
 * for the work those threads post back.
 */
package com.yl.watermarkcamera.photo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.OrientationSensor
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.WaterMarkFromPhotoResultActivity
import com.yl.watermarkcamera.dialog.MarkTypeThreeEditDialog
import com.yl.watermarkcamera.mainscreen.tilt
import com.yl.watermarkcamera.utils.SpUtil
import java.io.ByteArrayOutputStream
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WaterMarkFromPhotoResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierTestsCacheFolder() {
        // FileProvider keeps the folders it serves for the life of the process; each test has its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** Opens the screen as the camera screen does: a compressed photo in the cache, 300 x 200. */
    private fun open(): WaterMarkFromPhotoResultActivity {
        // The orientation sensor is the process's: each test starts with the device upright.
        OrientationSensor.instance = null
        val photo = File(app.cacheDir, "image.jpg")
        // The photo is 300 by 200, so a frame of another size shows that the output is not the
        // photo alone.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The screen takes the photo by its absolute path in the "file" extra.
        val intent = Intent(app, WaterMarkFromPhotoResultActivity::class.java).putExtra("file", photo.absolutePath)
        val activity = Robolectric.buildActivity(WaterMarkFromPhotoResultActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The work runs on the app's pool threads; the main thread is run until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // A 20-second limit turns a hung background job into a failure instead of a stuck run.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeping gives the pool threads time, and idling runs what they posted to the main
            // thread, such as finishing or a toast.
            Thread.sleep(20)
            idle()
        }
    }

    private fun size(bytes: ByteArray): Pair<Int, Int> {
        // inJustDecodeBounds reads only the header, so the size comes back without the pixels
        // being decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        return bounds.outWidth to bounds.outHeight
    }

    /**
     * The laid-out size of flWaterMark, the frame that holds both the photo and the watermark.
     */
    private fun frameSize(activity: WaterMarkFromPhotoResultActivity) =
        activity.binding.flWaterMark.width to activity.binding.flWaterMark.height

    @Test
    fun savingWritesTheFrameWithTheWatermarkIntoTheChosenFolder() {
        SpUtil.putString(app, "save_path_list", "Trips")
        val activity = open()
        val mark = activity.binding.viewInclude0.root
        assertTrue(mark.isShown)
        // The type 0 watermark sits inside flWaterMark, three parents up, so a render of the frame
        // includes it.
        assertEquals(activity.binding.flWaterMark, mark.parent.parent.parent)
        val saved = ByteArrayOutputStream()
        // Bytes written to the inserted media uri land in saved.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)

        activity.binding.saveLayout.performClick()
        waitFor { activity.isFinishing }

        // Exactly one row was inserted for the save.
        val row = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("DCIM/Trips", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_result_image.jpg"))
        val jpeg = saved.toByteArray()
        // FF D8 is the JPEG start-of-image marker.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        // The whole frame, photo and watermark, not the 300 x 200 photo alone
        assertEquals(frameSize(activity), size(jpeg))
        // Without this check, a frame the size of the photo would let a write of the bare photo
        // pass.
        assertTrue(frameSize(activity) != (300 to 200))
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharingHandsTheRenderedFrameToTheShareSheet() {
        val activity = open()
        activity.binding.shareLayout.performClick()
        // peek leaves the intent queued for the read below.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.type!!.startsWith("image/"))
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(stream.lastPathSegment!!.endsWith("_result_image.jpg"))
        // The shared uri opens through the content resolver and holds an image the size of the
        // frame.
        assertEquals(frameSize(activity), size(app.contentResolver.openInputStream(stream)!!.readBytes()))
    }

    @Test
    fun afterAStorageGrantTheRenderedFrameIsSavedNotThePhoto() {
        SpUtil.putString(app, "save_path_list", "Trips")
        val activity = open()
        // The platform's own media store takes the file's path below Android 10
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Android 10 lets the app write DCIM by path only with the legacy storage the manifest asks for
        assertTrue(app.applicationInfo.hasRequestedLegacyExternalStorage())
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 29 to take the path-based branch. The finally block puts it back,
        // because the field is static and later tests share it.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            activity.binding.saveLayout.performClick()
            // An explanation dialog comes first, and its confirm button leads to the system
            // request.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
            val asked = shadowOf(activity).lastRequestedPermission
            // The request uses code 200 and includes write access to storage.
            assertEquals(200, asked.requestCode)
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // The grant is reported by calling the result callback directly, with every entry
            // granted.
            activity.onRequestPermissionsResult(200, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            waitFor { activity.isFinishing }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }

        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Exactly one file lands in DCIM/Trips, and it is the rendered frame, not the 300 by 200
        // photo.
        val saved = File(dcim, "Trips").listFiles()!!.single()
        assertTrue(saved.name.endsWith("_result_image.jpg"))
        assertEquals(frameSize(activity), size(saved.readBytes()))
    }

    @Test
    fun aChosenTypeIsShownOnThePhotoAndAnEditClosedUnsavedIsUndoneWithoutLosingTheSavedOne() {
        val activity = open()
        activity.binding.typeListLayout.performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Picks the fourth laid-out row, which the checks below show is type 3.
        list.getChildAt(3).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_close).performClick()
        idle()
        val three = activity.binding.viewInclude3
        assertTrue(three.root.isShown)
        // Only one type's layout shows, so type 0 is hidden.
        assertEquals(View.GONE, activity.binding.viewInclude0.root.visibility)
        // Back on the photo where the type list had lifted it
        assertEquals(activity.binding.llContent.mTop, activity.binding.watermarkLayout.top)
        // Its bottom stays within the content area, so it is not left lifted off the photo.
        assertTrue(activity.binding.watermarkLayout.bottom <= activity.binding.llContent.height)

        // A tap on the watermark opens its editor; hiding the remark shows at once
        fun openEditor(): MarkTypeThreeEditDialog {
            // A down and an up 50 ms apart, at a point just inside the watermark's top-left, go
            // through llContent's touch handling as a finger tap would.
            val down = SystemClock.uptimeMillis()
            val mark = activity.binding.watermarkLayout
            val x = mark.left + 5f
            val y = mark.top + 5f
            activity.binding.llContent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            activity.binding.llContent.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
            idle()
            // The cast checks that the tap opened the type 3 editor.
            return ShadowDialog.getLatestDialog() as MarkTypeThreeEditDialog
        }
        val editor = openEditor()
        assertTrue(editor.isShowing)
        editor.findViewById<View>(R.id.fl_remark).performClick()
        // Hiding the remark shows on the watermark before any save.
        assertEquals(View.GONE, three.tvRemark.visibility)
        editor.findViewById<View>(R.id.fl_close).performClick()
        idle()
        assertEquals(View.VISIBLE, three.tvRemark.visibility)
        // Closing unsaved puts the remark back and resets the editor's bean to the saved state.
        assertTrue(editor.previewThreeEditBean.showRemark)

        openEditor().apply {
            findViewById<View>(R.id.ll_remark).performClick()
            ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.et_content).setText("东门") }
                .findViewById<View>(R.id.tv_save).performClick()
        }.findViewById<View>(R.id.tv_save).performClick()
        idle()
        // An edit closed unsaved after the save must keep the saved remark.
        openEditor().findViewById<View>(R.id.fl_close).performClick()
        idle()
        openEditor().findViewById<View>(R.id.fl_remark).performClick()
        assertEquals("东门", three.tvRemark.text.toString())

        // Upright while edited; turned with the device as the editor closes
        val turned = openEditor()
        tilt(9f, 0f)
        // While the editor is open, the watermark stays at 0 whatever the device reads.
        assertEquals(0, activity.binding.watermarkLayout.rotation.toInt())
        turned.findViewById<View>(R.id.fl_close).performClick()
        idle()
        // The positive x reading given meanwhile turns it to 90 once the editor closes.
        assertEquals(90, activity.binding.watermarkLayout.rotation.toInt())

        // The altitude type, chosen while sideways, is pinned upright at the next turn
        activity.binding.typeListLayout.performClick()
        idle()
        // Row 5, the altitude type, is chosen while the watermark is at 90.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(5).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_close).performClick()
        idle()
        tilt(-9f, 0f)
        // A reading that would otherwise turn it to 270 leaves it upright.
        assertEquals(0, activity.binding.watermarkLayout.rotation.toInt())
    }
}
