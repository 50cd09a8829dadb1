/*
 * Shows a photo whose path arrives in the "file" extra, lays one of several watermark templates
 * over it, and lets the user switch templates, edit and drag the overlay, and then share or save
 * the combined image. Choosing a type in the list dialog sets currentMarkTypeEnum, and
 * updateIncludeUi then shows the matching included view. A tap on the overlay opens that type's
 * edit dialog, whose callback copies the bean's fields into the views. While a dialog is open,
 * llContent is lifted by the amount stored in the dialog's liftedHeight, and the dismiss handler
 * adds it back. Orientation callbacks rotate watermarkLayout and move llContent unless a dialog is
 * showing. Save and share draw flWaterMark into a bitmap on a worker thread and write a JPEG to
 * the cache directory, which is then shared or copied into DCIM.
 */
package com.yl.watermarkcamera.activity

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.tencent.map.geolocation.TencentLocation
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.ActivityWaterMarkPhotoBinding
import com.yl.watermarkcamera.IncludeFiveBinding
import com.yl.watermarkcamera.IncludeFourBinding
import com.yl.watermarkcamera.IncludeOneBinding
import com.yl.watermarkcamera.IncludeSevenBinding
import com.yl.watermarkcamera.IncludeSixBinding
import com.yl.watermarkcamera.IncludeThreeBinding
import com.yl.watermarkcamera.IncludeTwoBinding
import com.yl.watermarkcamera.IncludeZeroBinding
import com.yl.watermarkcamera.FileShareHelper
import com.yl.watermarkcamera.OrientationSensor
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.bean.TypeFourEditBean
import com.yl.watermarkcamera.bean.TypeOneEditBean
import com.yl.watermarkcamera.bean.TypeSevenEditBean
import com.yl.watermarkcamera.bean.TypeSixEditBean
import com.yl.watermarkcamera.bean.TypeThreeEditBean
import com.yl.watermarkcamera.bean.TypeTwoEditBean
import com.yl.watermarkcamera.bean.TypeZeroEditBean
import com.yl.watermarkcamera.dialog.BaseWaterMarkEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeFourEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeListDialog
import com.yl.watermarkcamera.dialog.MarkTypeOneEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeSevenEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeSixEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeThreeEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeTwoEditDialog
import com.yl.watermarkcamera.dialog.MarkTypeZeroEditDialog
import com.yl.watermarkcamera.dialog.StoragePermissionDialog
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import com.yl.watermarkcamera.ui.DragConstraintLayout
import com.yl.watermarkcamera.utils.PermissionUtil
import com.yl.watermarkcamera.utils.ScreenUtil
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.TencentLocationHelper
import com.yl.watermarkcamera.utils.thread.EasyThreadPool

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class WaterMarkFromPhotoResultActivity : BaseActivity<ActivityWaterMarkPhotoBinding>(),
    OrientationSensor.OrientationCallback {

    /**
     * Template bindings in the order fixed at the end of onCreate. updateIncludeUi hides every
     * entry, then shows one of them by index, so changing the order here or in onCreate changes
     * which view a type shows.
     */
    private lateinit var includeBindings: ArrayList<ViewBinding>
    /**
     * Set from the "file" extra in onCreate. The activity finishes when the extra is null or
     * empty, so the later !! read in onCreate only runs with a non-empty path.
     */
    private var filePath: String? = null
    // The rendered frame that waits for the storage grant
    private var renderedFile: File? = null

    //当前mOrientation的值
    var mOrientation = 0

    /**
     * Each edit dialog is built on first use and then kept for the life of the activity, so its
     * saved and preview beans outlive a single opening. onOrientationChange checks all of these
     * fields, plus markTypeListDialog, to decide whether a dialog is on screen.
     */
    var twoEditDialog: MarkTypeTwoEditDialog? = null
    var zeroEditDialog: MarkTypeZeroEditDialog? = null
    var oneEditDialog: MarkTypeOneEditDialog? = null
    var threeEditDialog: MarkTypeThreeEditDialog? = null
    var fourEditDialog: MarkTypeFourEditDialog? = null
    var sixEditDialog: MarkTypeSixEditDialog? = null
    var sevenEditDialog: MarkTypeSevenEditDialog? = null

    /**
     * Built on first use in showTypeListDialog. Both its selection callback and its dismiss
     * listener copy selectMarkTypeEnum into currentMarkTypeEnum, so the chosen type sticks however
     * the list is closed.
     */
    private var markTypeListDialog: MarkTypeListDialog? = null
    /**
     * Decides which include is visible, which edit dialog a tap on llContent opens, which views a
     * location fix writes to, and whether onOrientationChange ignores the sensor (type 5).
     */
    private var currentMarkTypeEnum: MarkTypeEnum = MarkTypeEnum.ENUM_TYPE_0

    /**
     * The edit dialogs share one sequence: build once, load the saved bean, return if already
     * open, show, attach the dismiss handler, then lift llContent. Because of the early return, a
     * repeated tap neither attaches a second handler nor lifts the layout twice.
     */
    private fun showZeroEditDialog() {
        // The constructor's trailing lambda receives a TypeZeroEditBean and redraws include 0
        // through updateZeroView, which is how edits made in the dialog reach the overlay.
        if (zeroEditDialog == null) {
            zeroEditDialog =
                MarkTypeZeroEditDialog(this, true) {
                    updateZeroView(it)
                }
        }
        // Loads the last saved bean into the dialog on every opening, so the form starts from the
        // saved values rather than whatever was left in it.
        zeroEditDialog!!.updateData(zeroEditDialog!!.saveZeroEditBean)
        if (zeroEditDialog!!.isShowing) {
            return
        }
        zeroEditDialog?.show()
        // Dialog.setOnDismissListener replaces any earlier listener, so setting it on each opening
        // leaves a single handler. The handler undoes the lift and, on an unsaved close, runs the
        // block that restores type 0 from the saved data.
        zeroEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(zeroEditDialog!!) {
                PhotoApplyZeroEditDialogData(this).invoke()
            }
        }
        // The lift is passed through EasyThreadPool.runOnUi after show(), so dialog.height() is
        // read after the dialog has been shown, not before.
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(zeroEditDialog)
        }
    }

    /**
     * Same sequence as showZeroEditDialog for type 1: updateOneView applies the edits, and
     * PhotoApplyOneEditDialogData runs when the dialog closes without saving.
     */
    private fun showOneEditDialog() {
        if (oneEditDialog == null) {
            oneEditDialog =
                MarkTypeOneEditDialog(this, true) {
                    updateOneView(it)
                }
        }
        oneEditDialog!!.updateData(oneEditDialog!!.saveOneEditBean)
        if (oneEditDialog!!.isShowing) {
            return
        }
        oneEditDialog?.show()
        oneEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(oneEditDialog!!) {
                PhotoApplyOneEditDialogData(this).invoke()
            }
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(oneEditDialog)
        }
    }

    /**
     * Unlike the edit dialogs, the dismiss handler here is attached only once, and it neither runs
     * a restore block nor calls onOrientationChange afterwards.
     */
    private fun showTypeListDialog() {
        if (markTypeListDialog == null) {
            markTypeListDialog =
                MarkTypeListDialog(this, true) {
                    // The selection callback switches the visible template straight away, so the
                    // overlay changes while the list is still open. The dismiss listener then only
                    // needs to copy the type again and lower the layout.
                    currentMarkTypeEnum = markTypeListDialog!!.selectMarkTypeEnum
                    updateIncludeUi()
                }
            // Attached once when the dialog is created. On dismissal this restores the height
            // shift and the selected type; the included views are switched by the selection
            // callback.
            markTypeListDialog!!.setOnDismissListener {
                currentMarkTypeEnum = markTypeListDialog!!.selectMarkTypeEnum
                // Adds back the shift that showLlContentHeightByEditDialog stored. Zeroing
                // liftedHeight afterwards means that a later dismissal with no new lift adds
                // nothing.
                binding.llContent.mTop = binding.llContent.mTop + markTypeListDialog!!.liftedHeight
                markTypeListDialog!!.liftedHeight = 0
                binding.llContent.requestLayout()
            }
        }
        // Returning here while the list is open keeps a second tap from lifting llContent a second
        // time.
        if (markTypeListDialog!!.isShowing) {
            return
        }
        markTypeListDialog?.show()
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(markTypeListDialog)
        }
    }

    /**
     * Visibility is reset before one include is shown, so switching types never leaves two
     * templates visible. A type with no branch here leaves every include hidden. Types 2, 5 and 7
     * also ask their address and coordinate views to refresh, since a fix may have arrived while
     * another type was showing.
     */
    private fun updateIncludeUi() {
        includeBindings.forEach { it.root.visibility = View.GONE }
        when (currentMarkTypeEnum) {
            MarkTypeEnum.ENUM_TYPE_0 -> {
                // first() is index 0, the view for type 0.
                includeBindings.first().root.visibility =
                    View.VISIBLE
            }

            MarkTypeEnum.ENUM_TYPE_1 -> {
                includeBindings[1].root.visibility =
                    View.VISIBLE
            }

            MarkTypeEnum.ENUM_TYPE_3 -> {
                includeBindings[3].root.visibility =
                    View.VISIBLE
            }
            MarkTypeEnum.ENUM_TYPE_2 -> {
                includeBindings[2].root.visibility = View.VISIBLE
                binding.viewInclude2.tvAddress.updateAddress()
                binding.viewInclude2.tvLaLnDt.updateLaAndLong()
            }
            // Type 5 uses the altitude binding directly, not includeBindings[5], so the view bound
            // as viewInclude5 is never shown by this method.
            MarkTypeEnum.ENUM_TYPE_5 -> {
                binding.viewIncludeAltitude.root.visibility = View.VISIBLE
                binding.viewIncludeAltitude.tvAddress.updateAddress()
            }
            MarkTypeEnum.ENUM_TYPE_6 -> {
                includeBindings[6].root.visibility =
                    View.VISIBLE
            }
            MarkTypeEnum.ENUM_TYPE_4 -> {
                includeBindings[4].root.visibility =
                    View.VISIBLE
            }
            MarkTypeEnum.ENUM_TYPE_7 -> {
                includeBindings[7].root.visibility =
                    View.VISIBLE
                binding.viewInclude7.tvLaAndLong1.updateLaAndLong()
                binding.viewInclude7.tvLaAndLong2.updateLaAndLong()
                binding.viewInclude7.tvLaAndLong3.updateLaAndLong()
                binding.viewInclude7.tvLaAndLong4.updateLaAndLong()
                binding.viewInclude7.tvLevel1.updateAddress()
            }
            else -> {}
        }
    }


    /**
     * Same sequence as showZeroEditDialog for type 2, with updateTwoView applying edits and
     * PhotoApplyTwoEditDialogData restoring on an unsaved close.
     */
    private fun showTwoEditDialog() {
        if (twoEditDialog == null) {
            twoEditDialog =
                MarkTypeTwoEditDialog(this, true) {
                    updateTwoView(it)
                }
        }
        twoEditDialog!!.updateData(twoEditDialog!!.saveTwoEditBean)
        if (twoEditDialog!!.isShowing) {
            return
        }
        twoEditDialog?.show()
        twoEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(twoEditDialog!!) {
                PhotoApplyTwoEditDialogData(this).invoke()
            }
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(twoEditDialog)
        }
    }

    /**
     * Same sequence for type 3, with updateThreeView applying edits and
     * PhotoApplyThreeEditDialogData restoring on an unsaved close.
     */
    private fun showThreeEditDialog() {
        if (threeEditDialog == null) {
            threeEditDialog =
                MarkTypeThreeEditDialog(this, true) {
                    updateThreeView(it)
                }
        }
        threeEditDialog!!.updateData(threeEditDialog!!.saveThreeEditBean)
        if (threeEditDialog!!.isShowing) {
            return
        }
        threeEditDialog?.show()
        threeEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(threeEditDialog!!) {
                PhotoApplyThreeEditDialogData(this).invoke()
            }
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(threeEditDialog)
        }
    }

    /**
     * Same sequence for type 4, except that the dismiss listener is attached before show() rather
     * than after it.
     */
    private fun showFourEditDialog() {
        if (fourEditDialog == null) {
            fourEditDialog =
                MarkTypeFourEditDialog(this, true) {
                    updateFourView(it)
                }
        }
        fourEditDialog!!.updateData(fourEditDialog!!.saveFourEditBean)
        if (fourEditDialog!!.isShowing) {
            return
        }
        fourEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(fourEditDialog!!) {
                PhotoApplyFourEditDialogData(this).invoke()
            }
        }
        fourEditDialog?.show()
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(fourEditDialog)
        }
    }

    /**
     * Same sequence for type 6, with updateSixView applying edits and PhotoApplySixEditDialogData
     * restoring on an unsaved close.
     */
    private fun showSixEditDialog() {
        if (sixEditDialog == null) {
            sixEditDialog =
                MarkTypeSixEditDialog(this, true) {
                    updateSixView(it)
                }
        }
        sixEditDialog!!.updateData(sixEditDialog!!.saveSixEditBean)
        if (sixEditDialog!!.isShowing) {
            return
        }
        sixEditDialog?.show()
        sixEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(sixEditDialog!!) {
                PhotoApplySixEditDialogData(this).invoke()
            }
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(sixEditDialog)
        }
    }

    /**
     * Same sequence for type 7, with updateSevenView applying edits and
     * PhotoApplySevenEditDialogData restoring on an unsaved close.
     */
    private fun showSevenEditDialog() {
        if (sevenEditDialog == null) {
            sevenEditDialog =
                MarkTypeSevenEditDialog(this, true) {
                    updateSevenView(it)
                }
        }
        sevenEditDialog!!.updateData(sevenEditDialog!!.saveSevenEditBean)
        if (sevenEditDialog!!.isShowing) {
            return
        }
        sevenEditDialog?.show()
        sevenEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(sevenEditDialog!!) {
                PhotoApplySevenEditDialogData(this).invoke()
            }
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(sevenEditDialog)
        }
    }

    /**
     * Returns the overlay to the upright layout, with watermarkLayout resting at the bottom: mTop =
     * llContent.height - watermarkLayout.height. When mOrientation is already 0, nothing is touched, so
     * any offset made since then is kept.
     */
    private fun resetLlContentLayout() {
        if (mOrientation != 0) { //方向不对才要切换
            mOrientation = 0
            binding.watermarkLayout.rotation = 0f
            binding.llContent.mLeft = 0
            // For example, with llContent 2000 tall and watermarkLayout 200 tall, mTop becomes
            // 1800 and mLeft 0.
            binding.llContent.mTop = binding.llContent.height - binding.watermarkLayout.height
            binding.llContent.mOrientation = 0
            binding.llContent.requestLayout()
        }

    }


    /**
     * BitmapFactory.decodeFile returns null when the file cannot be decoded, and
     * setImageBitmap(null) then leaves the image view empty while the activity stays open.
     */
    private fun initData(filePath: String) {
        binding.ivImage.setImageBitmap(
            BitmapFactory.decodeFile(
                filePath
            )
        )
    }

    /**
     * Copies a type 0 bean onto include 0. Each show flag switches its row between VISIBLE and
     * GONE, and GONE also removes the row's space, so the watermark shrinks as rows are hidden.
     */
    fun updateZeroView(zeroEditBean: TypeZeroEditBean) {
        binding.viewInclude0.tvRemark.text = zeroEditBean.remarkEdit
        // The place text is only overwritten when the bean holds a non-empty string. An empty
        // place string therefore keeps whatever the location callback last wrote.
        if (!TextUtils.isEmpty(zeroEditBean.showPlaceString)) {
            binding.viewInclude0.tvMapLocation.text = zeroEditBean.showPlaceString
        }
        if (zeroEditBean.showRemark) {
            binding.viewInclude0.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude0.tvRemark.visibility =
                View.GONE
        }
        if (zeroEditBean.showLaAndLong) {
            binding.viewInclude0.tvMapLaAndLong.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude0.tvMapLaAndLong.visibility =
                View.GONE
        }
        if (zeroEditBean.showPlace) {
            binding.viewInclude0.tvMapLocation.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude0.tvMapLocation.visibility =
                View.GONE
        }
        // A selectTime of -1 is treated like defaultTime. Then currentTimeMillis is read once and
        // given to all three time views, so they agree even across a clock tick. useDefaultTime is
        // passed only to timeLayout and date2. date3 receives only the text.
        if (zeroEditBean.defaultTime || zeroEditBean.selectTime == -1L) {
            binding.viewInclude0.timeLayout.useDefaultTime(true)
            binding.viewInclude0.date2.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude0.date2.updateSelectText(currentTime)
            binding.viewInclude0.date3.updateSelectText(currentTime)
            binding.viewInclude0.timeLayout.updateSelectText(currentTime)
        } else {
            binding.viewInclude0.timeLayout.useDefaultTime(false)
            binding.viewInclude0.date2.useDefaultTime(false)
            binding.viewInclude0.date2.updateSelectText(zeroEditBean.selectTime)
            binding.viewInclude0.date3.updateSelectText(zeroEditBean.selectTime)
            binding.viewInclude0.timeLayout.updateSelectText(zeroEditBean.selectTime)
        }
    }

    /**
     * Copies a type 1 bean onto include 1. Unlike type 0, every text field is assigned even when
     * it is empty, so an empty string in the bean clears the row's text.
     */
    fun updateOneView(oneEditBean: TypeOneEditBean) {
        if (oneEditBean.showRemark) {
            binding.viewInclude1.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.tvRemark.visibility =
                View.GONE
        }
        if (oneEditBean.showProjectName) {
            binding.viewInclude1.llTitle.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.llTitle.visibility =
                View.GONE
        }
        if (oneEditBean.showConstructionWorkers) {
            binding.viewInclude1.llLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.llLevel1.visibility =
                View.GONE
        }
        if (oneEditBean.showConstructionContent) {
            binding.viewInclude1.llLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.llLevel2.visibility =
                View.GONE
        }
        if (oneEditBean.showConstructionAddress) {
            binding.viewInclude1.llLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.llLevel3.visibility =
                View.GONE
        }
        if (oneEditBean.showtime) {
            binding.viewInclude1.tvTimeLabel.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude1.tvTimeLabel.visibility =
                View.GONE
        }
        binding.viewInclude1.tvRemark.text = oneEditBean.remarkEdit
        binding.viewInclude1.tvTitle.text = oneEditBean.projectNameString
        binding.viewInclude1.tvLevel1.text = oneEditBean.ConstructionWorkersString
        binding.viewInclude1.tvLevel2.text = oneEditBean.constructionContentString
        binding.viewInclude1.tvLevel3.text = oneEditBean.constructionAddressString
        // Same time rule as updateZeroView: if defaultTime is set or selectTime is -1, the current
        // time is shown, otherwise selectTime is.
        if (oneEditBean.defaultTime || oneEditBean.selectTime == -1L) {
            binding.viewInclude1.timeLayout.useDefaultTime(true)
            binding.viewInclude1.date2.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude1.date2.updateSelectText(currentTime)
            binding.viewInclude1.date3.updateSelectText(currentTime)
            binding.viewInclude1.timeLayout.updateSelectText(currentTime)
        } else {
            binding.viewInclude1.timeLayout.useDefaultTime(false)
            binding.viewInclude1.date2.useDefaultTime(false)
            binding.viewInclude1.date2.updateSelectText(oneEditBean.selectTime)
            binding.viewInclude1.date3.updateSelectText(oneEditBean.selectTime)
            binding.viewInclude1.timeLayout.updateSelectText(oneEditBean.selectTime)
        }
    }

    /**
     * Copies a type 2 bean onto include 2. As for type 0, the address text is only replaced when
     * showPlaceString is non-empty, so a located address survives a bean with an empty place.
     */
    fun updateTwoView(twoEditBean: TypeTwoEditBean) {
        if (twoEditBean.showRemark) {
            binding.viewInclude2.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude2.tvRemark.visibility =
                View.GONE
        }
        if (twoEditBean.showPlace) {
            binding.viewInclude2.tvAddress.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude2.tvAddress.visibility =
                View.GONE
        }
        if (twoEditBean.showtime) {
            binding.viewInclude2.tvTimeLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude2.tvTimeLevel1.visibility =
                View.GONE
        }
        if (twoEditBean.showLaAndLong) {
            binding.viewInclude2.tvLaLnDt.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude2.tvLaLnDt.visibility =
                View.GONE
        }
        if (twoEditBean.showTitle) {
            binding.viewInclude2.tvTitle.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude2.tvTitle.visibility =
                View.GONE
        }
        binding.viewInclude2.tvRemark.text = twoEditBean.remarkEdit
        binding.viewInclude2.tvOtherTitle.text = twoEditBean.showTitleString
        if (!TextUtils.isEmpty(twoEditBean.showPlaceString)) {
            binding.viewInclude2.tvAddress.text = twoEditBean.showPlaceString
        }
        // Same time rule, on this include's own views timeLayout2, date22 and date23.
        if (twoEditBean.defaultTime || twoEditBean.selectTime == -1L) {
            binding.viewInclude2.timeLayout2.useDefaultTime(true)
            binding.viewInclude2.date22.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude2.date22.updateSelectText(currentTime)
            binding.viewInclude2.date23.updateSelectText(currentTime)
            binding.viewInclude2.timeLayout2.updateSelectText(currentTime)
        } else {
            binding.viewInclude2.timeLayout2.useDefaultTime(false)
            binding.viewInclude2.date22.useDefaultTime(false)
            binding.viewInclude2.date22.updateSelectText(twoEditBean.selectTime)
            binding.viewInclude2.date23.updateSelectText(twoEditBean.selectTime)
            binding.viewInclude2.timeLayout2.updateSelectText(twoEditBean.selectTime)
        }
    }

    /**
     * Copies a type 3 bean onto include 3. Each flag toggles one row, and the six title strings
     * are assigned unconditionally.
     */
    fun updateThreeView(threeEditBean: TypeThreeEditBean) {
        if (threeEditBean.showRemark) {
            binding.viewInclude3.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvRemark.visibility =
                View.GONE
        }
        if (threeEditBean.showTime) {
            binding.viewInclude3.tvTimeLabel.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvTimeLabel.visibility =
                View.GONE
        }
        if (threeEditBean.showWorkContent) {
            binding.viewInclude3.tvTimeLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvTimeLevel2.visibility =
                View.GONE
        }
        if (threeEditBean.showWorkArea) {
            binding.viewInclude3.tvTimeLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvTimeLevel3.visibility =
                View.GONE
        }
        if (threeEditBean.showPersonInCharge) {
            binding.viewInclude3.tvLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvLevel1.visibility =
                View.GONE
        }
        if (threeEditBean.showCommunityName) {
            binding.viewInclude3.tvLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvLevel2.visibility =
                View.GONE
        }
        if (threeEditBean.showCompanyName) {
            binding.viewInclude3.tvLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude3.tvLevel3.visibility =
                View.GONE
        }
        binding.viewInclude3.tvRemark.text = threeEditBean.remarkEdit
        binding.viewInclude3.tvTimeTitle2.text = threeEditBean.showWorkContentString
        binding.viewInclude3.tvTimeTitle3.text = threeEditBean.showWorkAreaString
        binding.viewInclude3.tvLevel1Title.text = threeEditBean.showPersonInChargeString
        binding.viewInclude3.tvLevel2Title.text = threeEditBean.showCommunityNameString
        binding.viewInclude3.tvLevel3Title.text = threeEditBean.showCompanyNameString
        // Same time rule, on timeLayout3, date32 and date33.
        if (threeEditBean.defaultTime || threeEditBean.selectTime == -1L) {
            binding.viewInclude3.timeLayout3.useDefaultTime(true)
            binding.viewInclude3.date32.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude3.date32.updateSelectText(currentTime)
            binding.viewInclude3.date33.updateSelectText(currentTime)
            binding.viewInclude3.timeLayout3.updateSelectText(currentTime)
        } else {
            binding.viewInclude3.timeLayout3.useDefaultTime(false)
            binding.viewInclude3.date32.useDefaultTime(false)
            binding.viewInclude3.date32.updateSelectText(threeEditBean.selectTime)
            binding.viewInclude3.date33.updateSelectText(threeEditBean.selectTime)
            binding.viewInclude3.timeLayout3.updateSelectText(threeEditBean.selectTime)
        }
    }

    /**
     * Copies a type 4 bean onto include 4: three inspection rows, a remark and the time label,
     * with all strings assigned even when empty.
     */
    fun updateFourView(fourEditBean: TypeFourEditBean) {
        if (fourEditBean.showRemark) {
            binding.viewInclude4.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude4.tvRemark.visibility =
                View.GONE
        }
        if (fourEditBean.showTime) {
            binding.viewInclude4.tvTimeLabel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude4.tvTimeLabel2.visibility =
                View.GONE
        }
        if (fourEditBean.showInspectionAddress) {
            binding.viewInclude4.tvLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude4.tvLevel1.visibility =
                View.GONE
        }
        if (fourEditBean.showInspectionPeoples) {
            binding.viewInclude4.tvLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude4.tvLevel2.visibility =
                View.GONE
        }
        if (fourEditBean.showInspectionContent) {
            binding.viewInclude4.tvLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude4.tvLevel3.visibility =
                View.GONE
        }
        binding.viewInclude4.tvRemark.text = fourEditBean.remarkEdit
        binding.viewInclude4.tvLevel1Title.text = fourEditBean.showInspectionAddressString
        binding.viewInclude4.tvLevel2Title.text = fourEditBean.showInspectionPeoplesString
        binding.viewInclude4.tvLevel3Title.text = fourEditBean.showInspectionContentString
        if (fourEditBean.defaultTime || fourEditBean.selectTime == -1L) {
            binding.viewInclude4.timeLayout4.useDefaultTime(true)
            binding.viewInclude4.date42.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude4.date42.updateSelectText(currentTime)
            binding.viewInclude4.date43.updateSelectText(currentTime)
            binding.viewInclude4.timeLayout4.updateSelectText(currentTime)
        } else {
            binding.viewInclude4.timeLayout4.useDefaultTime(false)
            binding.viewInclude4.date42.useDefaultTime(false)
            binding.viewInclude4.date42.updateSelectText(fourEditBean.selectTime)
            binding.viewInclude4.date43.updateSelectText(fourEditBean.selectTime)
            binding.viewInclude4.timeLayout4.updateSelectText(fourEditBean.selectTime)
        }
    }

    /**
     * Copies a type 6 bean onto include 6. The time views here carry the same ids as type 4's
     * (timeLayout4, date42, date43) but are looked up through viewInclude6, so they are separate
     * views.
     */
    fun updateSixView(sixEditBean: TypeSixEditBean) {
        if (sixEditBean.showRemark) {
            binding.viewInclude6.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude6.tvRemark.visibility =
                View.GONE
        }
        if (sixEditBean.showTime) {
            binding.viewInclude6.tvTimeLabel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude6.tvTimeLabel2.visibility =
                View.GONE
        }
        if (sixEditBean.showMeetingNumbers) {
            binding.viewInclude6.tvLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude6.tvLevel1.visibility =
                View.GONE
        }
        if (sixEditBean.showMeetingAddress) {
            binding.viewInclude6.tvLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude6.tvLevel3.visibility =
                View.GONE
        }
        if (sixEditBean.showMeetingContent) {
            binding.viewInclude6.tvLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude6.tvLevel2.visibility =
                View.GONE
        }
        binding.viewInclude6.tvRemark.text = sixEditBean.remarkEdit
        binding.viewInclude6.tvLevel1Title.text = sixEditBean.showMeetingNumbersString
        binding.viewInclude6.tvLevel2Title.text = sixEditBean.showMeetingContentString
        binding.viewInclude6.tvLevel3Title.text = sixEditBean.showMeetingAddressString
        if (sixEditBean.defaultTime || sixEditBean.selectTime == -1L) {
            binding.viewInclude6.timeLayout4.useDefaultTime(true)
            binding.viewInclude6.date42.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude6.date42.updateSelectText(currentTime)
            binding.viewInclude6.date43.updateSelectText(currentTime)
            binding.viewInclude6.timeLayout4.updateSelectText(currentTime)
        } else {
            binding.viewInclude6.timeLayout4.useDefaultTime(false)
            binding.viewInclude6.date42.useDefaultTime(false)
            binding.viewInclude6.date42.updateSelectText(sixEditBean.selectTime)
            binding.viewInclude6.date43.updateSelectText(sixEditBean.selectTime)
            binding.viewInclude6.timeLayout4.updateSelectText(sixEditBean.selectTime)
        }
    }

    /**
     * Copies a type 7 bean onto include 7. tvTimeLabel2 is both toggled by showDate and given the
     * time, and tvLevel1 gets showAddressString even when that string is empty.
     */
    fun updateSevenView(sevenEditBean: TypeSevenEditBean) {
        if (sevenEditBean.showRemark) {
            binding.viewInclude7.tvRemark.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude7.tvRemark.visibility =
                View.GONE
        }
        if (sevenEditBean.showDate) {
            binding.viewInclude7.tvTimeLabel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude7.tvTimeLabel2.visibility =
                View.GONE
        }
        if (sevenEditBean.showAddress) {
            binding.viewInclude7.tvLevel1.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude7.tvLevel1.visibility =
                View.GONE
        }
        if (sevenEditBean.showLa) {
            binding.viewInclude7.tvLevel2.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude7.tvLevel2.visibility =
                View.GONE
        }
        if (sevenEditBean.showLong) {
            binding.viewInclude7.tvLevel3.visibility =
                View.VISIBLE
        } else {
            binding.viewInclude7.tvLevel3.visibility =
                View.GONE
        }
        binding.viewInclude7.tvRemark.text = sevenEditBean.remarkEdit
        binding.viewInclude7.tvLevel1.text = sevenEditBean.showAddressString
        // Type 7 has a single time view, so useDefaultTime and updateSelectText go only to
        // tvTimeLabel2.
        if (sevenEditBean.defaultTime || sevenEditBean.selectTime == -1L) {
            binding.viewInclude7.tvTimeLabel2.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.viewInclude7.tvTimeLabel2.updateSelectText(currentTime)
        } else {
            binding.viewInclude7.tvTimeLabel2.useDefaultTime(false)
            binding.viewInclude7.tvTimeLabel2.updateSelectText(sevenEditBean.selectTime)
        }
    }

    /**
     * Undoes the shift made when the dialog was shown. liftedHeight is zeroed so that a second
     * dismissal cannot move the layout twice. If the dialog was closed without saving, the view is
     * redrawn from the saved bean, which drops any live edits. If it was saved, only the save flag
     * is cleared so that the next dismissal is judged afresh. The sensor reports only changes, so
     * the watermark, turned upright for editing, then follows the device's current orientation.
     */
    private fun disMissLlContentHeightByEditDialog(dialog: BaseWaterMarkEditDialog, runnable: (()->Unit)?) {
        binding.llContent.mTop = binding.llContent.mTop + dialog.liftedHeight
        binding.llContent.requestLayout()
        dialog.liftedHeight = 0
        if (!dialog.save) {
            runnable?.invoke()
        } else {
            dialog.save = false
        }
        val orientation = OrientationSensor.getInstance().orientation
        if (orientation != mOrientation) onOrientationChange(orientation)
    }

    /**
     * Shifts llContent up just far enough for the dialog to fit below it. The room left is
     * screenHeight - (operatorUiHeight + llContentTop). For example, screen 2000, watermarkLayout 200
     * plus a dimension of 100, and top 1000 leave 700. A dialog 900 tall then gives shift = 200,
     * and mTop drops by 200. The shift is stored in dialog.liftedHeight so that the dismiss handler can
     * add exactly that amount back. When the dialog fits, liftedHeight is left untouched.
     */
    private fun showLlContentHeightByEditDialog(dialog: BaseWaterMarkEditDialog?) {
        val screenHeight = ScreenUtil.HEIGHT
        //底部操作ui高度
        val operatorUiHeight = binding.watermarkLayout.height + resources.getDimension(R.dimen.operator_ui_margin).toInt()
        // The room below the dialog is measured from watermarkLayout's top within its parent, not
        // from llContent's own position.
        val llContentTop = binding.watermarkLayout.top
        if (dialog != null) {
            val dialogHeight = dialog.height()
            if (screenHeight - (operatorUiHeight + llContentTop) < dialogHeight) {
                val shift = dialogHeight - (screenHeight - (operatorUiHeight + llContentTop))
                dialog.liftedHeight = shift
                binding.llContent.mTop = binding.llContent.mTop - shift
                binding.llContent.requestLayout()
            }
        }
    }

    //监听点击事件
    private fun initListener() {
        //返回
        binding.backLayout.setOnClickListener {
            onBackPressed()
        }

        // Runs off the UI thread and draws flWaterMark, which holds the photo and the overlay,
        // into a bitmap of the view's current size. The view must already be laid out, since
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        binding.shareLayout.setOnClickListener {
            EasyThreadPool.post {
                val bitmap = Bitmap.createBitmap(
                    binding.flWaterMark.width,
                    binding.flWaterMark.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                binding.flWaterMark.draw(canvas)
                // Naming the file by the current millisecond gives each render its own file in
                // cacheDir, so a second tap does not overwrite a file that may still be shared.
                val outputFile = File(cacheDir, "${System.currentTimeMillis()}_result_image.jpg")
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(outputFile)
                    // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
                    // transparent pixels in the ARGB_8888 bitmap are flattened.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    // The share sheet is opened on the UI thread only after the compress and flush
                    // succeed. An IOException skips it and is only logged.
                    EasyThreadPool.runOnUi {
                        FileShareHelper.shareFile(this, outputFile, getString(R.string.app_name))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        bitmap.recycle()
                    }
                }
            }
        }
        binding.typeListLayout.setOnClickListener {
            showTypeListDialog()
        }
        // Renders the image the same way as share, then picks a storage path by API level. From
        // Android 11 (R) on, it writes through WaterMarkResultActivity.writeToDCIMAndroidR without
        // asking for permission. Below that, it needs storage permission first.
        binding.saveLayout.setOnClickListener {
            EasyThreadPool.post {
                val bitmap = Bitmap.createBitmap(
                    binding.flWaterMark.width,
                    binding.flWaterMark.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                binding.flWaterMark.draw(canvas)
                val outputFile = File(cacheDir, "${System.currentTimeMillis()}_result_image.jpg")
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(outputFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    EasyThreadPool.runOnUi {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            EasyThreadPool.post {
                                val file = File(outputFile.absolutePath)
                                // Reopens the cached JPEG by path and passes its name and an input
                                // stream to writeToDCIMAndroidR on a worker thread. The success
                                // toast and finish() follow on the UI thread once that call
                                // returns.
                                WaterMarkResultActivity.writeToDCIMAndroidR(this, file.name, FileInputStream(file))
                                EasyThreadPool.runOnUi {
                                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show()
                                    finish()
                                }
                            }
                        } else if (PermissionUtil.hasStoragePermission(this)) {
                            // Permission is already held, so the cached file is copied into DCIM
                            // straight away. saveFileToGallery shows the toast and finishes the
                            // activity itself.
                            saveFileToGallery(this, File(outputFile.absolutePath))
                        } else {
                            // The file is parked here until the permission result arrives.
                            // onRequestPermissionsResult reads it with !!, so it has to be set
                            // before the request is made.
                            renderedFile = outputFile
                            requestStoragePermission()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        bitmap.recycle()
                    }
                }
            }
        }
        // 拦截点击，不向下传递
        binding.watermarkLayout.setOnClickListener {}
        // Putting the overlay upright before the dialog opens means the lift is measured on the
        // portrait layout. After the dialog closes, disMissLlContentHeightByEditDialog reapplies
        // the sensor's orientation. Type 5 has no branch, so a tap on it opens nothing.
        binding.llContent.click = View.OnClickListener {
            resetLlContentLayout()
            when (currentMarkTypeEnum) {
                MarkTypeEnum.ENUM_TYPE_0 -> showZeroEditDialog()
                MarkTypeEnum.ENUM_TYPE_1 -> showOneEditDialog()
                MarkTypeEnum.ENUM_TYPE_2 -> showTwoEditDialog()
                MarkTypeEnum.ENUM_TYPE_3 -> showThreeEditDialog()
                MarkTypeEnum.ENUM_TYPE_4 -> showFourEditDialog()
                MarkTypeEnum.ENUM_TYPE_6 -> showSixEditDialog()
                MarkTypeEnum.ENUM_TYPE_7 -> showSevenEditDialog()
                else -> {}
            }
        }
        // The shared location helper keeps one callback, so this replaces any earlier one, and
        // onDestroy clears it. Only types 0, 2, 5 and 7 react to a fix, and types 1, 3, 4 and 6
        // ignore it.
        TencentLocationHelper.getInstance().setLocationCallback(object :
            TencentLocationHelper.LocationCallback {
            override fun onLocationReceived(location: TencentLocation) {
                // The place name is preferred, with the address used when the name is null. The
                // text is also written into the saved and preview beans, so that reopening the
                // editor, dismissing it unsaved, or saving edits made meanwhile keeps the located
                // place. The beans exist only once their dialog has been created.
                when (currentMarkTypeEnum) {
                    MarkTypeEnum.ENUM_TYPE_0 -> {
                        binding.viewInclude0.tvMapLocation.text = location.name
                            ?: location.address
                        zeroEditDialog?.saveZeroEditBean?.showPlaceString =
                            binding.viewInclude0.tvMapLocation.text.toString()
                        zeroEditDialog?.previewZeroEditBean?.showPlaceString =
                            binding.viewInclude0.tvMapLocation.text.toString()
                        // The coordinate string comes from the helper's own state rather than from
                        // the location argument.
                        binding.viewInclude0.tvMapLaAndLong.text = TencentLocationHelper.getInstance().getLaAndLongStr()
                    }
                    MarkTypeEnum.ENUM_TYPE_2 -> {
                        binding.viewInclude2.tvAddress.text = location.name
                            ?: location.address
                        twoEditDialog?.saveTwoEditBean?.showPlaceString =
                            binding.viewInclude2.tvAddress.text.toString()
                        twoEditDialog?.previewTwoEditBean?.showPlaceString =
                            binding.viewInclude2.tvAddress.text.toString()
                        binding.viewInclude2.tvLaLnDt.text =
                            TencentLocationHelper.getInstance().getLaAndLongStr()
                    }
                    // Type 5 has no edit dialog, so only the view is updated and no bean is
                    // written.
                    MarkTypeEnum.ENUM_TYPE_5 -> {
                        binding.viewIncludeAltitude.tvAddress.text = location.name
                            ?: location.address
                    }
                    MarkTypeEnum.ENUM_TYPE_7 -> {
                        // The four coordinate views refresh themselves from the helper, while the
                        // place text is written into tvLevel1 and mirrored into both type 7 beans.
                        binding.viewInclude7.tvLaAndLong1.updateLaAndLong()
                        binding.viewInclude7.tvLaAndLong2.updateLaAndLong()
                        binding.viewInclude7.tvLaAndLong3.updateLaAndLong()
                        binding.viewInclude7.tvLaAndLong4.updateLaAndLong()
                        binding.viewInclude7.tvLevel1.text = location.name
                            ?: location.address
                        sevenEditDialog?.saveSevenEditBean?.showAddressString = binding.viewInclude7.tvLevel1.text.toString()
                        sevenEditDialog?.previewSevenEditBean?.showAddressString = binding.viewInclude7.tvLevel1.text.toString()
                    }
                    else -> {}
                }
            }
        })
    }

    //申请文件读写权限的框
    private fun requestStoragePermission() {
        // The system prompt is only requested from the dialog's callback, and it uses request code
        // 200, the value onRequestPermissionsResult checks for.
        val storagePermissionDialog = StoragePermissionDialog(this, true) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 200
            )
        }
        storagePermissionDialog.show()
    }

    /**
     * Copies a rendered JPEG from the cache into DCIM on a worker thread, registers it with
     * MediaStore, and finishes the activity on success.
     */
    private fun saveFileToGallery(context: Context, fileTemp: File) {
        EasyThreadPool.post {
            val contentResolver = context.contentResolver
            val pathBuilder = StringBuilder(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
            )
            // 用户设置的保存子目录，以逗号分隔
            val savePathList = SpUtil.getString(this, "save_path_list", "")
            // The target folder is DCIM plus the subfolders stored in "save_path_list", joined
            // with slashes. For example, "Work,Site" gives DCIM/Work/Site, and a blank or missing
            // value gives DCIM itself.
            if (!savePathList.isNullOrBlank()) {
                val pathList = savePathList.split(",").toList()
                if (pathList.isNotEmpty()) {
                    pathBuilder.append("/")
                    pathBuilder.append(pathList.joinToString("/"))
                }
            }
            val saveDir = File(pathBuilder.toString())
            // If the folders cannot be created, new FileOutputStream below throws
            // FileNotFoundException, an IOException. The catch then logs it, and no toast or
            // finish follows.
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }
            // The destination keeps the cache file's timestamped name, so separate saves into the
            // same folder get separate names.
            val destFile = File("${saveDir.absolutePath}/${fileTemp.name}")
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(destFile)
                inputStream = FileInputStream(fileTemp)
                // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only
                // the count actually read each time.
                val buffer = ByteArray(4096)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                // The keys are the raw MediaStore column names for title, MIME type, date added
                // and file path. date_added is stored in seconds, hence the division of the
                // millisecond clock by 1000.
                val values = ContentValues()
                values.put("title", fileTemp.name)
                values.put("mime_type", "image/jpeg")
                values.put("date_added", System.currentTimeMillis() / 1000)
                values.put("_data", destFile.absolutePath)
                // The insert adds a MediaStore row pointing at the copied file, and the scan
                // broadcast asks the media scanner to read that file as well.
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                context.sendBroadcast(
                    Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destFile))
                )
                // The toast and finish() run only when the copy and insert finished without an
                // IOException.
                EasyThreadPool.runOnUi {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show()
                    finish()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The streams are closed in the finally block, and either may still be null if
                // opening the output stream failed.
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStatusBarStyleAndFullScreen is called only on Android 6.0 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyleAndFullScreen(true)
        }
        // With a missing or empty "file" extra, finish() runs and the method returns before any
        // listener or binding list is set up.
        filePath = intent.getStringExtra("file")
        if (filePath == null || filePath!!.isEmpty()) {
            finish()
            return
        }
        initListener()
        initData(filePath!!)
        // The list order maps the type index to a view: index i is the view for ENUM_TYPE_i for 0
        // to 4 and 6, and index 7 is viewInclude7 for ENUM_TYPE_7. Type 5 uses viewIncludeAltitude
        // directly rather than index 5, and index 8 is not reached through an index. This list is
        // filled after initListener, so it is only safe to read from click and callback paths, not
        // during setup.
        includeBindings = arrayListOf(
            binding.viewInclude0, binding.viewInclude1, binding.viewInclude2, binding.viewInclude3, binding.viewInclude4,
            binding.viewInclude5, binding.viewInclude6, binding.viewInclude7, binding.viewIncludeAltitude
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sensor's listener list holds wrappers, so the entry whose get() is this exact
        // instance is removed. The sensor is then unregistered once no listeners remain.
        val orientationSensor = OrientationSensor.getInstance()
        val reference = orientationSensor.listeners.firstOrNull { it.get() === this }
        if (reference != null) {
            orientationSensor.listeners.remove(reference)
        }
        // 没有监听者时注销传感器
        if (orientationSensor.listeners.size == 0) {
            orientationSensor.sensorManager.unregisterListener(orientationSensor.sensorListener)
        }
        // Later fixes no longer reach this closed screen's views
        TencentLocationHelper.getInstance().setLocationCallback(null)
    }

    /**
     * Called by the sensor and by disMissLlContentHeightByEditDialog. It positions the overlay
     * with llContent's mLeft and mTop for upright (0), 90 and 270 readings.
     */
    override fun onOrientationChange(orientation: Int) {
        // Type 5 is always laid out upright. The overlay is turned back to portrait and sensor
        // angles are ignored for it.
        if (currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_5) {
            resetLlContentLayout()
            return
        }
        //弹窗时不要切换方向
        val dialogShow: Boolean =
            (zeroEditDialog != null && zeroEditDialog!!.isShowing
                    || oneEditDialog != null && oneEditDialog!!.isShowing
                    || twoEditDialog != null && twoEditDialog!!.isShowing
                    || threeEditDialog != null && threeEditDialog!!.isShowing
                    || fourEditDialog != null && fourEditDialog!!.isShowing
                    || sixEditDialog != null && sixEditDialog!!.isShowing
                    || sevenEditDialog != null && sevenEditDialog!!.isShowing
                    || markTypeListDialog != null && markTypeListDialog!!.isShowing)
        // While any dialog is open, the change is dropped without updating mOrientation. The
        // edit-dialog dismiss path compares again afterwards and applies the change then.
        if (dialogShow) {
            return
        }
        //置顶时不要切换方向
        if (orientation == 180) {
            return
        }
        // Stored before the layout changes so that resetLlContentLayout and the dismiss handler
        // can compare against the last applied angle.
        mOrientation = orientation
        binding.llContent.mOrientation = orientation

        when (orientation) {
            // Same placement as resetLlContentLayout: upright, left edge, resting at the bottom.
            0 -> {
                binding.watermarkLayout.rotation = 0f
                binding.llContent.mLeft = 0
                binding.llContent.mTop = binding.llContent.height - binding.watermarkLayout.height
                binding.llContent.requestLayout()
            }

            // watermarkLayout is turned 270 degrees but keeps its unrotated layout box, so its visible
            // box is offset from that box by half of (width - height). With watermarkLayout 600 by 200
            // and llContent 1080 by 2000, the offset is (600 - 200) / 2 = 200. The first branch
            // then gives mTop = 2000 - 600 + 200 = 1600 and mLeft = 1080 - 200 - 200 = 680.
            90 -> {
                binding.watermarkLayout.rotation = 270f
                if (binding.watermarkLayout.height < binding.llContent.width) {
                    // With those numbers and the default centre pivot, the turned box covers x 880
                    // to 1080 and y 1400 to 2000 of llContent, flush with the bottom-right corner.
                    binding.llContent.mTop =
                        binding.llContent.height - binding.watermarkLayout.width +
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.watermarkLayout.height -
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2
                } else {
                    binding.llContent.mTop =
                        binding.llContent.height - binding.watermarkLayout.width +
                                (binding.llContent.height - binding.watermarkLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.watermarkLayout.height +
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2

                }
                binding.llContent.requestLayout()
            }

            270 -> {
                // The 270 reading turns watermarkLayout by 90 degrees and moves it toward the
                // top-left corner.
                binding.watermarkLayout.rotation = 90f
                if (binding.watermarkLayout.height < binding.llContent.width) {
                    // With watermarkLayout 600 by 200, the offset is (600 - 200) / 2 = 200, so
                    // mTop = 200 and mLeft = -200. The turned box, centred on (100, 300), then
                    // covers x 0 to 200 and y 0 to 600, flush with the top-left corner.
                    binding.llContent.mTop =
                        0 +
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2
                    binding.llContent.mLeft =
                        0 -
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2
                } else {
                    // This fallback uses the same formulas as the fallback in the 90 branch.
                    binding.llContent.mTop =
                        binding.llContent.height - binding.watermarkLayout.width +
                                (binding.llContent.height - binding.watermarkLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.watermarkLayout.height +
                                (binding.watermarkLayout.width - binding.watermarkLayout.height) / 2
                }
                binding.llContent.requestLayout()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 200 from requestStoragePermission is handled, and only the first result, for
        // READ_EXTERNAL_STORAGE, decides the outcome. An empty results array counts as a refusal
        // and shows the tip.
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //写入文件
                saveFileToGallery(this, renderedFile!!)
            } else {
                Toast.makeText(this, getString(R.string.no_storage_permission_tips), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity registers as an orientation listener on every resume. A location request
        // starts only while the helper has no fix yet.
        OrientationSensor.getInstance().addListener(this)
        if (!TencentLocationHelper.getInstance().hasLocation()) {
            TencentLocationHelper.getInstance().startLocation()
        }
    }

    /**
     * Inflates the layout by hand and binds each include. viewIncludeAltitude and viewInclude5 both use
     * the five-type binding. The order of the arguments must match the ActivityWaterMarkPhotoBinding
     * constructor.
     */
    override fun initViewBinding(): ActivityWaterMarkPhotoBinding {
        // The layout is inflated with no parent and each required view is looked up by id, so any
        // id missing from the layout fails here at startup instead of later.
        val viewRoot = layoutInflater.inflate(R.layout.activity_water_mark_photo, null, false)
        val backLayout = viewRoot.requireChildView(R.id.fl_back) as FrameLayout
        val flWaterMark = viewRoot.requireChildView(R.id.fl_water_mark) as FrameLayout
        val viewIncludeAltitude = IncludeFiveBinding.bind(viewRoot.requireChildView(R.id.include_altitude))
        val viewInclude0 = IncludeZeroBinding.bind(viewRoot.requireChildView(R.id.include_type_0))
        val viewInclude1 = IncludeOneBinding.bind(viewRoot.requireChildView(R.id.include_type_1))
        val viewInclude2 = IncludeTwoBinding.bind(viewRoot.requireChildView(R.id.include_type_2))
        val viewInclude3 = IncludeThreeBinding.bind(viewRoot.requireChildView(R.id.include_type_3))
        val viewInclude4 = IncludeFourBinding.bind(viewRoot.requireChildView(R.id.include_type_4))
        val viewInclude5 = IncludeFiveBinding.bind(viewRoot.requireChildView(R.id.include_type_5))
        val viewInclude6 = IncludeSixBinding.bind(viewRoot.requireChildView(R.id.include_type_6))
        val viewInclude7 = IncludeSevenBinding.bind(viewRoot.requireChildView(R.id.include_type_7))
        // 布局中必需但不保存在绑定里的控件
        viewRoot.requireChildView(R.id.iv_back)
        viewRoot.requireChildView(R.id.iv_free_tag)
        val ivImage = viewRoot.requireChildView(R.id.iv_result_photo) as ImageView
        viewRoot.requireChildView(R.id.iv_save)
        viewRoot.requireChildView(R.id.ll_back)
        // The field names differ from the ids: watermarkLayout is R.id.ll_content, llContent is
        // R.id.ll_drag_layout, and typeListLayout is R.id.ll_first_action.
        val watermarkLayout = viewRoot.requireChildView(R.id.ll_content) as LinearLayout
        val llContent = viewRoot.requireChildView(R.id.ll_drag_layout) as DragConstraintLayout
        val typeListLayout = viewRoot.requireChildView(R.id.ll_first_action) as LinearLayout
        val saveLayout = viewRoot.requireChildView(R.id.ll_save) as LinearLayout
        val shareLayout = viewRoot.requireChildView(R.id.ll_share) as LinearLayout
        viewRoot.requireChildView(R.id.tv_free_tag)
        // The root is cast to ConstraintLayout, so the layout's root element must be one, or a
        // ClassCastException is thrown.
        return ActivityWaterMarkPhotoBinding(
            viewRoot as ConstraintLayout,
            backLayout,
            flWaterMark,
            viewIncludeAltitude,
            viewInclude0,
            viewInclude1,
            viewInclude2,
            viewInclude3,
            viewInclude4,
            viewInclude5,
            viewInclude6,
            viewInclude7,
            ivImage,
            watermarkLayout,
            llContent,
            typeListLayout,
            saveLayout,
            shareLayout
        )
    }

    /**
     * Searches this view's children by id with ViewBindings.findChildViewById and throws a
     * NullPointerException naming the resource when the view is absent.
     */
    private fun View.requireChildView(@IdRes id: Int): View {
        return ViewBindings.findChildViewById<View>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * Returning false declines the base class's default status bar, and onCreate applies its own
     * full-screen style on M and later.
     */
    override fun useDefaultStatusBar(): Boolean {
        return false
    }


}
