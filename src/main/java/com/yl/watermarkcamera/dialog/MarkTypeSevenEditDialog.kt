package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.MarkTypeSevenEditBinding
import com.yl.watermarkcamera.activity.MainActivity
import com.yl.watermarkcamera.bean.TypeSevenEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView
import com.yl.watermarkcamera.utils.PermissionUtil

/**
 * 可以添加 时间 地址和内容 .
 */

class MarkTypeSevenEditDialog(val activity: Activity,
                              cancelable:Boolean,
                              val callback:((TypeSevenEditBean)->Unit)?) :BaseWaterMarkEditDialog(activity) {
    private lateinit var binding:MarkTypeSevenEditBinding
    /**
     * saveSevenEditBean changes only on save. previewSevenEditBean takes every edit at once, so
     * closing the dialog without saving leaves the saved state as it was.
     */
    var saveSevenEditBean: TypeSevenEditBean = TypeSevenEditBean.createDefaultEditDialogData()  //保存点击前的状态 点击确定后 才更新这个状态对象.
    var previewSevenEditBean: TypeSevenEditBean = TypeSevenEditBean.createDefaultEditDialogData() //点击 关闭 可以取消修改

    init {
        setCancelable(cancelable)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        inflateView()
    }


    private fun inflateView(){
        // With a null parent, the root's layout params from the XML are ignored.
        val view = activity.layoutInflater.inflate(2131427391,null,false)
        // 布局中缺少必需的控件时直接抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230941) ?: missingView(2131230941)
        val addressToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230963) ?: missingView(2131230963)
        val remarkToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230965) ?: missingView(2131230965)
        val dateToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230969) ?: missingView(2131230969)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131231044) ?: missingView(2131231044)
        val addressToggleImage = ViewBindings.findChildViewById<ImageView>(view, 2131231067) ?: missingView(2131231067)
        val remarkToggleImage = ViewBindings.findChildViewById<ImageView>(view, 2131231069) ?: missingView(2131231069)
        val dateToggleImage = ViewBindings.findChildViewById<ImageView>(view, 2131231075) ?: missingView(2131231075)
        val addressLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131231098) ?: missingView(2131231098)
        val rootLayout = view as LinearLayout
        val remarkLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131231136) ?: missingView(2131231136)
        val timeLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131231141) ?: missingView(2131231141)
        val addressText = ViewBindings.findChildViewById<TextView>(view, 2131231434) ?: missingView(2131231434)
        val remarkText = ViewBindings.findChildViewById<TextView>(view, 2131231489) ?: missingView(2131231489)
        val saveText = ViewBindings.findChildViewById<TextView>(view, 2131231490) ?: missingView(2131231490)
        val timeText = ViewBindings.findChildViewById<CustomDateTextView>(view, 2131231495) ?: missingView(2131231495)
        // The root view fills both the root and contentLayout slots, so height() reports the full
        // dialog height.
        binding = MarkTypeSevenEditBinding(rootLayout, closeLayout, addressToggleLayout, remarkToggleLayout,
            dateToggleLayout, addressToggleImage, remarkToggleImage, dateToggleImage, addressLayout, rootLayout,
            remarkLayout, timeLayout, addressText, remarkText, saveText, timeText)
        setContentView(rootLayout)
        binding.closeLayout.setOnClickListener { dismiss() }
        setFullScreenWidthWithBottom()
        initData()
    }

    private fun initData(){
        // The order is: mark as saved, dismiss, notify, then snapshot. The callback gets the live
        // preview object, while the saved state gets its own copy, so later edits don't change it.
        binding.saveText.setOnClickListener {
            save = true
            dismiss()
            callback?.invoke(previewSevenEditBean)
            saveSevenEditBean = previewSevenEditBean.copy()
        }

        binding.remarkLayout.setOnClickListener {
            val msg = binding.launcher.text.toString()
            // Editing the text never changes showRemark. Each edit is pushed to the callback right
            // away for a live preview.
            MarkEditDialog(activity,true,msg,2131689791,object :MarkEditDialog.CallbackInterface{
                override fun onCallback(result: String) {
                    binding.launcher.text = result
                    previewSevenEditBean.remarkEdit = result
                    callback?.invoke(previewSevenEditBean)
                }
            }).show()
        }

        // The flag flips first, so both the icon and the callback see the new value.
        binding.dateToggleLayout.setOnClickListener {
            previewSevenEditBean.showDate = !previewSevenEditBean.showDate
            if (previewSevenEditBean.showDate){
                binding.dateToggleImage.setImageResource(2131165363)
            }else{
                binding.dateToggleImage.setImageResource(2131165362)
            }
            callback?.invoke(previewSevenEditBean)
        }


        binding.timeLayout.setOnClickListener {
            // Picking a time turns off default time in both the bean and the date view.
            showTimeDialog(activity, binding.rootLayout) { date, _ ->
                previewSevenEditBean.defaultTime = false
                previewSevenEditBean.selectTime = date.time
                callback?.invoke(previewSevenEditBean)
                binding.selectTime1.useDefaultTime(false)
                binding.selectTime1.updateSelectText(date.time)
            }
        }


        binding.addressToggleLayout.setOnClickListener {
            previewSevenEditBean.showAddress = !previewSevenEditBean.showAddress
            if (previewSevenEditBean.showAddress){
                binding.addressToggleImage.setImageResource(2131165363)
            }else{
                binding.addressToggleImage.setImageResource(2131165362)
            }
            callback?.invoke(previewSevenEditBean)
        }

        binding.remarkToggleLayout.setOnClickListener {
            previewSevenEditBean.showRemark = !previewSevenEditBean.showRemark
            if (previewSevenEditBean.showRemark){
                binding.remarkToggleImage.setImageResource(2131165363)
            }else{
                binding.remarkToggleImage.setImageResource(2131165362)
            }
            callback?.invoke(previewSevenEditBean)
        }

        binding.addressLayout.setOnClickListener {
            val util = PermissionUtil
            // Either fine or coarse location is enough. With neither granted, only MainActivity
            // can ask for the permission; other activities just show a toast, and the POI list is
            // not opened.
            if (!util.hasAccessFineLocationPermission(activity)&&!util.hasCoarseLocationPermission(activity)){
                PermissionDialog(activity, true) {
                    if (activity is MainActivity){
                        activity.checkLocationPermission()
                    }else{
                        Toast.makeText(activity,2131689763, Toast.LENGTH_SHORT).show()
                    }
                }.apply {
                    updateMsg(activity.getString(2131689741))
                }.show()
                return@setOnClickListener
            }
            PoiListDialog(activity, true) {
                previewSevenEditBean.showAddressString = it.name
                callback?.invoke(previewSevenEditBean)
                binding.launcher2.text = previewSevenEditBean.showAddressString
            }.apply {
                // The POI list takes this dialog's height, which is 0 if the dialog has not been
                // laid out.
                setHeight(binding.rootLayout.height)
            }.show()
        }
    }




    override fun height(): Int = binding.contentLayout.height

    /**
     * This only redraws the views from the given bean. It does not change previewSevenEditBean or
     * saveSevenEditBean, and it never calls the callback.
     */
    fun updateData(bean: TypeSevenEditBean){
        if (bean.showRemark){
            binding.remarkToggleImage.setImageResource(2131165363)
        }else{
            binding.remarkToggleImage.setImageResource(2131165362)
        }

        if (bean.showDate){
            binding.dateToggleImage.setImageResource(2131165363)
        }else{
            binding.dateToggleImage.setImageResource(2131165362)
        }

        if (bean.showAddress){
            binding.addressToggleImage.setImageResource(2131165363)
        }else{
            binding.addressToggleImage.setImageResource(2131165362)
        }

        binding.launcher.text = bean.remarkEdit
        binding.launcher2.text = bean.showAddressString
       // A selectTime of -1L counts as "no time chosen" and is shown like default time, using the
       // current clock.
       if (bean.defaultTime||bean.selectTime==-1L){
           binding.selectTime1.useDefaultTime(true)
           binding.selectTime1.updateSelectText(System.currentTimeMillis())
       }else{
           binding.selectTime1.useDefaultTime(false)
           binding.selectTime1.updateSelectText(bean.selectTime)
       }
    }
}
