/*
 * Shows the splash layout and sends the user on to MainActivity once the privacy terms are
 * accepted. On first launch a privacy dialog appears; agreeing stores the flag, initialises
 * third-party code and opens MainActivity right away, while later launches open it after 400 ms.
 * Both paths also start a background fetch of remote config that stores the free-use count.
 */
package com.yl.watermarkcamera.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.SplashBinding
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.dialog.NormalDialog
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.IOException

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>() {

    /**
     * Runs the request on a pool thread and writes the result on the UI thread. Only an
     * IOException is caught and logged, and no caller waits for this call.
     */
    private fun getConfig() = EasyThreadPool.post {
        try {
            val result = SubsApi.getConfig()
            if (result.isSucceed()) {
                EasyThreadPool.runOnUi {
                    SpUtil.setTotalFreeTimes(this@SplashActivity, result.data.freeTimes)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showPrivacyDialog() {
        NormalDialog(this, false).apply {
            setTitle(R.string.privacy_tips)
            setPrivacyMessage()
            setRight(R.string.agree) {
                SpUtil.putBoolean(this@SplashActivity, "agree_privacy", true)
                App.initThirdParty()
                startMainActivityDelay(0)
            }
            // Declining closes the splash without storing the flag, so the dialog appears again on
            // the next launch.
            setLeft(R.string.cancel) { finish() }
        }.show()
    }

    private fun startMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * The config fetch is not awaited, so MainActivity can open before the free-use count is
     * stored.
     */
    private fun startMainActivityDelay(delayTime: Long = 400) {
        getConfig()
        EasyThreadPool.runOnUiDelay(delayTime) {
            startMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        if (SpUtil.getBoolean(this, "agree_privacy")) {
            startMainActivityDelay()
        } else {
            showPrivacyDialog()
        }
    }

    override fun initViewBinding(): SplashBinding {
        val rootView = layoutInflater.inflate(R.layout.splash, null, false)
            ?: throw NullPointerException("rootView")
        return SplashBinding(rootView as ConstraintLayout)
    }

}
