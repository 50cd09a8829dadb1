/*
 * Binds each notice to a row with title, time, unread marker and an expandable body, and reports
 * reads to the server off the UI thread. When marking a notice read, the code sets its readStatus
 * to 2 locally first. The server call's failures are ignored, so that local state is never rolled
 * back. With firstExpand set, the row at position 0 is expanded and marked read when it binds
 * unread. Expanding any unread row through its listener marks it the same way and rebinds that
 * row.
 */
package com.yl.watermarkcamera.news

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.NewsItemBean
import com.yl.watermarkcamera.utils.thread.EasyThreadPool

class YLNewsAdapter(context: Context, private var firstExpand: Boolean) : BaseQuickAdapter<NewsItemBean, BaseViewHolder>(R.layout.adapter_news_item), LoadMoreModule {


    private fun readNoticeInBackground(noticeId: String) {
        try {
            // Exceptions from the request are swallowed, so a failed mark-as-read leaves no trace.
            SubsApi.getNoticeRead(noticeId)
        } catch (_: Exception) {
        }
    }

    fun markNoticeRead(noticeId: String) {
        EasyThreadPool.post(Runnable {readNoticeInBackground(noticeId) })
    }

    override fun convert(holder: BaseViewHolder, item: NewsItemBean) {
        // Once marked, the item counts as read on later binds, so this runs once per item.
        if (firstExpand && holder.adapterPosition==0 && !item.hasRead()) {
            item.readStatus = 2
            item.expand = true
            markNoticeRead(item.id.toString())
        }
        holder.getView<TextView>(R.id.tvTitle).text = item.title
        holder.getView<TextView>(R.id.tvTime).text = item.formatDataString()
        // Unread rows get the dark title, the unread dot and the up icon; read rows get the gray
        // title, no dot and the down icon.
        if (!item.hasRead()) {
                holder.getView<TextView>(R.id.tvTitle).setTextColor(App.context!!.resources.getColor(R.color.black_171717))
                holder.getView<AppCompatImageView>(R.id.ivUnRead).visibility = View.VISIBLE
                holder.getView<AppCompatImageView>(R.id.ivClick).setImageResource(R.drawable.ic_news_up)
        } else {
            holder.getView<TextView>(R.id.tvTitle).setTextColor(App.context!!.resources.getColor(R.color.gray_666666))
            holder.getView<AppCompatImageView>(R.id.ivUnRead).visibility = View.GONE
            holder.getView<AppCompatImageView>(R.id.ivClick).setImageResource(R.drawable.ic_news_down)
        }
        // The expanded state lives on the item, not the view, so recycled views show each notice
        // as it was left.
        holder.getView<YLExpandableTextView>(R.id.tv_content).setDefaultExpanded(item.expand)
        holder.getView<YLExpandableTextView>(R.id.tv_content).setTextColor(item.hasRead())
        holder.getView<YLExpandableTextView>(R.id.tv_content).setOnExpandListener(object :YLExpandableTextView.OnExpandListener{
            override fun onExpandChanged(isExpanded: Boolean) {
                item.expand = isExpanded
                if (isExpanded && !item.hasRead()) {
                    item.readStatus = 2
                    markNoticeRead(item.id.toString())
                }
                // Rebinding refreshes the colours and icons after readStatus changes.
                notifyItemChanged(holder.adapterPosition)
            }
        })
        holder.getView<YLExpandableTextView>(R.id.tv_content).setText(item.content)

    }

}
