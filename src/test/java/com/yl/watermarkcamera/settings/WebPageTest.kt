package com.yl.watermarkcamera.settings

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import com.yl.watermarkcamera.activity.AboutActivity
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

    @Test
    fun theTermsPageShowsItsTitleLoadsItsUrlAndGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val text = about.binding.privacyText
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).last().onClick(text)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("用户协议", activity.binding.tvTitle.text.toString())
        assertEquals("https://www.app.example/watercamera/user_terms_cn.html", shadowOf(activity.binding.webView).lastLoadedUrl)
        activity.binding.backLayout.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWithoutUrlClosesAtOnce() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.startWebViewActivity(caller, null, "标题")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().isFinishing)
    }
}
