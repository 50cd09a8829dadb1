/*
 * Runs a payment through the subscription screen with PayTask shadowed by PaidPayTask, which
 * answers every payV2 call as paid for the trade number in the order. The screen must then finish,
 * set the VIP flag and toast success. It must also log a subscribe_success event for product 104
 * and a payment/report request, both read from the log tag MobclickAgent.
 */
package com.yl.watermarkcamera.subs

import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.subs.SubsScreen.waitFor
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * instrumentedPackages has Robolectric instrument the Alipay SDK package, so the shadow named in
 * shadows can take over PayTask.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PaidPayTask::class], instrumentedPackages = ["com.alipay.sdk.app"])
class SubsPaidTest {
    @Before
    fun setUp() = SubsScreen.givenDevice()

    @Test
    fun aPaidAnswerMakesTheUserVipAndReportsThePayment() {
        val activity = SubsScreen.open()
        activity.binding.payFlashView.performClick()
        waitFor { activity.isFinishing }

        assertTrue(SubscribeManager.isVipFlag())
        assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast())
        assertTrue(events().any { it.startsWith("event subscribe_success") && "product_id=104" in it })
        // The report request may be logged after the screen finishes, so it is waited for rather
        // than asserted at once.
        waitFor { events().any { it.startsWith("event api_request_status") && "payment/report" in it } }
    }

    private fun events() = ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }
}

/** Test only: the Alipay sheet answers that the order was paid. */
@Implements(PayTask::class)
class PaidPayTask {
    @Implementation
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
        // Everything after biz_content= in orderInfo is URL-decoded into JSON, and the answer
        // echoes its out_trade_no.
        val bizContent = URLDecoder.decode(orderInfo.substringAfter("biz_content="), "UTF-8")
        val tradeNo = JsonParser.parseString(bizContent).asJsonObject.get("out_trade_no").asString
        // resultStatus 9000, with the order's own out_trade_no in the result, is the answer this
        // test needs the app to treat as paid.
        return mapOf("resultStatus" to "9000", "result" to """{"alipay_trade_app_pay_response":{"out_trade_no":"$tradeNo"}}""")
    }
}
