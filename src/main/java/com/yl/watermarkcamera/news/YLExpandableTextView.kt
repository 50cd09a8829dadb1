/*
 * A LinearLayout that shows text collapsed to two lines, with an arrow that expands it to full
 * length. Tapping the expand area flips isExpanded, updates maxLines and the arrow icon, and
 * notifies the listener. setDefaultExpanded applies the same view changes without notifying.
 * setText shows the arrow only after layout reports the line count.
 */
package com.yl.watermarkcamera.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App

class YLExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var messageContent: TextView
    private var ivExpand: ImageView
    /**
     * Starts collapsed, but maxLines is only set when toggleExpand or setDefaultExpanded runs.
     */
    private var isExpanded = false

    // 自定义接口，用于展开状态变化回调
    interface OnExpandListener {
        fun onExpandChanged(isExpanded: Boolean)
    }

    private var onExpandListener: OnExpandListener? = null

    init {
        // 加载自定义布局
        LayoutInflater.from(context).inflate(R.layout.item_ylexpandable_textview, this, true)
        messageContent = findViewById(R.id.tv_text)
        ivExpand = findViewById(R.id.iv_expand)

        val llExpandContent = findViewById<LinearLayoutCompat>(R.id.ll_expand_content)
        llExpandContent.setOnClickListener {
            toggleExpand()
        }
    }

    // 切换展开/收起
    private fun toggleExpand() {
        isExpanded = !isExpanded
        if (isExpanded) {
            // MAX_VALUE removes the line limit, so the full text is shown.
            messageContent.maxLines = Integer.MAX_VALUE
            ivExpand.setImageResource(R.mipmap.ic_chevron_up_solid)
        } else {
            // Collapsing limits the text to two lines.
            messageContent.maxLines = 2
            ivExpand.setImageResource(R.mipmap.ic_chevron_down_solid)
        }
        // 触发回调
        onExpandListener?.onExpandChanged(isExpanded)
    }

    // 外部可配置默认展开/收起状态
    fun setDefaultExpanded(expanded: Boolean?) {
        // Null is treated as collapsed, and the listener is not told of this change.
        isExpanded = expanded ?: false
        if (isExpanded) {
            messageContent.maxLines = Integer.MAX_VALUE
            ivExpand.setImageResource(R.mipmap.ic_chevron_up_solid)
        } else {
            messageContent.maxLines = 2
            ivExpand.setImageResource(R.mipmap.ic_chevron_down_solid)
        }
    }

    // 提供外部设置监听器的方法
    fun setOnExpandListener(listener: OnExpandListener) {
        this.onExpandListener = listener
    }

    // 提供设置文本的方法
    fun setText(text: CharSequence?) {
        // lineCount is only known after layout, hence the post. The arrow shows once the text lays
        // out at two or more lines, so text of exactly two lines still gets an arrow.
        messageContent.text = text
        // 使用post() 方法确保文本设置后已经完成布局
        messageContent.post {
            // 根据TextView的总行数设置展开/收起箭头的可见性
            ivExpand.visibility = if (messageContent.lineCount >= 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Read items use gray text and unread items use black, as their titles do. This throws if
     * App's context is null.
     */
    fun setTextColor(read: Boolean) {
        if (read) {
            messageContent.setTextColor(
                App.Companion.getContext().getResources().getColor(R.color.gray)
            )
        } else {
            messageContent.setTextColor(
                App.Companion.getContext().getResources().getColor(R.color.black)
            )
        }
    }
}
