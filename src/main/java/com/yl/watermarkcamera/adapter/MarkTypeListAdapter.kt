package com.yl.watermarkcamera.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.yl.watermarkcamera.MarkTypeItemBinding
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import com.yl.watermarkcamera.utils.ScreenUtil

open class MarkTypeListAdapter(
    private val items: List<MarkTypeEnum>,
    private val callback: ((Int) -> Unit)?
) : RecyclerView.Adapter<MarkTypeListAdapter.ViewHolder>() {

    open var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val mte = items[position]
        var layoutParams = holder.binding.rootLayout.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width =
            ((ScreenUtil.WIDTH - holder.binding.rootLayout.context.resources.getDimension(
                2131100107
            )) / 3f).toInt()
        if (position == items.size - 1) {
            holder.binding.typeLayout.visibility = View.GONE
            holder.binding.tvTypeName.visibility = View.GONE
            holder.binding.lastItemLayout.visibility = View.VISIBLE
            if (position == selectedPosition) {
                holder.binding.lastItemLayout.setBackgroundResource(2131165525)
            } else {
                holder.binding.lastItemLayout.setBackgroundResource(2131165524)
            }
        } else {
            holder.binding.typeLayout.visibility = View.VISIBLE
            holder.binding.tvTypeName.visibility = View.VISIBLE
            holder.binding.lastItemLayout.visibility = View.GONE
            holder.binding.tvTypeName.text = App.context!!.getString(mte.typeNameStringRes)
            holder.binding.ivType.setImageResource(mte.typeDrawableRes)
            if (position == selectedPosition) {
                holder.binding.typeLayout.setBackgroundResource(2131165529)
                holder.binding.tvTypeName.setBackgroundResource(2131165527)
            } else {
                holder.binding.typeLayout.setBackgroundResource(2131165528)
                holder.binding.tvTypeName.setBackgroundResource(2131165526)
            }
        }
        holder.binding.rootLayout.setOnClickListener {
            if (selectedPosition == position) return@setOnClickListener
            selectedPosition = position
            callback?.invoke(selectedPosition)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131427405, parent, false)
        // 逐个查找必需的控件，缺失时抛出异常
        var id = 2131230949
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230949)
        if (layout != null) {
            id = 2131230972
            val layout1 = ViewBindings.findChildViewById<FrameLayout>(view, 2131230972)
            if (layout1 != null) {
                id = 2131231078
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131231078)
                if (imageView != null) {
                    id = 2131231497
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131231497)
                    if (textView != null) {
                        return ViewHolder(
                            MarkTypeItemBinding(view as LinearLayout, layout, layout1, imageView, textView)
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class ViewHolder(var binding: MarkTypeItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

}
