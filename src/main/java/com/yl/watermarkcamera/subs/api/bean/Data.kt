/*
 * Holds one page of notices plus a lastMinTime string; either may be null.
 */
package com.yl.watermarkcamera.subs.api.bean

data class Data(
    var noticeList: ArrayList<NewsItemBean>?,
    var lastMinTime: String?
)
