/*
 * Runs after CameraX saves a shot and burns the on-screen watermark into the photo. The save
 * callback hands the work to EasyThreadPool. The pool thread compresses and decodes the photo,
 * then has the UI thread draw the watermark views into bitmaps. It scales those bitmaps from
 * binding.viewFinder size to photo size and paints them over the photo, which is first mirrored
 * for the front lens. The composite is written as a JPEG into cacheDir, and
 * WaterMarkResultActivity is started with its path and MainActivity's orientation.
 */
package com.yl.watermarkcamera.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import android.widget.LinearLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import com.yl.watermarkcamera.utils.YLImageCompressUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.FutureTask

// 照片保存后，在后台线程合成水印图片并打开结果页
internal class TakePhotoSavedCallback(private val activity: MainActivity) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Without a saved URI there is nothing to compose, so the callback returns without
        // starting background work.
        if (outputFileResults.savedUri == null) {
            return
        }
        // Decoding, scaling and encoding run on a pool thread rather than the camera callback
        // thread.
        EasyThreadPool.post { composeWatermarkedImage(outputFileResults, activity) }
    }

    override fun onError(exception: ImageCaptureException) {
    }

    companion object {
        /**
         * Views belong to the UI thread, which may be laying them out meanwhile; the pool thread
         * waits until the view has been drawn there.
         */
        private fun drawOnUiThread(activity: MainActivity, view: View, canvas: Canvas) {
            // Wrapping the draw in a FutureTask lets get() block until the UI thread has run it,
            // and get() rethrows any exception from draw to the pool thread.
            val drawing = FutureTask { view.draw(canvas) }
            activity.runOnUiThread(drawing)
            // The canvas's bitmap is read right after this returns, so the wait is needed before
            // scaling.
            drawing.get()
        }

        private fun composeWatermarkedImage(results: ImageCapture.OutputFileResults, activity: MainActivity) {
            try {
                val uri = results.savedUri
                // The file that compressImage returns is decoded, not the saved URI. A null result
                // here fails at the !! and ends in the outer catch.
                val file = YLImageCompressUtil.compressImage(uri!!)
                var photoImage =
                    BitmapFactory.decodeFile(file!!.absolutePath)
                var composeImage: Bitmap? = null
                var composeScale: Bitmap? = null

                val markView = activity.findViewById<LinearLayout>(R.id.iv_watermark_bg_layout)
                val binding = activity.binding
                var scaleX: Float? = null
                var scaleY: Float? = null
                var scaleT5: Bitmap? = null
                var composeMark5: Bitmap? = null

                // A width of 0 means the mark layout has no size yet. Then no rotated mark is
                // drawn, and scaleX and scaleY stay null unless the type-5 branch sets them.
                if (markView.width > 0) {
                    // 需要进行二次压缩
                    composeImage =
                        Bitmap.createBitmap(markView.width, markView.height, Bitmap.Config.ARGB_8888)
                    // The bitmap matches markView's own size, so the view draws from its top-left
                    // corner.
                    val canvas = Canvas(composeImage)
                    drawOnUiThread(activity, markView, canvas)
                    // Maps view pixels to photo pixels, e.g. a 3000px photo over a 1000px-wide
                    // binding.viewFinder gives 3, so a 200px mark becomes 600px.
                    scaleX = 1f * photoImage.width / binding.viewFinder.width
                    // Width and height are scaled separately, so when the photo and finder aspect
                    // ratios differ, the mark is stretched unevenly.
                    scaleY = 1f * photoImage.height / binding.viewFinder.height
                    composeScale = Bitmap.createScaledBitmap(
                        composeImage,
                        (composeImage.width * scaleX).toInt(),
                        (composeImage.height * scaleY).toInt(),
                        true
                    )
                    // 需要旋转
                    composeScale = activity.rotateBitmap(composeScale)
                }

                // This bitmap is binding.viewFinder's full size, so after scaling it matches the photo and
                // is drawn at the origin without rotation.
                if (activity.currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_5) {
                    // 需要进行二次压缩
                    composeMark5 = Bitmap.createBitmap(
                        binding.viewFinder.width,
                        binding.viewFinder.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(composeMark5)
                    // The altitude layout is drawn into a finder-sized bitmap, so it keeps its
                    // on-screen position within the frame.
                    drawOnUiThread(activity, binding.includedAltitude.root, canvas)
                    // These give the same values as the ratios computed for markView, since both
                    // come from the same photo and finder sizes.
                    scaleX = 1f * photoImage.width / binding.viewFinder.width
                    scaleY = 1f * photoImage.height / binding.viewFinder.height
                    scaleT5 = Bitmap.createScaledBitmap(
                        composeMark5,
                        (composeMark5.width * scaleX).toInt(),
                        (composeMark5.height * scaleY).toInt(),
                        true
                    )
                }


                // postScale(-1, 1) mirrors the photo left to right at the same size. The
                // watermarks are painted afterwards, so their text is not mirrored.
                if (activity.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    val matrix = Matrix()
                    matrix.postScale(-1f, 1f)
                    photoImage = Bitmap.createBitmap(
                        photoImage,
                        0,
                        0,
                        photoImage.width,
                        photoImage.height,
                        matrix,
                        true
                    )
                }

                // 开始合成图片
                val result = Bitmap.createBitmap(
                    photoImage.width,
                    photoImage.height,
                    Bitmap.Config.ARGB_8888
                )
                // The result has the photo's size, so the photo is drawn at the origin and covers
                // it fully.
                val canvas = Canvas(result)
                // 绘制照片
                canvas.drawBitmap(photoImage, 0f, 0f, null)
                // 绘制已经旋转过的水印
                if (composeScale != null && scaleX != null && scaleY != null) {
                    // The on-screen position is shifted by getTransDistance, added to x and
                    // subtracted from y, and then scaled. For example, left 50, distance 10 and
                    // scaleX 3 give x = 180.
                    canvas.drawBitmap(
                        composeScale,
                        (markView.left + activity.getTransDistance()) * scaleX,
                        (markView.top - activity.getTransDistance()) * scaleY,
                        null
                    )
                }
                // The type-5 layer is painted last, so it lies above the rotated mark wherever
                // they overlap.
                if (scaleT5 != null && scaleX != null && scaleY != null) {
                    // 无需旋转
                    canvas.drawBitmap(scaleT5, 0f, 0f, null)
                }

                // The millisecond timestamp gives each capture its own file name in cacheDir.
                val saveFile = File(
                    activity.cacheDir,
                    System.currentTimeMillis().toString() + "_result_image.jpg"
                )
                var fos: OutputStream? = null
                try {
                    fos = FileOutputStream(saveFile)
                    // Quality 100 keeps JPEG compression loss at its lowest.
                    result.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    val intent =
                        Intent(activity, WaterMarkResultActivity::class.java)
                    // Only the file path is passed, not the bitmap, so the next screen reads the
                    // saved JPEG.
                    intent.putExtra("file", saveFile.absolutePath)
                    intent.putExtra("orientation", activity.getMOrientation())
                    activity.startActivity(intent)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    if (fos != null) {
                        try {
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The bitmaps are recycled only after the intent is sent, since the result
                        // screen needs only the file.
                        composeImage?.recycle()
                        photoImage.recycle()
                        result.recycle()
                        composeScale?.recycle()
                        composeMark5?.recycle()
                        scaleT5?.recycle()
                    }
                }
            } catch (e: Exception) {
                // Failures from null unwraps, decoding or the interrupted UI wait are logged, and
                // then no result screen opens.
                e.printStackTrace()
            }
        }
    }
}
