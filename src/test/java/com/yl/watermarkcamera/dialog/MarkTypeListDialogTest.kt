/*
 * Checks the watermark type picker as the camera screen uses it: the callback and the dismiss
 * listener both read selectMarkTypeEnum back from the dialog rather than receiving a value. One
 * test taps a tile twice and then closes, expecting a single callback and the tapped type on
 * dismiss. The other checks the three-column grid, the selected and normal backgrounds, and that
 * the last of the nine items shows the no-watermark tile instead of a type tile.
 */
package com.yl.watermarkcamera.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkTypeListDialogTest {

    @Test
    fun theTypeListHandsBackTheTappedTypeOnceAndOnDismiss() {
        val host = hostActivity()
        val chosen = mutableListOf<MarkTypeEnum>()
        var onDismiss: MarkTypeEnum? = null
        // As the camera screen opens it: the type is read back from the dialog in the callback
        // and again when it closes
        lateinit var dialog: MarkTypeListDialog
        dialog = MarkTypeListDialog(host, true) { chosen += dialog.selectMarkTypeEnum }
        dialog.setOnDismissListener { onDismiss = dialog.selectMarkTypeEnum }
        dialog.show()
        // Idling lets the list lay out its children, so that getChildAt returns tiles.
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals(MarkTypeEnum.ENUM_TYPE_0, dialog.selectMarkTypeEnum)
        list.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A second tap on the already selected tile must not fire the callback again, so chosen
        // holds ENUM_TYPE_3 only once.
        list.getChildAt(3).performClick()
        dialog.findViewById<View>(R.id.fl_close).performClick()

        assertEquals(listOf(MarkTypeEnum.ENUM_TYPE_3), chosen)
        assertFalse(dialog.isShowing)
        // Dialog delivers its dismiss listener through a message on the main looper, so onDismiss
        // is set only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MarkTypeEnum.ENUM_TYPE_3, onDismiss)
    }

    @Test
    fun theTilesStandInThreeColumnsTheSelectedOneMarkedAndTheLastOneIsTheNoWatermarkTile() {
        val host = hostActivity()
        val dialog = MarkTypeListDialog(host, true) {}
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Tiles 1 and 2 share tile 0's top and tile 3 does not, which is what three columns give.
        assertEquals(listOf(true, true, false), (1..3).map { list.getChildAt(it).top == list.getChildAt(0).top })
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        fun background(position: Int, id: Int) =
            shadowOf(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).background).createdFromResId
        assertEquals(R.drawable.shape_mark_type_selected, background(1, R.id.fl_type))
        assertEquals(R.drawable.shape_mark_type_normal, background(0, R.id.fl_type))
        // Position 8 can lie off screen, so the list is scrolled there before its view holder is
        // looked up.
        list.scrollToPosition(8)
        shadowOf(Looper.getMainLooper()).idle()
        val last = list.findViewHolderForAdapterPosition(8)!!.itemView
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.fl_last_item).visibility)
        assertEquals(View.GONE, last.findViewById<View>(R.id.fl_type).visibility)
        assertEquals(R.drawable.shape_mark_last_normal, background(8, R.id.fl_last_item))
    }
}
