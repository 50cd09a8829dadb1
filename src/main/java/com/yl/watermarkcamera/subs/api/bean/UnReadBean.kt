/*
 * Response with an Int payload in data; isSucceed holds only for code 200.
 */
package com.yl.watermarkcamera.subs.api.bean

data class UnReadBean(
    var code: Int?,
    var msg: String?,
    var data: Int?,

    ) {

    val isSucceed: Boolean
        get() = null != code && 200 == code
}
