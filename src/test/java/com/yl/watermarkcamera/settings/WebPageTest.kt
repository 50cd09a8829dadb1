package com.yl.watermarkcamera.settings

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    private fun startedIntent(url: String?, title: String?): Intent {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.startWebViewActivity(caller, url, title)
        return shadowOf(caller).nextStartedActivity
    }

    @Test
    fun thePageShowsItsTitleLoadsItsUrlAndGoesBack() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            startedIntent("https://www.app.example/watercamera/user_terms_cn.html", "用户协议")).setup().get()

        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://www.app.example/watercamera/user_terms_cn.html",
            shadowOf(activity.binding.webView).lastLoadedUrl)
        activity.binding.backLayout.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWithoutUrlClosesAtOnce() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, startedIntent(null, "标题")).setup().get()
        assertTrue(activity.isFinishing)
    }
}
