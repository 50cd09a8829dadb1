/*
 * Holds the settings of another watermark layout: show flags, the remark, title and place texts,
 * and a default or chosen time. Its factory turns every flag on and takes the place text from the
 * location helper.
 */
package com.yl.watermarkcamera.bean

import com.yl.watermarkcamera.utils.TencentLocationHelper

data class TypeTwoEditBean(
    var showRemark: Boolean,
    var remarkEdit: String,
    var showTitle: Boolean,
    var showTitleString: String,
    var showPlace: Boolean,
    var showPlaceString: String?,
    var showtime: Boolean,
    var showLaAndLong: Boolean,
    var defaultTime: Boolean = true,
    var selectTime: Long = -1L,
) {
    companion object {
        fun createDefaultEditDialogData(): TypeTwoEditBean {
            return TypeTwoEditBean(
                showRemark = true,
                remarkEdit = "",
                showTitle = true,
                showTitleString ="",
                showPlace = true,
                // Place name if known, otherwise the address of the current location
                if (TencentLocationHelper.getInstance().hasLocation()) {
                    // If tenLocation is null, name is null too, so this branch runs and the safe
                    // call gives null.
                    if (TencentLocationHelper.getInstance().tenLocation?.name.isNullOrEmpty()) {
                        TencentLocationHelper.getInstance().tenLocation?.address
                    } else {
                        TencentLocationHelper.getInstance().tenLocation?.name
                    }
                } else {
                    // With no location the place text stays null, which is why showPlaceString,
                    // unlike the other strings, is nullable.
                    null
                },
                showtime = true,
                showLaAndLong = true,
            )
        }
    }
}
