/*
 * Shows the absolute longitude from TencentLocationHelper as bare text, so -43.17 is shown as
 * "43.17".
 */
package com.yl.watermarkcamera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.yl.watermarkcamera.utils.TencentLocationHelper
import kotlin.math.abs

/**
 * Shows the longitude without its sign (LongTextViewFormat gives the hemisphere), set once on
 * attach; call updateLaAndLong to refresh.
 */
class LongTextView @JvmOverloads constructor(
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
        // Without a location the method returns quietly and the previous text remains.
        if (TencentLocationHelper.getInstance().hasLocation()) {


            val longitude =
                TencentLocationHelper.getInstance().tenLocation?.longitude
            val latitude = TencentLocationHelper.getInstance().tenLocation?.latitude
            // Latitude is unused apart from this check: the longitude appears only if both
            // coordinates are non-null.
            if (latitude != null && longitude != null) {
                text = abs(longitude).toString()

            }
        }

    }
}
