package com.yl.watermarkcamera

import top.zibin.luban.CompressionPredicate

/** Compresses every image, with a path or not. */
class CompressAllPredicate : CompressionPredicate {
    override fun apply(path: String): Boolean = true
}
