package com.yl.watermarkcamera

import com.yl.watermarkcamera.utils.YLImageCompressUtil
import top.zibin.luban.CompressionPredicate

/** Compresses every image that has a path. [id] tells the app's strategies apart; only 3 is used. */
class NonEmptyPathPredicate(private val id: Int) : CompressionPredicate {
    override fun apply(path: String): Boolean = YLImageCompressUtil.isNonEmpty(path)
}
