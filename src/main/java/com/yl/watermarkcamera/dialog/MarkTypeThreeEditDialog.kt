/*
 * Builds a bottom-sheet style editor for one watermark layout with seven items: remark, time, work
 * content, work area, person in charge, community name and company name. Each item has a frame
 * that flips its visibility and a row that opens a text editor, or a time picker for the time
 * item. Every such change mutates previewThreeEditBean in place and passes it to the optional
 * callback, so the caller can redraw the watermark live. Saving dismisses the dialog, sends the
 * preview once more and stores a copy in saveThreeEditBean. updateData pushes a bean's state into
 * the views without touching either bean.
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
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.TimeSelectListener
import com.yl.watermarkcamera.TypeThreeEditDialogBinding
import com.yl.watermarkcamera.bean.TypeThreeEditBean
import com.yl.watermarkcamera.ui.CustomDateTextView
import java.util.Date

/**
 * The cancelable flag goes straight to setCancelable. Every use of callback goes through ?., so a
 * null callback means no live preview and no save notification, while the views still update.
 */
class MarkTypeThreeEditDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val callback: ((TypeThreeEditBean) -> Unit)?
) : BaseWaterMarkEditDialog(activity) {

    /**
     * Stays null only until inflateView assigns it; inflateView either assigns it or throws, so
     * once construction succeeds the !! uses throughout the class hold.
     */
    private var binding: TypeThreeEditDialogBinding? = null

    /**
     * Reads the measured height of llRoot, which is 0 until the view has been laid out, so callers
     * get a useful value only after the dialog is shown.
     */
    override fun height(): Int {
        return binding!!.llRoot.height
    }

    //启用的默认数据
    var saveThreeEditBean = TypeThreeEditBean.createDefaultEditDialogData()

    //预览的默认数据
    var previewThreeEditBean = TypeThreeEditBean.createDefaultEditDialogData()

    /**
     * The dim flag is cleared so whatever is behind the dialog stays undimmed, and inflation runs
     * last so setCancelable and window flags are applied before content is set.
     */
    init {

        setCancelable(cancelable)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        inflateView()
    }


    /**
     * Looks up each child in a fixed order; the first missing view exits the run block through
     * return@run, and control falls to the throw, which reports the id recorded just before that
     * lookup. On success the explicit return inside run skips the throw.
     */
    private fun inflateView() {
        // Inflated with a null parent and attachToRoot false, so the root is handed to
        // setContentView separately below.
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_three_edit, null, false)
        // id of the view looked up last; reported when that view is missing
        var id = R.id.fl_close
        run {
            val flClose =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_community_name
            val flCommunityName =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_company_name
            val flCompanyName =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_person_in_charge
            val flPersonInCharge =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_remark
            val flRemark =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_time
            val flTime =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_work_area
            val flWorkArea =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.fl_work_content
            val flWorkContent =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.iv_check_community_name
            val ivCommunityName =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_check_company_name
            val ivCompanyName =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_close
            // required by the layout but not kept in the binding
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_person_in_charge
            val ivPersonInCharge =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_remark
            val ivRemark =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_time
            val ivTime =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_work_area
            val ivWorkArea =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_work_content
            val ivWorkContent =
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ll_community_name
            val llCommunityName =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // The root must be a LinearLayout, or this cast throws ClassCastException rather than
            // the missing-view error below.
            val linearLayout = view as LinearLayout
            id = R.id.ll_person_in_charge
            val llPersonInCharge =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_remark
            val llRemark =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_time
            val llTime =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_work_area
            val llWorkArea =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_work_company_name
            val llCompanyName =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_work_content
            val llWorkContent =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tv_community_name
            val tvCommunityName =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_company_name
            val tvCompanyName =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_person_in_charge
            val tvPersonInCharge =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_remark
            val tvRemark =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_save
            val tvSave =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_time
            val tvTime =
                ViewBindings.findChildViewById<CustomDateTextView>(view, id) ?: return@run
            id = R.id.tv_work_area
            val tvWorkArea =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_work_content
            val tvWorkContent =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root layout is passed twice, first as the binding root and again in the slot
            // after llCommunityName, so that binding field and the root are the same view.
            binding =
                TypeThreeEditDialogBinding(
                    linearLayout,
                    flClose,
                    flCommunityName,
                    flCompanyName,
                    flPersonInCharge,
                    flRemark,
                    flTime,
                    flWorkArea,
                    flWorkContent,
                    ivCommunityName,
                    ivCompanyName,
                    ivPersonInCharge,
                    ivRemark,
                    ivTime,
                    ivWorkArea,
                    ivWorkContent,
                    llCommunityName,
                    linearLayout,
                    llPersonInCharge,
                    llRemark,
                    llTime,
                    llWorkArea,
                    llCompanyName,
                    llWorkContent,
                    tvCommunityName,
                    tvCompanyName,
                    tvPersonInCharge,
                    tvRemark,
                    tvSave,
                    tvTime,
                    tvWorkArea,
                    tvWorkContent
                )
            // Content is set before the close listener, window sizing and initData, so every
            // listener wired afterwards works on views already inside the dialog.
            setContentView(linearLayout)

            binding!!.flClose.setOnClickListener { onCloseClick(it) }

            setFullScreenWidthWithBottom()

            initData()
            return
        }
        // getResourceName yields the package:type/entry form of the id, so the message names the
        // exact layout entry that is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each row (ll) opens an editor and each frame (fl) flips that item's visibility. The time row
     * opens the time picker instead of a text editor, and the close frame is wired in inflateView.
     */
    private fun initData() {
        binding!!.tvSave.setOnClickListener { onSaveClick(it) }

        binding!!.llRemark.setOnClickListener { editRemark(it) }

        binding!!.llWorkContent.setOnClickListener { editWorkContent(it) }

        binding!!.llWorkArea.setOnClickListener { editWorkArea(it) }

        binding!!.llPersonInCharge.setOnClickListener { editPersonInCharge(it) }

        binding!!.llCommunityName.setOnClickListener { editCommunityName(it) }

        binding!!.llCompanyName.setOnClickListener { editCompanyName(it) }

        binding!!.flRemark.setOnClickListener { toggleRemark(it) }

        binding!!.flTime.setOnClickListener { toggleTime(it) }

        binding!!.llTime.setOnClickListener { showTimeSelector(it) }

        binding!!.flWorkContent.setOnClickListener { toggleWorkContent(it) }

        binding!!.flWorkArea.setOnClickListener { toggleWorkArea(it) }

        binding!!.flPersonInCharge.setOnClickListener { togglePersonInCharge(it) }

        binding!!.flCommunityName.setOnClickListener { toggleCommunityName(it) }

        binding!!.flCompanyName.setOnClickListener { toggleCompanyName(it) }
    }

    /**
     * 保存
     * @param view View
     */
    fun onSaveClick(view: View) {

        // Set before dismiss(), so any dismissal handling in this dialog or its base already sees
        // it.
        save = true
        dismiss()

        // The callback gets the live preview object itself, and saveThreeEditBean is replaced only
        // afterwards with previewThreeEditBean.copy().
        this.callback?.invoke(previewThreeEditBean)

        saveThreeEditBean = previewThreeEditBean.copy()
    }

    /**
     * 展示时间选择
     * @param view View
     */
    fun showTimeSelector(view: View) {
        // The picker is anchored on the binding root and receives a TimeSelectListener built
        // around this dialog.
        this.showTimeDialog(
            activity,
            this.binding!!.root,
            TimeSelectListener(this)
        )
    }

    /**
     * 时间选择回调
     * @param date Date
     * @param view View
     */
    fun onTimeSelected(date: Date, view: View) {
        // Clearing defaultTime together with storing epoch milliseconds is the pair updateData
        // checks. For example, a picked date with getTime() 1000 leaves defaultTime false and
        // selectTime 1000, so a later updateData shows that time rather than the current one.
        previewThreeEditBean.defaultTime = false
        previewThreeEditBean.selectTime = date.time

        this.callback?.invoke(previewThreeEditBean)

        // Leaves default mode before setting the text, the same order updateData uses.
        binding!!.tvTime.useDefaultTime(false)
        binding!!.tvTime.updateSelectText(date.time)
    }

    /**
     * 显示隐藏工作内容
     * @param view View
     */
    fun toggleWorkContent(view: View) {
        // The flag is flipped first and the icon then follows its new value. For example, if
        // showWorkContent was true it becomes false, ic_select_false is shown, and the callback
        // receives false.
        previewThreeEditBean.showWorkContent = !previewThreeEditBean.showWorkContent
        // R.drawable.ic_select_true: shown icon, R.drawable.ic_select_false: hidden icon
        if (previewThreeEditBean.showWorkContent) {
            binding!!.ivWorkContent.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivWorkContent.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 显示隐藏工作区域
     * @param view View
     */
    fun toggleWorkArea(view: View) {
        // Same flip, icon and callback order as toggleWorkContent, applied to showWorkArea and
        // ivWorkArea.
        previewThreeEditBean.showWorkArea = !previewThreeEditBean.showWorkArea
        if (previewThreeEditBean.showWorkArea) {
            binding!!.ivWorkArea.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivWorkArea.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 显示隐藏完成人
     * @param view View
     */
    fun togglePersonInCharge(view: View) {
        // Same flip, icon and callback order, applied to showPersonInCharge and ivPersonInCharge.
        previewThreeEditBean.showPersonInCharge = !previewThreeEditBean.showPersonInCharge
        if (previewThreeEditBean.showPersonInCharge) {
            binding!!.ivPersonInCharge.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivPersonInCharge.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 显示隐藏小区名
     * @param view View
     */
    fun toggleCommunityName(view: View) {
        // Same flip, icon and callback order, applied to showCommunityName and ivCommunityName.
        previewThreeEditBean.showCommunityName = !previewThreeEditBean.showCommunityName
        if (previewThreeEditBean.showCommunityName) {
            binding!!.ivCommunityName.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivCommunityName.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 显示隐藏公司名
     * @param view View
     */
    fun toggleCompanyName(view: View) {
        // Same flip, icon and callback order, applied to showCompanyName and ivCompanyName.
        previewThreeEditBean.showCompanyName = !previewThreeEditBean.showCompanyName
        if (previewThreeEditBean.showCompanyName) {
            binding!!.ivCompanyName.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivCompanyName.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 编辑备注
     * @param view View
     */
    fun editRemark(view: View) {
        // The editor is prefilled from the label text, not from the bean, so it starts from
        // whatever updateData or an earlier edit last put on screen.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvRemark.text.toString(),
            R.string.remark,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvRemark.text = result
                    // The remark text lives in remarkEdit, while the other five text items use
                    // show…String fields.
                    previewThreeEditBean.remarkEdit = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 编辑工作内容
     * @param view View
     */
    fun editWorkContent(view: View) {
        // Prefilled from tvWorkContent. The result goes to both the label and
        // showWorkContentString before the callback, so the preview and the screen agree.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvWorkContent.text.toString(),
            R.string.work_content,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvWorkContent.text = result
                    previewThreeEditBean.showWorkContentString = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 编辑工作区域
     * @param view View
     */
    fun editWorkArea(view: View) {
        // Prefilled from tvWorkArea. The result updates the label and showWorkAreaString, then
        // notifies the callback.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvWorkArea.text.toString(),
            R.string.work_area,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvWorkArea.text = result
                    previewThreeEditBean.showWorkAreaString = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 编辑完成人
     * @param view View
     */
    fun editPersonInCharge(view: View) {
        // Prefilled from tvPersonInCharge. The result updates the label and
        // showPersonInChargeString, then notifies the callback.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvPersonInCharge.text.toString(),
            R.string.person_in_charge,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvPersonInCharge.text = result
                    previewThreeEditBean.showPersonInChargeString = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 编辑小区名
     * @param view View
     */
    fun editCommunityName(view: View) {
        // Prefilled from tvCommunityName. The result updates the label and
        // showCommunityNameString, then notifies the callback.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvCommunityName.text.toString(),
            R.string.community_name,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvCommunityName.text = result
                    previewThreeEditBean.showCommunityNameString = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 编辑公司名
     * @param view View
     */
    fun editCompanyName(view: View) {
        // Prefilled from tvCompanyName. The result updates the label and showCompanyNameString,
        // then notifies the callback.
        MarkEditDialog(
            activity,
            true,
            binding!!.tvCompanyName.text.toString(),
            R.string.company_name,
            object : MarkEditDialog.CallbackInterface {
                override fun onCallback(result: String) {
                    binding!!.tvCompanyName.text = result
                    previewThreeEditBean.showCompanyNameString = result

                    callback?.invoke(previewThreeEditBean)
                }
            }).show()
    }

    /**
     * 显示隐藏备注
     * @param view View
     */
    fun toggleRemark(view: View) {
        // Flips showRemark, sets ivRemark to match and sends the preview to the callback.
        previewThreeEditBean.showRemark = !previewThreeEditBean.showRemark
        if (previewThreeEditBean.showRemark) {
            binding!!.ivRemark.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivRemark.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 显示隐藏时间
     * @param view View
     */
    fun toggleTime(view: View) {
        // Flips only whether the time is shown. The chosen time and defaultTime are left as they
        // are.
        previewThreeEditBean.showTime = !previewThreeEditBean.showTime
        if (previewThreeEditBean.showTime) {
            binding!!.ivTime.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivTime.setImageResource(R.drawable.ic_select_false)
        }

        this.callback?.invoke(previewThreeEditBean)
    }

    /**
     * 关闭
     * @param view View
     */
    fun onCloseClick(view: View) {
        // Closes without setting save or calling the callback. Edits already made stay in
        // previewThreeEditBean, and saveThreeEditBean keeps its last saved value.
        this.dismiss()
    }

    /**
     * 更新dialog 数据
     * @param bean TypeThreeEditBean
     */
    fun updateData(bean: TypeThreeEditBean) {
        // Sets all seven icons, the six text labels and the time view from the given bean. It
        // writes views only and assigns neither previewThreeEditBean nor saveThreeEditBean.
        if (bean.showRemark) {
            binding!!.ivRemark.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivRemark.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showTime) {
            binding!!.ivTime.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivTime.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showCompanyName) {
            binding!!.ivCompanyName.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivCompanyName.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showCommunityName) {
            binding!!.ivCommunityName.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivCommunityName.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showWorkContent) {
            binding!!.ivWorkContent.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivWorkContent.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showWorkArea) {
            binding!!.ivWorkArea.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivWorkArea.setImageResource(R.drawable.ic_select_false)
        }

        if (bean.showPersonInCharge) {
            binding!!.ivPersonInCharge.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivPersonInCharge.setImageResource(R.drawable.ic_select_false)
        }

        binding!!.tvRemark.text = bean.remarkEdit
        binding!!.tvWorkContent.text = bean.showWorkContentString
        binding!!.tvWorkArea.text = bean.showWorkAreaString
        binding!!.tvPersonInCharge.text = bean.showPersonInChargeString
        binding!!.tvCompanyName.text = bean.showCompanyNameString
        binding!!.tvCommunityName.text = bean.showCommunityNameString
        // -1L means no time has been picked, so a specific time is shown only when both conditions
        // hold. For example, defaultTime false with selectTime -1 falls to the else branch and
        // shows the current time in default mode.
        if (!bean.defaultTime && bean.selectTime != -1L) {
            //非默认时间，并且有选择时间
            binding!!.tvTime.useDefaultTime(false)
            binding!!.tvTime.updateSelectText(bean.selectTime)
        } else {
            //是默认时间，或者没有选择时间
            binding!!.tvTime.useDefaultTime(true)
            // The current time is read when updateData runs, so in default mode the label shows
            // the moment of this call, not the moment of the last pick.
            binding!!.tvTime.updateSelectText(System.currentTimeMillis())
        }
    }
}
