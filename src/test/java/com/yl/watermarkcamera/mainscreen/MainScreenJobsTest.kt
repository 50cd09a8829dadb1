/*
 * Drives MainActivity through the camera screen's user jobs on Robolectric, one test each. The
 * jobs are the first-start notices and subscribe redirect, the camera permission and preview, the
 * shutter and self-timer with free-use counting, the flash, lens and timer icons, album import,
 * choosing, editing and dragging a watermark, location fill-in and the settings button. startMain
 * starts the activity, idle advances the main clock and nextStarted takes the next started intent,
 * so each assertion reads state after the scheduled work has run. Camera frames, location fixes
 * and picked images come from system properties, Fixtures and files in the app directories.
 */
package com.yl.watermarkcamera.mainscreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.MainActivity
import com.yl.watermarkcamera.activity.SettingsActivity
import com.yl.watermarkcamera.activity.WaterMarkFromPhotoResultActivity
import com.yl.watermarkcamera.subs.SubsActivity
import com.yl.watermarkcamera.utils.SpUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the user does on the camera screen, one test a job. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    /**
     * Compares class names, because a started intent carries only a component, not the activity
     * itself.
     */
    private fun assertStarted(screen: Class<*>, intent: Intent) = assertEquals(screen.name, intent.component!!.className)

    /**
     * Reads the drawable resource the icon was created from, so icon switches can be checked by
     * resource id.
     */
    private fun MainActivity.icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun theFirstStartShowsBothNoticesThenSendsANonVipUserToSubscribeAsTheCrownDoes() {
        val main = startMain()
        assertEquals(View.VISIBLE, main.binding.cameraNotice.root.visibility)
        assertEquals(View.VISIBLE, main.binding.locationNotice.root.visibility)

        // The subscribe screen opens within 500 ms, tagged as coming from splash, and the
        // first-start flag is cleared by then.
        idle(500)
        assertEquals("splash", nextStarted().also { assertStarted(SubsActivity::class.java, it) }.getStringExtra("from"))
        assertFalse(SpUtil.isFirstStartMain(app))
        main.binding.btnCrown.performClick()
        // The crown opens the same screen with its own from tag.
        assertEquals("home_crown", nextStarted().getStringExtra("from"))
    }

    @Test
    fun theCameraNoticeAsksForTheCameraThenThePreviewAndTheOneTimeGuideShow() {
        val main = startMain()
        main.binding.cameraNotice.tvOpenCamera.performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        // The loading cover appears as soon as the request is made, before any answer comes.
        assertEquals(View.VISIBLE, main.binding.loadingContainer.root.visibility)

        // Granting starts the preview, after which the notice is gone, the loading cover hides and
        // a frame becomes the view finder's background.
        main.allowRequestedPermissions()
        assertEquals(View.GONE, main.binding.cameraNotice.root.visibility)
        // The location notice keeps its place below the top bar, whose controls stay uncovered
        idle(100)
        assertEquals(View.VISIBLE, main.binding.locationNotice.root.visibility)
        // Comparing the notice's top with the bottom of the flash button's parent checks that the
        // notice sits below the top bar and not over it.
        assertTrue(main.binding.locationNotice.root.top >= (main.binding.flFlash.parent as View).bottom)
        assertEquals(View.GONE, main.binding.loadingContainer.root.visibility)
        assertTrue(main.binding.viewFinder.background is BitmapDrawable)
        assertEquals(View.VISIBLE, main.binding.guideView.visibility)
        main.binding.guideView.performClick()
        assertEquals(View.GONE, main.binding.guideView.visibility)
        // Tapping the guide hides it and stores that it should not show again.
        assertFalse(SpUtil.getShowGuideWatermark(app))
    }

    @Test
    fun theShutterCountsAFreeUseAndOpensThePhotoAndTheSelfTimerCountsFiveFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = startMain()
        main.binding.flTakePhoto.performClick()
        // The toast reports the free uses left after this shot.
        assertEquals("剩余免费次数：2", ShadowToast.getTextOfLatestToast())
        val photo = nextStarted()
        assertStarted(WaterMarkFromPhotoResultActivity::class.java, photo)
        // The photo is written before the result screen starts, so the path in its file extra must
        // point to a non-empty file.
        assertTrue(File(photo.getStringExtra("file")!!).length() > 0)

        // The first tap turns the five-second self-timer on; the clock is advanced and earlier
        // intents are cleared, so the next checks see only the timed shot.
        main.binding.flTimeCountDown.performClick()
        idle(1000)
        shadowOf(app).clearNextStartedActivities()
        main.binding.flTakePhoto.performClick()
        idle(1000)
        // One second into the countdown the label reads 4, every control is disabled and no photo
        // screen has started; after four more seconds the shot fires and the controls come back.
        assertEquals("4", main.binding.countdownText.text.toString())
        assertTrue(main.controlViews.none { it.isEnabled })
        assertEquals(null, shadowOf(app).nextStartedActivity)
        idle(4000)
        assertStarted(WaterMarkFromPhotoResultActivity::class.java, nextStarted())
        assertTrue(main.controlViews.all { it.isEnabled })
        // Two shots in this test leave one free use.
        assertEquals(1, SpUtil.remainingFreeTimes(app))
    }

    @Test
    fun flashLensAndSelfTimerSwitchTheirIconsAndTheLensRebindsThePreview() {
        val front = File(app.cacheDir, "front.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The property points the front camera at a red image, so a lens switch shows in the
        // preview's first pixel; it is cleared in finally so that other tests get the default
        // frame.
        System.setProperty("camera.frame.front", front.path)
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val main = startMain()
            fun previewPixel() = (main.binding.viewFinder.background as BitmapDrawable).bitmap.getPixel(0, 0)
            val preview = main.binding.viewFinder.background
            main.binding.flFlash.performClick()
            // Toggling the flash rebinds the preview, which gives the view finder a new background
            // drawable.
            assertNotSame(preview, main.binding.viewFinder.background)
            main.binding.flFlash.performClick()
            assertNotEquals(Color.RED, previewPixel())
            main.binding.flRevert.performClick()
            assertEquals(Color.RED, previewPixel())
            main.binding.flRevert.performClick()
            assertNotEquals(Color.RED, previewPixel())

            // Both buttons start here from their first state, since the flash was tapped an even
            // number of times above, and each tap must show the next icon in the list.
            for ((button, icon, states) in listOf(
                Triple(main.binding.flFlash, main.binding.ivDarkLight, listOf(R.drawable.ic_bright, R.drawable.ic_dark)),
                Triple(main.binding.flTimeCountDown, main.binding.ivCountdown, listOf(R.drawable.ic_countdown_selected, R.drawable.ic_countdown)),
            )) {
                for (state in states) {
                    button.performClick()
                    assertEquals(state, main.icon(icon))
                }
            }
        } finally {
            System.clearProperty("camera.frame.front")
        }
    }

    @Test
    fun theAlbumPicksAnImageThatIsCopiedCompressedAndOpenedCountingAFreeUse() {
        val main = startMain()
        main.binding.flFromPhoto.performClick()
        // The album opens a system pick of external images and counts a free use at once, before
        // any image comes back.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        assertEquals(2, SpUtil.remainingFreeTimes(app))

        val picked = File(app.filesDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // An image that can't be opened (removed since) opens nothing and stops no thread in error
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught errors from any thread are collected, so a crash on a background copy thread
        // fails the test instead of being lost; the old handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val photo = try {
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.filesDir, "removed.jpg"))))
            idle(1000)
            // After the failed result the album is opened again and earlier intents are cleared,
            // so the intent taken next is the one for the real image.
            main.binding.flFromPhoto.performClick()
            val again = shadowOf(main).nextStartedActivityForResult.intent
            shadowOf(app).clearNextStartedActivities()
            shadowOf(main).receiveResult(again, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            // The short sleep keeps the collecting handler in place while work that follows the
            // start finishes.
            nextStarted().also { Thread.sleep(100) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), errors)
        assertStarted(WaterMarkFromPhotoResultActivity::class.java, photo)
        // The import copies the picked image to image.jpg in the cache and passes a file path to
        // the result screen.
        assertTrue(File(app.cacheDir, "image.jpg").exists())
        assertTrue(File(photo.getStringExtra("file")!!).exists())
    }

    @Test
    fun theTypeListChoosesTheWatermarkATapEditsItAndItCanBeDragged() {
        val main = startMain()
        main.binding.flWaterMark.performClick()
        idle()
        // Type 5 shows the altitude layout in place of the standard one; picking type 0 opens its
        // edit dialog at once, which is closed before the test goes on.
        pickType(5)
        assertEquals(View.VISIBLE, main.binding.includedAltitude.root.visibility)
        assertEquals(View.GONE, main.binding.includedWaterType.root.visibility)
        pickType(0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_close).performClick()
        idle()

        val mark = main.binding.ivWatermarkBgLayout
        // Touches go through llContent so that its own tap and drag handling runs, and idling
        // after each lets posted work settle.
        fun touch(action: Int, x: Float, y: Float) =
            main.binding.llContent.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)).also { idle() }
        val (x, y) = mark.left + 10f to mark.top + 10f
        touch(MotionEvent.ACTION_DOWN, x, y)
        // A down and an up at the same point count as a tap and open the edit dialog of the
        // current watermark.
        touch(MotionEvent.ACTION_UP, x, y)
        val edit = ShadowDialog.getLatestDialog()
        assertTrue(edit.isShowing)
        edit.findViewById<View>(R.id.ll_remark).performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.et_content).setText("三号楼") }
            .findViewById<View>(R.id.tv_save).performClick()
        // The remark is saved in its editor, then the edit dialog is saved, and only after that
        // does the watermark on screen show it.
        edit.findViewById<View>(R.id.tv_save).performClick()
        idle()
        assertEquals("三号楼", main.binding.includedWaterType.tvRemark.text.toString())

        val top = mark.top
        touch(MotionEvent.ACTION_DOWN, x, y)
        // Five moves of 20 px upward drag the mark 100 px up, and the release at that point ends
        // the drag.
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, x, y - 20f * step)
        touch(MotionEvent.ACTION_UP, x, y - 100f)
        // A layout pass with unchanged bounds must keep the dragged position, and llContent's
        // stored mTop must match it.
        main.binding.llContent.layout(main.binding.llContent.left, main.binding.llContent.top, main.binding.llContent.right, main.binding.llContent.bottom)
        assertTrue(mark.top < top)
        assertEquals(mark.top, main.binding.llContent.mTop)
    }

    @Test
    fun theLocationNoticeAsksThenTheFixFillsThePlaceAndTheEditDialogOffersItsPlaces() {
        Fixtures.givenLocationFix(39.9, 116.4, "天安门" to "北京市东城区东长安街", "故宫博物院" to "北京市东城区景山前街4号")
        val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Location starts denied, so tapping the notice has to request both location permissions.
        shadowOf(app).denyPermissions(*location)
        val main = startMain()
        main.binding.locationNotice.tvOpenLocation.performClick()
        assertEquals(View.GONE, main.binding.locationNotice.root.visibility)
        assertEquals(location.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        main.allowRequestedPermissions()
        assertEquals("天安门", main.binding.includedWaterType.tvLocation.text.toString())
        // The coordinate text puts longitude first with E, then latitude with N, taken from the
        // fix of 39.9 and 116.4.
        assertEquals("116.4E, 39.9N", main.binding.includedWaterType.tvLaAndLong.text.toString())

        // Calling the click listener directly opens the edit dialog without going through touch
        // handling.
        main.binding.llContent.click!!.onClick(main.binding.llContent)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_location).performClick()
        idle()
        val places = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The edit dialog's place list shows the fix's places in the order they were given.
        assertEquals(listOf("天安门", "故宫博物院"), (0 until places.childCount).map {
            places.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString()
        })
    }

    @Test
    fun settingsOpensTheSettingsScreen() {
        val main = startMain()
        main.binding.flSettings.performClick()
        assertStarted(SettingsActivity::class.java, shadowOf(main).nextStartedActivity)
    }
}
