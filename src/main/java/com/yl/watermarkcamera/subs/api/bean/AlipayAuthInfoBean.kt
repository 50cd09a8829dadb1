package com.yl.watermarkcamera.subs.api.bean

data class AlipayAuthInfoBean(
    var code: Int,
    var msg: String?,
    /** The auth info string that AuthTask.authV2 takes. */
    var data: String,
)
