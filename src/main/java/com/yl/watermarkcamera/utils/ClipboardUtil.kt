/*
 * Copies plain text to the system clipboard under one fixed label, replacing whatever primary clip
 * was there.
 */
package com.yl.watermarkcamera.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {
    private const val LABEL = "copy_label"

    fun insertIntoClipboard(context: Context, content: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(LABEL, content))
    }
}
