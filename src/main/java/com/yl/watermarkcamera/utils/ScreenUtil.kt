/*
 * Caches the app context's display metrics and status-bar height the first time the object is
 * touched, and offers dp/px conversions and a toolbar width calculation. The cached fields come
 * from App.context, which must be non-null before first access. Methods that take a Context read
 * fresh metrics from it instead.
 */
package com.yl.watermarkcamera.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import com.yl.watermarkcamera.app.App

object ScreenUtil {

    var STATUS_BAR_HEIGHT = 0


    var DM: DisplayMetrics? = null

    var WIDTH = 0 //屏幕宽度px

    var HEIGHT = 0 //屏幕高度px

    var DPI = 0

    init {
        DM = App.context!!.resources.displayMetrics
        WIDTH = DM!!.widthPixels
        HEIGHT = DM!!.heightPixels
        DPI = DM!!.densityDpi
        STATUS_BAR_HEIGHT = getStatusBarHeight(App.context!!)
    }

    /**
     * Looks up the platform status_bar_height dimen by name. A missing resource yields id 0, and
     * the height falls back to 0.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }



    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * dp到px转换
     */
    fun dpCpx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            DM
        ).toInt()
    }

    /**
     * px到dp转换
     */
    fun pxCdp(px: Int): Int {
        // Truncates toward zero: 100px at density 3.0 becomes 33dp.
        return (px / DM!!.density).toInt()
    }

    /**
     * 获取尺寸变量int部分的值
     */
    fun getDimensionInt(id: Int): Int {
        return App.context!!.resources.getDimension(id).toInt()
    }

    fun getScreenWidth(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getToolbarUnitMaxWidth(context: Context): Int {
        val sw = context.resources.displayMetrics.widthPixels
        val w = dip2px(context, 112f)
        val ww = dip2px(context, 39f)
        val bw = dip2px(context, 27f)
        // Takes the width left after 112dp and 39dp, halves it and subtracts 27dp. At 1080px and
        // density 3: (1080 - 336 - 117) / 2 - 81 = 313 - 81 = 232.
        return (sw - w - ww) / 2 - bw
    }

}
