/*
 * Tests the type-six watermark edit dialog, with one dialog object reused across open() calls as
 * MainActivity does. The dismiss listener installed by open() records a copy of the saved bean in
 * restored unless save is set, which stands for the host putting the watermark back. The first
 * test checks that switches, rows and the time row each change only their own field, and that Save
 * keeps the edits without a restore. The second checks that Close discards the edits, both from
 * the watermark and from the reopened dialog.
 */
package com.yl.watermarkcamera.dialog

import android.widget.ImageView
import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeSixEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MarkTypeSixEditDialogTest {
    private val activity = hostActivity()
    private val previews = mutableListOf<TypeSixEditBean>()
    private val restored = mutableListOf<TypeSixEditBean>()
    /**
     * The dialog is made once per test; open() refills it from the saved bean and shows it each
     * time.
     */
    private val dialog = MarkTypeSixEditDialog(activity, true) { previews += it.copy() }

    /** As MainActivity opens it: filled from the saved bean; on dismiss the watermark goes back to the saved bean unless Save set the flag. */
    private fun open() = dialog.apply {
        updateData(saveSixEditBean)
        show()
        // After a Save the listener clears the flag, so the next close counts as a discard again.
        setOnDismissListener { if (save) save = false else restored += saveSixEditBean.copy() }
    }

    @Test
    fun switchesAndRowsKeepTheRolesTheirIdsHaveInTheOtherEditDialogs() {
        open()
        val switches = listOf(
            Triple(R.id.fl_meeting_number, R.id.iv_meeting_number, TypeSixEditBean::showMeetingNumbers),
            Triple(R.id.fl_meeting_content, R.id.iv_meeting_content, TypeSixEditBean::showMeetingContent),
            Triple(R.id.fl_meeting_place, R.id.iv_meeting_place, TypeSixEditBean::showMeetingAddress),
            Triple(R.id.fl_remark, R.id.iv_remark, TypeSixEditBean::showRemark),
            Triple(R.id.fl_time, R.id.iv_time, TypeSixEditBean::showTime),
        )
        for ((switch, icon, shown) in switches) {
            val before = previews.lastOrNull() ?: dialog.saveSixEditBean
            dialog.click(switch)
            assertEquals(before.copy().also { shown.set(it, false) }, previews.last())
            // Switches that are off show icon_normal in this dialog, not ic_select_false as in the
            // other edit dialogs.
            assertEquals(R.drawable.icon_normal, shadowOf(dialog.findViewById<ImageView>(icon).drawable).createdFromResId)
        }
        val rows = listOf(
            Triple(R.id.ll_meeting_number, R.id.tv_meeting_number, "参会人数" to TypeSixEditBean::showMeetingNumbersString),
            Triple(R.id.ll_meeting_content, R.id.tv_meeting_content, "会议内容" to TypeSixEditBean::showMeetingContentString),
            Triple(R.id.ll_meeting_place, R.id.tv_meeting_place, "会议地点" to TypeSixEditBean::showMeetingAddressString),
            Triple(R.id.ll_remark, R.id.tv_remark, "备注" to TypeSixEditBean::remarkEdit),
        )
        for ((row, text, titleAndField) in rows) {
            val (title, field) = titleAndField
            dialog.click(row)
            assertEquals(title, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
            typeInLatestEditor("$title 1")
            assertEquals("$title 1", field.get(previews.last()))
            assertEquals("$title 1", dialog.findViewById<TextView>(text).text.toString())
        }
        dialog.click(R.id.ll_time)
        tapPickerButton("确定")
        assertFalse(previews.last().defaultTime)
        // Five switches, four rows and one time confirm give ten callbacks.
        assertEquals(switches.size + rows.size + 1, previews.size)

        dialog.click(R.id.tv_save)
        assertFalse(dialog.isShowing)
        assertEquals(previews.last(), dialog.saveSixEditBean)
        // Save set the flag, so dismissing recorded no restore.
        assertTrue(restored.isEmpty())
    }

    @Test
    fun closeDropsTheUnsavedEditsFromTheWatermarkAndTheReopenedDialog() {
        open()
        dialog.click(R.id.fl_remark)
        dialog.click(R.id.ll_remark)
        typeInLatestEditor("未保存")
        dialog.click(R.id.fl_close)

        assertFalse(dialog.isShowing)
        // Close restores the saved bean, and it still equals the default data, so neither the
        // remark switch nor the typed text reached it.
        assertEquals(listOf(TypeSixEditBean.createDefaultEditDialogData()), restored)
        open()
        // After reopening, updateData refills the dialog from the saved bean: the remark text is
        // empty again and its switch shows icon_checked.
        assertEquals("", dialog.findViewById<TextView>(R.id.tv_remark).text.toString())
        assertEquals(R.drawable.icon_checked, shadowOf(dialog.findViewById<ImageView>(R.id.iv_remark).drawable).createdFromResId)
    }
}
