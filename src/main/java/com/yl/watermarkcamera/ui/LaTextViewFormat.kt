/*
 * Shows the latitude's hemisphere label from TencentLocationHelper, chosen by sign, once on
 * attach; updateLaAndLong refreshes it.
 */
package com.yl.watermarkcamera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.yl.watermarkcamera.utils.TencentLocationHelper

class LaTextViewFormat @JvmOverloads constructor(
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
        if (TencentLocationHelper.getInstance().hasLocation()) {


            val longitude =
                TencentLocationHelper.getInstance().tenLocation?.longitude
            val latitude = TencentLocationHelper.getInstance().tenLocation?.latitude
            if (latitude != null && longitude != null) {
                // Only a positive latitude gets the N label; zero, the equator, and any negative
                // value get the S label.
                text = if (latitude > 0) "北纬N" else "南纬S"


            }
        }

    }
}
