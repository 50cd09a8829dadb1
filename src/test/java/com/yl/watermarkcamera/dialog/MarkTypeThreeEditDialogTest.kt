/*
 * Drives the type-three watermark edit dialog on a Robolectric host activity and stores a copy of
 * every bean the dialog pushes to its preview callback, so each entry stays as it was when pushed.
 * The first test taps each switch row, each text row through its editor sub-dialog and the time
 * row through the picker, and checks that only the matching field of the preview changes. The
 * second test checks that closing keeps the saved bean while saving copies the preview into it.
 * The dialog is filled with updateData before it is shown.
 */
package com.yl.watermarkcamera.dialog

import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeThreeEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MarkTypeThreeEditDialogTest {
    private val activity = hostActivity()
    private val previews = mutableListOf<TypeThreeEditBean>()

    /**
     * updateData runs before show, so the rows are bound from the saved bean when the dialog first
     * appears; the preview list starts empty and grows with each pushed change.
     */
    private fun open() = MarkTypeThreeEditDialog(activity, true) { previews += it.copy() }.apply {
        updateData(saveThreeEditBean)
        show()
    }

    @Test
    fun eachSwitchTextRowAndTheTimeRowReachTheirOwnField() {
        val dialog = open()
        val switches = listOf(
            R.id.fl_remark to TypeThreeEditBean::showRemark,
            R.id.fl_work_content to TypeThreeEditBean::showWorkContent,
            R.id.fl_work_area to TypeThreeEditBean::showWorkArea,
            R.id.fl_person_in_charge to TypeThreeEditBean::showPersonInCharge,
            R.id.fl_community_name to TypeThreeEditBean::showCommunityName,
            R.id.fl_company_name to TypeThreeEditBean::showCompanyName,
            R.id.fl_time to TypeThreeEditBean::showTime,
        )
        for ((switch, shown) in switches) {
            // Before the first tap nothing has been previewed, so the expected state starts from
            // the saved bean; after that each switch is compared with the previous preview, so a
            // tap must turn only its own field to false.
            val before = previews.lastOrNull() ?: dialog.saveThreeEditBean
            dialog.click(switch)
            assertEquals(before.copy().also { shown.set(it, false) }, previews.last())
        }
        val rows = listOf(
            Triple(R.id.ll_remark, "备注", TypeThreeEditBean::remarkEdit),
            Triple(R.id.ll_work_content, "工作内容", TypeThreeEditBean::showWorkContentString),
            Triple(R.id.ll_work_area, "工作区域", TypeThreeEditBean::showWorkAreaString),
            Triple(R.id.ll_person_in_charge, "完成人", TypeThreeEditBean::showPersonInChargeString),
            Triple(R.id.ll_community_name, "小区名称", TypeThreeEditBean::showCommunityNameString),
            Triple(R.id.ll_work_company_name, "公司名称", TypeThreeEditBean::showCompanyNameString),
        )
        for ((row, title, field) in rows) {
            dialog.click(row)
            // Each text row opens its own editor dialog, whose title must be the row's label, so a
            // row wired to the wrong editor fails here before any text is typed.
            assertEquals(title, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
            typeInLatestEditor("$title 1")
            assertEquals("$title 1", field.get(previews.last()))
        }
        // Confirming the picker sets a chosen time, so defaultTime must turn false in the last
        // preview.
        dialog.click(R.id.ll_time)
        tapPickerButton("确定")
        assertFalse(previews.last().defaultTime)
    }

    @Test
    fun closeLeavesTheSavedBeanAndSaveReplacesItWithACopyOfThePreview() {
        val closed = open()
        closed.click(R.id.fl_remark)
        // Closing after a change must leave save false and the saved bean's remark switch still
        // on: changes live only in the preview until save is tapped.
        closed.click(R.id.fl_close)
        assertFalse(closed.isShowing)
        assertFalse(closed.save)
        assertTrue(closed.saveThreeEditBean.showRemark)

        val saved = open()
        saved.click(R.id.fl_remark)
        saved.click(R.id.tv_save)
        assertFalse(saved.isShowing)
        assertTrue(saved.save)
        assertFalse(saved.saveThreeEditBean.showRemark)
        // Save must copy the preview into the saved bean rather than share it; assertNotSame shows
        // a later preview edit cannot reach the saved state.
        assertEquals(saved.previewThreeEditBean, saved.saveThreeEditBean)
        assertNotSame(saved.previewThreeEditBean, saved.saveThreeEditBean)
    }
}
