/*
 * Shows the current position as one line, "longitude E/W, latitude N/S", taken from
 * TencentLocationHelper when the view is attached; call updateLaAndLong to refresh it later.
 */
package com.yl.watermarkcamera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.yl.watermarkcamera.utils.TencentLocationHelper
import kotlin.math.abs

class LaAndLongTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLaAndLong()
    }

    @SuppressLint("SetTextI18n")
    fun updateLaAndLong() {
        // With no location, or with either coordinate null, the text keeps whatever it held
        // before, such as the layout's text.
        if (TencentLocationHelper.getInstance().hasLocation()) {


            val longitude =
                TencentLocationHelper.getInstance().tenLocation?.longitude
            val latitude = TencentLocationHelper.getInstance().tenLocation?.latitude
            if (latitude != null && longitude != null) {
                // Zero counts as S or W; only positive values get N or E. The letter carries the
                // sign: 116.4 and 39.9 give "116.4E, 39.9N", -43.17 and -22.9 "43.17W, 22.9S".
                val latitudeSuffix = if (latitude > 0) "N" else "S"
                val longitudeSuffix = if (longitude > 0) "E" else "W"
                // The absolute values are printed through toString with no rounding applied here.
                text =
                    abs(longitude).toString() +
                            longitudeSuffix + ", " +
                            abs(latitude).toString() + latitudeSuffix
            }
        }

    }
}
