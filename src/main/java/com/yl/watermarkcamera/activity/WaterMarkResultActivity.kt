/*
 * Shows a captured photo whose file path arrives in the intent, and lets the user share it or save
 * a copy under DCIM. On create, the photo is decoded into the view; for a nonzero orientation
 * extra, it is rotated, written back over the same file and shown again. On Android R and newer,
 * saving goes through MediaStore with a relative path. Below R it needs storage permission, then
 * copies the file into a DCIM folder and registers it with the media store and the scanner. Both
 * save paths build the subfolder from the comma-separated save_path_list preference, and on
 * success they show a toast and finish the activity.
 */
package com.yl.watermarkcamera.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.ActivityWaterMarkResultBinding
import com.yl.watermarkcamera.FileShareHelper
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.dialog.StoragePermissionDialog
import com.yl.watermarkcamera.utils.PermissionUtil
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 水印效果页
 */
class WaterMarkResultActivity : BaseActivity<ActivityWaterMarkResultBinding>() {
    /**
     * Path from the file extra, set once in onCreate. Share, save and rotate all read it with !!,
     * which relies on onCreate finishing early when it is null or empty.
     */
    private var filePath: String? = null
    /**
     * Orientation extra in degrees, 0 when absent; any nonzero value triggers the
     * rotate-and-rewrite step in onCreate.
     */
    private var orientation: Int = 0

    /**
     * Maps the orientation to the angle passed to rotateBitmap; a value outside the listed cases,
     * such as 45, leaves the angle at 0.
     */
    private fun getDegrees(): Float {
        var degrees = 0f
        when (orientation) {
            0 -> degrees = 0f
            90 -> degrees = 90f
            180 -> degrees = 0f
            270 -> degrees = 270f
        }
        return degrees
    }

    /**
     * Decodes the whole file at full size. When the file is rewritten upright below, the view
     * shows the upright bitmap instead.
     */
    private fun initData(filePath: String) {
        binding.photoImage.setImageBitmap(BitmapFactory.decodeFile(filePath))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyleAndFullScreen(true)
        }
        filePath = intent.getStringExtra("file")
        orientation = intent.getIntExtra("orientation", 0)
        // A missing or empty path ends the activity before any listener or image is set up, so
        // later !! reads of filePath cannot meet null.
        if (filePath.isNullOrEmpty()) {
            finish()
            return
        }
        showWaterMarkTag()
        initListener()
        initData(filePath!!)
        // Rewrite the photo upright when it was taken in a rotated orientation
        EasyThreadPool.runOnUi {
            // The rotated bitmap replaces the file on disk, so later sharing and saving use the
            // upright image rather than the original bytes.
            if (orientation != 0) {
                val bitmap = BitmapFactory.decodeFile(filePath)
                val rotatedBitmap = rotateBitmap(bitmap, getDegrees())
                saveBitmapToFile(rotatedBitmap, File(filePath!!), Bitmap.CompressFormat.JPEG)
                binding.photoImage.setImageBitmap(rotatedBitmap)
            }
        }
    }

    private fun showWaterMarkTag() {
        binding.tagImage.setImageResource(R.drawable.bg_top_green_18)
        binding.tagText.setText(R.string.camera_totally_free)
        binding.tagText.setTextColor(resources.getColor(R.color.white))
    }

    private fun initListener() {
        binding.backLayout.setOnClickListener { goBack(it) }
        binding.shareLayout.setOnClickListener { onShareClick(it) }
        binding.returnLayout.setOnClickListener { onBackClick(it) }
        binding.saveLayout.setOnClickListener { onSaveClick(it) }
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onShareClick(view: View?) {
        share()
    }

    private fun goBack(view: View?) {
        onBackPressed()
    }

    private fun onSaveClick(view: View?) {
        // From Android R on, the copy goes through MediaStore with a relative path, so no storage
        // permission is requested. The write runs on a pool thread, and only the toast returns to
        // the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EasyThreadPool.post { writeToDcimOnBackground() }
            return
        }
        // Below R, the direct file copy into DCIM needs storage permission. Without it, the dialog
        // asks first and onRequestPermissionsResult resumes the save.
        if (PermissionUtil.hasStoragePermission(this@WaterMarkResultActivity)) {
            saveFileToGallery(this@WaterMarkResultActivity, File(filePath!!))
        } else {
            requestStoragePermission()
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun writeToDcimOnBackground() {
        // Opens the file as a stream that writeToDCIMAndroidR closes. A failed open or a null
        // MediaStore result throws before the success toast is posted.
        val file = File(filePath!!)
        writeToDCIMAndroidR(this, file.name, FileInputStream(file))
        EasyThreadPool.runOnUi { showSaveDoneAndFinishR() }
    }

    private fun showSaveDoneAndFinishR() {
        Toast.makeText(
            this@WaterMarkResultActivity, R.string.camera_save_photo_path,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    private fun requestStoragePermission() {
        // The request code 200 here must match the one checked in onRequestPermissionsResult.
        val storagePermissionDialog = StoragePermissionDialog(this, true) {
            ActivityCompat.requestPermissions(
                this@WaterMarkResultActivity, arrayOf(
                    READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
                ), 200
            )
        }
        storagePermissionDialog.show()
    }

    private fun saveFileToGallery(context: Context, file: File) {
        EasyThreadPool.post {
            copyToGallery(context, file)
        }
    }

    private fun copyToGallery(context: Context, file: File) {
        val resolver = context.contentResolver
        val sb = StringBuilder()
        sb.append(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
        )
        // Each comma-separated entry becomes one folder level under DCIM, so "A,B" gives DCIM/A/B;
        // a blank value puts the photo directly in DCIM.
        val pathListString = SpUtil.getString(this, "save_path_list", "")
        if (pathListString.isNotBlank()) {
            val pathItems = pathListString.split(",")
            if (pathItems.isNotEmpty()) {
                sb.append("/")
                sb.append(pathItems.joinToString("/"))
            }
        }
        val parentFile = File(sb.toString())
        // mkdirs creates every missing level of the nested folder in one call.
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        // A file with the same name in the target folder is overwritten by the copy.
        val destFile = File(parentFile.absolutePath + "/" + file.name)
        try {
            // Streams the file in 4 KB chunks; use closes both streams even when a read or write
            // fails.
            FileOutputStream(destFile).use { fos ->
                FileInputStream(file).use { fis ->
                    val buffer = ByteArray(4 * 1024)
                    var bytesRead: Int
                    while (fis.read(buffer).also { bytesRead = it } != -1) {
                        fos.write(buffer, 0, bytesRead)
                    }
                    fos.flush()
                }
            }

            // 创建《媒体》文件夹下的文件信息
            val values = ContentValues().apply {
                // DATE_ADDED is stored in seconds, which is why the millisecond clock is divided
                // by 1000. DATA points the entry at the copied file, not the source.
                put(MediaStore.MediaColumns.TITLE, file.name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.DATE_ADDED,
                    System.currentTimeMillis() / 1000
                )
                put(MediaStore.MediaColumns.DATA, destFile.absolutePath)
            }
            // 保存到《媒体库》
            resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // The scan broadcast asks the media scanner to index the copied file so it shows up in
            // gallery apps.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(destFile)
                )
            )
            // Reached only when the copy and the insert succeed. An IOException is printed, and
            // the activity stays open with no message.
            EasyThreadPool.runOnUi { showSaveDoneAndFinish() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showSaveDoneAndFinish() {
        Toast.makeText(
            this@WaterMarkResultActivity, R.string.camera_save_photo_path,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    private fun share() {
        FileShareHelper.shareFile(
            this@WaterMarkResultActivity, File(filePath!!), getString(R.string.app_name)
        )
    }

    // Binds every required child view and reports the first one that is missing
    override fun initViewBinding(): ActivityWaterMarkResultBinding {
        // The lookups run in a fixed order, and id always holds the id last tried, so the
        // exception at the end names the view that was missing. For example, with no
        // iv_result_photo, id is still R.id.iv_result_photo when the loop of checks stops.
        val view = layoutInflater.inflate(R.layout.activity_water_mark_result, null, false)
        var id = R.id.fl_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (backLayout != null) {
            id = R.id.iv_back
            // This view, the iv_save ImageView and the ll_back RelativeLayout are required to exist
            // but are not passed into the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.iv_free_tag
                val tagImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (tagImage != null) {
                    id = R.id.iv_result_photo
                    val photoImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (photoImage != null) {
                        id = R.id.iv_save
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            id = R.id.ll_back
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                id = R.id.ll_first_action
                                val returnLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (returnLayout != null) {
                                    id = R.id.ll_save
                                    val saveLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                    if (saveLayout != null) {
                                        id = R.id.ll_share
                                        val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (shareLayout != null) {
                                            id = R.id.tv_free_tag
                                            val tagText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tagText != null) {
                                                return ActivityWaterMarkResultBinding(
                                                    view as ConstraintLayout, backLayout, tagImage, photoImage,
                                                    returnLayout, saveLayout, shareLayout, tagText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200) {
            // Only the first result, for READ_EXTERNAL_STORAGE, is checked before the save is
            // retried.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户同意，可以去放肆了。
                saveFileToGallery(this@WaterMarkResultActivity, File(filePath!!))
            } else {
                // 权限被用户拒绝了，洗洗睡吧。
                Toast.makeText(
                    this, getString(R.string.permission_storage_access_failed_tips), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Rotates the full bitmap through a matrix with filtering on. A 90 or 270 degree turn swaps
     * the sides, so a 4000x3000 bitmap comes back as 3000x4000.
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Overwrites outputFile with the compressed bitmap at quality 100. An IOException is only
     * printed, so the caller gets no sign of failure.
     */
    fun saveBitmapToFile(bitmap: Bitmap, outputFile: File, format: Bitmap.CompressFormat) {
        try {
            FileOutputStream(outputFile).use { out ->
                // 质量设置为100（最高质量）
                bitmap.compress(format, 100, out)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    companion object {
        /**
         * Inserts a MediaStore image row under DCIM plus the save_path_list folders, then copies
         * the stream into it in 1 KB chunks. A null insert result or output stream throws
         * NullPointerException at the !!, and use closes both streams after the copy.
         */
        @RequiresApi(Build.VERSION_CODES.R)
        @Throws(FileNotFoundException::class)
        fun writeToDCIMAndroidR(context: Context, fileName: String, inputStream: InputStream) {
            val relativePath = StringBuilder()
            relativePath.append(Environment.DIRECTORY_DCIM)
            val pathListString = SpUtil.getString(context, "save_path_list", "")
            if (pathListString.isNotBlank()) {
                val pathItems = pathListString.split(",")
                if (pathItems.isNotEmpty()) {
                    relativePath.append("/")
                    relativePath.append(pathItems.joinToString("/"))
                }
            }
            val contentValues = ContentValues()
            // RELATIVE_PATH lets MediaStore place the file without a direct file path, so "A,B"
            // gives DCIM/A/B.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath.toString())
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )!!
            val outputStream = context.contentResolver.openOutputStream(uri)!!
            inputStream.use { input ->
                BufferedOutputStream(outputStream).use { output ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
        }
    }
}
