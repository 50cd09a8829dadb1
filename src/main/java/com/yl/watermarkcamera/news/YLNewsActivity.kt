/*
 * Shows a paged list of notices with pull-to-refresh and load-more. Each page is fetched from
 * SubsApi on a pool thread, and the result is applied back on the UI thread. getNewsList is the
 * single entry point: a refresh clears lastMinTime so the request starts over, while a load-more
 * sends the lastMinTime kept from the previous reply as a cursor. applyNewsResult replaces or
 * extends newsList, pushes it into the adapter, updates the read-all control and decides whether
 * paging continues. Failures go through onError, which picks between a load-more failure and the
 * error panel; both panels share one container toggled by showEmptyOrErrorPage.
 */
package com.yl.watermarkcamera.news

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.yl.watermarkcamera.NewsActivityBinding
import com.yl.watermarkcamera.NewsEmptyBinding
import com.yl.watermarkcamera.NewsErrorBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.SubscriptionLauncher
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.NewsBean
import com.yl.watermarkcamera.subs.api.bean.NewsItemBean
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool

/**
 * 公告历史
 */
class YLNewsActivity : BaseActivity<NewsActivityBinding>() {

    companion object {
        const val DEFAULT_START_PAGE: Int = 1
        /**
         * Only compared with the size of a returned page to decide whether more pages exist; it is
         * not sent with the request.
         */
        const val PAGE_SIZE: Int = 20
        /**
         * Read once when the adapter is created, to auto-expand the first unread notice, and again
         * in onNewIntent, where a true value triggers a refresh.
         */
        const val INTENT_EXPAND: String = "intent_expand"
    }

    /**
     * Lazy, so the expand flag comes from the intent that started the activity; a later
     * onNewIntent does not change it.
     */
    private val adapter: YLNewsAdapter by lazy {
        YLNewsAdapter(this, intent.getBooleanExtra(INTENT_EXPAND, false))
    }

    //♦加载更多module
    private lateinit var loadMoreModule: BaseLoadMoreModule

    // 是否还有更多数据可加载
    private var loadMore: Boolean = false

    // 数据下标
    private var lastMinTime: String? = null

    private var page: Int = DEFAULT_START_PAGE

    /**
     * The same instance is handed to the adapter as its data, so appending here on load-more also
     * changes the adapter's list; a refresh swaps in a new list instead.
     */
    private var newsList = ArrayList<NewsItemBean>()

    /**
     * Only true acts; false leaves the panels as they are.
     */
    private fun emptyData(emptyData: Boolean) {
        if (emptyData) {
            showEmptyOrErrorPage(true, false)
        }
    }

    /**
     * Both panels are hidden whether the spinner is starting or stopping.
     */
    private fun emptyLoading(emptyLoading: Boolean) {
        binding.refreshLayout.isRefreshing = emptyLoading
        showEmptyOrErrorPage(false, false)
    }

    /**
     * A refresh resets the cursor and starts the spinner before posting; the outcome then reaches
     * applyNewsResult, onNewsApiError or onNewsFetchFailed, always on the UI thread.
     */
    private fun getNewsList(isRefresh: Boolean) {
        if (isRefresh) {
            lastMinTime = null
            emptyLoading(true)
        }
        // Read on the calling thread, so the background task only captures the value.
        val oaid = SpUtil.getOaidAndFillIfNull(this@YLNewsActivity)
        EasyThreadPool.post(Runnable{
            try {
                //网络请求必须运行在子线程
                val noticeList = SubsApi.getNoticeList(oaid, lastMinTime)
                // A reply that arrives but is not marked succeeded is reported with its code and
                // message instead of being shown.
                if (noticeList.isSucceed) {
                    // 网络请求成功的回掉
                    EasyThreadPool.runOnUi(Runnable { applyNewsResult(noticeList, isRefresh) })
                } else {
                    EasyThreadPool.runOnUi(Runnable { onNewsApiError(noticeList) })
                }
            } catch (e: Exception) {
                EasyThreadPool.runOnUi(Runnable { onNewsFetchFailed(e) })
            }
        })
    }

    /**
     * Example: a refresh returning 20 items and then a load-more returning 5 leaves 25 in the
     * list; the second reply ends paging.
     */
    private fun applyNewsResult(newsBean: NewsBean, isRefresh: Boolean) {
        emptyLoading(false)
        val data = newsBean.data
        if (isRefresh) {
            emptyData(data?.noticeList.isNullOrEmpty())
        }
        //刷新：清空原有数据
        val nList: ArrayList<NewsItemBean> = if (isRefresh) ArrayList() else this@YLNewsActivity.newsList
        //加载更多：在原有数据的基础上添加新数据
        nList.addAll(data?.noticeList.orEmpty())
        this@YLNewsActivity.newsList = nList
        //设置数据
        setData(nList)
        // Must run after setData because it reads adapter.data.
        updateReadIconUi()
        // Replaced on every success, becoming null when the reply has no data.
        lastMinTime = data?.lastMinTime

        // hasMore needs a full page: a page of 20 gives 20 >= 20, so more are requested; a page
        // of 15 ends paging.
        val hasMore = !data?.noticeList.isNullOrEmpty() && data!!.noticeList!!.size >= PAGE_SIZE
        // Left for onError, which uses it to tell a failed load-more from a failed refresh.
        this@YLNewsActivity.loadMore = hasMore
        // Only false acts, marking the end; otherwise the module stays ready after
        // loadMoreComplete in setData.
        loadMoreEnd(hasMore)
    }


    private fun onNewsApiError(bean: NewsBean) {
        // Wrapping the server's code and message lets onError show them as code and text.
        onError(YLApiException(bean.code, bean.msg))
    }

    private fun onNewsFetchFailed(e: Exception) {
        onError(e)
    }

    private fun loadMore() {
        getNewsList(false)
    }

    private fun loadMoreEnd(loadMore: Boolean) {
        if (!loadMore) {
            loadMoreModule.loadMoreEnd()
        }
    }

    private fun loadMoreFail() {
        loadMoreModule.loadMoreFail()
    }

    /**
     * The error panel appears only when no rows are shown; with existing rows, a failed refresh
     * keeps them and only the toast appears.
     */
    private fun loadRefreshFailed() {
        val data = adapter.data
        if (data.isEmpty()) {
            showEmptyOrErrorPage(false, true)
        }
    }


    private fun onBackClick(view: View){
        onBackPressed()
    }

    private fun onRefreshRequested() {
        getNewsList(true)
    }

    private fun onLoadMoreRequested() {
        loadMore()
    }

    private fun onOpenClick() {
        SubscriptionLauncher.launch(this@YLNewsActivity)
    }



    /**
     * Asks the server to mark every notice read; only on success does it reload from the first
     * page, so the read states come from the server. A failed reply does nothing.
     */
    private fun readAll() {
        val oaid = SpUtil.getOaidAndFillIfNull(this@YLNewsActivity)
        EasyThreadPool.post(Runnable {
            val bean = SubsApi.getNoticeReadAll(oaid)
            if (bean.isSucceed) {
                // 先获取最新的
                EasyThreadPool.runOnUi(Runnable { onReadAllDone() })
            }
        })
    }

    private fun onReadAllDone() {
        getNewsList(true)
        Toast.makeText(this@YLNewsActivity, R.string.readed, Toast.LENGTH_SHORT).show()
    }

    // 设置数据（data 的 setter 仅在库内可见）
    @Suppress("INVISIBLE_SETTER")
    private fun setData(arrayList: ArrayList<NewsItemBean>) {
        adapter.data = arrayList
        //加载数据结束
        loadMoreModule.loadMoreComplete()
        // A full rebind, since a refresh replaces the whole list object.
        adapter.notifyDataSetChanged()
    }

    // 空数据或错误页
    private fun showEmptyOrErrorPage(emptyData: Boolean, emptyError: Boolean) {
        // emptyData takes precedence over emptyError, and both false hides the container and both
        // panels.
        if (!emptyData && !emptyError) {
            binding.stateLayout.visibility = View.GONE
            binding.emptyView.emptyLayout.visibility = View.GONE
            binding.errorView.errorLayout.visibility = View.GONE
        } else if (emptyData) {
            binding.stateLayout.visibility = View.VISIBLE
            binding.emptyView.emptyLayout.visibility = View.VISIBLE
            binding.errorView.errorLayout.visibility = View.GONE
        } else if (emptyError) {
            binding.stateLayout.visibility = View.VISIBLE
            binding.emptyView.emptyLayout.visibility = View.GONE
            binding.errorView.errorLayout.visibility = View.VISIBLE
        } else {
            binding.stateLayout.visibility = View.GONE
            binding.emptyView.emptyLayout.visibility = View.GONE
            binding.errorView.errorLayout.visibility = View.GONE
        }
        //重试
        binding.errorView.retryText.setOnClickListener{onEmptyRetryClick(it)}
    }

    private fun onEmptyRetryClick(view: View) {
        // Hides both panels before the refresh spinner starts.
        showEmptyOrErrorPage(false, false)
        getNewsList(true)
    }

    // 全部已读和未读
    private fun updateReadIconUi() {
        // Unread items enable read-all at full opacity. An empty list dims the control to 0.6 and
        // ignores taps. If every item is read, a tap only shows a toast. An empty list fails the
        // any check and reaches the isEmpty branch, so the control starts dimmed when onCreate
        // calls this before data arrives.
        val dataList = adapter.data

        //有没读的
        if (dataList.any{ n ->
                 n.hasRead().not()
            }
        ) {
            binding.readAllLayout.setOnClickListener{ onReadAllClick(it)}
            binding.readAllLayout.alpha = 1.0f

        } else if (dataList.isEmpty()) {
            // 没有数据时点击无效
            binding.readAllLayout.setOnClickListener{onNoOpClick(it)}
            binding.readAllLayout.alpha = 0.6f
        } else {
            // 全部已读时点击只提示
            binding.readAllLayout.setOnClickListener{onReadIconErrorClick(it)}
            binding.readAllLayout.alpha = 1.0f
        }
    }

    private fun onReadAllClick(view: View){
        readAll()
    }

    private fun onReadIconErrorClick(view: View){
        Toast.makeText(this@YLNewsActivity, R.string.network_err_reloading, Toast.LENGTH_SHORT).show()
    }
    private fun onNoOpClick(view: View){

    }

    /**
     * Inflates activity_news without a parent and builds the binding by hand from child ids. Any
     * missing view throws with its resource name, and some views are only checked for presence,
     * not kept.
     */
    override fun initViewBinding(): NewsActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_news, null, false)

        // 缺少必需的子 View 时抛出异常
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val backLayout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
            ?: missingView(view, R.id.fl_back)
        val stateLayout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_empty_or_error)
            ?: missingView(view, R.id.fl_empty_or_error)
        val readAllLayout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_notice_read_all)
            ?: missingView(view, R.id.fl_notice_read_all)

        val emptyRoot: View = ViewBindings.findChildViewById<View>(view, R.id.include_notice_empty)
            ?: missingView(view, R.id.include_notice_empty)
        // The included roots must be LinearLayouts; the same view serves as both root and layout
        // of the nested binding.
        val emptyLayout = emptyRoot as LinearLayout
        ViewBindings.findChildViewById<ImageView>(emptyRoot, R.id.notice_iv_empty) ?: missingView(emptyRoot, R.id.notice_iv_empty)
        ViewBindings.findChildViewById<TextView>(emptyRoot, R.id.notice_tv_empty) ?: missingView(emptyRoot, R.id.notice_tv_empty)
        val emptyBinding = NewsEmptyBinding(emptyLayout, emptyLayout)

        val errorRoot: View = ViewBindings.findChildViewById<View>(view, R.id.include_notice_error)
            ?: missingView(view, R.id.include_notice_error)
        val errorLayout = errorRoot as LinearLayout
        ViewBindings.findChildViewById<ImageView>(errorRoot, R.id.notice_iv_error) ?: missingView(errorRoot, R.id.notice_iv_error)
        ViewBindings.findChildViewById<TextView>(errorRoot, R.id.notice_tv_error) ?: missingView(errorRoot, R.id.notice_tv_error)
        val retryText: TextView = ViewBindings.findChildViewById<TextView>(errorRoot, R.id.notice_tv_retry)
            ?: missingView(errorRoot, R.id.notice_tv_retry)
        val errorBinding = NewsErrorBinding(errorLayout, errorLayout, retryText)

        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) ?: missingView(view, R.id.iv_back)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_notice_read_all) ?: missingView(view, R.id.iv_notice_read_all)
        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_notice)
            ?: missingView(view, R.id.rv_notice)
        val refreshLayout: SwipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.srl_notice)
            ?: missingView(view, R.id.srl_notice)

        return NewsActivityBinding(view as LinearLayout, backLayout, stateLayout, readAllLayout,
            emptyBinding, errorBinding, recyclerView, refreshLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar style is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            setStatusBarStyleAndFullScreen(true)
        }
        setContentView(binding.rootView)
        binding.backLayout.setOnClickListener {onBackClick(it)}
        updateReadIconUi()

        //下拉刷新
        binding.refreshLayout.setOnRefreshListener{onRefreshRequested()}
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#fea800"))
        //显示内容，标题
        binding.recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = adapter
        //创建 loadMoreModule:加载更多的module
        loadMoreModule = adapter.loadMoreModule
        //获取 loadMoreView:加载更多的view
        loadMoreModule.loadMoreView

        //set load more event listener
        loadMoreModule.setOnLoadMoreListener {onLoadMoreRequested()}
        //获取数据
        getNewsList(true)
        // SubscriptionLauncher runs 100 ms after the first load is posted, on every creation of
        // the activity.
        EasyThreadPool.runOnUiDelay(Runnable { onOpenClick() }, 100L)

    }




    /**
     * Stops the spinner, hides the panels and toasts the error. It then routes by the loadMore
     * flag left by the last successful page: the load-more footer shows failure if more were
     * expected, otherwise the error panel may appear.
     */
    fun onError(e: Throwable) {
        emptyLoading(false)
        // 弹出错误信息
        if (e is YLApiException) {
            val code = e.code
            val apiMsg = e.message
            Toast.makeText(this@YLNewsActivity, "$code：$apiMsg", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this@YLNewsActivity, "Http异常：" + e.message, Toast.LENGTH_SHORT).show()
        }
        if (this.loadMore) {
            loadMoreFail()
        } else {
            loadRefreshFailed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val expand = intent?.getBooleanExtra(INTENT_EXPAND,false)
        // A null intent, or one without the extra, gives no refresh.
        if (expand==true) {
            getNewsList(true)
        }
    }
}
