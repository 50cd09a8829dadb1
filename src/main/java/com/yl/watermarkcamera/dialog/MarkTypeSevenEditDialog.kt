/*
 * Edits the settings for one watermark type: date on or off with a chosen time, address on or off
 * with a picked place name, and remark on or off with its text. Every control changes
 * previewSevenEditBean in place and passes that same object to the callback straight away, so the
 * caller can preview the change live. saveSevenEditBean is reassigned only when save is tapped.
 * updateData works the other way, copying a bean's values into the views. The address picker opens
 * only when fine or coarse location permission is held.
 */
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
import com.yl.watermarkcamera.R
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
     * Reassigned only in the save handler, after the callback. It is not changed by closing the
     * dialog or by updateData.
     */
    var saveSevenEditBean: TypeSevenEditBean = TypeSevenEditBean.createDefaultEditDialogData()  //保存点击前的状态 点击确定后 才更新这个状态对象.
    /**
     * Each handler mutates this object and passes the same instance to the callback, so a receiver
     * that keeps the reference also sees later edits.
     */
    var previewSevenEditBean: TypeSevenEditBean = TypeSevenEditBean.createDefaultEditDialogData() //点击 关闭 可以取消修改

    init {
        setCancelable(cancelable)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Runs after the fields above are initialised, so the listeners it installs always find
        // both beans.
        inflateView()
    }


    private fun inflateView(){
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_seven_edit,null,false)
        // 布局中缺少必需的控件时直接抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_close) ?: missingView(R.id.fl_close)
        val addressToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_place) ?: missingView(R.id.fl_place)
        val remarkToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_remark) ?: missingView(R.id.fl_remark)
        val dateToggleLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_time) ?: missingView(R.id.fl_time)
        // The close icon is looked up only to require that it exists; the result is discarded.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close) ?: missingView(R.id.iv_close)
        val addressToggleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_place) ?: missingView(R.id.iv_place)
        val remarkToggleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_remark) ?: missingView(R.id.iv_remark)
        val dateToggleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_time) ?: missingView(R.id.iv_time)
        val addressLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_address) ?: missingView(R.id.ll_address)
        val rootLayout = view as LinearLayout
        val remarkLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_remark) ?: missingView(R.id.ll_remark)
        val timeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_time) ?: missingView(R.id.ll_time)
        val addressText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_address) ?: missingView(R.id.tv_address)
        val remarkText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_remark) ?: missingView(R.id.tv_remark)
        val saveText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save) ?: missingView(R.id.tv_save)
        val timeText = ViewBindings.findChildViewById<CustomDateTextView>(view, R.id.tv_time) ?: missingView(R.id.tv_time)
        // rootLayout is passed twice. The arguments are positional, so their order must follow the
        // binding constructor's parameter order.
        binding = MarkTypeSevenEditBinding(rootLayout, closeLayout, addressToggleLayout, remarkToggleLayout,
            dateToggleLayout, addressToggleImage, remarkToggleImage, dateToggleImage, addressLayout, rootLayout,
            remarkLayout, timeLayout, addressText, remarkText, saveText, timeText)
        setContentView(rootLayout)
        binding.closeLayout.setOnClickListener { dismiss() }
        setFullScreenWidthWithBottom()
        // Called after binding is assigned, because every listener set here reads binding.
        initData()
    }

    private fun initData(){
        binding.saveText.setOnClickListener {
            // save is set before dismiss() so it is already true while the dialog is dismissed.
            save = true
            dismiss()
            callback?.invoke(previewSevenEditBean)
            saveSevenEditBean = previewSevenEditBean.copy()
        }

        // Opens MarkEditDialog prefilled with the current remark text. The result updates the text
        // view, the preview bean and the callback.
        binding.remarkLayout.setOnClickListener {
            val msg = binding.remarkText.text.toString()
            MarkEditDialog(activity,true,msg,R.string.remark,object :MarkEditDialog.CallbackInterface{
                override fun onCallback(result: String) {
                    binding.remarkText.text = result
                    previewSevenEditBean.remarkEdit = result
                    callback?.invoke(previewSevenEditBean)
                }
            }).show()
        }

        // Each toggle flips its flag, swaps the checkbox icon to match and reports the bean. The
        // address and remark toggles follow the same pattern.
        binding.dateToggleLayout.setOnClickListener {
            previewSevenEditBean.showDate = !previewSevenEditBean.showDate
            if (previewSevenEditBean.showDate){
                binding.dateToggleImage.setImageResource(R.drawable.ic_select_true)
            }else{
                binding.dateToggleImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewSevenEditBean)
        }


        binding.timeLayout.setOnClickListener {
            // Marks the time as not default so the picked timestamp is used. The lambda's second
            // parameter is ignored.
            showTimeDialog(activity, binding.rootLayout) { date, _ ->
                previewSevenEditBean.defaultTime = false
                previewSevenEditBean.selectTime = date.time
                callback?.invoke(previewSevenEditBean)
                binding.timeText.useDefaultTime(false)
                binding.timeText.updateSelectText(date.time)
            }
        }


        binding.addressToggleLayout.setOnClickListener {
            previewSevenEditBean.showAddress = !previewSevenEditBean.showAddress
            if (previewSevenEditBean.showAddress){
                binding.addressToggleImage.setImageResource(R.drawable.ic_select_true)
            }else{
                binding.addressToggleImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewSevenEditBean)
        }

        binding.remarkToggleLayout.setOnClickListener {
            previewSevenEditBean.showRemark = !previewSevenEditBean.showRemark
            if (previewSevenEditBean.showRemark){
                binding.remarkToggleImage.setImageResource(R.drawable.ic_select_true)
            }else{
                binding.remarkToggleImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewSevenEditBean)
        }

        binding.addressLayout.setOnClickListener {
            // The address row needs location permission. With neither fine nor coarse granted, an
            // explanation dialog is shown first. Only MainActivity can request the permission
            // through checkLocationPermission; any other activity just shows a toast.
            if (!PermissionUtil.hasAccessFineLocationPermission(activity)&&!PermissionUtil.hasCoarseLocationPermission(activity)){
                PermissionDialog(activity, true) {
                    if (activity is MainActivity){
                        activity.checkLocationPermission()
                    }else{
                        Toast.makeText(activity,R.string.location_permission_denied_tips, Toast.LENGTH_SHORT).show()
                    }
                }.apply {
                    updateMsg(activity.getString(R.string.permissions_explain_location))
                }.show()
                // Stops here so the place list is not opened without permission.
                return@setOnClickListener
            }
            // The picked place's name is stored, reported and shown. The list dialog is sized to
            // this dialog's current root height.
            PoiListDialog(activity, true) {
                previewSevenEditBean.showAddressString = it.name
                callback?.invoke(previewSevenEditBean)
                binding.addressText.text = previewSevenEditBean.showAddressString
            }.apply {
                setHeight(binding.rootLayout.height)
            }.show()
        }
    }




    override fun height(): Int = binding.contentLayout.height

    /**
     * Only refreshes the views. It assigns neither bean, so a caller that wants the toggles to
     * start from this bean must set previewSevenEditBean itself.
     */
    fun updateData(bean: TypeSevenEditBean){
        if (bean.showRemark){
            binding.remarkToggleImage.setImageResource(R.drawable.ic_select_true)
        }else{
            binding.remarkToggleImage.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showDate){
            binding.dateToggleImage.setImageResource(R.drawable.ic_select_true)
        }else{
            binding.dateToggleImage.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showAddress){
            binding.addressToggleImage.setImageResource(R.drawable.ic_select_true)
        }else{
            binding.addressToggleImage.setImageResource(R.drawable.ic_select_false)
        }

        binding.remarkText.text = bean.remarkEdit
        binding.addressText.text = bean.showAddressString
       // A selectTime of -1L counts as unset. For example, defaultTime=false with selectTime=-1
       // still shows the current time in default-time mode.
       if (bean.defaultTime||bean.selectTime==-1L){
           binding.timeText.useDefaultTime(true)
           binding.timeText.updateSelectText(System.currentTimeMillis())
       }else{
           binding.timeText.useDefaultTime(false)
           binding.timeText.updateSelectText(bean.selectTime)
       }
    }
}
