/*
 * Shows the place name held by TencentLocationHelper, falling back to its address when the name is
 * null or empty. It refreshes when attached to a window and whenever updateAddress is called.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.map.geolocation.TencentLocation
import com.yl.watermarkcamera.utils.TencentLocationHelper

/*
 * Description:定位地址
 */
class AddressTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr){

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAddress()
    }


    fun updateAddress() {
        // Without a location the text is left as it was, not cleared.
        if (TencentLocationHelper.getInstance().hasLocation() ){
            text = TencentLocationHelper.getInstance().tenLocation?.name
            if (text.isNullOrEmpty()) {
                text = TencentLocationHelper.getInstance().tenLocation?.address
            }
        }
    }
}
