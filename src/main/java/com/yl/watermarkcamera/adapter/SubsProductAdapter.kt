/*
 * A row of product items that keeps one selected id. Binding gives the item with that id the
 * selected background and the others the normal one; a tap stores the tapped id, rebinds every row
 * so the highlight moves, then passes the item on.
 */
package com.yl.watermarkcamera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.subs.api.bean.MultiProductBean

/**
 * The products of the subscription screen in a row. A tap selects the product, marks it and hands
 * it to [onItemClick].
 */
class SubsProductAdapter(
    private var items: List<MultiProductBean.ItemBean>,
    var currentSelectedItemId: Int,
    private val onItemClick: (MultiProductBean.ItemBean) -> Unit
) : RecyclerView.Adapter<SubsProductAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cornerText: TextView = view.findViewById(R.id.tv_product_corner)
        val titleText: TextView = view.findViewById(R.id.tv_product_title)
        val priceText: TextView = view.findViewById(R.id.tv_product_price)
        val descText: TextView = view.findViewById(R.id.tv_product_desc)
    }

    /**
     * No notify happens here, so the caller must refresh the list for new items to appear.
     */
    fun setItems(items: List<MultiProductBean.ItemBean>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subs_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.cornerText.text = item.cornerMark
        holder.titleText.text = item.title
        holder.priceText.text = holder.itemView.context.getString(R.string.price_format, item.priceString)
        holder.descText.text = item.desc
        // An id that matches no item leaves every row normal, and items sharing the id are all
        // highlighted.
        holder.itemView.setBackgroundResource(
            if (item.id == currentSelectedItemId) R.drawable.bg_subs_product_selected else R.drawable.bg_subs_product_normal
        )
        holder.itemView.setOnClickListener {
            currentSelectedItemId = item.id
            // A full refresh is needed because the previously selected row must lose its
            // background too.
            notifyDataSetChanged()
            onItemClick(item)
        }
    }
}
