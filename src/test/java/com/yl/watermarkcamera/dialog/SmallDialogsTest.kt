/*
 * Covers the small single-purpose dialogs. The permission explanation and storage permission
 * dialogs run their callback on confirm. The Alipay login dialog hands back only its confirm view.
 * NewFolderDialog returns a typed name, and its clear button shows only while there is text. Each
 * test builds the dialog on a Robolectric host activity and clicks views found by id.
 */
package com.yl.watermarkcamera.dialog

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.yl.watermarkcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {
    private val host = hostActivity()

    @Test
    fun thePermissionDialogExplainsAndConfirmGoesOnToTheRequest() {
        var requested = false
        // As the edit dialogs open it before asking for the location permission
        val dialog = PermissionDialog(host, true) { requested = true }.apply {
            updateMsg(host.getString(R.string.permissions_explain_location))
            show()
        }

        assertEquals(host.getString(R.string.permissions_explain_location), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.tv_agree).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(requested)
    }

    @Test
    fun theStoragePermissionDialogConfirmAsksForStorage() {
        // As the save screens open it
        val dialog = StoragePermissionDialog(host, false) {
            // The callback itself makes the request, so the test checks the recorded request
            // instead of a flag; 200 is the request code compared below.
            ActivityCompat.requestPermissions(
                host, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 200
            )
        }
        dialog.show()

        dialog.findViewById<View>(R.id.confirmButton).performClick()

        assertFalse(dialog.isShowing)
        // lastRequestedPermission records what was asked for without granting it.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(200, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
    }

    @Test
    fun theAlipayLoginDialogHandsBackOnlyTheConfirmTap() {
        var tapped: View? = null
        val dialog = AlipayLoginDialog(host, true) { tapped = it }
        dialog.show()
        // The close icon dismisses without calling back, so tapped stays null.
        dialog.findViewById<View>(R.id.iv_circle_close).performClick()
        assertFalse(dialog.isShowing)
        assertNull(tapped)

        // The same instance is shown again after dismissal; the confirm view is handed back, so
        // the caller can tell it by its id.
        dialog.show()
        dialog.findViewById<View>(R.id.tv_alipay_login).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.tv_alipay_login, tapped!!.id)
    }

    @Test
    fun aNewFolderHandsBackTheTypedName() {
        val names = mutableListOf<String>()
        // As the save-path screen opens it: no name to start with
        val dialog = newFolderDialog("", names)
        val clear = dialog.findViewById<View>(R.id.fl_clear)
        // With an empty starting name the clear button is hidden, and typing text makes it
        // visible.
        assertEquals(View.GONE, clear.visibility)

        dialog.findViewById<EditText>(R.id.edit_name).setText("旅行")
        assertEquals(View.VISIBLE, clear.visibility)
        dialog.findViewById<View>(R.id.tv_ok).performClick()

        assertEquals(listOf("旅行"), names)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anEmptyFolderNameIsRefusedAndCancelHandsBackNothing() {
        val names = mutableListOf<String>()
        val dialog = newFolderDialog("Photos", names)
        val edit = dialog.findViewById<EditText>(R.id.edit_name)
        // The cursor starts after the six characters of the given name, at the end of the text.
        assertEquals(6, edit.selectionStart)

        dialog.findViewById<View>(R.id.fl_clear).performClick()
        assertEquals("", edit.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.fl_clear).visibility)
        // OK with an empty name closes the dialog but hands back nothing, which the empty list at
        // the end confirms.
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertFalse(dialog.isShowing)

        val again = newFolderDialog("Photos", names)
        again.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(again.isShowing)
        assertTrue(names.isEmpty())
    }

    /**
     * Every dialog made here is shown at once and appends each returned name to the given list, so
     * an empty list means no callback ran.
     */
    private fun newFolderDialog(name: String, names: MutableList<String>) =
        NewFolderDialog(host, true, name, object : NewFolderDialog.CallbackInterface {
            override fun onCallback(result: String) {
                names += result
            }
        }).apply { show() }
}
