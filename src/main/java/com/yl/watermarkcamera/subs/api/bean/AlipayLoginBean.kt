package com.yl.watermarkcamera.subs.api.bean

data class AlipayLoginBean(
    var code: Int,
    var msg: String?,
    /** data.alipayAccount is the bound account. */
    var data: AccountInfoBean.DataBean,
)
