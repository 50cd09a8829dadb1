/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus named accessors
 * for app flags: membership, cycle payment, the free watermark quota, login id, message setting,
 * first-run and guide flags, and a device identifier. Writes use apply, so they are queued
 * asynchronously rather than committed before the call returns. Free use is tracked as a total
 * (default 3) and a used count, and remainingFreeTimes subtracts one from the other.
 */
package com.yl.watermarkcamera.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.text.TextUtils

import com.yl.watermarkcamera.subs.SubscribeManager

import java.util.UUID

object SpUtil {
    private const val PREFS_NAME = "watermark_camera_preferences"

    private const val SP_VIP: String = "sp_vip"

    private const val SP_TEST_VIP: String = "sp_test_vip"

    private const val SP_OAID: String = "sp_oaid"

    private const val SP_ALI_LOGIN_ID: String = "ali_login_id"

    private const val SP_HAS_LOGIN: String = "has_login"

    // 是否展示新手指南水印
    private const val SP_SHOW_GUIDE_WATERMARK: String = "sp_show_guide_watermark"

    private const val SP_FIRST_START_MAIN: String = "sp_first_start_main"

    // 免费使用水印次数相关
    private const val SP_USED_FREE_TIMES: String = "sp_used_free_times"

    private const val SP_TOTAL_FREE_TIMES: String = "sp_total_free_times"

    private const val SP_HAS_PAY_SUCCESS_CYCLE_PAYMENT: String = "pay_success_cycle_payment"

    // 设置消息
    private const val SP_SETTINGS_MESSAGE: String = "settings_message"

    private const val MODE_PRIVATE = Context.MODE_PRIVATE

    /**
     * Each call looks the file up by name. The framework keeps one instance per name, so every
     * method here shares the same state.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            PREFS_NAME,
            MODE_PRIVATE
        )

    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean =
        getSharedPreferences(context).getBoolean(key, defaultValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        val editor: SharedPreferences.Editor = getSharedPreferences(context).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getInt(context: Context, key: String, defaultValue: Int = 0): Int =
        getSharedPreferences(context).getInt(key, defaultValue)

    fun putInt(context: Context, key: String, value: Int) {
        val editor: SharedPreferences.Editor = getSharedPreferences(context).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * The elvis maps a null result to defaultValue, so callers always receive a non-null String.
     */
    fun getString(context: Context, key: String, defaultValue: String = ""): String =
        getSharedPreferences(context).getString(key, defaultValue) ?: defaultValue

    /**
     * Passing null removes the key, after which getString returns the caller's default.
     */
    fun putString(context: Context, key: String, value: String?) {
        val editor: SharedPreferences.Editor = getSharedPreferences(context).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun isVip(context: Context) = getBoolean(context, SP_VIP)

    fun setVip(context: Context, isVip: Boolean) {
        putBoolean(context, SP_VIP, isVip)
    }

    @JvmStatic
    fun isPaySuccessCyclePayment(context: Context) =
        getBoolean(context, SP_HAS_PAY_SUCCESS_CYCLE_PAYMENT)

    fun setPaySuccessCyclePayment(context: Context, cyclePayment: Boolean) {
        putBoolean(context, SP_HAS_PAY_SUCCESS_CYCLE_PAYMENT, cyclePayment)
    }

    private fun getUsedFreeTimes(context: Context): Int = getInt(context, SP_USED_FREE_TIMES)

    /**
     * Returns 3 until setTotalFreeTimes stores another total.
     */
    fun getTotalFreeTimes(context: Context): Int = getInt(context, SP_TOTAL_FREE_TIMES, 3)

    fun setTotalFreeTimes(context: Context, freeTimes: Int) {
        putInt(context, SP_TOTAL_FREE_TIMES, freeTimes)
    }

    private fun setUsedFreeTimes(context: Context, times: Int) {
        putInt(context, SP_USED_FREE_TIMES, times)
    }

    /**
     * Records one consumed free use and leaves the total untouched, so remainingFreeTimes drops by
     * one. No cap is applied, so the remaining count can fall below zero once uses exceed the
     * total.
     */
    fun addFreeTimes(context: Context) {
        val usedFreeTimes = getUsedFreeTimes(context) + 1
        setUsedFreeTimes(context, usedFreeTimes)
    }

    fun isTestVipEnable(context: Context) = getBoolean(context, SP_TEST_VIP)

    fun setTestVipEnable(context: Context, read: Boolean) {
        putBoolean(context, SP_TEST_VIP, read)
    }

    fun getAliLoginId(context: Context): String = getString(context, SP_ALI_LOGIN_ID)

    /**
     * Logged in means a non-empty stored login id. Calling setAliLoginId(null) removes the id and
     * makes this false.
     */
    fun hasLogin(context: Context): Boolean {
        return !TextUtils.isEmpty(getAliLoginId(context))
    }

    fun setAliLoginId(context: Context, exit: String?) {
        putString(context, SP_ALI_LOGIN_ID, exit)
    }

    /**
     * Defaults to true until false is explicitly stored.
     */
    @JvmStatic
    fun isSetSettingsMessageOpen(context: Context): Boolean {
        return getBoolean(context, SP_SETTINGS_MESSAGE, true)
    }

    fun setSettingsMessageOpen(context: Context, open: Boolean) {
        putBoolean(context, SP_SETTINGS_MESSAGE, open)
    }

    /**
     * Resolution order is the stored id, else Settings.Secure.ANDROID_ID, else a random UUID. Only
     * on that first fill is the value saved and passed to SubscribeManager.checkSubscribe. Later
     * calls return the stored value with no side effects.
     */
    fun getOaidAndFillIfNull(context: Context): String {
        var oaid: String? = getString(context, SP_OAID)
        if (TextUtils.isEmpty(oaid)) {
            oaid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (TextUtils.isEmpty(oaid)) {
                oaid = UUID.randomUUID().toString()
            }
            setOaid(context, oaid!!)
            SubscribeManager.checkSubscribe(oaid)
        }
        return oaid!!
    }

    /**
     * True once any id has been stored, whether by getOaidAndFillIfNull or setOaid.
     */
    fun isOaidValid(context: Context): Boolean {
        return !TextUtils.isEmpty(getString(context, SP_OAID))
    }

    fun setOaid(context: Context, oaid: String) {
        putString(context, SP_OAID, oaid)
    }

    /**
     * Reads true until setFirstStartMain(false) has been written.
     */
    fun isFirstStartMain(context: Context) = getBoolean(context, SP_FIRST_START_MAIN, true)

    fun setFirstStartMain(context: Context, firstStart: Boolean) {
        putBoolean(context, SP_FIRST_START_MAIN, firstStart)
    }

    fun setShowGuideWatermark(context: Context, show: Boolean) {
        putBoolean(context, SP_SHOW_GUIDE_WATERMARK, show)
    }

    /**
     * Defaults to true, so the guide shows until it is turned off.
     */
    fun getShowGuideWatermark(context: Context): Boolean {
        return getBoolean(context, SP_SHOW_GUIDE_WATERMARK, true)
    }

    /**
     * With the default total of 3 and one recorded use, this returns 2.
     */
    fun remainingFreeTimes(context: Context): Int {
        return getTotalFreeTimes(context) - getUsedFreeTimes(context)
    }

    /**
     * Public key names for use with the generic get/put methods. Unlike the private keys above,
     * they have no named accessors here.
     */
    const val KEY_AGREE_PRIVACY = "agree_privacy"

    const val KEY_SAVE_PATH = "save_path"

    const val KEY_SAVE_PATH_LIST = "save_path_list"

    const val KEY_IS_FIRST_REQUEST_PERMISSION = "is_first_request_permission"

}
