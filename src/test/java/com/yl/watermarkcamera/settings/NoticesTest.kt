/*
 * Exercises the notices list opened with INTENT_EXPAND set, against a Backend that serves a page
 * of 20 notices and then one of 5. The list pages in as it scrolls until a short page ends paging.
 * Opening a notice expands it and marks it read, and the first notice turns read without any
 * click. Read state on the server is checked through Backend.readNoticeIds for the device id
 * SpUtil stores, and a pull to refresh must carry that state back into the list. A second test
 * covers the error page, its retry and the empty page, reached through a private method.
 */
package com.yl.watermarkcamera.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.yl.watermarkcamera.Backend
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.news.YLNewsActivity
import com.yl.watermarkcamera.news.YLNewsAdapter
import com.yl.watermarkcamera.subs.api.bean.Data
import com.yl.watermarkcamera.subs.api.bean.NewsBean
import com.yl.watermarkcamera.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    /** As the settings row does while notices are unread. */
    private fun open(): YLNewsActivity = Robolectric.buildActivity(YLNewsActivity::class.java,
        Intent(context, YLNewsActivity::class.java).putExtra(YLNewsActivity.INTENT_EXPAND, true)).setup().get()

    private val YLNewsActivity.adapter get() = binding.recyclerView.adapter as YLNewsAdapter

    /**
     * Asks the backend which notices it holds as read for this device. SpUtil fills the id in if
     * none is stored yet, so the test and the screen query with the same id.
     */
    private fun serverRead() = Backend.readNoticeIds(SpUtil.getOaidAndFillIfNull(context))

    private fun YLNewsActivity.pullToRefresh() {
        // The listener is read from the private mListener field by reflection and called directly,
        // which runs the refresh a finished pull gesture would start.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun noticesPageInUntilAShortPageExpandAndMarkReadOneByOneOrAll() {
        val news = open()
        // 20 is the size of the backend's first page, and waiting on it lets the load done off the
        // main thread land through the main looper.
        awaitUntil { news.adapter.data.size == 20 }
        val first = news.adapter.data[0]
        // Right after load, only the first notice is read: 1 of 20, with nothing clicked yet.
        awaitUntil { serverRead() == setOf(first.id) }
        // A body is coloured as its title: the read first one gray, the unread second one black
        fun bodyColor(position: Int) = news.binding.recyclerView.findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<TextView>(R.id.tv_text).currentTextColor
        assertEquals(listOf(context.getColor(R.color.gray), context.getColor(R.color.black)), listOf(bodyColor(0), bodyColor(1)))

        // Scrolling to position 20, one past the last loaded row, asks the load-more module for
        // the next page, and the backend's remaining 5 make 25.
        news.binding.recyclerView.scrollToPosition(20)
        awaitUntil { news.adapter.data.size == 25 }
        // A short page is the last: no further page is asked for
        assertEquals(LoadMoreStatus.End, news.adapter.loadMoreModule.loadMoreStatus)

        news.binding.recyclerView.scrollToPosition(1)
        awaitUntil { news.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        val second = news.adapter.data[1]
        // The click on the second row's ll_expand_content must flip its expand flag at once and
        // send that notice's read mark to the server.
        news.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_expand_content).performClick()
        assertTrue(second.expand!!)
        awaitUntil { serverRead() == setOf(first.id, second.id) }

        news.pullToRefresh()
        awaitUntil { news.adapter.data.size == 20 && !news.binding.refreshLayout.isRefreshing }
        // The refresh reloads the first page from the server, so the read flags shown now come
        // from it: exactly the two marked so far, in list order.
        assertEquals(listOf(first.id, second.id), news.adapter.data.filter { it.hasRead() }.map { it.id })

        news.binding.readAllLayout.performClick()
        assertEquals(news.getString(R.string.readed), awaitToast())
        // Read-all covers every notice the server holds for the device, 25, and not only the 20
        // the refreshed list shows.
        assertEquals(25, serverRead().size)
        // After read-all the list is back to its first page of 20, and every row must come back
        // read.
        awaitUntil { news.adapter.data.size == 20 && news.adapter.data.all { it.hasRead() } }
    }

    @Test
    fun aFailedLoadShowsTheErrorPageAndRetryLoadsTheList() {
        Backend.down(true)
        // The try and finally keep the server down only for the first load, so the retry below
        // reaches it.
        val news = try {
            open().also { n -> awaitUntil { n.binding.errorView.errorLayout.visibility == View.VISIBLE } }
        } finally {
            Backend.down(false)
        }
        assertEquals(View.VISIBLE, news.binding.stateLayout.visibility)
        // The failed request also toasts, with text starting with the app's Http error prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Http异常："))

        news.binding.errorView.retryText.performClick()
        awaitUntil { news.adapter.data.size == 20 }
        // stateLayout hosts the error and empty pages and is hidden once data arrives.
        assertEquals(View.GONE, news.binding.stateLayout.visibility)

        // A successful answer without data, or without a list, is the empty page
        val apply = YLNewsActivity::class.java.getDeclaredMethod("applyNewsResult", NewsBean::class.java, Boolean::class.java)
        // Both a null data and a Data whose two fields are null must give the empty page.
        for (data in listOf(null, Data(null, null))) {
            apply.apply { isAccessible = true }.invoke(news, NewsBean(200, "success", data), true)
            assertEquals(View.VISIBLE, news.binding.emptyView.emptyLayout.visibility)
        }
    }
}
