/*
 * Checks the subscription screen's rules on the device SubsScreen prepares. With the backend down,
 * the built-in product list still shows and paying toasts the network error. The offer row toggles
 * the lifelong product between its offer and normal prices and counts down the hours to midnight.
 * Back shows the exit offer once, and its confirm orders item 106, while a later pick is ordered
 * as picked. The weekly plan shows its trial price, links the renewal agreement and holds paying
 * behind the ContinueBuyDialog confirm before any order reaches Backend.
 */
package com.yl.watermarkcamera.subs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.PromotionExitDialog
import com.yl.watermarkcamera.ContinueBuyDialog
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.WebViewActivity
import com.yl.watermarkcamera.subs.SubsScreen.DEVICE
import com.yl.watermarkcamera.subs.SubsScreen.product
import com.yl.watermarkcamera.subs.SubsScreen.productTitles
import com.yl.watermarkcamera.subs.SubsScreen.waitFor
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubsRulesTest {
    @Before
    fun setUp() = SubsScreen.givenDevice()

    @Test
    fun withTheBackendDownTheShippedListShowsAndPayingReportsTheNetwork() {
        Backend.down(true)
        val activity = SubsScreen.open()
        // These are the same three titles the live backend gives, so the list built into the app
        // matches it.
        assertEquals(listOf("连续包周", "年度会员", "永久会员"), activity.productTitles())

        activity.binding.payFlashView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOfferRowSwitchesTheLifelongProductAndCountsDownToMidnight() {
        // The hours are read before and after opening, so a run that crosses an hour boundary
        // passes with either value.
        val hoursBefore = hoursToMidnight()
        val activity = SubsScreen.open()
        val row = activity.binding.countDownLayout
        // backgroundView1 holds the hours digits, which must match one of the two readings taken
        // around the open.
        assertTrue(row.countDownView.backgroundView1.text.toString() in setOf(hoursBefore, hoursToMidnight()))

        // The first tap switches the lifelong product to its offer: the lower price, the intro
        // text ending today at 23:59 and the promotion tag.
        row.root.performClick()
        assertEquals("¥168", activity.binding.priceText.text.toString())
        assertEquals("限时特惠，今日23:59结束", activity.binding.introText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.promotionTagView.visibility)
        // A second tap restores the normal price and hides the tag, so the row toggles.
        row.root.performClick()
        assertEquals("¥368", activity.binding.priceText.text.toString())
        assertEquals(View.GONE, activity.binding.promotionTagView.visibility)
    }

    @Test
    fun backShowsTheExitOfferOnceWithItsPriceItsConfirmOrdersTheOfferAndALaterPickIsOrderedAsPicked() {
        val activity = SubsScreen.open()
        activity.binding.backLayout.performClick()
        // The first back shows the exit offer instead of finishing the screen.
        val offer = ShadowDialog.getLatestDialog() as PromotionExitDialog
        offer.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // A back key sent to the dialog itself leaves it showing.
        assertTrue(offer.isShowing)
        assertEquals("现在下单仅需158元/永久会员", offer.findViewById<TextView>(R.id.tv_promotion_price).text.toString())

        // The offer's confirm orders at once, without a tap on the pay button.
        offer.findViewById<View>(R.id.tv_promotion_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The confirm ordered item 106, the offer's own product, and nothing else.
        assertEquals(listOf(106), Backend.orderedItemIds(DEVICE))
        activity.product("年度会员").performClick()
        activity.binding.payFlashView.performClick()
        waitFor { Backend.orderedItemIds(DEVICE).size == 2 }
        // The later pick ordered item 3 as picked, so the offer does not carry over, and orders
        // are listed in the order they were placed.
        assertEquals(listOf(106, 3), Backend.orderedItemIds(DEVICE))
        activity.binding.backLayout.performClick()
        // The second back finishes at once, because the offer shows only once.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWeeklyPlanShowsItsTrialPriceAndAsksForTheRenewalAgreementFirst() {
        val activity = SubsScreen.open()
        val weekly = activity.product("连续包周")
        weekly.performClick()
        assertEquals("¥1", weekly.findViewById<TextView>(R.id.tv_product_price).text.toString())
        // While the row shows its ¥1 trial price, the main price line shows the no_price_limit
        // string instead of a price.
        assertEquals(activity.getString(R.string.no_price_limit), activity.binding.priceText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.privacyLayout.visibility)
        val links = (activity.binding.agreementText.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links.last().onClick(activity.binding.agreementText)
        val page = shadowOf(activity).nextStartedActivity
        // There are two links, and the last one opens the renewal agreement in WebViewActivity.
        assertEquals(listOf(2, WebViewActivity::class.java.name), listOf(links.size, page.component!!.className))
        assertEquals("https://www.vendor.example/watercamera/subscription_agreement.html", page.getStringExtra(WebViewActivity.WEB_URL))

        activity.binding.payFlashView.performClick()
        val agreement = ShadowDialog.getLatestDialog() as ContinueBuyDialog
        // Nothing is ordered while the agreement dialog is open.
        assertTrue(Backend.orderedItemIds(DEVICE).isEmpty())
        agreement.findViewById<View>(R.id.tv_continue_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // Confirming orders item 1 for the weekly plan and closes the dialog.
        assertEquals(listOf(1), Backend.orderedItemIds(DEVICE))
        assertFalse(agreement.isShowing)
    }

    /**
     * Gives the hours left before midnight as two digits, in the form the countdown shows them: at
     * 14:xx, 23 minus 14 gives 09.
     */
    private fun hoursToMidnight(): String {
        val now = Calendar.getInstance()
        return "%02d".format(23 - now.get(Calendar.HOUR_OF_DAY))
    }
}
