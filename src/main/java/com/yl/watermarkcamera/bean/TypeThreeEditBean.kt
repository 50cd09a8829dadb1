/*
 * Holds the settings of one watermark layout: a show flag for each field, the text for the fields
 * that take text, and whether the time is the default or a chosen one.
 */
package com.yl.watermarkcamera.bean

data class TypeThreeEditBean(
    var showRemark: Boolean,
    var remarkEdit: String,
    var showTime: Boolean,
    var showWorkContent: Boolean,
    var showWorkContentString: String,
    var showWorkArea: Boolean,
    var showWorkAreaString: String,
    var showPersonInCharge: Boolean,
    var showPersonInChargeString: String,
    var showCommunityName: Boolean,
    var showCommunityNameString: String,
    var showCompanyName: Boolean,
    var showCompanyNameString: String,
    var defaultTime: Boolean = true,
    var selectTime: Long = -1L
) {
    companion object {
        fun createDefaultEditDialogData(): TypeThreeEditBean {
            // Arguments are positional, so they must follow the constructor order; defaultTime and
            // selectTime keep true and -1L.
            return TypeThreeEditBean(
                true,
                "",
                true,
                true,
                "",
                true,
                "",
                true,
                "",
                true,
                "",
                true,
                "",
            )
        }
    }
}
