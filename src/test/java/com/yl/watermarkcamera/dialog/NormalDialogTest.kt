/*
 * Tests NormalDialog's message presets by reading the message TextView as a Spanned. The privacy
 * text is built from five string pieces, with two clickable spans that open WebViewActivity on the
 * terms page and the policy page. The service preset has a bold title, and the short messages are
 * centred. The Alipay consent reuses the same two links. The spans are fired directly through
 * onClick rather than by touch.
 */
package com.yl.watermarkcamera.dialog

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NormalDialogTest {
    private val host = hostActivity()

    @Test
    fun thePrivacyConsentLinksToBothPagesAndTheRightButtonHandsOn() {
        var agreed = false
        // As the splash screen opens it
        val dialog = NormalDialog(host, false).apply {
            setTitle(R.string.privacy_policy)
            setPrivacyMessage()
            setRight(android.R.string.ok) { agreed = true }
            setLeft(R.string.cancel) { host.finish() }
        }
        dialog.show()

        val message = dialog.findViewById<TextView>(R.id.tv_dialog_message)!!
        val text = message.text as Spanned
        val pieces = listOf(R.string.privacy_content_1, R.string.privacy_content_2, R.string.and, R.string.privacy_content_3, R.string.privacy_content_4)
        // The displayed text must be the five pieces joined with no separator, so a stray space or
        // newline between pieces fails.
        assertEquals(pieces.joinToString("") { host.getString(it) }, text.toString())
        for ((link, page, title) in listOf(
            Triple(R.string.privacy_content_2, "user_terms_cn.html", R.string.user_terms),
            Triple(R.string.privacy_content_3, "privacy_policy_cn.html", R.string.privacy_policy)
        )) {
            // The span is found by where its link text sits in the whole message, and single()
            // requires exactly one clickable span over that range.
            val start = text.indexOf(host.getString(link))
            text.getSpans(start, start + host.getString(link).length, ClickableSpan::class.java).single().onClick(message)
            // Each span click starts one activity and nextStartedActivity takes it off the queue,
            // so the second pass of the loop sees only the policy page.
            val opened = shadowOf(host).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
            assertEquals("https://www.vendor.example/watercamera/$page", opened.getStringExtra(WebViewActivity.WEB_URL))
            assertEquals(host.getString(title), opened.getStringExtra(WebViewActivity.WEB_TITLE))
        }
        // The right button both runs its handler and dismisses the dialog.
        dialog.findViewById<View>(R.id.tv_dialog_right).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(agreed)
    }

    @Test
    fun theServiceTitleIsBoldAndTheShortMessagesAreCentred() {
        // The message view is looked up before any preset is applied, and each preset below
        // replaces its text in place.
        val dialog = NormalDialog(host, true)
        val message = dialog.findViewById<TextView>(R.id.tv_dialog_message)!!

        dialog.setCustomerServiceMessage()
        val title = host.getString(R.string.online_service)
        val text = message.text as Spanned
        assertEquals(title + "\n\n" + host.getString(R.string.online_service_content), text.toString())
        // Exactly one StyleSpan covers just the title, from 0 to its length, leaving the two
        // newlines and the content plain.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(0 to title.length, text.getSpanStart(bold) to text.getSpanEnd(bold))
        // Masking with HORIZONTAL_GRAVITY_MASK checks only the horizontal part, whatever vertical
        // gravity is also set.
        assertEquals(Gravity.CENTER_HORIZONTAL, message.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)

        // The later presets replace the whole text, and only the plain string is compared.
        dialog.setExitMessage()
        assertEquals(host.getString(R.string.exit_app_tips), message.text.toString())
        dialog.setCancelAccountMessage()
        assertEquals(host.getString(R.string.cancel_account_tips), message.text.toString())
    }

    @Test
    fun theAlipayConsentWrapsTheSameTwoLinks() {
        val dialog = NormalDialog(host, false).apply { setBindAlipayMessage() }
        val text = dialog.findViewById<TextView>(R.id.tv_dialog_message).text as Spanned

        val pieces = listOf(R.string.bind_alipay_tips_1, R.string.privacy_content_2, R.string.and, R.string.privacy_content_3, R.string.bind_alipay_tips_2)
        assertEquals(pieces.joinToString("") { host.getString(it) }, text.toString())
        // Spans are taken in the order getSpans returns them, and the terms link is expected
        // before the policy link.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertEquals(listOf(host.getString(R.string.privacy_content_2), host.getString(R.string.privacy_content_3)), links)
    }
}
