package com.yl.watermarkcamera

import android.content.Context
import java.io.File
import java.io.IOException

/** Files in the app's cache directory for photos on their way to the result screens. */
object CacheFileCreator {
    /** Where the camera writes a photo: [name], else camera_<ms>.jpg. */
    fun createCameraCacheImageFile(context: Context, name: String?): File =
        File(context.cacheDir, name ?: "camera_${System.currentTimeMillis()}.jpg")

    /** A new empty .jpg file, or null when none can be made. */
    fun createCacheFile(context: Context): File? = try {
        File.createTempFile("yl_cache_", ".jpg", context.cacheDir)
    } catch (e: IOException) {
        null
    }
}
