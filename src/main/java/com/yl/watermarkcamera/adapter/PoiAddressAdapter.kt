/*
 * Lists Tencent location POIs as rows of name and address and passes the POI of a tapped row to an
 * optional click listener.
 */
package com.yl.watermarkcamera.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.map.geolocation.TencentPoi
import com.yl.watermarkcamera.R

class PoiAddressAdapter(dataList: List<TencentPoi>) : RecyclerView.Adapter<PoiAddressAdapter.ViewHolder>() {

    /**
     * Read on each count and bind. Assigning a new list does not notify the RecyclerView, so it
     * keeps showing the old rows until notified.
     */
    var dataList: List<TencentPoi>

    interface OnItemClickListener {
        fun onItemClick(poi: TencentPoi)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvAddress: TextView = view.findViewById(R.id.tv_address)
    }

    init {
        this.dataList = dataList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poi = dataList[position]
        // A null name or address shows as empty text rather than the word null.
        holder.tvName.text = poi.name ?: ""
        holder.tvAddress.text = poi.address ?: ""
        // The POI is captured at bind time. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(poi) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_poi_address, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
