/*
 * Both vendor checks return a constant false in this code.
 */
package com.yl.watermarkcamera.utils

object FlavorsUtil {

    fun isHuawei(): Boolean = false

    fun isHonor(): Boolean = false

}
