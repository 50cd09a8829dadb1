/*
 * Shows a bottom edit dialog for one watermark's fields: time, meeting number, meeting content,
 * meeting address and remark. Construction inflates the layout, looks up every required view by id
 * and throws if one is absent, then wires the listeners. Each toggle, text edit or time pick
 * changes previewSixEditBean in place and at once passes that same instance to the callback, so
 * the caller can redraw while the dialog stays open. updateData only repaints the views from a
 * given bean. Save sets the save flag, dismisses, reports the preview bean once more and then
 * keeps a copy of it in saveSixEditBean.
 */
package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.MarkTypeSixEditBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeSixEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView

/**
 * cancelable goes straight to setCancelable, and callback may be null, so every call to it goes
 * through ?.invoke.
 */
class MarkTypeSixEditDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val callback: ((typeSixEditBean: TypeSixEditBean) -> Unit)?
) : BaseWaterMarkEditDialog(activity) {
    /**
     * Null only until inflateView finishes; a missing view makes the constructor throw, so any
     * constructed dialog has a binding, and later members read it with !!.
     */
    private var binding: MarkTypeSixEditBinding? = null

    init {
        setCancelable(cancelable)
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog from being darkened while it
        // is open.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Runs after setCancelable and the window flag change, and it is the step that assigns
        // binding.
        inflateView()
    }

    /**
     * Returns the container's laid-out height, which is 0 until Android has run a layout pass on
     * it.
     */
    override fun height(): Int {
        return binding!!.llContainer.height
    }

    /**
     * Replaced only when tvSave is clicked, with a copy of previewSixEditBean.
     */
    var saveSixEditBean = TypeSixEditBean.createDefaultEditDialogData()
    /**
     * Every listener below mutates this one object and hands the same reference to the callback,
     * so the caller sees later edits through any reference it kept.
     */
    var previewSixEditBean = TypeSixEditBean.createDefaultEditDialogData()

    /**
     * Each lookup first stores its id in missingId; a null result leaves the labelled block early,
     * and the throw at the end names that id. For example, if fl_meeting_place is absent,
     * missingId is still R.id.fl_meeting_place when the block exits, and the message carries that
     * resource's name.
     */
    private fun inflateView(){
        val view = activity.layoutInflater.inflate(R.layout.mark_type_six_edit, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.fl_close
        // return@bindViews leaves only this lambda and falls through to the throw, while the plain
        // return inside it leaves inflateView.
        run bindViews@{
            val flClose = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.fl_meeting_content
            val flMeetingContentSwitch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.fl_meeting_number
            val flMeetingNumberSwitch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.fl_meeting_place
            val flMeetingPlaceSwitch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.fl_remark
            val flRemarkSwitch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.fl_time
            val flTimeSwitch = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_close
            // iv_close is only checked for presence; the view itself is not kept.
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_meeting_content
            val ivMeetingContent = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_meeting_number
            val ivMeetingNumbers = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_meeting_place
            val ivMeetingAddress = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_remark
            val ivRemark = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bindViews
            missingId = R.id.iv_time
            val ivShowTime = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bindViews
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val rootLayout = view as LinearLayout
            missingId = R.id.ll_meeting_content
            val llMeetingContentRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.ll_meeting_number
            val llMeetingNumberRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.ll_meeting_place
            val llMeetingPlaceRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.ll_remark
            val llRemarkRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.ll_time
            val llTimeRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_meeting_content
            val tvMeetingContent = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_meeting_number
            val tvMeetingNumbers = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_meeting_place
            val tvMeetingAddress = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_remark
            val tvRemark = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_save
            val tvSave = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bindViews
            missingId = R.id.tv_time
            val customDateText = ViewBindings.findChildViewById<CustomDateTextView>(view, missingId) ?: return@bindViews

            // The arguments are positional, so their order must match the binding's constructor;
            // rootLayout fills both the first and the thirteenth slot.
            binding = MarkTypeSixEditBinding(
                rootLayout, flClose, flMeetingContentSwitch,
                flMeetingNumberSwitch, flMeetingPlaceSwitch, flRemarkSwitch, flTimeSwitch,
                ivMeetingContent, ivMeetingNumbers, ivMeetingAddress, ivRemark, ivShowTime,
                rootLayout, llMeetingContentRow, llMeetingNumberRow, llMeetingPlaceRow,
                llRemarkRow, llTimeRow, tvMeetingContent, tvMeetingNumbers, tvMeetingAddress,
                tvRemark, tvSave, customDateText
            )
            setContentView(rootLayout)

            // Closing dismisses without setting save or calling the callback, so saveSixEditBean
            // keeps its last saved value.
            binding!!.flClose.setOnClickListener {
                dismiss()
            }

            // Runs only on the success path, after setContentView.
            setFullScreenWidthWithBottom()

            // Must come after binding is assigned, because every listener setup dereferences
            // binding!!.
            initData()
            // Leaves the whole function, so the throw below is reached only when a lookup failed.
            return
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Paints each checkbox icon from its flag, then fills the texts and the time. It changes
     * neither bean and does not call the callback.
     */
    fun updateData(typeSixEditBean: TypeSixEditBean){
        if(typeSixEditBean.showRemark){
            binding!!.ivRemark.setImageResource(R.drawable.icon_checked)
        }else{
            binding!!.ivRemark.setImageResource(R.drawable.icon_normal)
        }
        if(typeSixEditBean.showTime){
            binding!!.ivShowTime.setImageResource(R.drawable.icon_checked)
        }else{
            binding!!.ivShowTime.setImageResource(R.drawable.icon_normal)
        }

        if(typeSixEditBean.showMeetingNumbers){
            binding!!.ivMeetingNumbers.setImageResource(R.drawable.icon_checked)
        }else{
            binding!!.ivMeetingNumbers.setImageResource(R.drawable.icon_normal)
        }

        if(typeSixEditBean.showMeetingContent){
            binding!!.ivMeetingContent.setImageResource(R.drawable.icon_checked)
        }else{
            binding!!.ivMeetingContent.setImageResource(R.drawable.icon_normal)
        }

        if(typeSixEditBean.showMeetingAddress){
             binding!!.ivMeetingAddress.setImageResource(R.drawable.icon_checked)
        }else{
            binding!!.ivMeetingAddress.setImageResource(R.drawable.icon_normal)
        }

        // The remark text comes from remarkEdit, while the three meeting rows use their *String
        // properties.
        binding!!.tvRemark.setText(typeSixEditBean.remarkEdit)

        binding!!.tvMeetingContent.setText(typeSixEditBean.showMeetingContentString)
        binding!!.tvMeetingNumbers.setText(typeSixEditBean.showMeetingNumbersString)
        binding!!.tvMeetingAddress.setText(typeSixEditBean.showMeetingAddressString)

        // -1L marks "no time chosen". For example, defaultTime=false with selectTime=-1L still
        // takes this branch and shows the current time in default mode.
        if(typeSixEditBean.defaultTime || typeSixEditBean.selectTime==-1L){
            binding!!.customDateText.useDefaultTime(true)
            binding!!.customDateText.updateSelectText(System.currentTimeMillis())
        }else{
            binding!!.customDateText.useDefaultTime(false)
            binding!!.customDateText.updateSelectText(typeSixEditBean.selectTime)
        }

    }

    /**
     * Toggle rows follow one pattern: flip the flag, swap the icon, report. Edit rows open
     * MarkEditDialog and write its result to both the TextView and the bean.
     */
    private fun initData(){

        binding!!.llSelectTime.setOnClickListener {

            // Picking a date clears defaultTime and stores the date's epoch millis, so a later
            // updateData with this bean shows the picked time instead of now.
            showTimeDialog(activity,binding!!.root) { date, _ ->
                previewSixEditBean.defaultTime = false
                previewSixEditBean.selectTime = date.time
                callback?.invoke(previewSixEditBean)

                binding!!.customDateText.useDefaultTime(false)
                binding!!.customDateText.updateSelectText(date.time)
            }

        }

        // For example, showTime true becomes false here, the icon switches to icon_normal, and the
        // callback receives the bean with showTime=false.
        binding!!.flShowTime.setOnClickListener {
            previewSixEditBean.showTime = !previewSixEditBean.showTime
            if(previewSixEditBean.showTime){
                binding!!.ivShowTime.setImageResource(R.drawable.icon_checked)
            }else{
                binding!!.ivShowTime.setImageResource(R.drawable.icon_normal)
            }

            callback?.invoke(previewSixEditBean)
        }


        binding!!.flMeetingNumbers.setOnClickListener{
            previewSixEditBean.showMeetingNumbers = !previewSixEditBean.showMeetingNumbers
            if(previewSixEditBean.showMeetingNumbers){
                binding!!.ivMeetingNumbers.setImageResource(R.drawable.icon_checked)
            }else{
                binding!!.ivMeetingNumbers.setImageResource(R.drawable.icon_normal)
            }
            callback?.invoke(previewSixEditBean)
        }
        // The edit dialog is seeded from the TextView's current text rather than from the bean's
        // string; both hold the same value after each edit made here.
        binding!!.llEditMeetingNumbers.setOnClickListener{
            MarkEditDialog(activity,true, binding!!.tvMeetingNumbers.text.toString(),R.string.meeting_number,object :
                MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvMeetingNumbers.setText(result)
                    previewSixEditBean.showMeetingNumbersString = result
                    callback?.invoke(previewSixEditBean)
                }

            }).show()
        }


        binding!!.flMeetingContent.setOnClickListener{
            previewSixEditBean.showMeetingContent = !previewSixEditBean.showMeetingContent
            if(previewSixEditBean.showMeetingContent){
                binding!!.ivMeetingContent.setImageResource(R.drawable.icon_checked)
            }else{
                binding!!.ivMeetingContent.setImageResource(R.drawable.icon_normal)
            }
            callback?.invoke(previewSixEditBean)
         }
        // Same flow as the meeting number edit; the result goes to showMeetingContentString.
        binding!!.llEditMeetingContent.setOnClickListener{
            MarkEditDialog(activity,true, binding!!.tvMeetingContent.text.toString(),R.string.meeting_content,object :
                MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvMeetingContent.setText(result)
                    previewSixEditBean.showMeetingContentString = result
                    callback?.invoke(previewSixEditBean)
                }

            }).show()
        }


        binding!!.flMeetingAddress.setOnClickListener{
            previewSixEditBean.showMeetingAddress = !previewSixEditBean.showMeetingAddress
            if(previewSixEditBean.showMeetingAddress){
                binding!!.ivMeetingAddress.setImageResource(R.drawable.icon_checked)
            }else{
                binding!!.ivMeetingAddress.setImageResource(R.drawable.icon_normal)
            }
            callback?.invoke(previewSixEditBean)
        }
        // Same flow; the result goes to showMeetingAddressString.
        binding!!.llEditMeetingAddress.setOnClickListener{
            MarkEditDialog(activity,true, binding!!.tvMeetingAddress.text.toString(),R.string.meeting_address,object :
                MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvMeetingAddress.setText(result)
                    previewSixEditBean.showMeetingAddressString = result
                    callback?.invoke(previewSixEditBean)
                }

            }).show()
        }


        binding!!.flRemark.setOnClickListener{
            previewSixEditBean.showRemark = !previewSixEditBean.showRemark
            if(previewSixEditBean.showRemark){
                binding!!.ivRemark.setImageResource(R.drawable.icon_checked)
            }else{
                binding!!.ivRemark.setImageResource(R.drawable.icon_normal)
            }
            callback?.invoke(previewSixEditBean)
        }
        // Same flow; the result goes to remarkEdit, the property that updateData reads for the
        // remark text.
        binding!!.llEditRemark.setOnClickListener{
            MarkEditDialog(activity,true, binding!!.tvRemark.text.toString(),R.string.remark,object :
                MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvRemark.setText(result)
                    previewSixEditBean.remarkEdit = result
                    callback?.invoke(previewSixEditBean)
                }

            }).show()
        }
        // Save is the only path that sets save and updates saveSixEditBean.
        binding!!.tvSave.setOnClickListener{
            // save is set before dismiss() runs.
            save = true
            dismiss()
            // Runs after dismiss(), so the callback sees the dialog already dismissed and save
            // already true.
            callback?.invoke(previewSixEditBean)

            // copy() gives a separate object, so later property assignments on previewSixEditBean
            // do not show up in saveSixEditBean.
            saveSixEditBean =  previewSixEditBean.copy()
        }
    }


}
