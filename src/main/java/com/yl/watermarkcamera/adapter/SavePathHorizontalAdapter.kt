/*
 * Shows a row of folders as path segments, each labelled with the platform separator before the
 * folder name, and passes the tapped File to an optional listener.
 */
package com.yl.watermarkcamera.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yl.watermarkcamera.R

import java.io.File

class SavePathHorizontalAdapter(dataList: List<File>) :
    RecyclerView.Adapter<SavePathHorizontalAdapter.ViewHolder>() {

    /**
     * Replacing the list does not notify the RecyclerView by itself.
     */
    var dataList: List<File>

    interface OnItemClickListener {
        fun onItemClick(file: File)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_save_path)
    }

    init {
        this.dataList = dataList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        // Only the last path segment is shown: a File for /storage/emulated/0/DCIM reads /DCIM.
        // With no listener set, a tap does nothing.
        holder.textView.text = File.separator + item.name
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_path_crumb, parent, false)
        return ViewHolder(view)
    }

}
