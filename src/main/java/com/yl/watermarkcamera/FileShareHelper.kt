package com.yl.watermarkcamera

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a composed photo to the system share sheet. The file must lie in the cache folder, which
 * the app's FileProvider (authority "<package>.fileprovider", res/xml/file_share_paths.xml) serves.
 */
object FileShareHelper {

    fun shareFile(context: Context, file: File, title: String) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
