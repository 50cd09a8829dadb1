/*
 * Dialog that edits the type-one watermark's remark, project name, construction workers, content,
 * address and time, each with a visibility switch. Every text edit, switch tap or time pick writes
 * into previewOneEditBean, updates the matching view and at once passes that same bean to
 * callback, so the caller sees changes live. Text fields are edited through a nested
 * MarkEditDialog seeded with the text currently shown, and time goes through showTimeDialog. The
 * save button sets save, dismisses, fires callback once more and stores a copy in saveOneEditBean.
 * updateData pushes a bean's values into the views only, without assigning either bean field.
 */
package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.WindowManager
import com.yl.watermarkcamera.MarkTypeOneEditBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.bean.TypeOneEditBean

/**
 * cancelable is applied through setCancelable in init; callback may be null, in which case every
 * edit still updates the views and previewOneEditBean but nothing is reported.
 */
class MarkTypeOneEditDialog(
    private var activity: Activity,
    cancelable: Boolean,
    private val callback: ((TypeOneEditBean) -> Unit)?
) :
    BaseWaterMarkEditDialog(activity) {
    /**
     * Last saved state, replaced only by the save button with previewOneEditBean.copy(), taken
     * after the final callback has run.
     */
    var saveOneEditBean: TypeOneEditBean = TypeOneEditBean.createDefaultEditDialogData()
    /**
     * Working state that every handler mutates in place and hands to callback; the caller receives
     * this same instance each time, not a copy.
     */
    var previewOneEditBean = TypeOneEditBean.createDefaultEditDialogData()

    /**
     * Assigned during init by inflateView, which is what the !! uses elsewhere rely on after
     * construction.
     */
    private var binding: MarkTypeOneEditBinding? = null
    init {
        setCancelable(cancelable)
        // Leaves the screen behind the dialog undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Runs last in init; both bean properties are declared above the init block and so are
        // already initialized when the listeners that use them are attached.
        inflateView()
    }

    private fun inflateView() {
        binding = MarkTypeOneEditBinding.inflate(activity.layoutInflater).apply {
            // The inflated root becomes the dialog content before the window is sized by
            // setFullScreenWidthWithBottom below.
            setContentView(root)
        }
        //点击关闭按钮,关闭弹窗
        binding!!.flClose.setOnClickListener {
            dismiss()
        }
        setFullScreenWidthWithBottom()
        // initData only attaches listeners; it does not fill the views from any bean, which is
        // left to updateData.
        initData()
    }

    private fun initData() {
        //点击备注,编辑并更新备注信息
        binding!!.llRemark.setOnClickListener {
            // The editor opens with the text currently shown, and on confirm the result goes to
            // the view, previewOneEditBean and callback without waiting for save; the four text
            // handlers below follow the same pattern with their own field and hint.
            MarkEditDialog(
                activity,
                true,
                binding!!.tvRemark.text.toString(),
                R.string.hint_remark,
                object : MarkEditDialog.CallbackInterface {
                    override fun onCallback(result: String) {
                        binding!!.tvRemark.text = result
                        previewOneEditBean.remarkEdit = result
                        //确定并返回
                        callback?.invoke(previewOneEditBean)
                    }
                }
            ).show()
        }
        //点击项目名称,显示编辑框,输入项目名称
        binding!!.llProjectName.setOnClickListener {
            MarkEditDialog(
                activity,
                true,
                binding!!.tvProjectName.text.toString(),
                R.string.hint_project_name,
                object : MarkEditDialog.CallbackInterface {
                    override fun onCallback(result: String) {
                        binding!!.tvProjectName.text = result
                        previewOneEditBean.projectNameString = result
                        //确定并返回
                        callback?.invoke(previewOneEditBean)
                    }
                }
            ).show()
        }
        //点击施工人员,显示编辑框,输入施工人员
        binding!!.llConstructionWorkers.setOnClickListener {
            MarkEditDialog(
                activity,
                true,
                binding!!.tvConstructionWorkers.text.toString(),
                R.string.hint_construction_workers,
                object : MarkEditDialog.CallbackInterface {
                    override fun onCallback(result: String) {
                        binding!!.tvConstructionWorkers.text = result
                        previewOneEditBean.ConstructionWorkersString = result
                        callback?.invoke(previewOneEditBean)
                    }
                }
            ).show()
        }
        //点击施工内容,显示编辑框,输入施工内容
        binding!!.llConstructionContent.setOnClickListener {
            MarkEditDialog(
                activity,
                true,
                binding!!.tvConstructionContent.text.toString(),
                R.string.hint_construction_content,
                object : MarkEditDialog.CallbackInterface {
                    override fun onCallback(result: String) {
                        binding!!.tvConstructionContent.text = result
                        previewOneEditBean.constructionContentString = result
                        callback?.invoke(previewOneEditBean)
                    }
                }
            ).show()
        }
        //点击施工地址,显示编辑框,输入施工地址
        binding!!.llConstructionAddress.setOnClickListener {
            MarkEditDialog(
                activity,
                true,
                binding!!.tvConstructionAddress.text.toString(),
                R.string.hint_construction_address,
                object : MarkEditDialog.CallbackInterface {
                    override fun onCallback(result: String) {
                        binding!!.tvConstructionAddress.text = result
                        previewOneEditBean.constructionAddressString = result
                        callback?.invoke(previewOneEditBean)
                    }
                }
            ).show()
        }

        //控制备注的显示
        binding!!.flRemarkSwitch.setOnClickListener {
            // Each switch flips its flag, shows ic_select_true or ic_select_false to match the new
            // value, then reports the whole bean; e.g. showRemark true becomes false, the false
            // icon is set and callback receives the bean with showRemark false. The five switches
            // below repeat this.
            previewOneEditBean.showRemark = !previewOneEditBean.showRemark
            if (previewOneEditBean.showRemark) {
                binding!!.ivRemarkSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivRemarkSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }
        //控制施工人员的显示
        binding!!.flConstructionWorkersSwitch.setOnClickListener {
            previewOneEditBean.showConstructionWorkers = !previewOneEditBean.showConstructionWorkers
            if (previewOneEditBean.showConstructionWorkers) {
                binding!!.ivConstructionWorkersSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivConstructionWorkersSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }
        //控制施工内容的显示
        binding!!.flConstructionContentSwitch.setOnClickListener {
            previewOneEditBean.showConstructionContent = !previewOneEditBean.showConstructionContent
            if (previewOneEditBean.showConstructionContent) {
                binding!!.ivConstructionContentSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivConstructionContentSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }
        //控制施工地址的显示
        binding!!.flConstructionAddressSwitch.setOnClickListener {
            previewOneEditBean.showConstructionAddress = !previewOneEditBean.showConstructionAddress
            if (previewOneEditBean.showConstructionAddress) {
                binding!!.ivConstructionAddressSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivConstructionAddressSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }

        //控制项目名称的显示
        binding!!.flProjectNameSwitch.setOnClickListener {
            previewOneEditBean.showProjectName = !previewOneEditBean.showProjectName
            if (previewOneEditBean.showProjectName) {
                binding!!.ivProjectNameSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivProjectNameSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }
        //控制时间的显示
        binding!!.flTimeSwitch.setOnClickListener {
            previewOneEditBean.showtime = !previewOneEditBean.showtime
            if (previewOneEditBean.showtime) {
                binding!!.ivTimeSwitch.setImageResource(R.drawable.ic_select_true)
            } else {
                binding!!.ivTimeSwitch.setImageResource(R.drawable.ic_select_false)
            }
            callback?.invoke(previewOneEditBean)
        }
        //点击时间,进入时间选择
        binding!!.llTime.setOnClickListener {
            showTimeDialog(
                activity,
                binding!!.root
            ) { date, _ ->
                //回调时间选择的逻辑,获取到指定的时间,然后存储到previewOneEditBean中
                previewOneEditBean.defaultTime = false
                // date.time is milliseconds since the epoch; clearing defaultTime on the line
                // above marks that this chosen time should be shown instead of the current one,
                // which updateData checks.
                previewOneEditBean.selectTime = date.time
                callback?.invoke(previewOneEditBean)
                // The time view is switched out of default mode before its text is set to the
                // chosen millis.
                binding!!.tvTime.useDefaultTime(false)
                //更新视图
                binding!!.tvTime.updateSelectText(date.time)
            }
        }
        //点击保存按钮,dismiss之后回调并记录保存的数据
        binding!!.tvSave.setOnClickListener {
            // save is set before dismiss() so that any dismiss handling already sees the dialog
            // as saved.
            save = true
            // callback runs after dismiss(), and the copy is taken after callback, so any changes
            // callback makes to the shared previewOneEditBean are included in saveOneEditBean.
            dismiss()
            callback?.invoke(previewOneEditBean)
            saveOneEditBean = previewOneEditBean.copy()
        }
    }

    override fun height(): Int {
        // Height of the content container; a View reports 0 until it has been laid out, so the
        // value is meaningful only after the dialog is shown.
        return binding!!.llContent.height
    }

    /**
     * Only refreshes views from bean; previewOneEditBean and saveOneEditBean are left as they are,
     * so later switch taps flip previewOneEditBean's flags, not bean's.
     */
    fun updateData(bean: TypeOneEditBean) {
        if (bean.showRemark) {
            binding!!.ivRemarkSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivRemarkSwitch.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showtime) {
            binding!!.ivTimeSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivTimeSwitch.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showProjectName) {
            binding!!.ivProjectNameSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivProjectNameSwitch.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showConstructionWorkers) {
            binding!!.ivConstructionWorkersSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivConstructionWorkersSwitch.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showConstructionContent) {
            binding!!.ivConstructionContentSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivConstructionContentSwitch.setImageResource(R.drawable.ic_select_false)
        }
        if (bean.showConstructionAddress) {
            binding!!.ivConstructionAddressSwitch.setImageResource(R.drawable.ic_select_true)
        } else {
            binding!!.ivConstructionAddressSwitch.setImageResource(R.drawable.ic_select_false)
        }
        // Text values are copied straight into the views with no check for empty strings.
        binding!!.tvRemark.text = bean.remarkEdit
        binding!!.tvProjectName.text = bean.projectNameString
        binding!!.tvConstructionWorkers.text = bean.ConstructionWorkersString
        binding!!.tvConstructionContent.text = bean.constructionContentString
        binding!!.tvConstructionAddress.text = bean.constructionAddressString
        binding!!.tvRemark.text = bean.remarkEdit
        //未使用默认时间且已选择过时间时显示所选时间,否则显示当前时间
        if (!bean.defaultTime && bean.selectTime != -1L) {
            binding!!.tvTime.useDefaultTime(false)
            binding!!.tvTime.updateSelectText(bean.selectTime)
        } else {
            binding!!.tvTime.useDefaultTime(true)
            binding!!.tvTime.updateSelectText(System.currentTimeMillis())
        }
    }
}
