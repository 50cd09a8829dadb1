/*
 * Holds the editable settings of a meeting watermark: on/off flags for remark, time, meeting
 * numbers, content and address, each text paired with its flag, plus a time choice.
 */
package com.yl.watermarkcamera.bean

data class TypeSixEditBean(
    var showRemark: Boolean,
    var remarkEdit: String,
    var showTime: Boolean,
    var showMeetingNumbers: Boolean,
    var showMeetingNumbersString: String,
    var showMeetingContent: Boolean,
    var showMeetingContentString: String,
    var showMeetingAddress: Boolean,
    var showMeetingAddressString: String,
    var defaultTime: Boolean = true,
    var selectTime: Long = -1L
) {
    companion object {
        /**
         * Every flag starts on and every text empty. The trailing comma leaves defaultTime and
         * selectTime at true and -1L.
         */
        fun createDefaultEditDialogData(): TypeSixEditBean {
            return TypeSixEditBean(
                true, "",
                true, true, "",
                true, "",
                true, "",

            )
        }
    }

}
