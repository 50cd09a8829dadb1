/*
 * Drives the type-four watermark edit dialog as its host does, and keeps a copy of every bean the
 * preview callback receives in previews. Each switch, text row and the time row must fire the
 * callback once and change only its own field. Save must close the dialog, set save, and leave the
 * saved bean equal to the preview but not the same object.
 */
package com.yl.watermarkcamera.dialog

import android.widget.ImageView
import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeFourEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MarkTypeFourEditDialogTest {
    private val activity = hostActivity()
    private val previews = mutableListOf<TypeFourEditBean>()

    /** As MainActivity opens it: made once with the watermark's update as callback, filled from the saved bean, shown. */
    private val dialog = MarkTypeFourEditDialog(activity, true) { previews += it.copy() }.apply {
        updateData(saveFourEditBean)
        show()
    }

    @Test
    fun eachSwitchTextRowAndTheTimeRowReachTheirOwnFieldAtOnce() {
        val switches = listOf(
            Triple(R.id.fl_inspection_address, R.id.iv_inspection_address, TypeFourEditBean::showInspectionAddress),
            Triple(R.id.fl_inspection_peoples, R.id.iv_inspection_peoples, TypeFourEditBean::showInspectionPeoples),
            Triple(R.id.fl_inspection_content, R.id.iv_inspection_content, TypeFourEditBean::showInspectionContent),
            Triple(R.id.fl_remark, R.id.iv_remark, TypeFourEditBean::showRemark),
            Triple(R.id.fl_time, R.id.iv_time, TypeFourEditBean::showTime),
        )
        for ((switch, icon, shown) in switches) {
            // Before the first tap there is no preview yet, so the saved bean is the baseline.
            // After that each tap is compared with the previous preview, so exactly one field may
            // differ per tap.
            val before = previews.lastOrNull() ?: dialog.saveFourEditBean
            dialog.click(switch)
            // One tap must leave the switch's field false and show ic_select_false on its icon.
            assertEquals(before.copy().also { shown.set(it, false) }, previews.last())
            assertEquals(R.drawable.ic_select_false, shadowOf(dialog.findViewById<ImageView>(icon).drawable).createdFromResId)
        }
        val rows = listOf(
            Triple(R.id.ll_inspection_address, R.id.tv_inspection_address, "检查地点" to TypeFourEditBean::showInspectionAddressString),
            Triple(R.id.ll_inspection_peoples, R.id.tv_inspection_peoples, "检查人员" to TypeFourEditBean::showInspectionPeoplesString),
            Triple(R.id.ll_inspection_content, R.id.tv_inspection_content, "检查内容" to TypeFourEditBean::showInspectionContentString),
            Triple(R.id.ll_remark, R.id.tv_remark, "备注" to TypeFourEditBean::remarkEdit),
        )
        for ((row, text, titleAndField) in rows) {
            val (title, field) = titleAndField
            dialog.click(row)
            // Each row opens the text editor titled with the row's label. The typed "label 1" must
            // reach both the bean field and the row's own text view.
            assertEquals(title, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
            typeInLatestEditor("$title 1")
            assertEquals("$title 1", field.get(previews.last()))
            assertEquals("$title 1", dialog.findViewById<TextView>(text).text.toString())
        }
        dialog.click(R.id.ll_time)
        tapPickerButton("确定")
        assertFalse(previews.last().defaultTime)
        // There is one callback per switch, one per row and one for the time confirm: 5 + 4 + 1 =
        // 10 entries.
        assertEquals(switches.size + rows.size + 1, previews.size)
    }

    @Test
    fun saveHandsThePreviewToTheHostAndKeepsACopyOfItAsTheSavedBean() {
        // Turning the remark off gives one preview, and Save hands the preview over again, so
        // previews holds two beans, both with showRemark false.
        dialog.click(R.id.fl_remark)
        dialog.click(R.id.tv_save)

        assertFalse(dialog.isShowing)
        assertTrue(dialog.save)
        assertEquals(listOf(false, false), previews.map { it.showRemark })
        assertEquals(dialog.previewFourEditBean, dialog.saveFourEditBean)
        assertNotSame(dialog.previewFourEditBean, dialog.saveFourEditBean)
    }
}
