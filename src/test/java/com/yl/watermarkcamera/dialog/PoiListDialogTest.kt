/*
 * Checks that PoiListDialog lists the places of the fixed location fix, one row per place with its
 * name and address, and that tapping a row hands that place to the callback and closes the dialog.
 */
package com.yl.watermarkcamera.dialog

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.map.geolocation.TencentPoi
import com.yl.watermarkcamera.Fixtures
import com.yl.watermarkcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiListDialogTest {

    @Test
    fun thePlaceListShowsThePlacesOfTheFixAndHandsBackTheTappedOne() {
        Fixtures.givenLocationFix(39.9, 116.4, "天安门" to "北京市东城区东长安街", "故宫博物院" to "北京市东城区景山前街4号")
        val host = hostActivity()
        var picked: TencentPoi? = null
        // As the edit dialogs open it from their place row
        val dialog = PoiListDialog(host, true) { picked = it }.apply {
            setHeight(600)
            show()
        }
        // Idling the main looper lets anything posted to the main thread run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Two places in the fix give exactly two rows, and row 1 holds the second place, so the
        // fix's order is kept.
        assertEquals(2, list.childCount)
        val row = list.getChildAt(1)
        assertEquals("故宫博物院", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("北京市东城区景山前街4号", row.findViewById<TextView>(R.id.tv_address).text.toString())
        row.performClick()

        assertEquals("故宫博物院", picked!!.name)
        assertFalse(dialog.isShowing)
    }
}
