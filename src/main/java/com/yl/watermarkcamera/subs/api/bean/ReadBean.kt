/*
 * Status-only response with code and message; isSucceed holds only for code 200.
 */
package com.yl.watermarkcamera.subs.api.bean

data class ReadBean(
    var code: Int?,
    var msg: String?,
) {

    val isSucceed: Boolean
        get() = null != code && 200 == code
}
