/*
 * Drives the Alipay login screen against a Backend that each test starts fresh. The agree box
 * decides the path. Ticked, the login tap goes straight to the server and its refusal text comes
 * back as a toast. Unticked, a dialog asks first, and its right button both ticks the box and runs
 * the login. With the server taken down through Backend.down, the app's network error string is
 * toasted, and a finally block brings the server back.
 */
package com.yl.watermarkcamera.settings

import android.text.Spanned
import android.text.style.ClickableSpan
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.AlipayLoginActivity
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlipayLoginTest {
    @Before
    fun startBackend() = Backend.start()

    /**
     * Tells ticked from unticked by the mipmap resource the check image's drawable was created
     * from.
     */
    private fun checkIcon(activity: AlipayLoginActivity) = shadowOf(activity.binding.checkImage.drawable).createdFromResId

    @Test
    fun anAgreedLoginIsRefusedWithTheServersMessageAndTheLinksOpenTheTerms() {
        val activity = Robolectric.buildActivity(AlipayLoginActivity::class.java).setup().get()
        // A click on the agree text, and not only on the box, ticks it.
        activity.binding.agreeText.performClick()
        assertEquals(R.mipmap.ic_check_selected, checkIcon(activity))

        activity.binding.loginLayout.performClick()
        assertEquals("暂不支持支付宝登录", awaitToast())
        // The refusal leaves no login stored and keeps the screen open.
        assertFalse(SpUtil.hasLogin(activity))
        assertFalse(activity.isFinishing)

        val text = activity.binding.privacyText
        val pages = (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).map {
            it.onClick(text)
            // Only the last path segment of each URL is compared, so what this checks is the order
            // of the two spans.
            shadowOf(activity).nextStartedActivity.getStringExtra("web_url")!!.substringAfterLast('/')
        }
        assertEquals(listOf("privacy_policy_cn.html", "user_terms_cn.html"), pages)
    }

    @Test
    fun aLoginBeforeAgreeingAsksFirstAndItsOkTicksTheBoxAndSignsIn() {
        val activity = Robolectric.buildActivity(AlipayLoginActivity::class.java).setup().get()
        assertEquals(R.mipmap.ic_check_unselect, checkIcon(activity))
        activity.binding.loginLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // tv_dialog_right confirms the dialog, and that one click must tick the box and carry on
        // with the login that was asked for.
        dialog.findViewById<android.view.View>(R.id.tv_dialog_right).performClick()
        assertEquals(R.mipmap.ic_check_selected, checkIcon(activity))
        assertEquals("暂不支持支付宝登录", awaitToast())
    }

    @Test
    fun aLoginWithTheServerDownShowsTheNetworkError() {
        val activity = Robolectric.buildActivity(AlipayLoginActivity::class.java).setup().get()
        // Clicking the image itself also ticks the box, so this login skips the dialog.
        activity.binding.checkImage.performClick()
        Backend.down(true)
        try {
            activity.binding.loginLayout.performClick()
            assertEquals(activity.getString(R.string.net_work_error), awaitToast())
        } finally {
            Backend.down(false)
        }
    }
}
