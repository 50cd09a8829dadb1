/*
 * Tests the type-seven watermark edit dialog as the photo result screen opens it, and each open()
 * builds a fresh host and dialog filled from the saved bean. The switches, the remark row and the
 * time row must each change only their own field, and Save must keep the last preview as the saved
 * bean. The address row first shows a location permission dialog. A host that cannot request the
 * permission toasts that it is missing, while with a location fix a place list opens and the
 * tapped place's name reaches the preview.
 */
package com.yl.watermarkcamera.dialog

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeSevenEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MarkTypeSevenEditDialogTest {
    private val previews = mutableListOf<TypeSevenEditBean>()

    /** As WaterMarkFromPhotoResultActivity opens it: made once with the watermark's update as callback, filled from the saved bean, shown. */
    private fun open() = MarkTypeSevenEditDialog(hostActivity(), true) { previews += it.copy() }.apply {
        updateData(saveSevenEditBean)
        show()
    }

    @Test
    fun eachSwitchTheRemarkRowAndTheTimeRowReachTheirOwnFieldAndSaveKeepsThem() {
        val dialog = open()
        val switches = listOf(
            R.id.fl_remark to TypeSevenEditBean::showRemark,
            R.id.fl_time to TypeSevenEditBean::showDate,
            R.id.fl_place to TypeSevenEditBean::showAddress,
        )
        for ((switch, shown) in switches) {
            // Before the first tap the saved bean is the baseline; after that each tap is compared
            // with the previous preview.
            val before = previews.lastOrNull() ?: dialog.saveSevenEditBean
            dialog.click(switch)
            assertEquals(before.copy().also { shown.set(it, false) }, previews.last())
        }
        dialog.click(R.id.ll_remark)
        assertEquals("备注", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // The remark editor is titled "备注", and the typed text must reach both remarkEdit and the
        // row.
        typeInLatestEditor("东门")
        assertEquals("东门", previews.last().remarkEdit)
        assertEquals("东门", dialog.findViewById<TextView>(R.id.tv_remark).text.toString())
        dialog.click(R.id.ll_time)
        tapPickerButton("确定")
        assertFalse(previews.last().defaultTime)

        // After Save the dialog is closed, save is set, and the saved bean equals the last
        // preview.
        dialog.click(R.id.tv_save)
        assertFalse(dialog.isShowing)
        assertTrue(dialog.save)
        assertEquals(previews.last(), dialog.saveSevenEditBean)
    }

    @Test
    fun theAddressRowAsksForLocationFirstAndThenTakesThePickedPlace() {
        val refused = open()
        refused.click(R.id.ll_address)
        // The cast fails the test if the address row opens anything other than the permission
        // dialog.
        val permission = ShadowDialog.getLatestDialog() as PermissionDialog
        assertEquals("用于获取当前位置，在水印中显示地点和经纬度", permission.findViewById<TextView>(R.id.tv_message).text.toString())
        permission.click(R.id.tv_agree)
        // Only the camera screen can ask for the permission; any other host says it is missing.
        assertEquals("未获得定位权限，无法显示地点", ShadowToast.getTextOfLatestToast())
        // The refused path must produce no preview at all.
        assertTrue(previews.isEmpty())

        // Only the first item of the fixture's pair, the place name, is expected to reach
        // showAddressString.
        Fixtures.givenLocationFix(31.2, 121.5, "外滩" to "上海市黄浦区中山东一路")
        val dialog = open()
        dialog.click(R.id.ll_address)
        val places = ShadowDialog.getLatestDialog() as PoiListDialog
        // Idling lets the place list fill and lay out before its first row is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        places.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        assertEquals("外滩", previews.single().showAddressString)
        assertEquals("外滩", dialog.findViewById<TextView>(R.id.tv_address).text.toString())
    }
}
