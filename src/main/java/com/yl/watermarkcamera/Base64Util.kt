package com.yl.watermarkcamera

import android.util.Base64

object Base64Util {
    /** UTF-8 bytes as Base64 on one line: the result goes into an HTTP header. */
    @JvmStatic
    fun stringToBase64(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
