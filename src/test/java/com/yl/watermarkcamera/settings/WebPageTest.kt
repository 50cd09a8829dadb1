/*
 * Follows the About screen's terms link into WebViewActivity, built from the very Intent the click
 * started. It checks the title, the URL handed to the WebView, how a page's location prompt is
 * handled and the back button. The prompt must wait for the user: the callback gets nothing until
 * the dialog's negative button is clicked and the main looper runs, and then it gets false. A
 * second test shows that an Intent without a URL makes the page finish during setup.
 */
package com.yl.watermarkcamera.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun theTermsPageShowsItsTitleLoadsItsUrlAndGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val text = about.binding.privacyText
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).last().onClick(text)

        // Building from nextStartedActivity hands the screen the extras exactly as the link set
        // them.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("用户协议", activity.binding.tvTitle.text.toString())
        assertEquals("https://www.app.example/watercamera/user_terms_cn.html", shadowOf(activity.binding.webView).lastLoadedUrl)
        // A page asking for the location gets only what the user answers
        val answers = mutableListOf<Boolean>()
        // The callback records only the allow flag it is given.
        shadowOf(activity.binding.webView).webChromeClient.onGeolocationPermissionsShowPrompt("https://www.app.example/") { _, allow, _ -> answers += allow }
        assertEquals(listOf<Boolean>(), answers)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The looper is idled before checking, so an answer that is posted rather than given at
        // once is seen as well.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)
        activity.binding.backLayout.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWithoutUrlClosesAtOnce() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null URL with a title still starts the screen, and the started screen then finishes
        // itself.
        WebViewActivity.startWebViewActivity(caller, null, "标题")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().isFinishing)
    }
}
