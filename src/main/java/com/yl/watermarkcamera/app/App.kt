package com.yl.watermarkcamera.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.tencent.map.geolocation.TencentLocationManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yl.watermarkcamera.utils.SpUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        UMConfigure.preInit(this)
        // Consent given on an earlier run: the third parties start at once.
        if (SpUtil.getBoolean(this, "agree_privacy")) {
            initThirdParty()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("context")
        var context: Context? = null

        /** Java callers and YLExpandableTextView read the context through this. */
        fun getContext(): Context = context!!

        /** Runs once the user has agreed to the privacy policy. */
        fun initThirdParty() {
            TencentLocationManager.setUserAgreePrivacy(true)
            UMConfigure.init(getContext())
        }

        fun exitUM() {
            MobclickAgent.onKillProcess(getContext())
        }
    }
}
