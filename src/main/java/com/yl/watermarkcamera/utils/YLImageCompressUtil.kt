package com.yl.watermarkcamera.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.yl.watermarkcamera.AliasCallback
import com.yl.watermarkcamera.CacheFileCreator
import com.yl.watermarkcamera.CompressionStrategy
import com.yl.watermarkcamera.InputSource
import com.yl.watermarkcamera.KeepOriginalPredicate
import com.yl.watermarkcamera.PathJoiner
import com.yl.watermarkcamera.app.App
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import top.zibin.luban.b
import top.zibin.luban.c_2
import top.zibin.luban.d

class YLImageCompressUtil {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun compressImage(input: String, context: Context = App.context!!): File? {

            // Output files are written under the app's cache directory.
            return d.a(context).apply {
                e.add(b(input))
                c = CompressionStrategy(3)
                b = context.cacheDir.absolutePath
                d_3 = AliasCallback(4)
            }.run { compress(this) }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun saveBitmap(bitmap: Bitmap): File? {
            // Returns null when no cache file could be created. Quality is 100, and use closes the
            // stream even if compress throws.
            return CacheFileCreator.createCacheFile(App.context!!)?.apply {
                FileOutputStream(this).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveInputStreamToFile(inputStream: InputStream, file: File?) {
            // Closing the buffered stream also closes the caller's inputStream. A null file throws
            // before anything is copied.
            BufferedInputStream(inputStream).use { bis ->
                FileOutputStream(file).use { fos ->
                    bis.copyTo(fos)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun compressImage(input: Uri, context: Context = App.context!!): File? {
            return d.a(context).apply {
                c = KeepOriginalPredicate()
                b = context.cacheDir.absolutePath
                e.add(c_2(this, input))
            }.run { compress(this) }
        }

        @JvmStatic
        @JvmOverloads
        fun compressImage(inputStream: InputStream, context: Context = App.context!!): File? {

            return d.a(context).apply {
                c = PathJoiner()
                b = context.cacheDir.absolutePath
                e.add(object : InputSource {
                    override val path: String
                        get() = ""

                    // Every open() call returns the same caller-owned stream, so its data can only
                    // be read once.
                    override fun open(): InputStream {
                        return inputStream
                    }
                })
            }.run { compress(this) }
        }

        // Runs the compression and returns the first output file, or null on failure.
        private fun compress(builder: d.a): File? {
            // Any exception becomes null, including an empty result, since first() throws on an
            // empty list.
            return try {
                builder.a().first()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getCachePath(context: Context = App.context!!) {
        }

        fun isNonEmpty(url: String): Boolean {
            return !TextUtils.isEmpty(url)
        }

        fun translateImageFileName(imageUrl: String): String {
            // The name depends only on the current millisecond, so two calls within the same
            // millisecond get the same name.
            return "yl_translate_img_${System.currentTimeMillis()}.jpg"
        }

        fun easyTranslateImageFileName(imageUrl: String): String {
            return "yl_easy_translate_img_${System.currentTimeMillis()}.jpg"
        }

        fun easyTranslateImageFileNameAlt(imageUrl: String): String {
            // This gives the same name as easyTranslateImageFileName for the same millisecond.
            return "yl_easy_translate_img_${System.currentTimeMillis()}.jpg"
        }
    }
}
