/*
 * Checks the settings screen against a freshly started Backend. The unread badge is compared with
 * the count SubsApi reports for the stored device id, and the save-path, notices and about rows
 * must each start their screen, the notices one with INTENT_EXPAND true. The account row follows
 * the stored login: without one it reads as bind and offers an Alipay login that the server
 * refuses, and with one it reads as log out and its dialog clears the login. Customer service and
 * account cancellation each show a dialog holding their message, which the right button closes.
 */
package com.yl.watermarkcamera.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.AboutActivity
import com.yl.watermarkcamera.activity.SavePathActivity
import com.yl.watermarkcamera.activity.SettingsActivity
import com.yl.watermarkcamera.news.YLNewsActivity
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    /** As the main screen's settings button does: a plain Intent. */
    private fun open(): ActivityController<SettingsActivity> =
        Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)).setup()

    /**
     * Clicks a row that opens a dialog and returns that dialog, failing at once if it is not
     * showing.
     */
    private fun SettingsActivity.clickedDialogRow(row: View): android.app.Dialog {
        row.performClick()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun theBadgeShowsTheUnreadCountAndTheRowsOpenSavePathNoticesAndAbout() {
        val controller = open()
        val settings = controller.get()
        // The expected count comes from the same API and device id the screen uses, so no number
        // is fixed here. It must be above zero, or the badge would have nothing to show.
        val unread = SubsApi.getNoticeUnreadCount(SpUtil.getOaidAndFillIfNull(context)).data!!
        assertTrue(unread > 0)
        awaitUntil { settings.binding.unreadCountText.visibility == View.VISIBLE }
        assertEquals(unread.toString(), settings.binding.unreadCountText.text.toString())

        val opened = listOf(settings.binding.savePathLayout, settings.binding.noticeLayout, settings.binding.aboutLayout).map {
            it.performClick()
            shadowOf(settings).nextStartedActivity
        }
        assertEquals(listOf(SavePathActivity::class.java.name, YLNewsActivity::class.java.name, AboutActivity::class.java.name),
            opened.map { it.component!!.className })
        // Only the notices Intent carries INTENT_EXPAND, and it must be true.
        assertTrue(opened[1].getBooleanExtra(YLNewsActivity.INTENT_EXPAND, false))

        // Back from the notices with all of them read: the badge goes.
        SubsApi.getNoticeReadAll(SpUtil.getOaidAndFillIfNull(context))
        // A pause and a resume are all the screen gets here. After read-all the server count is
        // zero, so the badge must hide.
        controller.pause().resume()
        awaitUntil { settings.binding.unreadCountText.visibility == View.GONE }
    }

    @Test
    fun bindingAnAlipayAccountRunsTheAuthAndShowsTheRefusal() {
        val settings = open().get()
        assertEquals(settings.getString(R.string.settings_bind_alipay), settings.binding.accountText.text.toString())

        // tv_alipay_login in the account dialog runs a login that meets the same refusal as the
        // login screen.
        settings.clickedDialogRow(settings.binding.accountLayout).findViewById<View>(R.id.tv_alipay_login).performClick()

        assertEquals("暂不支持支付宝登录", awaitToast())
        assertFalse(SpUtil.hasLogin(context))
        // The refusal stores no login, so the row keeps its bind text.
        assertEquals(settings.getString(R.string.settings_bind_alipay), settings.binding.accountText.text.toString())
    }

    @Test
    fun theDialogRowsLogOutAndShowCustomerServiceAndCancelAccount() {
        // With an Alipay login id stored before the screen opens, hasLogin is true and the row
        // reads as log out.
        SpUtil.setAliLoginId(context, "2088000000000000")
        val settings = open().get()
        assertEquals(settings.getString(R.string.settings_logout), settings.binding.accountText.text.toString())

        val logout = settings.clickedDialogRow(settings.binding.accountLayout)
        // The right button confirms the log out: the dialog closes and the stored login is gone.
        logout.findViewById<View>(R.id.tv_dialog_right).performClick()
        assertFalse(logout.isShowing)
        assertFalse(SpUtil.hasLogin(context))
        assertEquals(settings.getString(R.string.settings_bind_alipay), settings.binding.accountText.text.toString())

        for ((row, message) in listOf(settings.binding.customerServiceLayout to R.string.online_service_content,
                settings.binding.cancelAccountLayout to R.string.cancel_account_tips)) {
            val dialog = settings.clickedDialogRow(row)
            // contains rather than equals, so the dialog may hold more text around the string
            // resource.
            assertTrue(dialog.findViewById<TextView>(R.id.tv_dialog_message).text.contains(settings.getString(message)))
            dialog.findViewById<View>(R.id.tv_dialog_right).performClick()
            assertFalse(dialog.isShowing)
        }
    }
}
