package com.yl.watermarkcamera

import top.zibin.luban.CompressionPredicate

/** Keeps every image as it is (a file stays where it is). */
class KeepOriginalPredicate : CompressionPredicate {
    override fun apply(path: String): Boolean = false
}
