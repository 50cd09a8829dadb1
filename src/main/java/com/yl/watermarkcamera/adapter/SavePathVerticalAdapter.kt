/*
 * Lists folders with their name, item count and last-modified time, and splits taps between two
 * optional listeners. The folder icon reports to OnItemClickListener and the rest of the row
 * reports to OnSavePathClickListener. Each listener receives the File bound to that row.
 */
package com.yl.watermarkcamera.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.utils.FileUtil

import java.io.File

class SavePathVerticalAdapter(dataList: List<File>) :
    RecyclerView.Adapter<SavePathVerticalAdapter.ViewHolder>() {

    /**
     * Replacing the list does not notify the RecyclerView by itself.
     */
    var dataList: List<File>

    interface OnItemClickListener {
        fun onItemClick(file: File)
    }

    interface OnSavePathClickListener {
        fun onSaveClick(file: File)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var savePathClickListener: OnSavePathClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    fun setOnSavePathClickListener(listener: OnSavePathClickListener) {
        this.savePathClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvNumbers: TextView = view.findViewById(R.id.tv_numbers)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val ivFolderIcon: ImageView = view.findViewById(R.id.iv_folder_icon)
        val ivFolderSelect: ImageView = view.findViewById(R.id.iv_folder_select)
    }

    init {
        this.dataList = dataList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = dataList[position]
        holder.tvName.text = file.name
        // Shows 共N项, meaning N items in total, where N comes from FileUtil.countSubfolders. This
        // lookup and the date lookup run on every bind, so each row that scrolls into view queries
        // the file system again.
        holder.tvNumbers.text =
            "共" + FileUtil.countSubfolders(file) + "项"
        holder.tvDate.text = FileUtil.getFolderLastModifiedTime(file)
        // The icon's own listener takes its clicks, so tapping the icon does not also fire the
        // row's save listener.
        holder.ivFolderIcon.setOnClickListener { itemClickListener?.onItemClick(file) }
        holder.itemView.setOnClickListener { savePathClickListener?.onSaveClick(file) }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_save_path_folder, parent, false)
        return ViewHolder(view)
    }

}
