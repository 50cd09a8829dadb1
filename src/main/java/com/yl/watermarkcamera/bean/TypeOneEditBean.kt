/*
 * Holds the settings for a construction record: a show flag per part, with text for the remark,
 * workers, project name, content and address, plus defaultTime and selectTime. The time flag has
 * no text of its own, and the companion factory builds the starting state.
 */
package com.yl.watermarkcamera.bean

data class TypeOneEditBean(
    /**
     * 说明
     */
    var showRemark: Boolean,
    var remarkEdit: String,

    /**
     * 检查时间
     */
    var showtime: Boolean,

    /**
     * 施工人员
     */
    var showConstructionWorkers: Boolean,
    var ConstructionWorkersString: String,

    /**
     * 工程名字
     */
    var showProjectName: Boolean,
    var projectNameString: String,

    /**
     * 施工内容
     */
    var showConstructionContent: Boolean,
    var constructionContentString: String,

    /**
     * 施工地点
     */
    var showConstructionAddress: Boolean,
    var constructionAddressString: String,

    var defaultTime:Boolean=true,
    var selectTime:Long=-1
)
{
    companion object {
        /**
         * Turns on all five show flags, including showtime, and leaves all five texts empty;
         * defaultTime and selectTime keep their declared true and -1.
         */
        fun createDefaultEditDialogData(): TypeOneEditBean {
            return TypeOneEditBean(
                showRemark = true,
                remarkEdit = "",
                showtime = true,
                showConstructionWorkers = true,
                ConstructionWorkersString = "",
                showProjectName = true,
                projectNameString = "",
                showConstructionContent = true,
                constructionContentString = "",
                showConstructionAddress = true,
                constructionAddressString = "",
            )
        }
    }
}
