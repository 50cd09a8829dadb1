/*
 * Response wrapping notice data; isSucceed holds only when code equals 200.
 */
package com.yl.watermarkcamera.subs.api.bean

data class NewsBean(
    var code: Int?,
    var msg: String?,
    var data: Data?
) {
    val isSucceed: Boolean
        get() = null != code && 200 == code
}
