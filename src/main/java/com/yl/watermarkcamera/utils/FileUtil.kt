/*
 * Reports on a directory: its last-modified time as a local-format timestamp string, and how many
 * direct subfolders it holds.
 */
package com.yl.watermarkcamera.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {

    fun getFolderLastModifiedTime(directory: File): String {
        val lastModifiedTime = directory.lastModified()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(Date(lastModifiedTime))
    }

    fun countSubfolders(directory: File): Int {
        var count = 0

        val files = directory.listFiles()

        // listFiles returns null for a path that is not a directory or on an I/O error, so the
        // count stays 0.
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    count++
                }
            }
        }

        return count
    }

}
