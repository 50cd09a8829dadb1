/*
 * Shows nearby points of interest in a bottom dialog and passes the one the user taps to the
 * callback, then closes. Building the dialog inflates and binds the layout, starts the list with
 * an empty adapter, registers a callback on the shared TencentLocationHelper and then starts a
 * POI-level location request. Each location that arrives with a non-empty POI list replaces the
 * adapter's whole data set. The close view also dismisses the dialog, and setHeight can only make
 * the root taller.
 */
package com.yl.watermarkcamera.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentPoi
import com.yl.watermarkcamera.PoiListBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.adapter.PoiAddressAdapter
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.utils.TencentLocationHelper
import kotlin.math.max

class PoiListDialog(
    var mcontext: Context, cancelable: Boolean,
    private val callback: ((TencentPoi) -> Unit)?
) : BaseDialog(mcontext) {
    private var binding: PoiListBinding? = null
    private var adapter: PoiAddressAdapter? = null

    init {
        setCancelable(cancelable)
        // Clearing the dim flag leaves the screen behind the dialog at full brightness.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        inflateView()
    }

    private fun inflateView() {
        // The context is cast to BaseActivity, so building this dialog from any other Context
        // throws ClassCastException.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.poi_list, null)
        val closeView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.closeView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeView))
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_expand)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_expand))
        binding = PoiListBinding(
            view as LinearLayout,
            closeView,
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        )
        setContentView(binding!!.root)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(mcontext)
        adapter = PoiAddressAdapter(emptyList())
        binding!!.recyclerView.setAdapter(adapter)
        setFullScreenWidthWithBottom()

        adapter?.setOnItemClickListener(object : PoiAddressAdapter.OnItemClickListener {
            override fun onItemClick(poi: TencentPoi) {
                callback?.invoke(poi)
                dismiss()
            }
        })
        TencentLocationHelper.getInstance().setDialogCallback(object : TencentLocationHelper.LocationCallback {
            @SuppressLint("NotifyDataSetChanged")
            override fun onLocationReceived(location: TencentLocation) {
                // A null or empty POI list is ignored, so an update without POIs keeps the
                // previous list on screen.
                location.poiList?.takeIf { it.isNotEmpty() }?.let {
                    adapter?.dataList = it
                    adapter?.notifyDataSetChanged()
                }
            }
        })
        // The dialog callback is registered above before location starts, so the first result can
        // reach the adapter.
        TencentLocationHelper.getInstance().startLocation(TencentLocationRequest.REQUEST_LEVEL_POI)
        binding!!.closeView.setOnClickListener { dismiss() }
    }

    fun setHeight(height: Int) {
        binding?.let {
            // The height only grows, and a positive request also replaces MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2); for example, a current height of -2 with a request of 600 gives
            // 600, and a current 800 with a request of 600 stays 800.
            it.root.layoutParams.height = max(height, it.root.layoutParams.height)
        }
    }

}
