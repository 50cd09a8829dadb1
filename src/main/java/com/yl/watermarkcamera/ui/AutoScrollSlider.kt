/*
 * Builds a vertical view from layout_auto_scroll_slider that holds a ViewPager of image pages and
 * a row of dot indicators. setImages installs the adapter, rebuilds the dots and starts the timer.
 * A runnable on the main-thread handler turns one page per delay, wrapping to the first, and posts
 * itself again. Page selection and scroll-state changes stop the timer or restart its countdown,
 * so each page gets a full delay after any change. Detaching from the window stops the loop.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.yl.watermarkcamera.R

/**
 * 自动轮播图控件
 */
class AutoScrollSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val viewPager: ViewPager
    private val indicatorContainer: LinearLayout
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private lateinit var autoScrollRunnable: Runnable
    /**
     * Only startAutoScroll reads this; when it is false, no new turn is scheduled.
     */
    private var isAutoScrollEnabled = true
    /**
     * Milliseconds between turns. It is read each time the runnable is posted, so a new value
     * applies from the next posting.
     */
    private var autoScrollDelay = DEFAULT_AUTO_SCROLL_DELAY

    companion object {
        private const val DEFAULT_AUTO_SCROLL_DELAY: Long = 2000 // 2 seconds
    }

    init {
        // 设置布局
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_auto_scroll_slider, this, true)

        // 初始化ViewPager和指示器容器
        viewPager = findViewById(R.id.viewPager)
        indicatorContainer = findViewById(R.id.indicatorContainer)

        // 监听页面切换
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for automatic and manual changes alike, so the countdown restarts from the
            // page just reached.
            override fun onPageSelected(position: Int) {
                // 当页面被选中时，重新启动自动滚动
                restartAutoScroll()
                updateIndicators(position)
            }

            // Dragging or settling stops the timer. Returning to idle posts it again, so a user's
            // swipe pauses turning until the page settles.
            override fun onPageScrollStateChanged(state: Int) {
                // 如果用户手动滑动页面，停止自动滚动
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    restartAutoScroll()
                } else {
                    stopAutoScroll()
                }
            }
        })

        // 设置自动滚动Runnable
        autoScrollRunnable = Runnable {
            val currentItem = viewPager.currentItem
            // Without images (setImages not called yet) there is nothing to turn; setImages
            // starts it again.
            val totalItems = viewPager.adapter?.count ?: return@Runnable
            // With 3 images and current item 2, next is (2 + 1) % 3 = 0, which wraps back to the
            // first page.
            val nextItem = (currentItem + 1) % totalItems
            viewPager.currentItem = nextItem
            // The runnable reschedules itself, so the loop runs until stopAutoScroll removes it, at
            // the latest when the slider leaves the window.
            autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)
        }
    }

    /**
     * 设置图片资源列表
     * @param images 图片资源ID列表
     */
    fun setImages(images: List<Int>) {
        val adapter = ViewPagerAdapter(images)
        viewPager.adapter = adapter
        // Rebuilds the dots so their count matches the new list before the first dot is marked.
        addIndicators(images.size)
        updateIndicators(0) // 默认选中第一页
        restartAutoScroll()
    }

    /**
     * 启动自动滚动
     */
    fun startAutoScroll() {
        // Returns before posting when disabled, so no pending turn is left.
        if (!isAutoScrollEnabled) return
        // Removing first keeps repeated calls from stacking extra pending turns.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The closed screen's slider is no longer turned, nor kept by the main handler.
        stopAutoScroll()
    }

    /**
     * 设置自动滚动间隔时间（毫秒）
     * @param delay 滚动间隔时间
     */
    fun setAutoScrollDelay(delay: Long) {
        // Restarting makes the new interval apply at once instead of after the turn already
        // pending.
        autoScrollDelay = delay
        restartAutoScroll()
    }

    /**
     * 重新启动自动滚动
     */
    private fun restartAutoScroll() {
        stopAutoScroll()
        startAutoScroll()
    }

    /**
     * 添加指示器（小圆点）
     * @param count 指示器数量
     */
    private fun addIndicators(count: Int) {
        // Clears the old dots so a second setImages call does not add to them. Each new dot gets
        // indicator_margin on all four sides.
        indicatorContainer.removeAllViews()
        for (i in 0 until count) {
            val indicator = ImageView(context)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            val margin = resources.getDimensionPixelSize(R.dimen.indicator_margin)
            params.setMargins(margin, margin, margin, margin)
            indicator.layoutParams = params
            indicator.setImageResource(R.drawable.indicator_default)  // 默认未选中的圆点
            indicatorContainer.addView(indicator)
        }
    }

    /**
     * 更新指示器状态
     * @param selectedPosition 当前选中的页面位置
     */
    private fun updateIndicators(selectedPosition: Int) {
        // Only the dot at selectedPosition gets the selected drawable. A position outside the
        // range leaves every dot in the default style.
        for (i in 0 until indicatorContainer.childCount) {
            // The cast relies on addIndicators having put only ImageViews in the container.
            val indicator = indicatorContainer.getChildAt(i) as ImageView
            if (i == selectedPosition) {
                indicator.setImageResource(R.drawable.indicator_selected)  // 选中的样式
            } else {
                indicator.setImageResource(R.drawable.indicator_default)   // 默认样式
            }
        }
    }

    /**
     * 自定义适配器，用于ViewPager显示图片
     */
    inner class ViewPagerAdapter(
        private val images: List<Int>
    ) : PagerAdapter() {

        override fun getCount(): Int = images.size

        /**
         * instantiateItem returns the page view itself as its key, so comparing the two is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        /**
         * Creates each page's ImageView on demand and adds it to the container. destroyItem
         * removes that same view when the ViewPager drops the page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(images[position])
            }
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
