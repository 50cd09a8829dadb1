/*
 * Shows a bottom dialog with a three-column grid of nine mark types, and reads back the chosen
 * type. The init block sets cancelability, turns off dimming behind the dialog, stores the context
 * and then inflates the view, in that order. inflateView builds the binding and hands the caller's
 * callback to MarkTypeListAdapter, which does the calling. selectMarkTypeEnum turns the adapter's
 * selectedPosition into an enum value.
 */
package com.yl.watermarkcamera.dialog

import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.ListDialogBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.adapter.MarkTypeListAdapter
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.enum_.MarkTypeEnum

/**
 * 选择水印列表样式的弹窗
 */

class MarkTypeListDialog(context: Context, cancelable:Boolean, private val callback:(Int)->Unit): BaseWaterMarkEditDialog(context) {
    private lateinit var binding:ListDialogBinding
    private lateinit var adapter:MarkTypeListAdapter
    /**
     * Kept separately because inflateView casts it to BaseActivity, so it must be assigned before
     * inflateView runs; a context that is not a BaseActivity fails that cast.
     */
    private lateinit var mcontext: Context
    init {
        setCancelable(cancelable)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mcontext = context
        inflateView()
    }


    private fun getSelectedTypePosition(): Int {
        return adapter.selectedPosition
    }


    private fun inflateView(){
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_mark_type_list,null,false)
        // 布局中缺少必需的控件时直接抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_close) ?: missingView(R.id.fl_close)
        // The close icon is looked up only to require that it exists; the result is discarded.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close) ?: missingView(R.id.iv_close)
        val rootLayout = view as LinearLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: missingView(R.id.recyclerView)
        // The root view is passed for both the root and the contentLayout field, so height()
        // measures the whole dialog.
        binding = ListDialogBinding(rootLayout, closeLayout, rootLayout, recyclerView)
        setContentView(rootLayout)
        binding.recyclerView.layoutManager = GridLayoutManager(context,3)
        // The list order must match the when in selectMarkTypeEnum, so that grid position 3 maps
        // back to ENUM_TYPE_3.
        adapter = MarkTypeListAdapter(arrayListOf(MarkTypeEnum.ENUM_TYPE_0,MarkTypeEnum.ENUM_TYPE_1,MarkTypeEnum.ENUM_TYPE_2,MarkTypeEnum.ENUM_TYPE_3,MarkTypeEnum.ENUM_TYPE_4,
            MarkTypeEnum.ENUM_TYPE_5,MarkTypeEnum.ENUM_TYPE_6,MarkTypeEnum.ENUM_TYPE_7,MarkTypeEnum.ENUM_TYPE_8)
            ,callback)
        binding.recyclerView.adapter = adapter
        setFullScreenWidthWithBottom()
        binding.closeLayout.setOnClickListener { this.dismiss() }
    }


    /**
     * Recomputed on every read. Any position outside 0..8, for example -1 with nothing selected,
     * falls back to ENUM_TYPE_0.
     */
    val selectMarkTypeEnum:MarkTypeEnum get() {
        when(getSelectedTypePosition()){
            0-> return MarkTypeEnum.ENUM_TYPE_0
            1-> return MarkTypeEnum.ENUM_TYPE_1
            2-> return MarkTypeEnum.ENUM_TYPE_2
            3-> return MarkTypeEnum.ENUM_TYPE_3
            4-> return MarkTypeEnum.ENUM_TYPE_4
            5-> return MarkTypeEnum.ENUM_TYPE_5
            6-> return MarkTypeEnum.ENUM_TYPE_6
            7-> return MarkTypeEnum.ENUM_TYPE_7
            8-> return MarkTypeEnum.ENUM_TYPE_8
            else -> return MarkTypeEnum.ENUM_TYPE_0
        }
    }


    override fun height(): Int {
        // A view reports height 0 until it has been laid out, so this is only meaningful after the
        // dialog is shown.
        return binding.contentLayout.height
    }
}
