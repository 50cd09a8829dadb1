/*
 * Checks the folder picker under DCIM: folders made on disk appear as rows, tapping a folder's
 * icon walks into it and adds a crumb, and tapping a row chooses it. The choice is stored under
 * "save_path_list" as comma-joined names. Two tests then call
 * WaterMarkResultActivity.writeToDCIMAndroidR and read the RELATIVE_PATH of its media insert,
 * which ties the stored choice to where photos land. Lists are read after idling the main looper,
 * so that posted updates reach the rows first.
 */
package com.yl.watermarkcamera.photo

import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.SavePathActivity
import com.yl.watermarkcamera.activity.WaterMarkResultActivity
import com.yl.watermarkcamera.utils.SpUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavePathActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dcim: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

    private fun open(): SavePathActivity {
        val activity = Robolectric.buildActivity(SavePathActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads the text of the view with the given id from each row the list currently has laid out.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * The row whose name text equals name.
     */
    private fun row(activity: SavePathActivity, name: String): View {
        val list = activity.binding.verticalList
        return list.getChildAt(texts(list, R.id.tv_name).indexOf(name))
    }

    @Test
    fun theFolderChosenIsTheFolderPhotosAreSavedTo() {
        File(dcim, "Camera/Trip").mkdirs()
        File(dcim, "Screenshots").mkdirs()
        val activity = open()
        assertEquals("DCIM", activity.binding.pathText.text.toString())

        // The icon walks into the folder, giving one crumb and a list of only its subfolder.
        row(activity, "Camera").findViewById<View>(R.id.iv_folder_icon).performClick()
        assertEquals(listOf("/Camera"), texts(activity.binding.horizontalList, R.id.tv_save_path))
        assertEquals(listOf("Trip"), texts(activity.binding.verticalList, R.id.tv_name))
        // Tapping the row itself chooses it: the path is stored, RESULT_OK is set and the screen
        // finishes.
        row(activity, "Trip").performClick()

        assertEquals("Camera,Trip", SpUtil.getString(app, "save_path_list"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // A photo saved now goes into that folder, and the screen opens on it again
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), ByteArrayOutputStream())
        WaterMarkResultActivity.writeToDCIMAndroidR(app, "1_result_image.jpg", ByteArrayInputStream(ByteArray(1)))
        val insert = shadowOf(app.contentResolver).insertStatements.last().contentValues
        // The stored "Camera,Trip" becomes the RELATIVE_PATH "DCIM/Camera/Trip".
        assertEquals("DCIM/Camera/Trip", insert.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val again = open()
        // Reopened, the screen starts inside the chosen folder and shows both crumbs.
        assertEquals("Trip", again.binding.pathText.text.toString())
        assertEquals(listOf("/Camera", "/Trip"), texts(again.binding.horizontalList, R.id.tv_save_path))
    }

    @Test
    fun crumbsLeadBackUpAndResetStoresDcimForTheNextPhoto() {
        File(dcim, "Camera/Trip/Day1").mkdirs()
        // A stored choice opens the screen straight inside Camera/Trip.
        SpUtil.putString(app, "save_path_list", "Camera,Trip")
        val activity = open()
        assertEquals(listOf("Day1"), texts(activity.binding.verticalList, R.id.tv_name))

        // The first crumb climbs back to Camera.
        activity.binding.horizontalList.getChildAt(0).performClick()
        assertEquals("Camera", activity.binding.pathText.text.toString())
        assertEquals(listOf("Trip"), texts(activity.binding.verticalList, R.id.tv_name))
        // Reset returns to the root and stores an empty path, but unlike choosing a folder it
        // keeps the screen open.
        activity.binding.resetButton.performClick()
        assertEquals("DCIM", activity.binding.pathText.text.toString())
        assertEquals(emptyList<String>(), texts(activity.binding.horizontalList, R.id.tv_save_path))
        assertEquals("", SpUtil.getString(app, "save_path_list"))
        assertFalse(activity.isFinishing)
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), ByteArrayOutputStream())
        WaterMarkResultActivity.writeToDCIMAndroidR(app, "1_result_image.jpg", ByteArrayInputStream(ByteArray(1)))
        // An empty stored path saves into DCIM itself.
        assertEquals("DCIM", shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun anEmptyFolderNameIsRefusedAndAnExistingOneIsReported() {
        File(dcim, "Camera").mkdirs()
        val activity = open()
        fun newFolder(name: String) {
            activity.binding.newFolderLayout.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edit_name).setText(name)
            dialog.findViewById<View>(R.id.tv_ok).performClick()
            // The dialog closes whatever was typed.
            assertFalse(dialog.isShowing)
        }

        newFolder("")
        // An empty name makes no folder.
        assertEquals(listOf("Camera"), dcim.list()!!.toList())
        newFolder("Trips")
        assertTrue(File(dcim, "Trips").isDirectory)
        // The rows are sorted so that only the names are compared, not their order.
        assertEquals(listOf("Camera", "Trips"), texts(activity.binding.verticalList, R.id.tv_name).sorted())
        newFolder("Trips")
        // A name that is already present shows the new_folder_added text.
        assertEquals(app.getString(R.string.new_folder_added), ShadowToast.getTextOfLatestToast())
    }
}
