/*
 * Shows a bottom dialog for editing one watermark type's fields and keeps a working copy,
 * previewZeroEditBean, that every edit changes in place. After each change the same instance is
 * passed to the callback, so the caller can redraw live. The dialog inflates its layout and wires
 * click handlers in the constructor. A caller should use updateData to load a bean before showing
 * the dialog. Save hands the preview to the callback once more and stores a copy in
 * saveZeroEditBean.
 */
package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.TypeZeroEditBinding
import com.yl.watermarkcamera.activity.MainActivity
import com.yl.watermarkcamera.bean.TypeZeroEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView
import com.yl.watermarkcamera.ui.LaAndLongTextView
import com.yl.watermarkcamera.utils.PermissionUtil

class MarkTypeZeroEditDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val callback: ((TypeZeroEditBean) -> Unit)?
) : BaseWaterMarkEditDialog(activity) {

    /**
     * Holds the state from the last save(). updateData does not replace it, so it can differ from
     * what the views show.
     */
    var saveZeroEditBean = TypeZeroEditBean.createTempZeroEditDialogData()

    /**
     * Working state that every toggle and edit changes in place. It is also the exact object
     * handed to the callback.
     */
    var previewZeroEditBean = TypeZeroEditBean.createTempZeroEditDialogData()

    private var binding: TypeZeroEditBinding? = null

    init {
        setCancelable(cancelable)

        // Removes the dim flag so the window behind the dialog is not darkened while it is edited.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // binding is assigned during inflation, so every later binding!! relies on construction
        // having finished first.
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_zero_edit, null, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeLayout = requireView<FrameLayout>(R.id.fl_close)
        val placeSwitchLayout = requireView<FrameLayout>(R.id.fl_location)
        val remarkSwitchLayout = requireView<FrameLayout>(R.id.fl_remark)
        // These lookups are not stored. They only make inflation fail fast if the layout lacks the
        // view.
        requireView<FrameLayout>(R.id.fl_time)
        requireView<AppCompatImageView>(R.id.iv_close)
        val laAndLongSwitchImage = requireView<ImageView>(R.id.iv_la_and_long)
        val placeSwitchImage = requireView<ImageView>(R.id.iv_location)
        val remarkSwitchImage = requireView<ImageView>(R.id.iv_remark)
        requireView<ImageView>(R.id.iv_time)
        val root = view as LinearLayout
        val laAndLongLayout = requireView<LinearLayout>(R.id.ll_la_and_long)
        val locationLayout = requireView<LinearLayout>(R.id.ll_location)
        val remarkLayout = requireView<LinearLayout>(R.id.ll_remark)
        val timeLayout = requireView<LinearLayout>(R.id.ll_time)
        requireView<LaAndLongTextView>(R.id.tv_la_and_long)
        val placeText = requireView<TextView>(R.id.tv_location)
        val remarkText = requireView<TextView>(R.id.tv_remark)
        val saveText = requireView<TextView>(R.id.tv_save)
        val timeText = requireView<CustomDateTextView>(R.id.tv_time)

        // root is passed twice here, and the arguments must match the binding constructor's
        // parameter order.
        binding = TypeZeroEditBinding(
            root, closeLayout, placeSwitchLayout, remarkSwitchLayout,
            laAndLongSwitchImage, placeSwitchImage, remarkSwitchImage, root,
            laAndLongLayout, locationLayout, remarkLayout, timeLayout,
            placeText, remarkText, saveText, timeText
        )
        setContentView(root)

        binding!!.closeLayout.setOnClickListener {
            dismiss()
        }

        setFullScreenWidthWithBottom()

        initData()
    }

    private fun initData() {
        binding!!.remarkLayout.setOnClickListener {
            editRemark()
        }
        binding!!.laAndLongLayout.setOnClickListener {
            toggleLaAndLong()
        }
        binding!!.remarkSwitchLayout.setOnClickListener {
            toggleRemark()
        }
        binding!!.placeSwitchLayout.setOnClickListener {
            togglePlace()
        }
        binding!!.saveText.setOnClickListener {
            save()
        }
        binding!!.locationLayout.setOnClickListener {
            onLocationClick()
        }
        binding!!.timeLayout.setOnClickListener {
            showTimePicker()
        }
    }

    /**
     * Opens a text editor seeded with the current remark. The result updates the view and the
     * preview before the callback fires.
     */
    private fun editRemark() {
        MarkEditDialog(
            activity,
            true,
            binding!!.remarkText.text.toString(),
            R.string.remark,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.remarkText.text = result

                    previewZeroEditBean.remarkEdit = result

                    callback?.invoke(previewZeroEditBean)
                }
            }).show()
    }

    // R.drawable.ic_select_true / R.drawable.ic_select_false: switch icons for on / off
    private fun togglePlace() {
        // This flips the stored flag and redraws the icon from the new value. For example, a
        // showPlace of true becomes false, shows ic_select_false, and then notifies the callback.
        previewZeroEditBean.showPlace = !previewZeroEditBean.showPlace

        if (previewZeroEditBean.showPlace) {
            binding!!.placeSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.placeSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        callback?.invoke(previewZeroEditBean)
    }

    /**
     * Follows the same flip, redraw and notify pattern as togglePlace, applied to showRemark.
     */
    private fun toggleRemark() {
        previewZeroEditBean.showRemark = !previewZeroEditBean.showRemark

        if (previewZeroEditBean.showRemark) {
            binding!!.remarkSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.remarkSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        callback?.invoke(previewZeroEditBean)
    }

    /**
     * Follows the same pattern again for showLaAndLong.
     */
    private fun toggleLaAndLong() {
        previewZeroEditBean.showLaAndLong = !previewZeroEditBean.showLaAndLong

        if (previewZeroEditBean.showLaAndLong) {
            binding!!.laAndLongSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.laAndLongSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        callback?.invoke(previewZeroEditBean)
    }

    private fun save() {
        // save is set before dismiss() runs.
        save = true

        dismiss()

        // The callback runs after dismiss(), so it receives the final preview even though the
        // dialog is already closing.
        callback?.invoke(previewZeroEditBean)

        // Stores a copy so that later edits to the preview, after updateData or new toggles, do
        // not change the saved state.
        saveZeroEditBean = previewZeroEditBean.copy()
    }

    /**
     * The permission dialog is shown only when both fine and coarse location are missing. Either
     * one alone is enough to open the place list.
     */
    private fun onLocationClick() {
        // 没有权限
        if (!PermissionUtil.hasAccessFineLocationPermission(activity)
            && !PermissionUtil.hasCoarseLocationPermission(activity)
        ) {
            PermissionDialog(activity, true) {
                // 去获取权限
                if (activity is MainActivity) {
                    // This smart cast works because activity is a val. Other hosts cannot request
                    // the permission and only get a toast.
                    activity.checkLocationPermission()
                } else {
                    Toast.makeText(activity, R.string.location_permission_denied_tips, Toast.LENGTH_SHORT).show()
                }
            }.apply {
                updateMsg(activity.getString(R.string.permissions_explain_location))

                show()
            }

            return
        }

        // A chosen place updates the preview and notifies the callback before the label is
        // refreshed.
        PoiListDialog(activity, true) {
            previewZeroEditBean.showPlaceString = it.name
            callback?.invoke(previewZeroEditBean)

            binding!!.placeText.text = previewZeroEditBean.showPlaceString
        }.apply {
            // Matches the list's height to this dialog's height. This is 0 if the root has not
            // been laid out yet.
            setHeight(binding!!.root.height)
            show()
        }
    }

    private fun showTimePicker() {
        showTimeDialog(
            activity, binding!!.root
        ) { date, _ ->
            previewZeroEditBean.defaultTime = false
            previewZeroEditBean.selectTime = date.time
            callback?.invoke(previewZeroEditBean)

            binding!!.timeText.useDefaultTime(false)
            binding!!.timeText.updateSelectText(date.time)
        }

    }

    override fun height(): Int {
        // Reports the measured height of the layout root. It is 0 until the view has been laid
        // out.
        return binding!!.rootLayout.height
    }

    /**
     * Refreshes the views from bean and starts the preview from a copy of it, so that later
     * toggles flip what is shown; saveZeroEditBean is not replaced.
     */
    fun updateData(bean: TypeZeroEditBean) {
        // Copying means preview edits never change the caller's bean. The views below are still
        // drawn from bean, which has the same values as this copy.
        previewZeroEditBean = bean.copy()
        if (bean.showRemark) {
            binding!!.remarkSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.remarkSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showLaAndLong) {
            binding!!.laAndLongSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.laAndLongSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showPlace) {
            binding!!.placeSwitchImage.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.placeSwitchImage.setImageResource(R.drawable.ic_select_false)
        }

        binding!!.remarkText.text = bean.remarkEdit
        binding!!.placeText.text = bean.showPlaceString


        // A selectTime of -1L counts as unset just like defaultTime. For example, defaultTime
        // false with selectTime -1 still shows the current time in default mode.
        if (bean.defaultTime || bean.selectTime == -1L) {
            binding!!.timeText.useDefaultTime(true)
            binding!!.timeText.updateSelectText(System.currentTimeMillis())
        } else {
            binding!!.timeText.useDefaultTime(false)
            binding!!.timeText.updateSelectText(bean.selectTime)
        }

    }
}
