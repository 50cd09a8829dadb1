/*
 * Lets the user browse the folders below the public DCIM directory and pick one as the save
 * location, which is stored in preferences as comma-joined folder names. currentFolderPath is the
 * shared state: each navigation or folder change updates it and then calls refreshData, which
 * rebuilds both lists from it. The horizontal list shows the chain of folders from DCIM down to
 * the current folder, and the vertical list shows the current folder's subfolders. onCreate wires
 * the listeners and lists first, may ask for storage permission below Android 11, then initData
 * restores the stored path. Saving a folder stores it, sets RESULT_OK and finishes.
 */
package com.yl.watermarkcamera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.SavePathBinding
import com.yl.watermarkcamera.adapter.SavePathHorizontalAdapter
import com.yl.watermarkcamera.adapter.SavePathVerticalAdapter
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.dialog.NewFolderDialog
import com.yl.watermarkcamera.dialog.StoragePermissionDialog
import com.yl.watermarkcamera.utils.PermissionUtil
import com.yl.watermarkcamera.utils.SpUtil
import java.io.File

class SavePathActivity : BaseActivity<SavePathBinding>() {

    /**
     * Breadcrumb adapter holding the chain of folders from DCIM down to currentFolderPath;
     * refreshData replaces its list on every path change.
     */
    private val horizontalAdapter = SavePathHorizontalAdapter(listOf())

    /**
     * Holds the subfolders of currentFolderPath; its item click descends into a folder and its
     * save click stores that folder as the save path.
     */
    private val verticalAdapter = SavePathVerticalAdapter(listOf())

    /**
     * Absolute path of the folder on screen. It starts at DCIM, initData overwrites it from
     * preferences, and every navigation sets it before calling refreshData.
     */
    var currentFolderPath = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        .absolutePath

    /**
     * Keeps only directories, newest-modified first. listFiles returns null when the path is not a
     * readable directory, and that becomes an empty list, so the vertical list shows nothing.
     */
    private fun getFolders(
        pathDirectory: File = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    ): List<File> = pathDirectory.listFiles { file ->
        file.isDirectory
    }?.toList()?.sortedByDescending { it.lastModified() } ?: emptyList()

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // The stored value is the folder names joined by commas, as written by onSaveClick; for
        // example "A,B" splits to [A, B].
        val pathList = SpUtil.getString(
            this,
            "save_path_list",
            ""
        ).split(",")
        // Joins the names with "/" under DCIM, so [A, B] becomes DCIM/A/B.
        currentFolderPath = if (pathList.isNotEmpty()) {
            "${Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .absolutePath}/${pathList.joinToString("/")}"
        } else {
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .absolutePath
        }
        // Fills the title and both lists for the restored path.
        refreshData()
    }

    private fun initHorizontalRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.horizontalList.layoutManager = layoutManager
        binding.horizontalList.adapter = horizontalAdapter
    }

    private fun initListener() {
        binding.backLayout.setOnClickListener { onBackPressed() }
        binding.backButton.setOnClickListener { onBackPressed() }

        // Creates a folder inside the current one, using the name entered in the dialog; an empty
        // result is ignored.
        binding.newFolderLayout.setOnClickListener {
            NewFolderDialog(this, true, "", object : NewFolderDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    if (result.isNotEmpty()) {
                        val newFileData = File(currentFolderPath, result)
                        // If a file or folder with that name already exists, a toast is shown and
                        // nothing is created.
                        if (newFileData.exists()) {
                            Toast.makeText(this@SavePathActivity, R.string.new_folder_added, Toast.LENGTH_SHORT).show()
                        } else {
                            // refreshData relists the current folder, so the new directory appears
                            // in the vertical list.
                            newFileData.mkdirs()
                            refreshData()
                        }
                    }
                }
            }).show()
        }

        // A breadcrumb click jumps to that ancestor, and refreshData shortens the breadcrumb to
        // end there.
        horizontalAdapter.setOnItemClickListener(
            object : SavePathHorizontalAdapter.OnItemClickListener {
                override fun onItemClick(file: File) {
                    currentFolderPath = file.absolutePath
                    refreshData()
                }
            }
        )

        // A subfolder click descends into it, so the breadcrumb gains one entry.
        verticalAdapter.setOnItemClickListener(
            object : SavePathVerticalAdapter.OnItemClickListener {
                override fun onItemClick(file: File) {
                    currentFolderPath = file.absolutePath
                    refreshData()
                }
            }
        )

        verticalAdapter.setOnSavePathClickListener(
            object : SavePathVerticalAdapter.OnSavePathClickListener {
                // Saves the segment names of the chosen path below DCIM, comma-joined. initData
                // later joins them back with "/" under DCIM. RESULT_OK tells the caller a new path
                // was stored.
                override fun onSaveClick(file: File) {
                    currentFolderPath = file.absolutePath
                    // Worked example: DCIM/A/B loses the DCIM prefix to become "/A/B",
                    // generateFileListFromPath turns that into [DCIM/A, DCIM/A/B], and their names
                    // are stored as "A,B".
                    SpUtil.putString(
                        this@SavePathActivity,
                        "save_path_list",
                        generateFileListFromPath(currentFolderPath.removePrefix(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath)).map { it.name }.joinToString(",")
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        )

        // Moves the view back to DCIM and stores the default: an empty list saves to DCIM itself.
        binding.resetButton.setOnClickListener {
            currentFolderPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .absolutePath
            SpUtil.putString(this, "save_path_list", "")
            refreshData()
        }
    }

    private fun initVerticalRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.verticalList.layoutManager = layoutManager
        binding.verticalList.adapter = verticalAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun refreshData() {
        val folder = File(currentFolderPath)
        binding.pathText.text = folder.name

        val folderList = getFolders(folder)
        verticalAdapter.dataList = folderList
        verticalAdapter.notifyDataSetChanged()

        // Stripping the DCIM prefix leaves the relative part, so DCIM/A/B gives "/A/B" and the
        // breadcrumbs [DCIM/A, DCIM/A/B]. At DCIM itself the breadcrumb list is empty.
        val fileList = generateFileListFromPath(currentFolderPath.removePrefix(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath))
        horizontalAdapter.dataList = fileList
        horizontalAdapter.notifyDataSetChanged()
    }

    private fun requestStoragePermission() {
        // The permissions are requested only after the user confirms the dialog. Request code 200
        // is the value onRequestPermissionsResult checks.
        StoragePermissionDialog(
            this,
            false
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                200
            )
        }.show()
    }

    // Each non-blank path segment becomes a folder nested in the previous one, starting under DCIM
    fun generateFileListFromPath(path: String): List<File> =
        path.trim().split("/").filter { it.isNotBlank() }.fold(mutableListOf<File>()) { acc, name ->
            val parentPath = if (acc.isEmpty()) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path else acc.last().path
            // The first segment is placed under DCIM and each later one under the previous entry,
            // so "/A/B" yields DCIM/A and then DCIM/A/B.
            acc.add(File(parentPath, name))
            acc
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyleAndFullScreen(true)
        }

        // Listeners and adapters are attached before initData, so its first refreshData fills
        // lists that are already wired.
        initListener()
        initHorizontalRecyclerView()
        initVerticalRecyclerView()

        // Asks only below Android 11 (API 30). initData still runs at once, and a later grant
        // calls refreshData again so folders that could not be read before can appear.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtil.hasStoragePermission(this)) {
            requestStoragePermission()
        }

        initData()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE, following the
            // order used in the request.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshData()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.permission_for_write_in_storage),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn. missingId always holds the id
     * being looked up, so a failed lookup leaves run early and the exception names that id.
     */
    override fun initViewBinding(): SavePathBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_save_path, null, false)
        var missingId = R.id.fl_back
        run {
            val backLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.fl_new_folder
            val newFolderLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.iv_back
            // This view must exist, but it is not passed into the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
            missingId = R.id.rv_save_path_horizontal
            val horizontalList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            missingId = R.id.rv_save_path_vertical
            val verticalList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            missingId = R.id.tv_cancel
            val backButton = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.tv_default_path
            val resetButton = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.tv_title
            val pathText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            // run is inline, so this return exits initViewBinding itself; the throw below is
            // reached only through return@run.
            return SavePathBinding(
                rootView as LinearLayout,
                backLayout,
                newFolderLayout,
                horizontalList,
                verticalList,
                backButton,
                resetButton,
                pathText
            )
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

}
