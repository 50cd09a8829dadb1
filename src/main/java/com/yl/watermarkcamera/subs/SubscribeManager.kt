/*
 * Resolves a device identifier, links it to push and fetches the account's subscription state. The
 * result is cached in SpUtil preferences through App.context. The usual path is bindOaid, then
 * checkSubscribe, then fetchAccountInfoTask on the EasyThreadPool worker. A successful fetch is
 * applied on the UI thread by applyAccountInfoUi. isVipFlag later reads the cached flag back, and
 * getOfflineSubsConfigProduct supplies product data from bundled assets.
 */
package com.yl.watermarkcamera.subs

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.AccountInfoBean
import com.yl.watermarkcamera.subs.api.bean.SubsConfigProductBean
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import org.json.JSONException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SubscribeManager {

    /**
     * Runs off the UI thread. Only a response with code 200 is applied; any other code, or an
     * IOException, leaves the cached flags unchanged.
     */
    private fun fetchAccountInfoTask(deviceId: String) {
        try {
            val info = SubsApi.getAccountInfo(deviceId)
            if (info.code == 200) {
                EasyThreadPool.runOnUi { applyAccountInfoUi(info) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun applyAccountInfoUi(info: AccountInfoBean) {
        // Every successful fetch overwrites the cached flags, so a non-VIP answer clears an
        // earlier VIP flag.
        setVipFlag(info.data.isVipFlag)
        try {
            if (info.data.isCyclePayment) {
                SpUtil.setPaySuccessCyclePayment(App.context!!, true)
            } else {
                SpUtil.setPaySuccessCyclePayment(App.context!!, false)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun bindOaid(context: Context?) {
        // If a valid OAID is already stored, the subscription check runs at once. Otherwise the
        // lookup starts after 1000 ms, and an empty result is retried once 4000 ms later, after
        // which nothing more happens.
        if (!SpUtil.isOaidValid(context!!)) {
            EasyThreadPool.runOnUiDelay({
                UMConfigure.getOaid(context) { oaid ->
                    EasyThreadPool.runOnUi {
                        if (TextUtils.isEmpty(oaid)) {
                            // OAID not ready yet: ask once more after a delay
                            EasyThreadPool.runOnUiDelay({
                                UMConfigure.getOaid(context) { retryOaid ->
                                    EasyThreadPool.runOnUi {
                                        // Validity is checked again because another call may have
                                        // stored an OAID during the delays. In that case the
                                        // stored value is not overwritten and checkSubscribe does
                                        // not run a second time.
                                        if (!TextUtils.isEmpty(retryOaid) && !SpUtil.isOaidValid(context)) {
                                            SpUtil.setOaid(context, retryOaid!!)
                                            checkSubscribe(retryOaid)
                                        }
                                    }
                                }
                            }, 4000)
                        } else if (!SpUtil.isOaidValid(context)) {
                            SpUtil.setOaid(context, oaid!!)
                            checkSubscribe(oaid)
                        }
                    }
                }
            }, 1000)
        } else {
            val oaid = SpUtil.getOaidAndFillIfNull(context)
            checkSubscribe(oaid!!)
        }
    }

    fun checkSubscribe(deviceId: String) {
        // Sets the id as the push alias of type "tk" and ignores the result, then queues the
        // account fetch.
        PushAgent.getInstance(App.context).setAlias(deviceId, "tk") { _, _ -> }
        EasyThreadPool.post { fetchAccountInfoTask(deviceId) }
    }

    fun getOfflineSubsConfigProduct(): SubsConfigProductBean? {
        val builder = StringBuilder()
        val isr: InputStreamReader
        try {
            // Lines are joined without separators, which JSON parsing tolerates. An IOException
            // returns null.
            isr = InputStreamReader(App.context!!.assets.open("subsdata/subs_config_product.json"))
            val reader = BufferedReader(isr)
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            val res = builder.toString()
            return Gson().fromJson(res, SubsConfigProductBean::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun isVivoChannel(): Boolean {
        return false
    }

    fun isVipFlag(): Boolean {
        // Because of the test switch, this can still return true after setVipFlag(false).
        return SpUtil.isVip(App.context!!) || SpUtil.isTestVipEnable(App.context!!)
    }

    fun setVipFlag(isVip: Boolean) {
        SpUtil.setVip(App.context!!, isVip)
    }
}
