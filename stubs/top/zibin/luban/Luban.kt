// Stand-in for the Luban image compressor (top.zibin.luban, not served here). Luban.Builder holds
// the images, the target directory, whether to compress each (else it is kept) and the output
// names; get() does the work: each image is decoded, downsized when its long side exceeds
// 1920 px, and written as a JPEG into the target directory. The files come back in the order of the images.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt

class Luban private constructor() {
    class Builder(val context: Context) {
        @JvmField val streamProviders: MutableList<InputStreamProvider> = ArrayList()
        @JvmField var targetDir: String? = null
        @JvmField var compressionPredicate: CompressionPredicate? = null
        @JvmField var renameListener: OnRenameListener? = null

        /** Compresses every image; the first that fails throws. */
        @Throws(IOException::class)
        fun get(): List<File> = streamProviders.map { compress(it) }

        private fun compress(source: InputStreamProvider): File {
            val dir = File(targetDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
            val out = File(dir, renameListener?.rename(source.path) ?: "${System.currentTimeMillis()}${(Math.random() * 1000).toInt()}.jpg")
            val keep = compressionPredicate?.apply(source.path) == false
            if (keep && File(source.path).isFile) return File(source.path)
            // Read once: a stream source may be read only once.
            val bytes = source.open().use { it.readBytes() }
            if (keep) {
                out.writeBytes(bytes)
                return out
            }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not an image: ${source.path}")
            var sample = 1
            while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IOException("not an image: ${source.path}")
            val side = max(bitmap.width, bitmap.height)
            if (side > MAX_SIDE) {
                val scale = MAX_SIDE.toFloat() / side
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
            }
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            bitmap.recycle()
            return out
        }
    }

    companion object {
        private const val MAX_SIDE = 1920
        private const val QUALITY = 80
    }
}
