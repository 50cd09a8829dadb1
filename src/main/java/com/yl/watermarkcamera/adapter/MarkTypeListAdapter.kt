/*
 * Shows mark types in a grid with a single selected cell and reports selection changes to the
 * optional callback. selectedPosition starts at 0, so the first cell is selected until the user
 * taps another. onBindViewHolder reads it to pick selected or normal backgrounds, and the click
 * listener set during binding updates it, invokes the callback with the new position and redraws
 * every cell. The final list position is drawn as a separate cell that hides the icon and name and
 * shows its own layout instead.
 */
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
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import com.yl.watermarkcamera.utils.ScreenUtil

open class MarkTypeListAdapter(
    private val items: List<MarkTypeEnum>,
    private val callback: ((Int) -> Unit)?
) : RecyclerView.Adapter<MarkTypeListAdapter.ViewHolder>() {

    /**
     * Open so subclasses may override it. Assigning it from outside does not trigger a redraw.
     */
    open var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val markType = items[position]
        // The cast assumes the list is laid out by a GridLayoutManager. The width is a third of
        // the screen width minus the spacing dimension: 1080 px wide with 30 px spacing gives
        // (1080 - 30) / 3 = 350 px.
        var layoutParams = holder.binding.rootLayout.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width =
            ((ScreenUtil.WIDTH - holder.binding.rootLayout.context.resources.getDimension(
                R.dimen.mark_type_list_space
            )) / 3f).toInt()
        // The last position ignores its enum's name and icon and only swaps its own background
        // between selected and normal.
        if (position == items.size - 1) {
            holder.binding.typeLayout.visibility = View.GONE
            holder.binding.tvTypeName.visibility = View.GONE
            holder.binding.lastItemLayout.visibility = View.VISIBLE
            if (position == selectedPosition) {
                holder.binding.lastItemLayout.setBackgroundResource(R.drawable.shape_mark_last_selected)
            } else {
                holder.binding.lastItemLayout.setBackgroundResource(R.drawable.shape_mark_last_normal)
            }
        } else {
            holder.binding.typeLayout.visibility = View.VISIBLE
            holder.binding.tvTypeName.visibility = View.VISIBLE
            holder.binding.lastItemLayout.visibility = View.GONE
            holder.binding.tvTypeName.text = App.context!!.getString(markType.typeNameStringRes)
            holder.binding.ivType.setImageResource(markType.typeDrawableRes)
            if (position == selectedPosition) {
                holder.binding.typeLayout.setBackgroundResource(R.drawable.shape_mark_type_selected)
                holder.binding.tvTypeName.setBackgroundResource(R.drawable.shape_mark_name_selected)
            } else {
                holder.binding.typeLayout.setBackgroundResource(R.drawable.shape_mark_type_normal)
                holder.binding.tvTypeName.setBackgroundResource(R.drawable.shape_mark_name_normal)
            }
        }
        holder.binding.rootLayout.setOnClickListener {
            // position is the one captured at bind time. Tapping the cell that is already selected
            // does nothing. Any other tap updates the selection before calling back, and
            // notifyDataSetChanged then repaints both the old and the new cell.
            if (selectedPosition == position) return@setOnClickListener
            selectedPosition = position
            callback?.invoke(selectedPosition)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // id tracks the view being looked up, so the exception names the first missing one. The
        // item root must be a LinearLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mark_type, parent, false)
        // 逐个查找必需的控件，缺失时抛出异常
        var id = R.id.fl_last_item
        val lastItemLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_last_item)
        if (lastItemLayout != null) {
            id = R.id.fl_type
            val typeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_type)
            if (typeLayout != null) {
                id = R.id.iv_type
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_type)
                if (imageView != null) {
                    id = R.id.tv_type_name
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type_name)
                    if (textView != null) {
                        return ViewHolder(
                            MarkTypeItemBinding(view as LinearLayout, lastItemLayout, typeLayout, imageView, textView)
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
