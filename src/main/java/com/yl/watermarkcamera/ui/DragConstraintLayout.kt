/*
 * Lets the user drag this layout's first child, a LinearLayout, around inside it with a
 * ViewDragHelper. The drag callbacks clamp each proposed position to the screen width and this
 * layout's height, and store the result in mLeft and mTop. onLayout then places the child at those
 * stored coordinates, so a drag survives later layout passes. When mOrientation is 90 or 270, the
 * bounds are shifted to fit the content's rotated footprint. A release with no movement is
 * reported to click, and onFinishInflate must have set llContent before any drag or layout uses
 * it.
 */
package com.yl.watermarkcamera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.utils.ScreenUtil

class DragConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    //存储当前的x，y坐标
    var mLeft = 0
    var mTop = 0
    /**
     * Only 90 and 270 switch the clamps to rotated bounds; any other value uses the plain bounds.
     */
    var mOrientation = 0
    /**
     * Assigned in onFinishInflate; reading it earlier throws, because it is lateinit.
     */
    private lateinit var llContent: LinearLayout
    private val mViewDragHelper: ViewDragHelper

    /**
     * DragHelper的回调，滑动时的监听，返回值是具体的位置
     */

    private val callback = object : ViewDragHelper.Callback() {
        // Any child may be captured; in practice the dragged child is llContent.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // Records that the child really moved, so that onViewReleased does not treat this
            // gesture as a tap.
            hasMove = true
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // A release with no position change counts as a tap; resetting hasMove afterwards
            // starts the next gesture clean.
            if (!hasMove) {
                click?.onClick(releasedChild)
            }
            hasMove = false

        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // For 90 or 270 the limits use swapped sizes: rotatedOffset = (measuredHeight -
            // measuredWidth) / 2. For example, 300 tall and 100 wide gives rotatedOffset = 100, so
            // left never goes below 100.
            if (mOrientation == 270 || mOrientation == 90) {
                mLeft = left
                val contentHeight = llContent.measuredHeight
                val rotatedOffset = (contentHeight - llContent.measuredWidth) / 2f
                if (left < rotatedOffset) {
                    mLeft = rotatedOffset.toInt()
                } else {
                    if (left > 0) {
                        // Visual right edge is left minus the offset plus child.height: offset
                        // 100, height 300, left 900 and WIDTH 1080 give 1100, so mLeft becomes 880
                        // and the edge lands exactly on 1080.
                        val rotatedRight = (left - rotatedOffset.toInt()).toFloat() + child.height
                        if (rotatedRight > ScreenUtil.WIDTH) {
                            mLeft = rotatedOffset.toInt() + ScreenUtil.WIDTH - child.height
                        }
                    }
                }
            } else {
                //限制在屏幕宽度范围内
                mLeft = left
                // The range is [0, WIDTH - child.width]: width 200, WIDTH 1080 and left 950 give
                // 1150, so mLeft becomes 880.
                if (left < 0) {
                    mLeft = 0
                } else {
                    if (child.width + left >= ScreenUtil.WIDTH) {
                        mLeft = ScreenUtil.WIDTH - child.width
                    }
                }
            }
            return mLeft
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            if (mOrientation == 270 || mOrientation == 90) {
                mTop = top
                val contentWidth = llContent.measuredWidth
                // Mirrors the horizontal case with the sizes swapped: width 300 and height 100
                // give offset 100. Then top 1850 in a 2000-high parent gives 1750 + 300 = 2050, so
                // mTop becomes 2000 - 300 + 100 = 1800.
                val rotatedOffset = (contentWidth - llContent.measuredHeight) / 2f
                if (top < rotatedOffset) {
                    mTop = rotatedOffset.toInt()
                } else {
                    if ((top - rotatedOffset) + child.width > height) {
                        mTop = height - child.width + rotatedOffset.toInt()
                    }

                }

            } else {
                //限制在父布局高度范围内
                mTop = top
                // The range is [0, height - child.height], measured against this layout and not
                // against the screen.
                if (top < 0) {
                    mTop = 0
                } else if (child.height + top > height) {
                    mTop = height - child.height
                }

            }
            return mTop
        }

    }

    init {
        //灵敏度为1.0，保持默认的触摸阈值
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, callback)
    }

    /**
     * 单击事件的监听
     */
    var click: OnClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The first child must be a LinearLayout, or this cast throws ClassCastException.
        llContent = getChildAt(0) as LinearLayout
        //初始时将内容放在底部
        postDelayed({
            mTop = measuredHeight - llContent.measuredHeight
        }, 0)

    }

    /**
     * 主要是控制拦截的位置，拦截了之后就传入到onTouchEvent()中
     */
    private var downEv: MotionEvent? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {


        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A copy is kept because the framework may reuse the event object after this call.
            downEv = MotionEvent.obtain(ev)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            if (downEv != null) {

                // Replays the saved DOWN on the first MOVE so ViewDragHelper sees the gesture
                // start; clearing it means the replay happens once per gesture.
                onTouchEvent(downEv!!)
                downEv = null
            }
        } else if (ev.action == MotionEvent.ACTION_UP) {
            click?.onClick(llContent)
        }
        // ViewDragHelper decides when to intercept; after that, events go to onTouchEvent.
        return mViewDragHelper.shouldInterceptTouchEvent(ev)

    }

    /**
     * 当子View滑动时，需要更新坐标
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        super.onLayout(changed, left, top, right, bottom)
        // Pulls the content up if it would overflow the bottom: parent 2000, content 400 and mTop
        // 1700 give an overflow of 100, so mTop becomes 1600.
        if (mTop + llContent.measuredHeight > measuredHeight) {
            mTop -= mTop + llContent.measuredHeight - measuredHeight

        }
        // Replaces ConstraintLayout's placement of the child with the dragged coordinates.
        llContent.layout(
            mLeft,
            mTop,
            mLeft + llContent.measuredWidth,
            mTop + llContent.measuredHeight
        )
    }

    /**
     * 将触摸事件交给ViewDragHelper处理
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewDragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here.
        return true
    }

    /**
     * Set by onViewPositionChanged and read and cleared by onViewReleased.
     */
    var hasMove = false
}
