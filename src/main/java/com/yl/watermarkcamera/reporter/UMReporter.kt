/*
 * Sends analytics events through the Umeng MobclickAgent. Each public helper builds a new HashMap
 * of event parameters and passes it to report. report is the only call into the SDK, and it always
 * uses the application context. Every helper except the cycle-payment one adds the same fixed
 * app_channel value. A null source is recorded as "unknown".
 */
package com.yl.watermarkcamera.reporter

import com.umeng.analytics.MobclickAgent
import com.yl.watermarkcamera.app.App

/**
 * 当前类用于友盟上报，注意修改上报渠道
 */
object UMReporter {
    private const val TAG = "UMReporter"

    @JvmStatic
    fun report(eventId: String, map: Map<String, Any>) {
        MobclickAgent.onEventObject(App.context, eventId, map)
    }

    @JvmStatic
    fun reportApiStatus(url: String, code: Int) {
        report("api_request_status",
            HashMap<String, Any>().apply {
                // Keeps the url from index 31 onward, so code 404 with a 40-character url gives
                // "404-" followed by its last 9 characters. A url shorter than 31 characters makes
                // substring throw.
                put("status", "$code-${url.substring(31)}")
                put("app_channel", "Tencent")
            })
    }

    @JvmStatic
    fun reportSubscribeShow(pageTye: String, source: String?) {
        report("subscribe_show",
            HashMap<String, Any>().apply {
                put("page", pageTye)
                put("source", source ?: "unknown")
                put("app_channel", "Tencent")
            })
    }

    @JvmStatic
    fun reportSubscribeClick(pageTye: String, source: String?, item: Int) {
        report("subscribe_click",
            HashMap<String, Any>().apply {
                put("page", pageTye)
                put("source", source ?: "unknown")
                // Numeric ids and prices are sent as strings, so item 3 becomes "3".
                put("product_id", item.toString())
                put("app_channel", "Tencent")
            })
    }

    @JvmStatic
    fun reportSubscribeSuccess(pageTye: String, source: String?, item: Int, price: Int) {
        report("subscribe_success",
            HashMap<String, Any>().apply {
                put("page", pageTye)
                put("source", source ?: "unknown")
                put("product_id", item.toString())
                put("price", price.toString())
                put("app_channel", "Tencent")
            })
    }

    @JvmStatic
    fun reportSubscribeFailed(pageTye: String, source: String?, item: Int, price: Int, reason: String) {
        report("subscribe_fail",
            HashMap<String, Any>().apply {
                put("page", pageTye)
                put("source", source ?: "unknown")
                put("product_id", item.toString())
                put("price", price.toString())
                put("reason", reason)
                put("app_channel", "Tencent")
            })
    }

    @JvmStatic
    fun reportPaySuccessCyclePayment(cyclePayment: Boolean) {
        report("pay_success_cycle_payment", HashMap<String, Any>().apply {
            // This is the only parameter stored as a Boolean rather than a String, and this event
            // carries no app_channel.
            put("cycle_payment", cyclePayment)
        })
    }
}
