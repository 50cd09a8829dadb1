package com.yl.watermarkcamera.mainscreen

import android.Manifest
import android.hardware.Sensor
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.OrientationSensor
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.subs.SubsActivity
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** The rules the camera screen's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class MainScreenRulesTest {

    @Test
    fun withNoFreeUseLeftANonVipUserIsSentToSubscribeAndWithoutTheCameraTheShutterExplainsFirst() {
        SpUtil.setTotalFreeTimes(app, 0)
        val main = startMain()
        main.binding.flTakePhoto.performClick()
        val explain = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permissions_explain_camera), explain.findViewById<TextView>(R.id.tv_message).text.toString())
        explain.findViewById<View>(R.id.tv_agree).performClick()
        main.allowRequestedPermissions()

        idle(1000)
        shadowOf(app).clearNextStartedActivities()
        main.binding.flTakePhoto.performClick()
        assertEquals("take_photo", shadowOf(app).nextStartedActivity.getStringExtra("from"))
        idle(1000)
        main.binding.flFromPhoto.performClick()
        val subscribe = shadowOf(app).nextStartedActivity
        assertEquals(SubsActivity::class.java.name, subscribe.component!!.className)
        assertEquals("select_photo_from_abulm", subscribe.getStringExtra("from"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, SpUtil.remainingFreeTimes(app))
    }

    @Test
    fun theWatermarkTurnsWithTheDeviceButNotForUpsideDownOrUnderADialogOrForTheAltitudeType() {
        OrientationSensor.instance = null
        val main = startMain()
        val mark = main.binding.ivWatermarkBgLayout
        val area = main.binding.llContent
        fun tilt(x: Float, y: Float) {
            val event = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(floatArrayOf(x, y, 0f)).build()
            OrientationSensor.getInstance().sensorListener.onSensorChanged(event)
        }
        fun placed() = listOf(mark.rotation.toInt(), area.mLeft, area.mTop)
        val (w, h, half) = Triple(mark.width, mark.height, (mark.width - mark.height) / 2)

        tilt(-9f, 0f)
        assertEquals(listOf(270, area.width - h - half, area.height - w + half), placed())
        tilt(9f, 0f)
        assertEquals(listOf(90, -half, half), placed())
        tilt(0f, -9f)
        assertEquals(listOf(90, -half, half), placed())
        tilt(0f, 9f)
        assertEquals(listOf(0, 0, area.height - h), placed())

        main.binding.flWaterMark.performClick()
        tilt(-9f, 0f)
        assertEquals(listOf(0, 0, area.height - h), placed())
        pickType(5)
        ShadowDialog.getLatestDialog().dismiss()
        tilt(9f, 0f)
        assertEquals(0, main.getMOrientation())
        assertEquals(0, mark.rotation.toInt())
    }

    @Test
    fun closingAnEditDialogUnsavedRestoresTheSavedWatermarkAndForgetsTheDiscardedEdit() {
        val main = startMain()
        fun openEdit() = main.binding.llContent.click!!.onClick(main.binding.llContent).let { idle(); ShadowDialog.getLatestDialog() }
        fun remark() = main.binding.includedWaterType.tvRemark.text.toString()
        val edit = openEdit()
        edit.findViewById<View>(R.id.ll_remark).performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.et_content).setText("临时") }
            .findViewById<View>(R.id.tv_save).performClick()
        assertEquals("临时", remark())
        edit.findViewById<View>(R.id.fl_close).performClick()
        idle()
        assertEquals("", remark())

        openEdit().findViewById<View>(R.id.fl_remark).performClick()
        assertEquals("", remark())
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
            assertEquals(when (type) { 5 -> listOf(8); 8 -> emptyList(); else -> listOf(type) }, shown)
        }
    }
}
