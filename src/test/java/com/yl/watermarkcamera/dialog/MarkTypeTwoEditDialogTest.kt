/*
 * Checks the type-two watermark edit dialog end to end: five switch rows, the title and remark
 * editors, the place list fed by a fixed location fix and the time picker each push one copied
 * bean to the preview callback, and save stores the final preview as the saved bean. Unlike the
 * other edit dialogs here, it is shown first and filled afterwards.
 */
package com.yl.watermarkcamera.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeTwoEditBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MarkTypeTwoEditDialogTest {

    @Test
    fun everyRowGoesLiveToThePreviewAndSaveKeepsIt() {
        Fixtures.givenLocationFix(31.2, 121.5, "外滩" to "上海市黄浦区中山东一路")
        val previews = mutableListOf<TypeTwoEditBean>()
        // As MainActivity opens it: shown first, then filled from the saved bean
        val dialog = MarkTypeTwoEditDialog(hostActivity(), true) { previews += it.copy() }.apply {
            show()
            // A fix that came after the dialog was made is in the saved bean alone
            saveTwoEditBean.showPlaceString = "中山东一路"
            updateData(saveTwoEditBean)
        }
        // The five switch taps give previews 0 to 4; the first already carries the place written
        // into the saved bean before updateData, which shows the preview was loaded from that
        // bean.
        listOf(R.id.title_toggle_layout, R.id.remark_toggle_layout, R.id.time_toggle_layout, R.id.place_toggle_layout, R.id.la_and_long_layout)
            .forEach { dialog.click(it) }
        assertEquals("中山东一路", previews[0].showPlaceString)
        dialog.click(R.id.title_layout)
        typeInLatestEditor("三号楼")
        dialog.click(R.id.remark_layout)
        typeInLatestEditor("已完工")
        dialog.click(R.id.place_layout)
        // Row 0 of the place list is the first place of the fix, so the preview's place becomes
        // that name and replaces the street set earlier.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        dialog.click(R.id.time_layout)
        tapPickerButton("确定")
        // Five switches, two editors, one place pick and one time confirm make nine pushes; a
        // missing or doubled callback changes this count.
        assertEquals(9, previews.size)
        val last = previews.last()
        assertEquals(listOf(false, false, false, false, false), listOf(last.showTitle, last.showRemark, last.showtime, last.showPlace, last.showLaAndLong))
        assertEquals(listOf("三号楼", "已完工", "外滩", false), listOf(last.showTitleString, last.remarkEdit, last.showPlaceString, last.defaultTime))
        assertEquals("外滩", dialog.findViewById<TextView>(R.id.place_text).text.toString())

        dialog.click(R.id.save_text)
        assertTrue(dialog.save)
        assertEquals(last, dialog.saveTwoEditBean)
        assertFalse(dialog.isShowing)
    }
}
