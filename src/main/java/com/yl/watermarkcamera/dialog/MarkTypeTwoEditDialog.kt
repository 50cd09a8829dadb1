/*
 * A bottom-anchored dialog edits the options of one watermark style: place, coordinates, remark,
 * time and title, each with a show toggle. Every handler changes previewTwoEditBean in place,
 * updates its own view, then hands the same bean to the optional callback so the caller can redraw
 * at once. inflateView builds the binding and wires the handlers during construction, so every
 * later binding!! finds it set. updateData syncs the views and the preview from a given bean, and
 * onSaveClick keeps a copy of the preview in saveTwoEditBean after notifying the caller.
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

import com.yl.watermarkcamera.DialogMarkTypeTwoEditBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.MainActivity
import com.yl.watermarkcamera.bean.TypeTwoEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView
import com.yl.watermarkcamera.ui.LaAndLongTextView
import com.yl.watermarkcamera.utils.PermissionUtil

/**
 * The callback may be null; every call site uses ?.invoke, so a null callback only disables
 * notification and the dialog still edits its own state.
 */
class MarkTypeTwoEditDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val callback: ((data: TypeTwoEditBean) -> Unit)?
) : BaseWaterMarkEditDialog(activity) {

    /**
     * Nullable only because it is assigned inside inflateView, which init runs before any click or
     * updateData can reach the !! dereferences.
     */
    private var binding: DialogMarkTypeTwoEditBinding? = null
    /**
     * Holds the last saved state; onSaveClick replaces it with a copy of the preview rather than
     * sharing the preview object.
     */
    var saveTwoEditBean = TypeTwoEditBean.createDefaultEditDialogData()
    /**
     * The working state: every toggle, text edit, place pick and time pick mutates this object and
     * passes it to the callback, until updateData replaces it.
     */
    var previewTwoEditBean = TypeTwoEditBean.createDefaultEditDialogData()

    init {
        setCancelable(cancelable)
        window?.run {
            // Clearing FLAG_DIM_BEHIND leaves the window behind the dialog undarkened.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // This must stay in init: initData, updateData and height() all dereference binding with
        // !!.
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_two_edit, null, false)

        // Every child is required; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run in this order, so a layout lacking several IDs reports only the first
        // missing one.
        val placeToggleLayout = requireChild<FrameLayout>(R.id.place_toggle_layout)
        val closeLayout = requireChild<FrameLayout>(R.id.close_layout)
        val remarkToggleLayout = requireChild<FrameLayout>(R.id.remark_toggle_layout)
        val timeToggleLayout = requireChild<FrameLayout>(R.id.time_toggle_layout)
        val titleToggleLayout = requireChild<FrameLayout>(R.id.title_toggle_layout)
        val placeToggleIcon = requireChild<ImageView>(R.id.place_toggle_icon)
        // The results for close_icon and la_and_long_text are discarded; these lookups only
        // enforce that the views exist.
        requireChild<AppCompatImageView>(R.id.close_icon)
        val laAndLongToggleIcon = requireChild<ImageView>(R.id.la_and_long_toggle_icon)
        val remarkToggleIcon = requireChild<ImageView>(R.id.remark_toggle_icon)
        val timeToggleIcon = requireChild<ImageView>(R.id.time_toggle_icon)
        val titleToggleIcon = requireChild<ImageView>(R.id.title_toggle_icon)
        val placeLayout = requireChild<LinearLayout>(R.id.place_layout)
        // The inflated root itself is the content layout and is passed twice to the binding, once
        // as the root and once as contentLayout.
        val contentLayout = view as LinearLayout
        val laAndLongLayout = requireChild<LinearLayout>(R.id.la_and_long_layout)
        val remarkLayout = requireChild<LinearLayout>(R.id.remark_layout)
        val timeLayout = requireChild<LinearLayout>(R.id.time_layout)
        val titleLayout = requireChild<LinearLayout>(R.id.title_layout)
        val placeText = requireChild<TextView>(R.id.place_text)
        requireChild<LaAndLongTextView>(R.id.la_and_long_text)
        val remarkText = requireChild<TextView>(R.id.remark_text)
        val saveText = requireChild<TextView>(R.id.save_text)
        val timeText = requireChild<CustomDateTextView>(R.id.time_text)
        val titleText = requireChild<TextView>(R.id.title_text)

        // Arguments are positional and must match the generated constructor's parameter order
        // exactly, or views land in the wrong fields.
        binding = DialogMarkTypeTwoEditBinding(
            contentLayout, placeToggleLayout, closeLayout,
            remarkToggleLayout, timeToggleLayout, titleToggleLayout, placeToggleIcon, laAndLongToggleIcon,
            remarkToggleIcon, timeToggleIcon, titleToggleIcon, placeLayout, contentLayout,
            laAndLongLayout, remarkLayout, timeLayout, titleLayout,
            placeText, remarkText, saveText, timeText, titleText
        )
        setContentView(contentLayout)
        binding!!.closeLayout.setOnClickListener {
            dismiss()
        }
        setFullScreenWidthWithBottom()
        // Runs last because the handlers it installs read binding.
        initData()
    }


    /**
     * The coordinate toggle hangs on the whole la_and_long_layout row, while place, remark, time
     * and title use separate toggle layouts beside their editable rows.
     */
    private fun initData() {
        binding!!.saveText.setOnClickListener {
            onSaveClick(it)
        }
        binding!!.remarkLayout.setOnClickListener {
            onRemarkEditClick(it)
        }
        binding!!.titleLayout.setOnClickListener {
            onTitleEditClick(it)
        }
        binding!!.placeLayout.setOnClickListener {
            onPlaceClick(it)
        }
        binding!!.timeToggleLayout.setOnClickListener {
            onTimeToggle(it)
        }
        binding!!.timeLayout.setOnClickListener {
            onTimeClick(it)
        }
        binding!!.remarkToggleLayout.setOnClickListener {
            onRemarkToggle(it)
        }
        binding!!.placeToggleLayout.setOnClickListener {
            onShowPlaceToggle(it)
        }
        binding!!.laAndLongLayout.setOnClickListener {
            onLaAndLongToggle(it)
        }
        binding!!.titleToggleLayout.setOnClickListener {
            onShowTitleToggle(it)
        }
    }

    /**
     * Sets the inherited save flag before dismiss, then notifies the caller, and only then
     * snapshots the preview into saveTwoEditBean.
     */
    private fun onSaveClick(view: View) {
        save = true
        dismiss()
        callback?.invoke(previewTwoEditBean)
        saveTwoEditBean = previewTwoEditBean.copy()
    }

    /**
     * Flips the flag and shows the matching icon. For example, showPlace true becomes false,
     * falsee_icon is set, and the caller receives the bean with showPlace false. The other toggles
     * follow the same pattern.
     */
    private fun onShowPlaceToggle(view: View) {
        previewTwoEditBean.showPlace = !previewTwoEditBean.showPlace
        if (previewTwoEditBean.showPlace) {
            binding!!.placeToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.placeToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        callback?.invoke(previewTwoEditBean)
    }

    private fun onLaAndLongToggle(view: View) {
        previewTwoEditBean.showLaAndLong = !previewTwoEditBean.showLaAndLong
        if (previewTwoEditBean.showLaAndLong) {
            binding!!.laAndLongToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.laAndLongToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        callback?.invoke(previewTwoEditBean)
    }

    private fun onShowTitleToggle(view: View) {
        previewTwoEditBean.showTitle = !previewTwoEditBean.showTitle
        if (previewTwoEditBean.showTitle) {
            binding!!.titleToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.titleToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        callback?.invoke(previewTwoEditBean)
    }

    /**
     * Opens the shared text editor seeded with the current remark text. Only its callback writes
     * back, updating the view, remarkEdit and the caller, in that order.
     */
    private fun onRemarkEditClick(view: View) {
        MarkEditDialog(
            activity,
            true,
            binding!!.remarkText.text.toString(),
            R.string.footmark_remark_edit,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.remarkText.setText(result)
                    previewTwoEditBean.remarkEdit = result
                    callback?.invoke(previewTwoEditBean)
                }
            }).run {
            show()
        }
    }

    /**
     * Same flow as the remark editor, but the result goes to showTitleString and the title view.
     */
    private fun onTitleEditClick(view: View) {
        MarkEditDialog(
            activity,
            true,
            binding!!.titleText.text.toString(),
            R.string.footmark_title_edit,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.titleText.setText(result)
                    previewTwoEditBean.showTitleString = result
                    callback?.invoke(previewTwoEditBean)
                }
            }).run {
            show()
        }
    }


    /**
     * The place picker is blocked only when neither fine nor coarse location is granted; either
     * permission alone lets it open.
     */
    private fun onPlaceClick(view: View) {
        if (!PermissionUtil.hasAccessFineLocationPermission(activity)
            && !PermissionUtil.hasCoarseLocationPermission(activity)
        ) {
            // If the host is MainActivity, it runs its own permission request; any other activity
            // only gets a toast. The early return keeps the POI list closed either way.
            PermissionDialog(activity, true) {
                if (activity is MainActivity) {
                    activity.checkLocationPermission()
                } else {
                    Toast.makeText(
                        activity,
                        R.string.location_permission_denied_tips,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }.apply {
                updateMsg(activity.getString(R.string.permissions_explain_location))
                show()
            }
            return
        }

        // The chosen POI's name becomes showPlaceString, and the caller is notified before the
        // place text view is refreshed.
        PoiListDialog(activity, true) { poi ->
            previewTwoEditBean.showPlaceString = poi.name
            callback?.invoke(previewTwoEditBean)
            binding!!.placeText.text = previewTwoEditBean.showPlaceString
        }.apply {
            // The list is sized to this dialog's current root height, which is 0 if the root has
            // not been laid out yet.
            setHeight(binding!!.rootView.height)
            show()
        }
    }

    private fun onTimeToggle(view: View) {
        previewTwoEditBean.showtime = !previewTwoEditBean.showtime
        if (previewTwoEditBean.showtime) {
            binding!!.timeToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.timeToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        callback?.invoke(previewTwoEditBean)
    }


    private fun onTimeClick(view: View) {
        // A picked date turns off default-time mode and stores date.time as epoch milliseconds.
        // The time view is then switched to show that fixed value.
        showTimeDialog(activity, binding!!.rootView) { date, _ ->
            previewTwoEditBean.defaultTime = false
            previewTwoEditBean.selectTime = date.time
            callback?.invoke(previewTwoEditBean)
            binding!!.timeText.useDefaultTime(false)
            binding!!.timeText.updateSelectText(date.time)
        }
    }


    private fun onRemarkToggle(view: View) {
        previewTwoEditBean.showRemark = !previewTwoEditBean.showRemark
        if (previewTwoEditBean.showRemark) {
            binding!!.remarkToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.remarkToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        callback?.invoke(previewTwoEditBean)
    }

    /**
     * This is the measured height of the content layout, which is 0 until the view has been laid
     * out.
     */
    override fun height(): Int {
        return binding!!.contentLayout.height
    }

    /**
     * This refreshes the views from bean and starts previewTwoEditBean from a copy of it, so that
     * later toggles flip what is shown; saveTwoEditBean is not reassigned here.
     */
    fun updateData(bean: TypeTwoEditBean) {
        previewTwoEditBean = bean.copy()
        // The icons are set from bean, which has the same flag values as the fresh copy in
        // previewTwoEditBean.
        if (bean.showRemark) {
            binding!!.remarkToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.remarkToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        if ( bean.showtime) {
            binding!!.timeToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.timeToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        if ( bean.showLaAndLong) {
            binding!!.laAndLongToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.laAndLongToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        if ( bean.showPlace) {
            binding!!.placeToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.placeToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        if (true == bean.showTitle) {
            binding!!.titleToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.titleToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        if (true == bean.showPlace) {
            binding!!.placeToggleIcon.setImageResource(R.drawable.true_icon)
        } else {
            binding!!.placeToggleIcon.setImageResource(R.drawable.falsee_icon)
        }
        binding!!.remarkText.setText(bean.remarkEdit)
        binding!!.titleText.setText(bean.showTitleString)
        binding!!.remarkText.setText(bean.remarkEdit)
        binding!!.placeText.setText(bean.showPlaceString)

        // A selectTime of -1 marks no chosen time. For example, defaultTime false with selectTime
        // -1 still takes the else branch and shows the current time in default mode.
        if (!bean.defaultTime && bean.selectTime != -1L) {
            binding!!.timeText.useDefaultTime(false)
            binding!!.timeText.updateSelectText(bean.selectTime)
        } else {
            binding!!.timeText.useDefaultTime(true)
            binding!!.timeText.updateSelectText(System.currentTimeMillis())
        }
    }


}
