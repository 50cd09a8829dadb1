/*
 * One notice with read status, creation time and expand flag, plus helpers for read state and
 * display time.
 */
package com.yl.watermarkcamera.subs.api.bean

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

data class NewsItemBean(
    var id: Int?,
    var title: String?,
    var content: String?,
    var readStatus: Int?,
    var createTime: String?,
    var expand: Boolean?
) {
    fun hasRead(): Boolean {
        // Only readStatus 2 counts as read; null or any other value reads as unread.
        return null != readStatus && readStatus == 2
    }

    fun formatDataString(): String {
        val oldFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val newFormat: DateFormat = SimpleDateFormat(
            "MM月dd日 HH:mm",
            Locale.getDefault()
        )
        // A createTime in yyyy-MM-dd HH:mm:ss form becomes MM月dd日 HH:mm; a null or unparsable
        // value is caught and yields an empty string.
        try {
            val date = oldFormat.parse(createTime!!)
            return newFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
