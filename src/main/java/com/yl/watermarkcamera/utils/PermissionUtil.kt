/*
 * Reports whether runtime permissions are currently granted, without requesting any. Each check
 * compares ContextCompat.checkSelfPermission against PERMISSION_GRANTED. Location counts as
 * granted when either fine or coarse access is held. Storage needs both read and write.
 */
package com.yl.watermarkcamera.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionUtil {

    fun hasAccessFineLocationPermission(context: Context): Boolean {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCoarseLocationPermission(context: Context): Boolean {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either precise or approximate location satisfies this, so a user who allowed only
     * approximate location still passes.
     */
    fun hasNeedPermission(context: Context): Boolean {
        return hasAccessFineLocationPermission(context) || hasCoarseLocationPermission(context)
    }

    fun hasCameraPermission(context: Context): Boolean {
        val permission = Manifest.permission.CAMERA
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both checks must succeed; a missing read or a missing write permission alone makes this
     * false.
     */
    fun hasStoragePermission(context: Context): Boolean {
        val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
        val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(
            context,
            readPermission
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    writePermission
                ) == PackageManager.PERMISSION_GRANTED
    }

}
