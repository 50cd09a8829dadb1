/*
 * Checks the single-text editor dialog: its title comes from the string resource passed in, and a
 * counter shows the current text length. The callback gets the text only when Save is tapped, not
 * when the dialog is closed, and both paths dismiss the dialog.
 */
package com.yl.watermarkcamera.dialog

import android.widget.EditText
import android.widget.TextView
import com.yl.watermarkcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkEditDialogTest {

    @Test
    fun theEditorCountsAsYouTypeAndHandsBackTheTextOnConfirmOnly() {
        val activity = hostActivity()
        val results = mutableListOf<String>()
        val callback = object : MarkEditDialog.CallbackInterface {
            override fun onCallback(result: String) {
                results += result
            }
        }
        val editor = MarkEditDialog(activity, true, "一楼", R.string.work_area, callback).apply { show() }
        assertEquals("工作区域", editor.findViewById<TextView>(R.id.tv_title).text.toString())
        // "一楼" has two characters, so the counter starts at "2"; after "一楼大厅" is typed it reads
        // "4".
        assertEquals("2", editor.findViewById<TextView>(R.id.tv_length).text.toString())

        editor.findViewById<EditText>(R.id.et_content).setText("一楼大厅")
        assertEquals("4", editor.findViewById<TextView>(R.id.tv_length).text.toString())
        editor.click(R.id.tv_save)
        assertEquals(listOf("一楼大厅"), results)
        assertFalse(editor.isShowing)

        // Here no title resource is given, and closing must leave results holding only the text
        // saved earlier.
        val closed = MarkEditDialog(activity, true, "一楼", null, callback).apply { show() }
        closed.findViewById<EditText>(R.id.et_content).setText("二楼")
        closed.click(R.id.fl_close)
        assertEquals(listOf("一楼大厅"), results)
        assertFalse(closed.isShowing)
    }
}
