package com.yl.watermarkcamera.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.permissionx.guolindev.PermissionX
import com.tencent.map.geolocation.TencentLocation
import com.yl.watermarkcamera.ActivityMainBinding
import com.yl.watermarkcamera.CacheFileCreator
import com.yl.watermarkcamera.ClickGuard
import com.yl.watermarkcamera.OrientationSensor
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App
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
import com.yl.watermarkcamera.dialog.PermissionDialog
import com.yl.watermarkcamera.enum_.MarkTypeEnum
import com.yl.watermarkcamera.subs.SubsActivity
import com.yl.watermarkcamera.subs.SubscribeManager
import com.yl.watermarkcamera.utils.PermissionUtil
import com.yl.watermarkcamera.utils.ScreenUtil
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.TencentLocationHelper
import com.yl.watermarkcamera.utils.YLImageCompressUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Receives orientation callbacks from the OrientationSensor singleton once onResume has added it
 * as a listener.
 */
class MainActivity: BaseActivity<ActivityMainBinding>(),OrientationSensor.OrientationCallback {

    /**
     * Ignores changes while any of the eight dialogs is showing, so a lifted overlay is not moved
     * mid-edit; disMissLlContentHeightByEditDialog replays the current orientation afterwards.
     * Type 5 is kept upright on every event instead.
     */
    override fun onOrientationChange(orientation: Int) {
        if (currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_5){
            resetLlContentLayout()
            return
        }
        if (hasDialogShow()){
            return
        }

        // An upside-down reading is dropped, so mOrientation and the layout keep the last 0, 90 or
        // 270 that was applied.
        if (orientation == 180){
            return
        }
        // Stored before the layout math so that getDegrees and getTransDistance, used when a photo
        // is processed, agree with what is on screen.
        mOrientation = orientation
        binding.llContent.mOrientation = mOrientation
        when(mOrientation) {
            // Upright: the unrotated box sits at the bottom-left of llContent, the same placement
            // resetLlContentLayout restores.
            0 -> {
                binding.ivWatermarkBgLayout.rotation = 0f
                binding.llContent.mLeft = 0
                binding.llContent.mTop =
                    binding.llContent.height - binding.ivWatermarkBgLayout.height
                binding.llContent.requestLayout()
            }

            // The background turns 270 degrees about its centre, so its visible bounds are shifted
            // by (width - height) / 2 from the unrotated box. With llContent 1080x1920 and a
            // 1000x300 background, mTop = 1920 - 1000 + 350 = 1270 and mLeft = 1080 - 300 - 350 =
            // 430, which lands the visible 300x1000 box at left 780 and top 920, flush with the
            // right and bottom edges.
            90 -> {
                binding.ivWatermarkBgLayout.rotation = 270f
                // The first branch handles a background shorter than the container is wide; the
                // second computes its offsets from the container height instead.
                if (binding.ivWatermarkBgLayout.height < binding.llContent.width) {
                    binding.llContent.mTop =
                        binding.llContent.height - binding.ivWatermarkBgLayout.width + (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.ivWatermarkBgLayout.height - (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2
                } else {
                    binding.llContent.mTop =
                        binding.llContent.height - binding.ivWatermarkBgLayout.width + (binding.llContent.height - binding.ivWatermarkBgLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.ivWatermarkBgLayout.height + (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2
                }
                binding.llContent.requestLayout()
            }

            // Rotated 90 degrees the other way, the box goes to the top-left corner. With a
            // 1000x300 background, mTop = 350 and mLeft = -350, so the visible bounds start at 0,0
            // once the centre-pivot shift of 350 is applied.
            270 -> {
                binding.ivWatermarkBgLayout.rotation = 90f
                if (binding.ivWatermarkBgLayout.height < binding.llContent.width) {
                    binding.llContent.mTop =
                        (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2 + 0
                    binding.llContent.mLeft =
                        0 - (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2
                } else {
                    binding.llContent.mTop =
                        binding.llContent.height - binding.ivWatermarkBgLayout.width + (binding.llContent.height - binding.ivWatermarkBgLayout.height) / 2
                    binding.llContent.mLeft =
                        binding.llContent.width - binding.ivWatermarkBgLayout.height + (binding.ivWatermarkBgLayout.width - binding.ivWatermarkBgLayout.height) / 2
                }
                binding.llContent.requestLayout()
            }
        }
    }

    /**
     * Last orientation applied to the overlay. From the sensor it is 0, 90 or 270; setMOrientation
     * can store any value.
     */
    private var mOrientation = 0
    /**
     * Read only when bindCameraUseCases builds a new ImageCapture, so a change takes effect only
     * after a rebind.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF // 默认关闭闪光灯
    /**
     * When true, the shutter starts a five-second countdown instead of capturing at once.
     */
    private var countdownSelected = false // 记录倒计时的选择状态
    /**
     * Used only when the next CameraSelector is built in bindCameraUseCases.
     */
    var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * True if any of the seven edit dialogs or the type list dialog is showing. A dialog not yet
     * created counts as not showing.
     */
    private fun hasDialogShow() : Boolean {
        return listOf(zeroEditDialog, oneEditDialog, twoEditDialog, threeEditDialog,
            fourEditDialog,sixEditDialog,sevenEditDialog,markTypeListDialog).any {
            it?.isShowing == true
        }
    }
    /**
     * Index 0 to 7 holds the overlay for type 0 to 7, and index 8 holds includedAltitude, which
     * type 5 uses in place of index 5. updateIncludeUi depends on this order.
     */
    private lateinit var includeBindings: ArrayList<ViewBinding>
    /**
     * Disabled as a group when a countdown capture starts, so no second capture or camera change
     * can start during the count.
     */
    lateinit var controlViews: ArrayList<View>
    /**
     * Chooses the visible overlay, the edit dialog a tap opens, the location refresh target and
     * whether photos are counter-rotated.
     */
    var currentMarkTypeEnum = MarkTypeEnum.ENUM_TYPE_0
    /**
     * Each edit dialog is created on first use and then reused, so its saved and preview beans
     * persist between openings.
     */
    var zeroEditDialog: MarkTypeZeroEditDialog? = null
    var oneEditDialog: MarkTypeOneEditDialog? = null
    var twoEditDialog: MarkTypeTwoEditDialog? = null
    var threeEditDialog: MarkTypeThreeEditDialog? = null
    var fourEditDialog: MarkTypeFourEditDialog? = null
    var sixEditDialog: MarkTypeSixEditDialog? = null
    var sevenEditDialog: MarkTypeSevenEditDialog? = null
    private var markTypeListDialog: MarkTypeListDialog? = null
    /**
     * The camera, preview and imageCapture are replaced on every bindCameraUseCases call;
     * imageCapture stays null until the first bind, and takePhoto returns early in that case.
     */
    private var camera: Camera?=null
    private var preview: Preview?=null
    private var imageCapture: ImageCapture? =null

    /**
     * Created in initData and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Null until setUpCamera completes; onResume treats null as meaning the camera has not been
     * started yet.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    override fun initViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    /**
     * Asks for coarse and fine location together. If the user has permanently refused, a tip is
     * shown and the app's system settings page opens. On a grant, locating starts and the notice
     * hides; fixes arrive through the callback registered in initListener.
     */
    fun checkLocationPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            .onForwardToSettings { _, _ ->
                Toast.makeText(this, R.string.location_permission_settings_tip, Toast.LENGTH_SHORT).show()
                // Opens the app's details page in system settings, where the user can turn the
                // permission on by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }.request { granted, _, _ ->
                if (granted) {
                    TencentLocationHelper.getInstance().startLocation()
                    binding.locationNotice.root.visibility = View.GONE
                }
            }
    }
    /**
     * The loading view covers the screen while the request runs and is hidden whatever the
     * outcome. Only when always is true does a permanent refusal send the user to system settings.
     */
    private fun checkCameraPermissionAndStartCamera(always: Boolean) {
        binding.loadingContainer.root.visibility = View.VISIBLE
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onForwardToSettings { _, _ ->
                if (always) {
                    Toast.makeText(this, R.string.camera_permission_settings_tip, Toast.LENGTH_SHORT).show()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
            .request { granted, _, _ ->
                if (granted) {
                    // 权限已授予，执行相机初始化或操作
                    initCamera()
                    // The guide is shown only after the camera works, so it never appears over the
                    // permission notice.
                    showGuide()
                    binding.cameraNotice.root.visibility = View.GONE
                }
                binding.loadingContainer.root.visibility = View.GONE
            }
    }

    /**
     * A one-time guide. The stored flag is cleared as soon as the guide appears, so it shows on
     * this launch only. The empty listener on ivGuide consumes taps on the image so that only taps
     * outside it dismiss the guide.
     */
    private fun showGuide() {
        if (SpUtil.getShowGuideWatermark(this)) {
            binding.guideView.visibility = View.VISIBLE
            binding.guideView.setOnClickListener {
                binding.guideView.visibility = View.GONE
            }
            binding.ivGuide.setOnClickListener { }
            SpUtil.setShowGuideWatermark(this, false)
        }
    }

    /**
     * initListener runs before includeBindings is assigned. This works because the listeners read
     * includeBindings only when they later fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            setStatusBarStyleAndFullScreen(true)
        }
        initView()
        initListener()
        initData()
        // The order of these bindings must match the type numbers that updateIncludeUi uses as
        // indices.
        includeBindings = arrayListOf(
            binding.includedWaterType,
            binding.includedWaterType1,
            binding.includedWaterType2,
            binding.includedWaterType3,
            binding.includedWaterType4,
            binding.includedWaterType5,
            binding.includedWaterType6,
            binding.includedWaterType7,
            binding.includedAltitude
        )
        controlViews = arrayListOf(
            binding.flTakePhoto,
            binding.flRevert,
            binding.flFlash,
            binding.flTimeCountDown,
            binding.flTakePhoto,
            binding.flFromPhoto,
            binding.flWaterMark,
            binding.flSettings
        )
        // Starts the camera only if permission is already held. Otherwise the camera starts after
        // a grant in checkCameraPermissionAndStartCamera, or in onResume.
        EasyThreadPool.runOnUiDelay(0L) {
            if (PermissionUtil.hasCameraPermission(this)) {
                EasyThreadPool.runOnUiDelay(0L) {
                    initCamera()
                }
            }
        }
        initVIP()
        // Read before initVIP's delayed task clears the flag, so both notices appear on the first
        // launch only.
        if (SpUtil.isFirstStartMain(this)){
            binding.cameraNotice.root.visibility = View.VISIBLE
            binding.locationNotice.root.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        // Single-thread executor; it must exist before onDestroy runs, since onDestroy shuts it
        // down.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun initCamera() {
        // The provider future is awaited inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            setUpCamera()
        }
    }

  /**
   * After 500 ms on the first launch or 300 ms later, refreshes the crown button, opens the
   * subscription screen for non-VIP users with source "splash", and then clears the first-launch
   * flag. getStartTime reads the flag before the delay, so it still sees the first-launch value.
   */
  private fun initVIP() {
      SubscribeManager.bindOaid(this)
      EasyThreadPool.runOnUiDelay(getStartTime().toLong()) {
          updateVipUi()
          if (!SubscribeManager.isVipFlag()) {
              SubsActivity.startSubsActivity(this, "splash")
          }
          if (SpUtil.isFirstStartMain(this)) {
              SpUtil.setFirstStartMain(this, false)
          }
      }
  }

    /**
     * The delay before the VIP check: 500 on the first launch, 300 afterwards.
     */
    private fun getStartTime(): Int {
        return if(SpUtil.isFirstStartMain(this)){
            500
        }else{
            300
        }
    }

    private fun initListener() {
        binding.flSettings.setOnClickListener {
            startActivity(Intent(this,SettingsActivity::class.java))
        }
        binding.btnCrown.setOnClickListener {
            SubsActivity.startSubsActivity(this,"home_crown")
        }

        binding.flWaterMark.setOnClickListener {
            //显示类型列表数据
            showTypeListDialog()
        }

        // The overlay is first made upright so the lift in showLlContentHeightByEditDialog is
        // measured from the unrotated layout. Type 5 has no edit dialog, so a tap on it only
        // resets the layout.
        binding.llContent.click = View.OnClickListener {
            // If the content layout is clicked, reset its layout
            resetLlContentLayout()
            when(currentMarkTypeEnum){
                MarkTypeEnum.ENUM_TYPE_0 -> showZeroEditDialog()
                MarkTypeEnum.ENUM_TYPE_1 -> showOneEditDialog()
                MarkTypeEnum.ENUM_TYPE_2 -> showTwoEditDialog()
                MarkTypeEnum.ENUM_TYPE_3 ->showThreeEditDialog()
                MarkTypeEnum.ENUM_TYPE_4 -> {
                    showFourEditDialog()
                }
                MarkTypeEnum.ENUM_TYPE_6 -> {
                    showSixEditDialog()
                }
                MarkTypeEnum.ENUM_TYPE_7 -> {
                    showSevenEditDialog()
                }else -> {}
            }
        }
        binding.flFlash.setOnClickListener {
            toggleFlashMode()
        }

        binding.flTakePhoto.setOnClickListener {
            // Repeated taps within ClickGuard's window are dropped, so one press cannot start two
            // captures.
            if (ClickGuard.isFastClick()) return@setOnClickListener

            // Without camera permission, PermissionDialog explains the reason, and its confirm
            // action requests permission with always = true.
            if (!PermissionUtil.hasCameraPermission(this)) {
                val dialog =
                    PermissionDialog(this, true) {
                            checkCameraPermissionAndStartCamera(true)
                        }
                val updateMsg = getString(R.string.permissions_explain_camera)
                dialog.updateMsg(updateMsg)
                dialog.show()
                return@setOnClickListener
            }

            // While free uses remain, each tap spends one, including countdown captures that have
            // not fired yet. With none left, the user must be VIP.
            if (SpUtil.remainingFreeTimes(this) > 0) {

                if (!countdownSelected){
                    takePhoto()
                }else {
                    // Counts down from 5 with the controls disabled; the listener takes the photo
                    // when the count ends.
                    binding.countdownText.startCountdown(5)
                    for(view in controlViews){
                        view.isEnabled = false
                    }
                    binding.countdownText.setOnCountdownFinishedListener(TakePhotoCountdownListener(this))
                }
                // Remaining uses are read after addFreeTimes, so the toast reports the count after
                // this use is recorded.
                SpUtil.addFreeTimes(this)
                val remainingTimes = SpUtil.remainingFreeTimes(this)
                val message = getString(R.string.free_remaining_times, remainingTimes)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }else {

                // A non-VIP user with no free uses left is sent to the subscription screen with
                // source "take_photo", and no photo is taken.
                if (!SubscribeManager.isVipFlag()) {
                    SubsActivity.startSubsActivity(
                        this,
                        "take_photo"
                    )
                    return@setOnClickListener
                }
                if (!countdownSelected){
                    takePhoto()
                }else {
                    binding.countdownText.startCountdown(5)
                    for(view in controlViews){
                        view.isEnabled = false
                    }
                    binding.countdownText.setOnCountdownFinishedListener(DelayedTakePhotoCountdownListener(this))
                }
            }
        }
        binding.flRevert.setOnClickListener {
            toggleCameraSelector()
        }
        // Toggles the countdown and swaps the icon; the flag is read at the next shutter tap.
        binding.flTimeCountDown.setOnClickListener {
            countdownSelected = !countdownSelected
            if (countdownSelected) {
                binding.ivCountdown.setImageResource(R.drawable.ic_countdown_selected)
            } else {
                binding.ivCountdown.setImageResource(R.drawable.ic_countdown)
            }
        }
        // Uses the same free-use and VIP gate as the shutter. The free use is spent when the
        // picker opens, even if the user then cancels.
        binding.flFromPhoto.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (SpUtil.remainingFreeTimes(this) > 0) {
                 selectPhotoFromAlbum()
                SpUtil.addFreeTimes(this)
                val remainingTimes = SpUtil.remainingFreeTimes(this)
                val message = getString(R.string.free_remaining_times, remainingTimes)

                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!SubscribeManager.isVipFlag()) {
                SubsActivity.startSubsActivity(
                    this,
                    "select_photo_from_abulm"
                )
                return@setOnClickListener
            }
            //选择相册水印拍照
            selectPhotoFromAlbum()
        }
        // The empty listener consumes taps on the watermark background so they do not pass through
        // to the views beneath.
        binding.ivWatermarkBgLayout.setOnClickListener { }
        binding.locationNotice.tvLocationTip.setOnClickListener { }
        // The notice is hidden before the request, so it stays hidden whatever the user answers.
        binding.locationNotice.tvOpenLocation.setOnClickListener {
            binding.locationNotice.root.visibility = View.GONE
            checkLocationPermission()
        }
        binding.cameraNotice.tvOpenCamera.setOnClickListener {
            binding.cameraNotice.root.visibility = View.GONE
            checkCameraPermissionAndStartCamera(true)
        }

        // Every location fix goes to refreshDialogUIByLocation, which acts only for types 0, 2, 5
        // and 7.
        TencentLocationHelper.getInstance().setLocationCallback(object :
            TencentLocationHelper.LocationCallback {
            override fun onLocationReceived(location: TencentLocation) {
                refreshDialogUIByLocation(location)
            }
        })
    }
    /**
     * The input bitmap is recycled unless it is returned itself (an identity rotation of an
     * immutable bitmap), so callers must use only the returned one.
     */
    fun rotateBitmap(bitmap: Bitmap): Bitmap {
        // The angle comes from getDegrees, so the photo is turned by the same amount as the
        // on-screen watermark background.
        val matrix = Matrix().apply {
            postRotate(getDegrees())
        }
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        if (rotatedBitmap !== bitmap) bitmap.recycle() // 释放原始 Bitmap 资源
        return rotatedBitmap
    }

    /**
     * Maps the applied orientation to a bitmap rotation that matches ivWatermarkBgLayout's
     * rotation: 90 gives 270, 270 gives 90, and 0, 180 or any other value gives 0. Type 5 always
     * gives 0, since its overlay is always kept upright.
     */
    private fun getDegrees() : Float {
        if (currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_5){
           return 0f
        }
        var degrees = 0f
        when(mOrientation) {
            90-> {
                degrees = 270f
            }
            180-> {
                degrees = 0f
            }
            270 -> {
                degrees = 90f
            }
        }
        return degrees
    }


    private fun updateVipUi() {
        // The crown, which opens subscriptions, is shown only to users without VIP.
        binding.btnCrown.visibility =  if ( SubscribeManager.isVipFlag()) View.GONE else View.VISIBLE
    }

    /**
     * Lifts the watermark when the dialog would cover it, and stores the lift in the dialog's
     * liftedHeight so dismissal can undo exactly that amount. With screen height 2400, background
     * height 300, background top 1500 and margin 40, the available height is 2400 - 1840 = 560. An
     * 800-pixel dialog then gives liftedHeight 240, and mTop drops by 240.
     */
    private fun showLlContentHeightByEditDialog(temDialog: BaseWaterMarkEditDialog?) {
        val screenHeight = ScreenUtil.HEIGHT
        val ivBgHeight = binding.ivWatermarkBgLayout.height
        val ivBgTop = binding.ivWatermarkBgLayout.top
        val marginTop = resources.getDimension(R.dimen.dialog_content_top_margin).toInt()
        // A null dialog leaves the layout untouched.
        temDialog?.run {
            val dialogHeight = this.height()
            val availableHeight = screenHeight - (ivBgHeight + marginTop  + ivBgTop)
            if (availableHeight < dialogHeight){
                this.liftedHeight = dialogHeight - availableHeight
                binding.llContent.mTop -= this.liftedHeight
                binding.llContent.requestLayout()
            }
        }
    }



    /**
     * Undoes the lift from showLlContentHeightByEditDialog and zeroes liftedHeight, so a repeated
     * dismiss adds nothing. A set save flag is consumed and the redraw is skipped. Otherwise the
     * watermark is redrawn from the dialog's saved bean. The sensor reports only changes, so the
     * watermark, turned upright for editing, then follows the device's current orientation.
     */
    private fun disMissLlContentHeightByEditDialog(
        dialog: BaseWaterMarkEditDialog,
        action: (() -> Unit)?
    ) {
        // The lift is restored before the save flag is checked, so every dismiss returns the
        // overlay to where it was, saved or not.
        binding.llContent.mTop += dialog.liftedHeight
        binding.llContent.requestLayout()
        dialog.liftedHeight = 0
        // When the dialog was closed by saving, the action is skipped and the flag is reset for
        // the next opening.
        if (dialog.save){
            dialog.save = false
        }else{
            action?.invoke()
        }
        // Replays the current sensor value only when it differs from mOrientation, since
        // onOrientationChange was ignoring events while the dialog was open.
        val orientation = OrientationSensor.getInstance().orientation
        if (orientation != mOrientation) onOrientationChange(orientation)
    }
    /**
     * Makes the overlay upright at the bottom-left, the same placement as the 0 branch of
     * onOrientationChange. It does nothing when mOrientation is already 0, so repeated calls from
     * type 5 events cost no layout pass.
     */
    private fun resetLlContentLayout() {
        if (mOrientation != 0) {
            mOrientation = 0
            binding.ivWatermarkBgLayout.rotation = 0f
            binding.llContent.mLeft = 0
            binding.llContent.mTop =
                binding.llContent.height - binding.ivWatermarkBgLayout.height
            binding.llContent.mOrientation = 0
            binding.llContent.requestLayout()
        }
    }

    private fun saveImageToDirectory(selectedImageUri:Uri) {
        // Copying and compression run on EasyThreadPool's worker, not on the main thread.
        EasyThreadPool.post {
            // The copy always goes to the same cache file name, so each import overwrites the
            // previous copy.
            val tempFile = File(cacheDir, "image.jpg")
            try {
                // A null stream from the resolver is skipped by the safe calls below; an image
                // that can't be opened (removed, or access revoked) ends in the catch.
                val inputStream: InputStream? = contentResolver.openInputStream(selectedImageUri)
                FileOutputStream(tempFile).use { outputStream -> inputStream?.use { it.copyTo(outputStream) } }
                // 获取计算后的文件路径
                val calculatedFilePath = tempFile.absolutePath
                // When compression returns null, no result screen opens and the import ends
                // silently.
                val file = YLImageCompressUtil.compressImage(calculatedFilePath)
                file?.run {
                    val intent = Intent(this@MainActivity, WaterMarkFromPhotoResultActivity::class.java)
                    intent.putExtra("file", file.absolutePath)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Built once with a callback that redraws the type 0 overlay. The saved bean is reloaded on
     * every call, even while the dialog is showing; the dismiss listener is set after show and the
     * lift is posted to run afterwards.
     */
    private fun showZeroEditDialog() {
        if(zeroEditDialog == null){
            zeroEditDialog = MarkTypeZeroEditDialog(this,true) {
                updateZeroView(it)
            }
        }
        zeroEditDialog!!.updateData(zeroEditDialog!!.saveZeroEditBean)
        if (zeroEditDialog!!.isShowing){
            return
        }

        zeroEditDialog?.show()
        zeroEditDialog?.setOnDismissListener {
            // The dismiss action runs only when the dialog was closed without saving.
            disMissLlContentHeightByEditDialog(zeroEditDialog!!, ApplyZeroEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(zeroEditDialog)
        }
    }

    /**
     * Same sequence as the type 0 dialog, for type 1.
     */
    private fun showOneEditDialog() {
        if(oneEditDialog == null){
            oneEditDialog = MarkTypeOneEditDialog(this,true) {
                updateOneView(it)
            }
        }
        oneEditDialog!!.updateData(oneEditDialog!!.saveOneEditBean)
        if (oneEditDialog!!.isShowing){
            return
        }
        oneEditDialog?.show()
        oneEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(oneEditDialog!!, ApplyOneEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(oneEditDialog)
        }
    }

    /**
     * Unlike the other edit dialogs, this one returns before updateData when already showing, and
     * loads the saved bean only after show().
     */
    private fun showTwoEditDialog() {
        if(twoEditDialog == null){
            twoEditDialog = MarkTypeTwoEditDialog(this,true) {
                updateTwoView(it)
            }
        }
        if (twoEditDialog!!.isShowing){
            return
        }
        twoEditDialog?.show()
        twoEditDialog!!.updateData(twoEditDialog!!.saveTwoEditBean)
        twoEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(twoEditDialog!!, ApplyTwoEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(twoEditDialog)
        }
    }

    /**
     * Same sequence as the type 0 dialog, for type 3.
     */
    private fun showThreeEditDialog() {

        if(threeEditDialog == null){
            threeEditDialog = MarkTypeThreeEditDialog(this,true) {
                updateThreeView(it)
            }
        }
        threeEditDialog!!.updateData(threeEditDialog!!.saveThreeEditBean)
        if (threeEditDialog!!.isShowing){
            return
        }
        threeEditDialog?.show()
        threeEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(threeEditDialog!!, ApplyThreeEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(threeEditDialog)
        }
    }

    /**
     * The dismiss listener is set before show() here; apart from that, the sequence is the same as
     * for the other edit dialogs.
     */
    private fun showFourEditDialog() {
        if(fourEditDialog == null){
            fourEditDialog = MarkTypeFourEditDialog(this,true) {
                updateFourView(it)
            }
        }
        fourEditDialog!!.updateData(fourEditDialog!!.saveFourEditBean)
        if (fourEditDialog!!.isShowing){
            return
        }
        fourEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(fourEditDialog!!, ApplyFourEditDialogData(this))
        }
        fourEditDialog?.show()
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(fourEditDialog)
        }
    }

    /**
     * Same sequence as the type 0 dialog, for type 6.
     */
    private fun showSixEditDialog() {

        if(sixEditDialog == null){
            sixEditDialog = MarkTypeSixEditDialog(this,true) {
                updateSixView(it)
            }
        }
        sixEditDialog!!.updateData(sixEditDialog!!.saveSixEditBean)
        if (sixEditDialog!!.isShowing){
            return
        }
        sixEditDialog?.show()
        sixEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(sixEditDialog!!, ApplySixEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(sixEditDialog)
        }
    }

    /**
     * Same sequence as the type 0 dialog, for type 7.
     */
    private fun showSevenEditDialog() {

        if(sevenEditDialog == null){
            sevenEditDialog = MarkTypeSevenEditDialog(this,true) {
                updateSevenView(it)
            }
        }
        sevenEditDialog!!.updateData(sevenEditDialog!!.saveSevenEditBean)
        if (sevenEditDialog!!.isShowing){
            return
        }
        sevenEditDialog?.show()
        sevenEditDialog?.setOnDismissListener {
            disMissLlContentHeightByEditDialog(sevenEditDialog!!, ApplySevenEditDialogData(this))
        }
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(sevenEditDialog)
        }
    }

    /**
     * Created once. Its selection callback switches the overlay and, for location-bearing types,
     * either applies the cached fix or starts locating. The dismiss listener is set once at
     * creation, not on each show as the edit dialogs do, and it re-reads the selection and undoes
     * the lift.
     */
    private fun showTypeListDialog() {

        if(markTypeListDialog == null){
            markTypeListDialog = MarkTypeListDialog(this,true) {
                currentMarkTypeEnum  = markTypeListDialog!!.selectMarkTypeEnum
                if (needRefreshLocation() ){
                    if (TencentLocationHelper.getInstance().hasLocation()){
                        // Uses the fix already held, so a switch shows a place immediately without
                        // waiting for a new location.
                        refreshDialogUIByLocation(TencentLocationHelper.getInstance().tenLocation!!)
                    }else{
                        TencentLocationHelper.getInstance().startLocation()
                    }
                }

                updateIncludeUi()
            }
            markTypeListDialog!!.setOnDismissListener {
                currentMarkTypeEnum  = markTypeListDialog!!.selectMarkTypeEnum
                binding.llContent.mTop += markTypeListDialog!!.liftedHeight
                markTypeListDialog!!.liftedHeight = 0
                binding.llContent.requestLayout()
            }
        }
        if (markTypeListDialog!!.isShowing){
            return
        }
        markTypeListDialog?.show()
        EasyThreadPool.runOnUi {
            showLlContentHeightByEditDialog(markTypeListDialog)
        }
    }

    /**
     * True for the types whose overlays show a place or coordinates: 0, 2, 5 and 7.
     */
    private fun needRefreshLocation(): Boolean {
        return currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_5
                || currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_7
                || currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_0
                || currentMarkTypeEnum == MarkTypeEnum.ENUM_TYPE_2
    }

    /**
     * Hides every overlay and then shows the one for the current type; any type not listed leaves
     * all of them hidden. Types 2, 5 and 7 also pull fresh address and coordinate text into their
     * views.
     */
    private fun updateIncludeUi() {
        includeBindings.forEach {
            it.root.visibility = View.GONE
        }
        when(currentMarkTypeEnum) {
            MarkTypeEnum.ENUM_TYPE_0 -> includeBindings[0].root.visibility = View.VISIBLE
            MarkTypeEnum.ENUM_TYPE_1 -> includeBindings[1].root.visibility = View.VISIBLE
            MarkTypeEnum.ENUM_TYPE_2 -> {
                includeBindings[2].root.visibility = View.VISIBLE
                binding.includedWaterType2.tvAddress.updateAddress()
                binding.includedWaterType2.tvLaAndLong.updateLaAndLong()
            }
            MarkTypeEnum.ENUM_TYPE_3 -> includeBindings[3].root.visibility = View.VISIBLE
            MarkTypeEnum.ENUM_TYPE_4 -> includeBindings[4].root.visibility = View.VISIBLE
            MarkTypeEnum.ENUM_TYPE_6 -> includeBindings[6].root.visibility = View.VISIBLE
            MarkTypeEnum.ENUM_TYPE_7 -> {
                includeBindings[7].root.visibility = View.VISIBLE
                binding.includedWaterType7.tvLaLabel.updateLaAndLong()
                binding.includedWaterType7.tvLaValue.updateLaAndLong()
                binding.includedWaterType7.tvLongValue.updateLaAndLong()
                binding.includedWaterType7.tvLongLabel.updateLaAndLong()
                binding.includedWaterType7.tvLocationAddress.updateAddress()
            }
            MarkTypeEnum.ENUM_TYPE_5 -> {
                binding.includedAltitude.root.visibility = View.VISIBLE
                binding.includedAltitude.tvTakePhotoLocation.updateAddress()
            }else -> {
            }
        }
    }

    /**
     * Needs camera permission and a bound imageCapture. The capture callback runs on the main
     * executor, compression moves to a worker, and a successful capture opens the result screen
     * with the compressed file's path. Errors are only printed.
     */
    fun takePhoto() {
        if (!PermissionUtil.hasCameraPermission(this)) {
            Toast.makeText(this,R.string.permission_camera_denied_toast,Toast.LENGTH_SHORT).show()
            return
        }

        imageCapture ?: return
        // CacheFileCreator supplies the destination file.
        val photoFile = CacheFileCreator.createCameraCacheImageFile(this, null)

        val metadata = ImageCapture.Metadata()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()

        val imageCapture = imageCapture!!
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    EasyThreadPool.post {
                        val file = YLImageCompressUtil.compressImage(photoFile.absolutePath)
                        file?.run {
                            val intent = Intent(this@MainActivity, WaterMarkFromPhotoResultActivity::class.java)
                            intent.putExtra("file", file.absolutePath)
                            startActivity(intent)
                        }
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                }
            }
        )
    }

    /**
     * Suspends until the process camera provider is ready, then binds; the provider is kept so
     * later rebinds and onResume can reuse it.
     */
    private suspend fun setUpCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(this).await()
        bindCameraUseCases()
    }

    /**
     * Returns false while the provider is still null.
     */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * For 90 and 270, returns half the difference between the background's measured width and
     * height, the same centre-pivot shift onOrientationChange uses; for example, 1000x300 gives
     * 350. Any other orientation gives 0.
     */
    fun getTransDistance() : Float {
        return when(mOrientation) {
            90,270 ->{
                (binding.ivWatermarkBgLayout.measuredWidth - binding.ivWatermarkBgLayout.measuredHeight) /2f
            }
            180,0 ->{
                0f
            }else -> {
                0f
            }
        }
    }
/**
 * Builds a fresh preview and capture use case from the current display rotation, the viewfinder's
 * size and flashMode, unbinds everything, and binds the new pair to this activity's lifecycle. If
 * the provider is still null, the safe calls skip both the unbind and the bind.
 */
private fun bindCameraUseCases() {
    // 获取屏幕的旋转角度
    val rotation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

    val cameraProvider = cameraProvider

    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(lensFacing)
        .build()

    // 设置预览
    preview = Preview.Builder().apply {
        setTargetRotation(rotation) // 设置目标旋转角度
        // The target resolution is taken from the viewfinder's current pixel size, so the result
        // depends on the view having been laid out.
        setTargetResolution(Size(binding.viewFinder.width, binding.viewFinder.height))
    }.build()

    // 设置图片捕获
    imageCapture = ImageCapture.Builder().apply {
        setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        setTargetRotation(rotation) // 设置目标旋转角度
        setTargetResolution(Size(binding.viewFinder.width, binding.viewFinder.height))
        setFlashMode(flashMode)
    }.build()

    // 解绑所有用例
    cameraProvider?.unbindAll()

    try {
        preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

        // 绑定相机用例
        val useCaseGroup = if (binding.viewFinder.viewPort != null) {
            UseCaseGroup.Builder()
                .addUseCase(preview!!)
                .addUseCase(imageCapture!!)
                .build()
        } else {
            UseCaseGroup.Builder()
                .addUseCase(preview!!)
                .addUseCase(imageCapture!!)
                .build()
        }

       // The camera is tied to this activity's lifecycle, so CameraX stops and starts it with the
       // activity.
       camera =  cameraProvider?.bindToLifecycle(this, cameraSelector, useCaseGroup)
    } catch (exc: Exception) {
    }
}

    /**
     * Any value other than back or front switches to front. A rebind is needed because the
     * selector is built only in bindCameraUseCases.
     */
    private fun toggleCameraSelector() {
        // Toggle the index of the lens
        lensFacing = when (lensFacing) {
            CameraSelector.LENS_FACING_BACK -> CameraSelector.LENS_FACING_FRONT
            CameraSelector.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_BACK
            else -> CameraSelector.LENS_FACING_FRONT
        }
        // Re-bind the camera use cases with the new lens facing
        bindCameraUseCases()
    }


    /**
     * Any mode other than on or off, such as auto, becomes on. The icon updates first, and the
     * rebind then applies the mode to a new ImageCapture.
     */
    private fun toggleFlashMode() {
        // 切换闪光灯模式
        flashMode = when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
            ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
            else -> ImageCapture.FLASH_MODE_ON
        }
        updateFlashUI()
        bindCameraUseCases()
    }

    private fun updateFlashUI() {
        if (flashMode == ImageCapture.FLASH_MODE_ON) {
            binding.ivDarkLight.setImageResource(R.drawable.ic_bright)
        } else {
            binding.ivDarkLight.setImageResource(R.drawable.ic_dark)
        }
    }

    private fun selectPhotoFromAlbum() {
        // 打开相册选择照片
        val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(pickPhotoIntent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or a result without a URI is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 获取选中的图片的 Uri
            val selectedImageUri: Uri? = data?.data

            if (selectedImageUri != null) {
              saveImageToDirectory(selectedImageUri)
            }
        }
    }

    private fun initView() {
    }

    /**
     * App.exitUM runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        App.exitUM()
    }


    /**
     * Removes the listener reference whose get() is this activity, and unregisters the sensor
     * listener once no listeners remain. It also clears the cached location.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        val orientationSensor = OrientationSensor.getInstance()
        val reference = orientationSensor.listeners.firstOrNull { it.get() === this }
        if (reference != null) {
            orientationSensor.listeners.remove(reference)
        }
        // 没有监听者时注销传感器
        if (orientationSensor.listeners.size == 0) {
            orientationSensor.sensorManager.unregisterListener(orientationSensor.sensorListener)
        }
        TencentLocationHelper.getInstance().tenLocation = null
    }

    /**
     * Registers for orientation on every resume. The camera starts here if it never did, for
     * example after permission was granted in system settings, and locating starts if no fix is
     * held.
     */
    override fun onResume() {
        super.onResume()
        updateVipUi()
        OrientationSensor.getInstance().addListener(this)
        if( cameraProvider == null){
            initCamera()
        }
        if (!TencentLocationHelper.getInstance().hasLocation()){
            TencentLocationHelper.getInstance().startLocation()
        }
    }


    /**
     * Uses the place name, falling back to the address when the name is null. The displayed text
     * is written back into the dialog's saved and preview beans, so a later redraw from either,
     * or a save of edits made meanwhile, keeps the new place.
     */
    private fun refreshDialogUIByLocation(location: TencentLocation) {
        // Type 5 has no edit dialog, so only its label is updated. Type 7 also refreshes its
        // coordinate labels before writing the address.
        when(currentMarkTypeEnum) {
            MarkTypeEnum.ENUM_TYPE_0 -> {
                binding.includedWaterType.tvLocation.text = location.name ?: location.address
                zeroEditDialog?.run {
                    this.saveZeroEditBean.showPlaceString = binding.includedWaterType.tvLocation.text.toString()
                    this.previewZeroEditBean.showPlaceString = this.saveZeroEditBean.showPlaceString
                }
                binding.includedWaterType.tvLaAndLong.text =
                    TencentLocationHelper.getInstance().getLaAndLongStr()
            }
            MarkTypeEnum.ENUM_TYPE_2 -> {
                binding.includedWaterType2.tvAddress.text = location.name ?: location.address
                twoEditDialog?.run {
                    this.saveTwoEditBean.showPlaceString = binding.includedWaterType2.tvAddress.text.toString()
                    this.previewTwoEditBean.showPlaceString = this.saveTwoEditBean.showPlaceString
                }
                binding.includedWaterType2.tvLaAndLong.text =
                    TencentLocationHelper.getInstance().getLaAndLongStr()
            }
            MarkTypeEnum.ENUM_TYPE_5 -> {
                binding.includedAltitude.tvTakePhotoLocation.text =
                    location.name ?: location.address
            }
            MarkTypeEnum.ENUM_TYPE_7 -> {
                binding.includedWaterType7.tvLaLabel.updateLaAndLong()
                binding.includedWaterType7.tvLaValue.updateLaAndLong()
                binding.includedWaterType7.tvLongValue.updateLaAndLong()
                binding.includedWaterType7.tvLongLabel.updateLaAndLong()
                binding.includedWaterType7.tvLocationAddress.text =
                    location.name ?: location.address
                sevenEditDialog?.run {
                    this.saveSevenEditBean.showAddressString = binding.includedWaterType7.tvLocationAddress.text.toString()
                    this.previewSevenEditBean.showAddressString = this.saveSevenEditBean.showAddressString
                }
            }
            else ->{}
        }
    }

    /**
     * Changes only the stored value; no layout is redone until the next orientation event or
     * reset.
     */
    fun setMOrientation(mOrientation: Int) {
        this.mOrientation = mOrientation
    }


    fun getMOrientation(): Int {
        return mOrientation
    }

    /**
     * Applies the bean to the type 1 overlay: visibility flags first, then texts, then the time.
     */
    fun updateOneView(typeOneEditBean: TypeOneEditBean) {
        binding.includedWaterType1.tvRemark.visibility = if (typeOneEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType1.llProjectName.visibility = if (typeOneEditBean.showProjectName) View.VISIBLE else View.GONE
        binding.includedWaterType1.llConstructionWorkers.visibility = if (typeOneEditBean.showConstructionWorkers) View.VISIBLE else View.GONE
        binding.includedWaterType1.llConstructionContent.visibility = if (typeOneEditBean.showConstructionContent) View.VISIBLE else View.GONE
        binding.includedWaterType1.llConstructionAddress.visibility = if (typeOneEditBean.showConstructionAddress) View.VISIBLE else View.GONE
        binding.includedWaterType1.llTime.visibility = if (typeOneEditBean.showtime) View.VISIBLE else View.GONE

        binding.includedWaterType1.tvRemark.text = typeOneEditBean.remarkEdit
        binding.includedWaterType1.tvProjectName.text = typeOneEditBean.projectNameString
        binding.includedWaterType1.tvConstructionWorkers.text = typeOneEditBean.ConstructionWorkersString
        binding.includedWaterType1.tvConstructionContent.text = typeOneEditBean.constructionContentString
        binding.includedWaterType1.tvConstructionAddress.text = typeOneEditBean.constructionAddressString
        // A selectTime of -1L, or defaultTime, makes the date, weekday and time views show the
        // current clock. Otherwise they show the stored instant.
        if (typeOneEditBean.defaultTime || typeOneEditBean.selectTime == -1L) {
            binding.includedWaterType1.timeText.useDefaultTime(true)
            binding.includedWaterType1.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType1.dateText.updateSelectText(currentTime)
            binding.includedWaterType1.weekdayText.updateSelectText(
                currentTime
            )
            binding.includedWaterType1.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType1.timeText.useDefaultTime(false)
            binding.includedWaterType1.dateText.useDefaultTime(false)
            binding.includedWaterType1.dateText.updateSelectText(typeOneEditBean.selectTime)
            binding.includedWaterType1.weekdayText.updateSelectText(typeOneEditBean.selectTime)
            binding.includedWaterType1.timeText.updateSelectText(typeOneEditBean.selectTime)
        }
    }

    /**
     * The place text is replaced only when the bean's string is non-empty, so an empty saved place
     * keeps the location-derived text already on screen.
     */
    fun updateTwoView(typeTwoEditBean: TypeTwoEditBean) {
        binding.includedWaterType2.tvRemark.visibility = if (typeTwoEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType2.tvAddress.visibility = if (typeTwoEditBean.showPlace) View.VISIBLE else View.GONE
        binding.includedWaterType2.llTime.visibility = if (typeTwoEditBean.showtime) View.VISIBLE else View.GONE
        binding.includedWaterType2.tvLaAndLong.visibility = if (typeTwoEditBean.showLaAndLong) View.VISIBLE else View.GONE
        binding.includedWaterType2.llTitle.visibility = if (typeTwoEditBean.showTitle) View.VISIBLE else View.GONE

        binding.includedWaterType2.tvRemark.text = typeTwoEditBean.remarkEdit
        binding.includedWaterType2.tvTitle.text = typeTwoEditBean.showTitleString
        if (!TextUtils.isEmpty(typeTwoEditBean.showPlaceString)) {
            binding.includedWaterType2.tvAddress.text = typeTwoEditBean.showPlaceString
        }

        if (typeTwoEditBean.defaultTime || typeTwoEditBean.selectTime == -1L) {
            binding.includedWaterType2.timeText.useDefaultTime(true)
            binding.includedWaterType2.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType2.dateText.updateSelectText(currentTime)
            binding.includedWaterType2.weekdayText.updateSelectText(currentTime)
            binding.includedWaterType2.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType2.timeText.useDefaultTime(false)
            binding.includedWaterType2.dateText.useDefaultTime(false)
            binding.includedWaterType2.dateText.updateSelectText(typeTwoEditBean.selectTime)
            binding.includedWaterType2.weekdayText.updateSelectText(typeTwoEditBean.selectTime)
            binding.includedWaterType2.timeText.updateSelectText(typeTwoEditBean.selectTime)
        }
    }

    /**
     * Same pattern as type 1, for the work, area, person, community and company fields of type 3.
     */
    fun updateThreeView(typeThreeEditBean: TypeThreeEditBean) {
        binding.includedWaterType3.tvRemark.visibility = if (typeThreeEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType3.llWorkContent.visibility = if(typeThreeEditBean.showWorkContent) View.VISIBLE else View.GONE
        binding.includedWaterType3.llWorkArea.visibility = if(typeThreeEditBean.showWorkArea) View.VISIBLE else View.GONE
        binding.includedWaterType3.llTime.visibility = if(typeThreeEditBean.showTime) View.VISIBLE else View.GONE
        binding.includedWaterType3.llPersonInCharge.visibility = if (typeThreeEditBean.showPersonInCharge) View.VISIBLE else View.GONE
        binding.includedWaterType3.llCommunityName.visibility = if (typeThreeEditBean.showCommunityName) View.VISIBLE else View.GONE
        binding.includedWaterType3.llCompanyName.visibility = if (typeThreeEditBean.showCompanyName) View.VISIBLE else View.GONE

        binding.includedWaterType3.tvRemark.text = typeThreeEditBean.remarkEdit
        binding.includedWaterType3.tvWorkContent.text = typeThreeEditBean.showWorkContentString
        binding.includedWaterType3.tvWorkArea.text = typeThreeEditBean.showWorkAreaString
        binding.includedWaterType3.tvPersonInCharge.text = typeThreeEditBean.showPersonInChargeString
        binding.includedWaterType3.tvCommunityName.text = typeThreeEditBean.showCommunityNameString
        binding.includedWaterType3.tvCompanyName.text = typeThreeEditBean.showCompanyNameString

        if (typeThreeEditBean.defaultTime || typeThreeEditBean.selectTime == -1L) {
            binding.includedWaterType3.timeText.useDefaultTime(true)
            binding.includedWaterType3.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType3.dateText.updateSelectText(currentTime)
            binding.includedWaterType3.weekdayText.updateSelectText(currentTime)
            binding.includedWaterType3.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType3.timeText.useDefaultTime(false)
            binding.includedWaterType3.dateText.useDefaultTime(false)
            binding.includedWaterType3.dateText.updateSelectText(typeThreeEditBean.selectTime)
            binding.includedWaterType3.weekdayText.updateSelectText(typeThreeEditBean.selectTime)
            binding.includedWaterType3.timeText.updateSelectText(typeThreeEditBean.selectTime)
        }
    }

    /**
     * Same pattern, for the inspection address, people and content fields of type 4.
     */
    fun updateFourView(typeFourEditBean: TypeFourEditBean) {
        binding.includedWaterType4.tvRemark.visibility = if (typeFourEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType4.llTime.visibility = if (typeFourEditBean.showTime) View.VISIBLE else View.GONE
        binding.includedWaterType4.llInspectionAddress.visibility = if (typeFourEditBean.showInspectionAddress) View.VISIBLE else View.GONE
        binding.includedWaterType4.llInspectionPeoples.visibility = if (typeFourEditBean.showInspectionPeoples) View.VISIBLE else View.GONE
        binding.includedWaterType4.llInspectionContent.visibility = if (typeFourEditBean.showInspectionContent) View.VISIBLE else View.GONE

        binding.includedWaterType4.tvRemark.text = typeFourEditBean.remarkEdit
        binding.includedWaterType4.tvInspectionAddress.text = typeFourEditBean.showInspectionAddressString
        binding.includedWaterType4.tvInspectionPeoples.text = typeFourEditBean.showInspectionPeoplesString
        binding.includedWaterType4.tvInspectionContent.text = typeFourEditBean.showInspectionContentString

        if (typeFourEditBean.defaultTime || typeFourEditBean.selectTime == -1L) {
            binding.includedWaterType4.timeText.useDefaultTime(true)
            binding.includedWaterType4.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType4.dateText.updateSelectText(currentTime)
            binding.includedWaterType4.weekdayText.updateSelectText(currentTime)
            binding.includedWaterType4.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType4.timeText.useDefaultTime(false)
            binding.includedWaterType4.dateText.useDefaultTime(false)
            binding.includedWaterType4.dateText.updateSelectText(typeFourEditBean.selectTime)
            binding.includedWaterType4.weekdayText.updateSelectText(typeFourEditBean.selectTime)
            binding.includedWaterType4.timeText.updateSelectText(typeFourEditBean.selectTime)
        }
    }

    /**
     * Same pattern, for the meeting count, content and address fields of type 6.
     */
    fun updateSixView(typeSixEditBean: TypeSixEditBean) {

        binding.includedWaterType6.tvRemark.visibility = if (typeSixEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType6.llTime.visibility = if (typeSixEditBean.showTime) View.VISIBLE else View.GONE
        binding.includedWaterType6.llMeetingNumbers.visibility = if(typeSixEditBean.showMeetingNumbers) View.VISIBLE else View.GONE
        binding.includedWaterType6.llMeetingContent.visibility = if(typeSixEditBean.showMeetingContent) View.VISIBLE else View.GONE
        binding.includedWaterType6.llMeetingAddress.visibility = if(typeSixEditBean.showMeetingAddress) View.VISIBLE else View.GONE

        binding.includedWaterType6.tvRemark.text = typeSixEditBean.remarkEdit
        binding.includedWaterType6.tvMeetingNumbers.text = typeSixEditBean.showMeetingNumbersString
        binding.includedWaterType6.tvMeetingContent.text = typeSixEditBean.showMeetingContentString
        binding.includedWaterType6.tvMeetingAddress.text = typeSixEditBean.showMeetingAddressString

        if (typeSixEditBean.defaultTime || typeSixEditBean.selectTime == -1L) {
            binding.includedWaterType6.timeText.useDefaultTime(true)
            binding.includedWaterType6.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType6.dateText.updateSelectText(currentTime)
            binding.includedWaterType6.weekdayText.updateSelectText(currentTime)
            binding.includedWaterType6.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType6.timeText.useDefaultTime(false)
            binding.includedWaterType6.dateText.useDefaultTime(false)
            binding.includedWaterType6.dateText.updateSelectText(typeSixEditBean.selectTime)
            binding.includedWaterType6.weekdayText.updateSelectText(typeSixEditBean.selectTime)
            binding.includedWaterType6.timeText.updateSelectText(typeSixEditBean.selectTime)
        }
    }

    /**
     * Type 7 has only a date view. Its address text is written even when empty, unlike the guarded
     * place text of types 0 and 2.
     */
    fun updateSevenView(typeSevenEditBean: TypeSevenEditBean) {
        binding.includedWaterType7.tvRemark.visibility = if (typeSevenEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType7.llLa.visibility = if (typeSevenEditBean.showLa) View.VISIBLE else View.GONE
        binding.includedWaterType7.llLong.visibility = if(typeSevenEditBean.showLong) View.VISIBLE else View.GONE
        binding.includedWaterType7.dateText.visibility = if(typeSevenEditBean.showDate) View.VISIBLE else View.GONE
        binding.includedWaterType7.tvLocationAddress.visibility = if(typeSevenEditBean.showAddress) View.VISIBLE else View.GONE

        binding.includedWaterType7.tvRemark.text = typeSevenEditBean.remarkEdit
        binding.includedWaterType7.tvLocationAddress.text = typeSevenEditBean.showAddressString

        if (typeSevenEditBean.defaultTime || typeSevenEditBean.selectTime == -1L) {
            binding.includedWaterType7.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType7.dateText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType7.dateText.useDefaultTime(false)
            binding.includedWaterType7.dateText.updateSelectText(typeSevenEditBean.selectTime)
        }
    }

    /**
     * Texts are set before visibility. As with type 2, an empty place string keeps the text
     * supplied by the location callback.
     */
    fun updateZeroView(typeZeroEditBean: TypeZeroEditBean) {
        binding.includedWaterType.tvRemark.text = typeZeroEditBean.remarkEdit
        if (!TextUtils.isEmpty(typeZeroEditBean.showPlaceString)) {
            binding.includedWaterType.tvLocation.text = typeZeroEditBean.showPlaceString
        }

        binding.includedWaterType.tvRemark.visibility = if (typeZeroEditBean.showRemark) View.VISIBLE else View.GONE
        binding.includedWaterType.tvLaAndLong.visibility = if (typeZeroEditBean.showLaAndLong) View.VISIBLE else View.GONE
        binding.includedWaterType.tvLocation.visibility = if (typeZeroEditBean.showPlace) View.VISIBLE else View.GONE

        if (typeZeroEditBean.defaultTime || typeZeroEditBean.selectTime == -1L) {
            binding.includedWaterType.timeText.useDefaultTime(true)
            binding.includedWaterType.dateText.useDefaultTime(true)
            val currentTime = System.currentTimeMillis()
            binding.includedWaterType.dateText.updateSelectText(currentTime)
            binding.includedWaterType.weekdayText.updateSelectText(currentTime)
            binding.includedWaterType.timeText.updateSelectText(currentTime)
        } else {
            binding.includedWaterType.timeText.useDefaultTime(false)
            binding.includedWaterType.dateText.useDefaultTime(false)
            binding.includedWaterType.dateText.updateSelectText(typeZeroEditBean.selectTime)
            binding.includedWaterType.weekdayText.updateSelectText(typeZeroEditBean.selectTime)
            binding.includedWaterType.timeText.updateSelectText(typeZeroEditBean.selectTime)
        }
    }
}
