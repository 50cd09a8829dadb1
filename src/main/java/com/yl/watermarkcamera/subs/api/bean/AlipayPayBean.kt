/*
 * A server reply with a code, a message and one data string.
 */
package com.yl.watermarkcamera.subs.api.bean

data class AlipayPayBean(
    var code: Int,
    var msg: String,
    var data: String,
)
