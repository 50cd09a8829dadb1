/*
 * Runs the subscription screen and SubscribeManager against Backend on the device SubsScreen sets
 * up before each test. The screen lists the backend's three products and shows the picked one's
 * price. Paying with no shadow answering as paid still orders the picked item but leaves the user
 * without VIP. SubscribeManager.bindOaid clears a VIP flag the server does not back, both when the
 * id is resolved from the fallback chain and when it is already stored. Free uses come from the
 * backend config and count down through SpUtil.
 */
package com.yl.watermarkcamera.subs

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.Fixtures.app
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.subs.SubsScreen.DEVICE
import com.yl.watermarkcamera.subs.SubsScreen.product
import com.yl.watermarkcamera.subs.SubsScreen.productTitles
import com.yl.watermarkcamera.subs.SubsScreen.waitFor
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubsJobsTest {
    @Before
    fun setUp() = SubsScreen.givenDevice()

    @Test
    fun theBackendsProductsShowAndPayingLeavesTheUserUnpaid() {
        val activity = SubsScreen.open()
        assertEquals(listOf("连续包周", "年度会员", "永久会员"), activity.productTitles())
        // The price shown before any tap belongs to the product the screen selects on its own.
        assertEquals("¥368", activity.binding.priceText.text.toString())

        activity.product("年度会员").performClick()
        assertEquals("¥98", activity.binding.priceText.text.toString())
        activity.binding.payFlashView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.pay_canceled), ShadowToast.getTextOfLatestToast())
        // The order for item 3, which picking 年度会员 gives, reached the server even though the
        // payment ended cancelled.
        assertEquals(listOf(3), Backend.orderedItemIds(DEVICE))
        assertFalse(SubscribeManager.isVipFlag())
        assertFalse(activity.isFinishing)

        // Closed, the screen's slider turns no more
        val pages = activity.binding.slider.findViewById<ViewPager>(R.id.viewPager)
        // The screen is closed through its controller, and five seconds of looper time then pass,
        // so a slider still scheduled to turn would move off its page.
        SubsScreen.screen.pause().stop().destroy()
        val page = pages.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(page, pages.currentItem)
    }

    @Test
    fun theDeviceIdFromTheFallbackChainGetsTheAccountAndTheFlagFollowsIt() {
        SubscribeManager.setVipFlag(true)
        SubscribeManager.bindOaid(app)
        // Six seconds of main-looper time alone must leave the flag set; only the waitFor below,
        // which also sleeps between idles, sees it cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(SubscribeManager.isVipFlag())

        // The id SpUtil resolves must be the ANDROID_ID that givenDevice wrote to secure settings.
        assertEquals(DEVICE, SpUtil.getOaidAndFillIfNull(app))
        waitFor { !SubscribeManager.isVipFlag() }
        SubscribeManager.setVipFlag(true)
        // A second bind, with the id now stored, must clear a re-set flag the same way.
        SubscribeManager.bindOaid(app)
        waitFor { !SubscribeManager.isVipFlag() }
    }

    @Test
    fun theFreeUsesComeFromTheBackendsConfigAndCountDownToZero() {
        // 1 is written first, so the 0 asserted below can only come from the config's count.
        SpUtil.setTotalFreeTimes(app, 1)
        val config = SubsApi.getConfig()
        assertTrue(config.isSucceed())
        SpUtil.setTotalFreeTimes(app, config.data.freeTimes)

        repeat(3) { SpUtil.addFreeTimes(app) }
        // Three uses against the config's 3 leave 0.
        assertEquals(0, SpUtil.remainingFreeTimes(app))
    }
}
