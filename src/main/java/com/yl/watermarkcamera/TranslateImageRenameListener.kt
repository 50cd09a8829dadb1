package com.yl.watermarkcamera

import com.yl.watermarkcamera.utils.YLImageCompressUtil
import top.zibin.luban.OnRenameListener

/** Names each compressed image yl_translate_img_<ms>.jpg. [id] tells the app's callbacks apart; only 4 is used. */
class TranslateImageRenameListener(private val id: Int) : OnRenameListener {
    override fun rename(filePath: String): String = YLImageCompressUtil.translateImageFileName(filePath)
}
