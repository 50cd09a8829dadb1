/*
 * Checks the About screen under Robolectric by building the activity and comparing its version
 * line with the versionName the package manager reports. It then clicks every ClickableSpan in the
 * privacy text in span order and reads the Intent each click starts. Each click must start
 * WebViewActivity, and the collected title and URL pairs must be the policy first and the terms
 * second.
 */
package com.yl.watermarkcamera.settings

import android.text.Spanned
import android.text.style.ClickableSpan
import com.yl.watermarkcamera.activity.AboutActivity
import com.yl.watermarkcamera.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutShowsTheVersionThePackageHasAndItsTwoLinksOpenThePolicyAndTheTerms() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("当前版本：1.2.1", activity.binding.versionText.text.toString())
        // Both checks together fail if either the shown text or the package's own versionName
        // changes alone.
        assertEquals("1.2.1", activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)

        val text = activity.binding.privacyText
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        val opened = links.map {
            it.onClick(text)
            // nextStartedActivity takes the oldest Intent not yet read, so reading it right after
            // each click pairs every span with the Intent that span started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            intent.getStringExtra("web_title") to intent.getStringExtra("web_url")
        }
        assertEquals(listOf(
            "隐私政策" to "https://www.app.example/watercamera/privacy_policy_cn.html",
            "用户协议" to "https://www.app.example/watercamera/user_terms_cn.html"), opened)
    }
}
