/*
 * Tests the type-zero watermark edit dialog: the switches, the remark editor and the time picker
 * each push a copied bean to the preview callback, and save keeps the last one. The place row goes
 * through the location permission explanation first, and once a fix is given it offers a place
 * list built from that fix.
 */
package com.yl.watermarkcamera.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeZeroEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MarkTypeZeroEditDialogTest {
    private val previews = mutableListOf<TypeZeroEditBean>()

    private fun open() = MarkTypeZeroEditDialog(hostActivity(), true) { previews += it.copy() }.apply {
        updateData(saveZeroEditBean)
        show()
    }

    @Test
    fun switchesRemarkAndTimeGoLiveToThePreviewAndSaveKeepsThem() {
        val dialog = open()
        dialog.click(R.id.fl_remark)
        dialog.click(R.id.fl_location)
        dialog.click(R.id.ll_la_and_long)
        dialog.click(R.id.ll_remark)
        typeInLatestEditor("检查完毕")
        dialog.click(R.id.ll_time)
        tapPickerButton("确定")
        // Three switches, one remark and one time confirm make five previews.
        assertEquals(5, previews.size)
        val last = previews.last()
        assertEquals(listOf(false, false, false, "检查完毕", false), listOf(last.showRemark, last.showPlace, last.showLaAndLong, last.remarkEdit, last.defaultTime))

        dialog.click(R.id.tv_save)
        assertTrue(dialog.save)
        assertEquals(last, dialog.saveZeroEditBean)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun thePlaceRowAsksForLocationFirstThenPicksAPlaceNearby() {
        val dialog = open()
        dialog.click(R.id.ll_location)
        val explanation = ShadowDialog.getLatestDialog()
        assertEquals(dialog.context.getString(R.string.permissions_explain_location), explanation.findViewById<TextView>(R.id.tv_message).text.toString())
        // No location permission is granted here, so agreeing to the explanation ends in the
        // denied tip toast and no place list is opened.
        explanation.click(R.id.tv_agree)
        assertEquals(dialog.context.getString(R.string.location_permission_denied_tips), ShadowToast.getTextOfLatestToast())

        // With a fix given, the same row opens the place list straight away.
        Fixtures.givenLocationFix(31.2, 121.5, "外滩" to "上海市黄浦区中山东一路", "豫园" to "上海市黄浦区福佑路168号")
        dialog.click(R.id.ll_location)
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick()
        // single() requires the pick to be the only change pushed over both tries, and the row's
        // label follows the picked name.
        assertEquals("豫园", previews.single().showPlaceString)
        assertEquals("豫园", dialog.findViewById<TextView>(R.id.tv_location).text.toString())
    }
}
