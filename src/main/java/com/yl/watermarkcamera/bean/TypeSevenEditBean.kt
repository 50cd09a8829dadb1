/*
 * Holds the editable settings of a watermark edit dialog: on/off flags for latitude, longitude,
 * address, date and remark, plus the address text, the remark text and a time choice. The
 * companion factory builds the starting values, with every flag on, an empty remark, and the
 * address read from the location helper.
 */
package com.yl.watermarkcamera.bean

import com.yl.watermarkcamera.utils.TencentLocationHelper

data class TypeSevenEditBean(
    var showLa: Boolean,
    var showLong: Boolean,
    var showAddress: Boolean,
    var showAddressString: String?,
    var showDate: Boolean,
    var showRemark: Boolean,
    var remarkEdit: String,
    var defaultTime: Boolean = true,
    var selectTime: Long = -1L
) {
    companion object {
        fun createDefaultEditDialogData(): TypeSevenEditBean {
            // Stays null when the helper reports no location, so showAddressString can reach the
            // dialog as null.
            var address: String? = null
            if (TencentLocationHelper.getInstance().hasLocation()) {
                address = TencentLocationHelper.getInstance().tenLocation?.name
                // Fall back to the full address when the location has no name
                if (null == address || address.isEmpty()) {
                    address = TencentLocationHelper.getInstance().tenLocation?.address
                }
            }

            // defaultTime and selectTime are omitted here, so they keep true and -1L.
            return TypeSevenEditBean(
                true,
                true,
                true,
                address,
                true,
                true,
                ""
            )
        }
    }
}
