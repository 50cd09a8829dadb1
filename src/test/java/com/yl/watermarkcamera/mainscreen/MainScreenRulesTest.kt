/*
 * Drives the camera screen in Robolectric through its real views and checks the rules it keeps:
 * the free-use limit, the camera explain dialog, how the watermark turns with the accelerometer,
 * the undoing of edits closed unsaved, location text arriving around an edit dialog, and which
 * type layout shows. Each test opens the screen with startMain, then taps views and runs the main
 * looper with idle so that posted work lands. It then reads views, started intents and SpUtil.
 */
package com.yl.watermarkcamera.mainscreen

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.dialog.tapPickerButton
import com.yl.watermarkcamera.subs.SubsActivity
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules the camera screen's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class MainScreenRulesTest {

    @Test
    fun withNoFreeUseLeftANonVipUserIsSentToSubscribeAndWithoutTheCameraTheShutterExplainsFirst() {
        // No free uses remain before the screen opens, so the album tap later must not be let
        // through.
        SpUtil.setTotalFreeTimes(app, 0)
        val main = startMain()
        // Without the camera permission, the shutter first shows the explain dialog with the
        // camera text instead of asking the system at once.
        main.binding.flTakePhoto.performClick()
        val explain = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permissions_explain_camera), explain.findViewById<TextView>(R.id.tv_message).text.toString())
        explain.findViewById<View>(R.id.tv_agree).performClick()
        main.allowRequestedPermissions()

        // A second of looper time lets posted work finish and spaces the next tap from the last
        // one, which the click guard remembers.
        idle(1000)
        shadowOf(app).clearNextStartedActivities()
        main.binding.flTakePhoto.performClick()
        assertEquals("take_photo", shadowOf(app).nextStartedActivity.getStringExtra("from"))
        idle(1000)
        main.binding.flFromPhoto.performClick()
        // The album tap with no uses left opens SubsActivity, tagged with its own source, and
        // nothing else is started after it.
        val subscribe = shadowOf(app).nextStartedActivity
        assertEquals(SubsActivity::class.java.name, subscribe.component!!.className)
        assertEquals("select_photo_from_abulm", subscribe.getStringExtra("from"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, SpUtil.remainingFreeTimes(app))
    }

    @Test
    fun theWatermarkTurnsWithTheDeviceButNotForUpsideDownOrUnderADialogOrForTheAltitudeType() {
        val main = startMain()
        val mark = main.binding.ivWatermarkBgLayout
        val area = main.binding.llContent
        fun placed() = listOf(mark.rotation.toInt(), area.mLeft, area.mTop)
        // half is how far a w by h box's corner moves when it is turned a quarter about its
        // centre. For example, w 300 and h 100 give half 100, and at 90 degrees a left of -100 and
        // a top of 100 put the turned 100 by 300 box flush at the top-left.
        val (w, h, half) = Triple(mark.width, mark.height, (mark.width - mark.height) / 2)

        // A negative x reading gives 270 at the bottom-right. With the example sizes, left is
        // width minus 200 and top is height minus 200, so the box spans the last 100 across and
        // the last 300 down.
        tilt(-9f, 0f)
        assertEquals(listOf(270, area.width - h - half, area.height - w + half), placed())
        tilt(9f, 0f)
        assertEquals(listOf(90, -half, half), placed())
        tilt(0f, -9f)
        assertEquals(listOf(90, -half, half), placed())
        tilt(0f, 9f)
        assertEquals(listOf(0, 0, area.height - h), placed())
        // Upright while its edit dialog is open, then back with the device, turned meanwhile
        tilt(-9f, 0f)
        // Opening the edit dialog stands the watermark upright, although the device is at 270.
        val edit = main.openEdit()
        assertEquals(0, mark.rotation.toInt())
        // The device turns while the dialog is open, and closing it applies that latest turn, 90,
        // not the 270 held before.
        tilt(9f, 0f)
        edit.findViewById<View>(R.id.fl_close).performClick()
        idle()
        assertEquals(listOf(90, -half, half), placed())

        // Turned sideways, the list keeps it so; the altitude type then pins it upright
        main.binding.flWaterMark.performClick()
        tilt(0f, 9f)
        assertEquals(90, mark.rotation.toInt())
        // The altitude type, row 5 in the list, then holds orientation at 0, even for a reading
        // that would give 270.
        pickType(5)
        ShadowDialog.getLatestDialog().dismiss()
        tilt(-9f, 0f)
        assertEquals(0, main.getMOrientation())
        assertEquals(listOf(0, 0, area.height - h), placed())
    }

    @Test
    fun closingAnEditDialogUnsavedRestoresTheSavedWatermarkAndTheClockAndTheNextEditKeepsTheSavedTexts() {
        val main = startMain()
        fun remark() = main.binding.includedWaterType.tvRemark.text.toString()
        // Opens the remark editor from an edit dialog, types into it and saves only that inner
        // dialog, leaving the outer edit unsaved.
        fun Dialog.typeRemark(text: String) {
            findViewById<View>(R.id.ll_remark).performClick()
            ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.et_content).setText(text) }
                .findViewById<View>(R.id.tv_save).performClick()
        }
        main.openEdit().apply { typeRemark("浇筑完成") }.findViewById<View>(R.id.tv_save).performClick()
        idle()
        val edit = main.openEdit()
        edit.typeRemark("临时")
        edit.findViewById<View>(R.id.ll_time).performClick()
        tapPickerButton("确定")
        idle(1000)
        assertEquals("临时", remark())
        edit.findViewById<View>(R.id.fl_close).performClick()
        idle()
        assertEquals("浇筑完成", remark())
        val clock = main.binding.includedWaterType.timeText
        // The clock is overwritten by hand, and a second later it has been rewritten, so the clock
        // runs again after the unsaved close.
        clock.text = "-"
        idle(1000)
        assertNotEquals("-", clock.text.toString())

        main.openEdit().findViewById<View>(R.id.fl_location).performClick()
        // Another edit starts from the saved texts, so toggling the location does not bring back
        // the discarded remark.
        assertEquals("浇筑完成", remark())
    }

    @Test
    fun typeSevensAddressFromAFixAfterItsDialogWasMadeStaysThroughItsEdits() {
        // A fix is ready, but location is denied at start, so the screen cannot read it until
        // later.
        Fixtures.givenLocationFix(39.9, 116.4, "天安门" to "北京市东城区东长安街")
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startMain()
        main.binding.flWaterMark.performClick()
        idle()
        pickType(7)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_close).performClick()
        main.openEdit().findViewById<View>(R.id.fl_close).performClick()
        idle()
        main.binding.locationNotice.tvOpenLocation.performClick()
        // Allowing location from the notice lets the fix through, and the watermark shows the
        // first of the pair given to Fixtures.
        main.allowRequestedPermissions()
        val address = main.binding.includedWaterType7.tvLocationAddress
        assertEquals("天安门", address.text.toString())

        main.openEdit().findViewById<View>(R.id.fl_remark).performClick()
        assertEquals("天安门", address.text.toString())
    }

    @Test
    fun typeZerosPlaceFromAFixWhileItsDialogIsOpenIsKeptBySave() {
        Fixtures.givenLocationFix(39.9, 116.4, "天安门" to "北京市东城区东长安街")
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startMain()
        // The type 0 edit dialog is open before location is allowed, so the fix arrives under it.
        // Saving must keep the place rather than overwrite it with the dialog's earlier value.
        val edit = main.openEdit()
        main.binding.locationNotice.tvOpenLocation.performClick()
        main.allowRequestedPermissions()
        edit.findViewById<View>(R.id.tv_save).performClick()
        idle()
        assertEquals("天安门", main.openEdit().findViewById<TextView>(R.id.tv_location).text.toString())
    }

    @Test
    fun eachTypeShowsItsOwnIncludeTheAltitudeOneForTypeFiveAndNoneForTypeEight() {
        val main = startMain()
        main.binding.flWaterMark.performClick()
        idle()
        val includes = with(main.binding) {
            listOf(includedWaterType, includedWaterType1, includedWaterType2, includedWaterType3, includedWaterType4,
                includedWaterType5, includedWaterType6, includedWaterType7, includedAltitude)
        }
        for (type in 0..8) {
            pickType(type)
            val shown = includes.indices.filter { includes[it].root.visibility == View.VISIBLE }
            // Exactly one layout shows for each type, except type 5, which shows the altitude
            // layout at index 8 instead of its own, and type 8, which shows none.
            assertEquals(when (type) { 5 -> listOf(8); 8 -> emptyList(); else -> listOf(type) }, shown)
        }
    }
}
