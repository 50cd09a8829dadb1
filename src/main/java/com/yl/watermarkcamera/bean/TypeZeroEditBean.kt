/*
 * Holds the edit settings for the type-zero watermark dialog. Its factory builds a starting
 * instance from the current location, if there is one.
 */
package com.yl.watermarkcamera.bean

import com.yl.watermarkcamera.utils.TencentLocationHelper

/**
 * The time fields are never passed in the factory call below, so every instance it builds keeps
 * defaultTime true and selectTime -1.
 */
data class TypeZeroEditBean(var showLaAndLong: Boolean, var showRemark: Boolean, var remarkEdit: String, var showPlace: Boolean, var showPlaceString: String?, var defaultTime: Boolean = true, var selectTime: Long = -1) {
    companion object {
        fun createTempZeroEditDialogData(): TypeZeroEditBean {
            // Place name falls back to the address when the location has no name
            val placeName = if (TencentLocationHelper.getInstance().hasLocation()) {
                TencentLocationHelper.getInstance().tenLocation?.name.takeUnless { it.isNullOrEmpty() } ?: TencentLocationHelper.getInstance().tenLocation?.address
            } else {
                // With no location the place string is null, so readers of showPlaceString must
                // handle a missing place even though showPlace is true.
                null
            }
            // The arguments are, in order: coordinates shown, remark shown with empty text, place
            // shown with the resolved name.
            return TypeZeroEditBean(true, true, "", true, placeName)
        }
    }
}
