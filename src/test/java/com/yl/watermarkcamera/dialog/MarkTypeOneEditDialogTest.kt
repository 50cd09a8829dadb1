/*
 * Exercises the type-one watermark edit dialog as MainActivity opens it, collecting a copy of each
 * bean its preview callback gets. Switches and text rows must each update the preview at once. The
 * time row opens a date-time picker set to now: Cancel hands back nothing, while Confirm sets
 * selectTime and clears defaultTime. updateData must show a picked time only when the bean carries
 * one, and otherwise today's date.
 */
package com.yl.watermarkcamera.dialog

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeOneEditBean
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkTypeOneEditDialogTest {
    private val activity = hostActivity()
    private val previews = mutableListOf<TypeOneEditBean>()

    /** As MainActivity opens it: made once with its preview callback, filled from the saved bean, shown. */
    private val dialog = MarkTypeOneEditDialog(activity, true) { previews += it.copy() }.apply {
        updateData(saveOneEditBean)
        show()
    }

    @Test
    fun eachSwitchAndEachTextRowReachesThePreviewAtOnce() {
        val switches = listOf(
            Triple(R.id.fl_remark, R.id.iv_remark, TypeOneEditBean::showRemark),
            Triple(R.id.fl_project_name, R.id.iv_project_name, TypeOneEditBean::showProjectName),
            Triple(R.id.fl_construction_workers, R.id.iv_construction_workers, TypeOneEditBean::showConstructionWorkers),
            Triple(R.id.fl_construction_content, R.id.iv_construction_content, TypeOneEditBean::showConstructionContent),
            Triple(R.id.fl_construction_address, R.id.iv_construction_address, TypeOneEditBean::showConstructionAddress),
            Triple(R.id.fl_time, R.id.iv_time, TypeOneEditBean::showtime),
        )
        // Each tap must fire the callback once and leave its own field false, with ic_select_false
        // on its icon.
        for ((switch, icon, shown) in switches) {
            dialog.click(switch)
            assertFalse(shown.get(previews.last()))
            assertEquals(R.drawable.ic_select_false, shadowOf(dialog.findViewById<ImageView>(icon).drawable).createdFromResId)
        }
        val rows = listOf(
            Triple(R.id.ll_remark, R.id.tv_remark, TypeOneEditBean::remarkEdit),
            Triple(R.id.ll_project_name, R.id.tv_project_name, TypeOneEditBean::projectNameString),
            Triple(R.id.ll_construction_workers, R.id.tv_construction_workers, TypeOneEditBean::ConstructionWorkersString),
            Triple(R.id.ll_construction_content, R.id.tv_construction_content, TypeOneEditBean::constructionContentString),
            Triple(R.id.ll_construction_address, R.id.tv_construction_address, TypeOneEditBean::constructionAddressString),
        )
        for ((row, text, field) in rows) {
            dialog.click(row)
            // The row id is appended so each row gets distinct text, and a value that reached the
            // wrong field would fail the check.
            typeInLatestEditor("内容$row")
            assertEquals("内容$row", field.get(previews.last()))
            assertEquals("内容$row", dialog.findViewById<TextView>(text).text.toString())
        }
        // Six switches and five rows must give eleven callbacks and no more.
        assertEquals(switches.size + rows.size, previews.size)
    }

    @Test
    fun theTimeRowOpensAPickerAtNowAndOnlyConfirmHandsBackTheTime() {
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
        val now = Calendar.getInstance()
        dialog.click(R.id.ll_time)
        val wheels = latestPickerWheels()
        // The month wheel counts from 1 and Calendar counts from 0, so the wheel is compared with
        // MONTH + 1.
        assertEquals(listOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)), wheels.take(3).map { it.value })
        // The sixth wheel, the seconds, is hidden.
        assertEquals(View.GONE, wheels[5].visibility)
        tapPickerButton("取消")
        // Cancel must hand nothing back to the preview.
        assertTrue(previews.isEmpty())

        dialog.click(R.id.ll_time)
        // Zipping with five values leaves the hidden seconds wheel untouched. scroll fires each
        // wheel's listener, as a finger would.
        latestPickerWheels().zip(listOf(2024, 2, 29, 8, 30)).forEach { (wheel, value) -> scroll(wheel, value) }
        tapPickerButton("确定")
        val picked = Calendar.getInstance().apply { timeInMillis = previews.single().selectTime }
        // Wheel month 2 becomes Calendar.MONTH 1, because Calendar months start at 0. 2024 is a
        // leap year, so 29 February is a valid date.
        assertEquals(listOf(2024, 1, 29, 8, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { picked.get(it) })
        assertFalse(previews.single().defaultTime)
        // The row shows the picked date as year.month.day with zero-padded fields.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_time).text.startsWith("2024.02.29"))
    }

    @Test
    fun theTimeRowShowsAPickedTimeOnlyWhenTheBeanHasOne() {
        val timeText = dialog.findViewById<TextView>(R.id.tv_time)
        // Calendar month 5 is June, hence the expected "2020.06.01".
        val picked = Calendar.getInstance().apply { set(2020, 5, 1) }.timeInMillis
        dialog.updateData(TypeOneEditBean.createDefaultEditDialogData().apply { defaultTime = false; selectTime = picked })
        assertTrue(timeText.text.startsWith("2020.06.01"))
        // defaultTime is false but no selectTime is set, so the row falls back to today's date in
        // the same year.month.day form.
        dialog.updateData(TypeOneEditBean.createDefaultEditDialogData().apply { defaultTime = false })
        assertFalse(timeText.text.startsWith("2020.06.01"))
        assertTrue(timeText.text.startsWith(String.format("%tY.%<tm.%<td", Calendar.getInstance())))
    }
}
