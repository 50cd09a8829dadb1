/*
 * Builds and runs the edit dialog for the type-four watermark, with a remark, a time and three
 * inspection fields, each with a show/hide checkbox. The constructor inflates the layout, binds
 * every child view by hand and throws if one is missing, then wires the click handlers. Every
 * toggle or text edit changes previewFourEditBean in place and hands that same instance to
 * callback at once, so the caller can redraw while the dialog is still open. Save also sets the
 * base-class save flag, dismisses and stores a copy in saveFourEditBean, while updateData only
 * pushes a bean's values into the views.
 */
package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.MarkTypeFourEditBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeFourEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView
import java.util.Date

/**
 * cancelable goes straight to setCancelable; callback may be null, and each call site uses a safe
 * call, so a null callback just means nobody is told of changes.
 */
class MarkTypeFourEditDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val callback: ((TypeFourEditBean) -> Unit)?,
) : BaseWaterMarkEditDialog(activity) {
    /**
     * Assigned only inside inflateView after all views are found; every other method reads it,
     * which works because inflateView runs from init and throws rather than return without it.
     */
    private lateinit var binding: MarkTypeFourEditBinding
    /**
     * Replaced with a copy of previewFourEditBean each time save is tapped.
     */
    var saveFourEditBean = TypeFourEditBean.createDefaultEditDialogData()
    /**
     * Mutated in place by every handler below, and the callback always receives this same object,
     * not a copy.
     */
    var previewFourEditBean = TypeFourEditBean.createDefaultEditDialogData()

    init {
        setCancelable(cancelable)
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Runs during construction, so a missing view makes the constructor itself throw.
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_four_edit, null, false)
        // Id of the child view that is looked up; reported if it is missing
        var id: Int
        // Each lookup first stores its id; on a null result return@run leaves the block, and the
        // code after it turns that id into the error. The success path ends with a plain return
        // from inflateView, so the throw is never reached then.
        run {
            id = R.id.fl_close
            val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_inspection_address
            val inspectionAddressCheckLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_inspection_content
            val inspectionContentCheckLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_inspection_peoples
            val inspectionPeoplesCheckLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_remark
            val remarkCheckLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_time
            val timeCheckLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.iv_close
            // The close image is looked up only to make sure it exists; the result is not kept.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_inspection_address
            val inspectionAddressCheckImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_inspection_content
            val inspectionContentCheckImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_inspection_peoples
            val inspectionPeoplesCheckImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_remark
            val remarkCheckImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_time
            val timeCheckImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            // The inflated root must be a LinearLayout or this cast throws; the same root is
            // passed twice to the binding constructor below.
            val root = view as LinearLayout
            id = R.id.ll_inspection_address
            val inspectionAddressLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_inspection_content
            val inspectionContentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_inspection_peoples
            val inspectionPeoplesLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_remark
            val remarkLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_time
            val timeLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tv_inspection_address
            val inspectionAddressText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_inspection_content
            val inspectionContentText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_inspection_peoples
            val inspectionPeoplesText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_remark
            val remarkText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_save
            val saveText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_time
            val dateText = ViewBindings.findChildViewById<CustomDateTextView>(view, id) ?: return@run

            binding = MarkTypeFourEditBinding(
                root, closeLayout, inspectionAddressCheckLayout,
                inspectionContentCheckLayout, inspectionPeoplesCheckLayout, remarkCheckLayout, timeCheckLayout,
                inspectionAddressCheckImage, inspectionContentCheckImage, inspectionPeoplesCheckImage,
                remarkCheckImage, timeCheckImage,
                root, inspectionAddressLayout, inspectionContentLayout, inspectionPeoplesLayout,
                remarkLayout, timeLayout, inspectionAddressText, inspectionContentText, inspectionPeoplesText,
                remarkText, saveText, dateText
            )
            // Content is set before the base-class window sizing and before initData wires the
            // listeners.
            setContentView(root)
            binding.closeLayout.setOnClickListener {
                dismiss()
            }
            setFullScreenWidthWithBottom()
            initData()
            return
        }
        // getResourceName gives the full "package:type/entry" name, so the message names the exact
        // missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun initData(){
        // Order is save flag, dismiss, notify, then snapshot, so the caller sees the preview bean
        // before saveFourEditBean is replaced by its copy.
        binding.saveText.setOnClickListener {
            save = true
            dismiss()
            callback?.invoke(previewFourEditBean)
            //Confirm to reset the original saved temporary data
            saveFourEditBean = previewFourEditBean.copy()
        }
        binding.remarkLayout.setOnClickListener {
            editRemark()
        }
        binding.inspectionAddressLayout.setOnClickListener {
            editInspectionAddress()
        }
        binding.inspectionPeoplesLayout.setOnClickListener {
            editInspectionPeoples()
        }
        binding.inspectionContentLayout.setOnClickListener {
            editInspectionContent()
        }
        // Each checkbox handler flips one show flag, sets the icon from the new value and
        // notifies; e.g. showRemark true becomes false, the icon switches to ic_select_false and
        // the callback gets the bean with showRemark false.
        binding.remarkCheckLayout.setOnClickListener {
            previewFourEditBean.showRemark = !previewFourEditBean.showRemark
            // R.drawable.ic_select_true marks a shown item, R.drawable.ic_select_false a hidden one
            if (previewFourEditBean.showRemark){
                binding.remarkCheckImage.setImageResource(R.drawable.ic_select_true)
            } else {
                binding.remarkCheckImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewFourEditBean)
        }
        // Same toggle pattern for showTime; it only changes visibility and leaves the selected
        // time alone.
        binding.timeCheckLayout.setOnClickListener {
            previewFourEditBean.showTime = !previewFourEditBean.showTime
            if (previewFourEditBean.showTime){
                binding.timeCheckImage.setImageResource(R.drawable.ic_select_true)
            } else {
                binding.timeCheckImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewFourEditBean)
        }
        // The row itself opens the picker, while timeCheckLayout above only toggles visibility.
        binding.timeLayout.setOnClickListener {
            showTimePicker()
        }
        // Same toggle pattern for showInspectionAddress.
        binding.inspectionAddressCheckLayout.setOnClickListener {
            previewFourEditBean.showInspectionAddress = !previewFourEditBean.showInspectionAddress
            if (previewFourEditBean.showInspectionAddress){
                binding.inspectionAddressCheckImage.setImageResource(R.drawable.ic_select_true)
            } else {
                binding.inspectionAddressCheckImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewFourEditBean)
        }
        // Same toggle pattern for showInspectionPeoples.
        binding.inspectionPeoplesCheckLayout.setOnClickListener {
            previewFourEditBean.showInspectionPeoples = !previewFourEditBean.showInspectionPeoples
            if (previewFourEditBean.showInspectionPeoples){
                binding.inspectionPeoplesCheckImage.setImageResource(R.drawable.ic_select_true)
            } else {
                binding.inspectionPeoplesCheckImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewFourEditBean)
        }
        // Same toggle pattern for showInspectionContent.
        binding.inspectionContentCheckLayout.setOnClickListener {
            previewFourEditBean.showInspectionContent = !previewFourEditBean.showInspectionContent
            if (previewFourEditBean.showInspectionContent){
                binding.inspectionContentCheckImage.setImageResource(R.drawable.ic_select_true)
            } else {
                binding.inspectionContentCheckImage.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewFourEditBean)
        }
    }

    /**
     * Opens a text editor seeded with the remark currently shown and titled with R.string.remark;
     * only when it reports a result are the text view, remarkEdit and the caller updated.
     */
    private fun editRemark(){
        MarkEditDialog(activity,
            true,
            binding.remarkText.text.toString(),
            R.string.remark, object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding.remarkText.text = result
                    previewFourEditBean.remarkEdit = result
                    callback?.invoke(previewFourEditBean)
                }
            }).show()
    }

    /**
     * The picker comes from the base class and is given binding.root; a chosen date leaves
     * default-time mode by setting defaultTime false and selectTime to its epoch millis before
     * notifying.
     */
    private fun showTimePicker() {
        showTimeDialog(activity,binding.root
         ) { date: Date, _: View ->
            previewFourEditBean.defaultTime = false
            previewFourEditBean.selectTime = date.time
            callback?.invoke(previewFourEditBean)
            // The date view is switched out of default mode before it gets the chosen millis, so
            // it shows the picked time rather than the current clock.
            binding.dateText.useDefaultTime(false)
            binding.dateText.updateSelectText(date.time)
        }
    }

    /**
     * Same flow as editRemark, writing the result into showInspectionAddressString.
     */
    private fun editInspectionAddress(){
        MarkEditDialog(activity,
            true,
            binding.inspectionAddressText.text.toString(),
            R.string.inspection_address, object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding.inspectionAddressText.text = result
                    previewFourEditBean.showInspectionAddressString = result
                    callback?.invoke(previewFourEditBean)
                }
            }).show()
    }

    /**
     * Same flow as editRemark, writing the result into showInspectionPeoplesString.
     */
    private fun editInspectionPeoples(){
        MarkEditDialog(activity,
            true,
            binding.inspectionPeoplesText.text.toString(),
            R.string.inspection_peoples, object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding.inspectionPeoplesText.text = result
                    previewFourEditBean.showInspectionPeoplesString = result
                    callback?.invoke(previewFourEditBean)
                }
            }).show()
    }

    /**
     * Same flow as editRemark, writing the result into showInspectionContentString.
     */
    private fun editInspectionContent(){
        MarkEditDialog(activity,
            true,
            binding.inspectionContentText.text.toString(),
            R.string.inspection_content, object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding.inspectionContentText.text = result
                    previewFourEditBean.showInspectionContentString = result
                    callback?.invoke(previewFourEditBean)
                }
            }).show()
    }

    /**
     * View.getHeight, so this is 0 until the container has been laid out.
     */
    override fun height(): Int {
        return binding.containerLayout.height
    }

    /**
     * Only changes views; previewFourEditBean is left as it is, so later toggles still flip the
     * preview bean's own values and notify the caller with it.
     */
    fun updateData(bean: TypeFourEditBean) {
        if (bean.showRemark){
            binding.remarkCheckImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding.remarkCheckImage.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showTime){
            binding.timeCheckImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding.timeCheckImage.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showInspectionAddress){
            binding.inspectionAddressCheckImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding.inspectionAddressCheckImage.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showInspectionPeoples){
            binding.inspectionPeoplesCheckImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding.inspectionPeoplesCheckImage.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showInspectionContent){
            binding.inspectionContentCheckImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding.inspectionContentCheckImage.setImageResource(R.drawable.ic_select_false)
        }
        // Texts are copied as stored, so an empty string in the bean clears the row's text.
        binding.remarkText.text = bean.remarkEdit
        binding.inspectionAddressText.text = bean.showInspectionAddressString
        binding.inspectionPeoplesText.text = bean.showInspectionPeoplesString
        binding.inspectionContentText.text = bean.showInspectionContentString
        // Default mode is used when defaultTime is true or selectTime is still -1; e.g.
        // defaultTime false with selectTime -1 still shows the current clock, while defaultTime
        // false with any other selectTime shows that stored time.
        if (bean.defaultTime || bean.selectTime == -1L){
            binding.dateText.useDefaultTime(true)
            binding.dateText.updateSelectText(System.currentTimeMillis())
        } else {
            binding.dateText.useDefaultTime(false)
            binding.dateText.updateSelectText(bean.selectTime)
        }
    }
}
