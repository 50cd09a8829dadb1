/*
 * Compresses images from a file path, a Uri or an InputStream into the app's cache directory
 * through the Luban library, and saves bitmaps or raw streams to files. Each compressImage
 * overload fills a Luban.Builder with one stream provider, a compression predicate and the target
 * directory. It then hands the builder to compress, which returns the first output file or null.
 * The remaining helpers test strings for emptiness and build timestamped JPEG file names.
 */
package com.yl.watermarkcamera.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.yl.watermarkcamera.TranslateImageRenameListener
import com.yl.watermarkcamera.CacheFileCreator
import com.yl.watermarkcamera.NonEmptyPathPredicate
import com.yl.watermarkcamera.InputSource
import com.yl.watermarkcamera.KeepOriginalPredicate
import com.yl.watermarkcamera.CompressAllPredicate
import com.yl.watermarkcamera.app.App
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import top.zibin.luban.Luban
import top.zibin.luban.PathStreamProvider
import top.zibin.luban.UriStreamProvider

class YLImageCompressUtil {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun compressImage(input: String, context: Context = App.context!!): File? {

            return Luban.Builder(context).apply {
                streamProviders.add(PathStreamProvider(input))
                compressionPredicate = NonEmptyPathPredicate(3)
                targetDir = context.cacheDir.absolutePath
                renameListener = TranslateImageRenameListener(4)
            }.run { compress(this) }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun saveBitmap(bitmap: Bitmap): File? {
            // Writes the bitmap as JPEG at quality 100 into a new cache file and returns null if
            // no file is created. The output stream is closed by use even when writing fails.
            return CacheFileCreator.createCacheFile(App.context!!)?.apply {
                FileOutputStream(this).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveInputStreamToFile(inputStream: InputStream, file: File?) {
            // Copies the whole stream into file. Closing the BufferedInputStream also closes the
            // caller's inputStream.
            BufferedInputStream(inputStream).use { bis ->
                FileOutputStream(file).use { fos ->
                    bis.copyTo(fos)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun compressImage(input: Uri, context: Context = App.context!!): File? {
            return Luban.Builder(context).apply {
                compressionPredicate = KeepOriginalPredicate()
                targetDir = context.cacheDir.absolutePath
                streamProviders.add(UriStreamProvider(this, input))
            }.run { compress(this) }
        }

        @JvmStatic
        @JvmOverloads
        fun compressImage(inputStream: InputStream, context: Context = App.context!!): File? {

            return Luban.Builder(context).apply {
                compressionPredicate = CompressAllPredicate()
                targetDir = context.cacheDir.absolutePath
                // open() returns the caller's stream every time rather than a fresh one, so a
                // second read continues from where the first stopped.
                streamProviders.add(object : InputSource {
                    override val path: String
                        get() = ""

                    override fun open(): InputStream {
                        return inputStream
                    }
                })
            }.run { compress(this) }
        }

        // Runs the compression and returns the first output file, or null on failure.
        private fun compress(builder: Luban.Builder): File? {
            return try {
                // first() throws when no output was produced, and the catch turns that into null
                // as well.
                builder.get().first()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getCachePath(context: Context = App.context!!) {
        }

        fun isNonEmpty(url: String): Boolean {
            // True only when url has at least one character.
            return !TextUtils.isEmpty(url)
        }

        fun translateImageFileName(imageUrl: String): String {
            // imageUrl is not read, and the name comes only from the clock, so two calls in the
            // same millisecond give the same name.
            return "yl_translate_img_${System.currentTimeMillis()}.jpg"
        }

        fun easyTranslateImageFileName(imageUrl: String): String {
            return "yl_easy_translate_img_${System.currentTimeMillis()}.jpg"
        }

        /**
         * Builds the same name pattern as easyTranslateImageFileName.
         */
        fun easyTranslateImageFileNameAlt(imageUrl: String): String {
            return "yl_easy_translate_img_${System.currentTimeMillis()}.jpg"
        }
    }
}
