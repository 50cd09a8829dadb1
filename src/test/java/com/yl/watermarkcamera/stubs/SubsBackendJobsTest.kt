package com.yl.watermarkcamera.stubs

import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.subs.api.SubsApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubsBackendJobsTest {
    @Before
    fun startBackend() = Backend.start()

    @Test
    fun theAppReadsFreeUsesAndPagesOfNoticesFromTheBackend() {
        assertEquals(3, SubsApi.getConfig().data.freeTimes)

        val first = SubsApi.getNoticeList("device-1", null).data!!
        val second = SubsApi.getNoticeList("device-1", first.lastMinTime).data!!
        assertEquals(listOf(20, 5), listOf(first.noticeList!!.size, second.noticeList!!.size))
        SubsApi.getNoticeReadAll("device-1")
        assertEquals(0, SubsApi.getNoticeUnreadCount("device-1").data)
        assertEquals(25, SubsApi.getNoticeUnreadCount("device-2").data)
    }
}
