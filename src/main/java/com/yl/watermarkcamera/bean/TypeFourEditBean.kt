/*
 * Holds the settings for an inspection record: a show flag per part, with its text where the part
 * has one, plus defaultTime and selectTime. The companion factory builds the starting state, and
 * callers can change any var in place or copy() it.
 */
package com.yl.watermarkcamera.bean

data class TypeFourEditBean(
    /**
     * 说明
     */
    var showRemark: Boolean,
    var remarkEdit: String,

    /**
     * 检查时间
     */
    var showTime: Boolean,

    /**
     * 检查地点
     */
    var showInspectionAddress: Boolean,
    var showInspectionAddressString: String,

    /**
     * 检查人员
     */
    var showInspectionPeoples: Boolean,
    var showInspectionPeoplesString: String,

    /**
     * 检查内容
     */
    var showInspectionContent: Boolean,
    var showInspectionContentString: String,

    var defaultTime:Boolean=true,
    var selectTime:Long=-1,
) {
    companion object {
        /**
         * Turns on all four show flags and leaves every text empty; defaultTime and selectTime are
         * not passed, so they keep true and -1.
         */
        fun createDefaultEditDialogData(): TypeFourEditBean {
            return TypeFourEditBean(
                showRemark = true,
                remarkEdit = "",
                showTime = true,
                showInspectionAddress = true,
                showInspectionAddressString = "",
                showInspectionPeoples = true,
                showInspectionPeoplesString = "",
                showInspectionContent = true,
                showInspectionContentString = "",
            )
        }
    }
}
