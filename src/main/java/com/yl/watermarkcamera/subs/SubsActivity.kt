/*
 * Shows a subscription page with several products and takes payment through the Alipay SDK.
 * Product config comes from SubsApi, and SubscribeManager's offline config is used when the
 * request throws IOException. The config lands in dataBean, and updateUi turns it into a
 * horizontal product list, price and copy text, plus a countdown that runs out at the end of the
 * current day. The pay button goes through an optional account check, then the guards in goToPay,
 * then goToAliPay on an EasyThreadPool task, and finally mHandler on the main looper, which calls
 * afterPaySuccess or shows a failure toast. The first back press shows a one-time offer for item
 * 106, and tempItemId keeps the earlier choice so that a later pay-button press restores it.
 */
package com.yl.watermarkcamera.subs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alipay.sdk.app.PayTask
import com.yl.watermarkcamera.ClickGuard
import com.yl.watermarkcamera.PromotionExitDialog
import com.yl.watermarkcamera.CountDownLayoutBinding
import com.yl.watermarkcamera.CountDownViewTimer
import com.yl.watermarkcamera.ActivitySubsBinding
import com.yl.watermarkcamera.AnalyticsReporter
import com.yl.watermarkcamera.ContinueBuyDialog
import com.yl.watermarkcamera.PromotionCountDownTimer
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.AlipayLoginActivity
import com.yl.watermarkcamera.activity.WebViewActivity
import com.yl.watermarkcamera.adapter.SubsProductAdapter
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.network.showNetworkErrorToast
import com.yl.watermarkcamera.reporter.UMReporter
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.MultiProductBean
import com.yl.watermarkcamera.subs.api.bean.PayResult
import com.yl.watermarkcamera.ui.AutoScrollSlider
import com.yl.watermarkcamera.ui.CountDownView
import com.yl.watermarkcamera.ui.PayFlashView
import com.yl.watermarkcamera.ui.YLProgressLoading
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.SpanUtils
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

class SubsActivity : BaseActivity<ActivitySubsBinding>() {

    /**
     * Created in onCreate and shown by the pay button and by onActivityResult. The pay paths below
     * hide it again, including the failure branches.
     */
    private var progressLoading: YLProgressLoading? = null

    /**
     * Null until getSubsConfigProduct delivers a config. While it is null, the list click, the
     * countdown toggle and the pay button return early, and a back press finishes the page at
     * once.
     */
    private var dataBean: MultiProductBean.DataBean? = null

    /**
     * State of the agreement checkbox. It starts from the config's isAgreementStatus and is
     * flipped by privacyLayout. goToPay only checks it when itemId is 1.
     */
    private var checkPrivacy = false

    /**
     * -1 means no product is selected yet; goToPay refuses -1 and shows alipay_params_error.
     */
    private var itemId: Int = -1

    /**
     * discountPrice of the selected item. It is only passed to the UMReporter subscribe reports.
     */
    private var price: Int = 0

    /**
     * Becomes true once the exit offer has been shown, so the next back press finishes the page
     * instead of showing it again.
     */
    private var hasShowProExitDialog = false

    /**
     * Keeps the itemId that was selected when the exit offer opened, because confirming the offer
     * overwrites itemId with 106. -1 means nothing is kept.
     */
    private var tempItemId: Int = -1

    private var orderId: String? = null

    /**
     * Value of the "from" extra. It is attached to every UMReporter subscribe event.
     */
    private var from: String = ""

    private var multiItemsAdapter: SubsProductAdapter? = null

    /**
     * true selects item 105 and false selects item 104 through the countdown toggle.
     * updateRecyclerviewItem re-derives it from dataBean.selectedItem.
     */
    private var isCheckedPromotion = true

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("unchecked_cast")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        afterPaySuccess(payResult.oderId)
                    } else {
                        // Status 6001 maps to pay_canceled and any other status that is not 9000
                        // maps to pay_failed. The same string is sent to reportSubscribeFailed and
                        // shown in a centered toast.
                        val errStrId =
                            if (TextUtils.equals(resultStatus, "6001")) R.string.pay_canceled else R.string.pay_failed
                        UMReporter.reportSubscribeFailed("multiple_product_page", from, itemId, price, getString(errStrId))
                        val toast = Toast.makeText(this@SubsActivity, getString(errStrId), Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
            }
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private fun goToAliPay() {
        // The order request and payV2 both run inside this pooled block, because payV2 blocks
        // until the Alipay flow returns. Results come back through runOnUi or through mHandler.
        EasyThreadPool.post {
            try {
                // The oaid is read, and filled in if absent, then sent with itemId to get the
                // order string for payV2.
                val oaid = SpUtil.getOaidAndFillIfNull(this)
                val pay = SubsApi.postAlipayPayBean(itemId, oaid)
                EasyThreadPool.runOnUi {
                    // Loading is hidden as soon as the order response arrives, whatever its code.
                    progressLoading!!.hideLoading()
                }
                if (pay.code == 200) {
                    val orderInfo: String = pay.data
                    val alipay = PayTask(this)
                    // Blocks this pool thread until the Alipay flow finishes, then returns the
                    // result map that mHandler reads.
                    val map = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = map
                    mHandler.sendMessage(msg)
                } else {
                    val errorMsg: String = pay.msg
                    // On a non-200 code with an empty msg, nothing is shown; loading was already
                    // hidden above.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        EasyThreadPool.runOnUi {
                            Toast.makeText(this@SubsActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: IOException) {
                EasyThreadPool.runOnUi {
                    progressLoading!!.hideLoading()
                    showNetworkErrorToast()
                }
            }
        }
    }


    override fun useDefaultStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen status bar styling is only applied on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyleAndFullScreen(true)
        }
        progressLoading = YLProgressLoading.create(this)
        // Callers must pass a non-null "from" extra. startSubsActivity accepts a nullable value,
        // and a null here throws at the !!.
        from = intent.getStringExtra("from")!!
        UMReporter.reportSubscribeShow("multiple_product_page", from)

        // The adapter must exist before initData starts the config request, because
        // updateRecyclerviewItem dereferences multiItemsAdapter with !!.
        initProductRecycleView()
        initListener()
        initData()
    }

    private fun initProductRecycleView() {
        // Item-click callback. It ignores clicks until the config is loaded, then updates itemId,
        // price and the texts much like updateRecyclerviewItem. Unlike that method, it only shows
        // intro text while the promotion is checked.
        multiItemsAdapter = SubsProductAdapter(emptyList(), 1) { item ->
            val data = dataBean ?: return@SubsProductAdapter
            itemId = item.id
            // The user's pick replaces the one kept from before the exit offer.
            tempItemId = -1
            updateCheckUi()
            price = item.discountPrice
            val unit = item.unit
            binding.copyWritingText.text = item.copyWriting
            binding.copyWritingText.visibility = if (item.copyWriting.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An item with unit 2 shows the no_price_limit string instead of a formatted price.
            if (unit == 2) binding.priceText.text = getString(R.string.no_price_limit)
            else binding.priceText.text = getString(R.string.price_format, item.priceString)
            // Only items 104 and 105 show the countdown toggle. Every other item hides the toggle,
            // the tag and the intro.
            if (itemId == 104 || itemId == 105) {
                binding.countDownLayout.root.visibility = View.VISIBLE
                binding.promotionTagView.visibility = if (isCheckedPromotion) View.VISIBLE else View.GONE
                // INVISIBLE keeps the intro's space in the layout when the promotion is off, while
                // GONE below removes it for other items.
                binding.introText.visibility = if (isCheckedPromotion) View.VISIBLE else View.INVISIBLE
                if (isCheckedPromotion) binding.introText.text = item.intro ?: ""
            } else {
                binding.countDownLayout.root.visibility = View.GONE
                binding.promotionTagView.visibility = View.GONE
                binding.introText.visibility = View.GONE
            }
            updateScrollViewDelay()
        }
        binding.productList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.productList.adapter = multiItemsAdapter
        // One second after setup, the page scrolls to the bottom of the scroll view.
        EasyThreadPool.runOnUiDelay(1000) {
            // 滚动到底部
            binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
        }
    }

    private fun initData() {
        binding.payFlashView.startAnimation()
        binding.slider.setImages(listOf(
            R.drawable.promotion_carousel_figure1,
            R.drawable.promotion_carousel_figure2,
            R.drawable.promotion_carousel_figure3,
            R.drawable.promotion_carousel_figure4,
        ))
        binding.slider.startAutoScroll()
        // Placeholder price until the config arrives.
        binding.priceText.setText(R.string.no_price_limit)
        // 设置倒计时时间
        binding.countDownLayout.countDownView.setBackGround(R.drawable.count_down_view_vip_promotion_bg)
        binding.countDownLayout.countDownView.setSeparateColor(R.color.color_333333)
        // The countdown length is the milliseconds from now until 23:59:59.999 today in local
        // time. For example, at 22:00:00.000 it is 7,199,999 ms.
        val currentTime = Calendar.getInstance().timeInMillis
        val endTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        binding.countDownLayout.countDownView.countDownTimer = CountDownViewTimer(binding.countDownLayout.countDownView, endTime - currentTime)
        // This timer is cancelled in onDestroy.
        binding.countDownLayout.countDownView.countDownTimer?.start()
        // Runs last, so its result reaches views and an adapter that are already set up.
        getSubsConfigProduct()
    }

    /**
     * Scrolls to the bottom after a selection change. It is called at the end of the item click
     * and of the countdown toggle.
     */
    private fun updateScrollViewDelay() {
        EasyThreadPool.runOnUiDelay(0) {
            binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
        }
    }

    private fun initListener() {
        // Goes through onBackPressed so that the back icon also triggers the one-time exit offer.
        binding.backLayout.setOnClickListener {
            onBackPressed()
        }
        binding.privacyLayout.setOnClickListener {
            checkPrivacy = !checkPrivacy
            updateIvCheckUi()
        }
        // The toggle flips isCheckedPromotion and writes 105 or 104 into dataBean.selectedItem.
        // updateUi then rebuilds the list from that selection, so both stay in step. After that,
        // the toggle's icon and background are swapped.
        binding.countDownLayout.root.setOnClickListener {
            val data = dataBean ?: return@setOnClickListener
            isCheckedPromotion = !isCheckedPromotion
            if (isCheckedPromotion) data.setSelectedItem(105) else data.setSelectedItem(104)
            updateUi()
            if (isCheckedPromotion) {
                binding.countDownLayout.iconView.setImageResource(R.drawable.icon_promotion_vip)
                binding.countDownLayout.root.setBackgroundResource(R.drawable.bg_promotion_vip)
                binding.introText.visibility = View.VISIBLE
                binding.promotionTagView.visibility = View.VISIBLE
                binding.introText.text = getCurrentSelectedItemBean()?.intro ?: ""
            } else {
                binding.countDownLayout.iconView.setImageResource(R.drawable.icon_permanent_vip)
                binding.countDownLayout.root.setBackgroundResource(R.drawable.bg_permanent_vip)
                binding.introText.visibility = View.INVISIBLE
                binding.promotionTagView.visibility = View.GONE
            }
            updateScrollViewDelay()
        }
        // Ignored until the config loads and on fast repeated taps. If the exit offer saved a
        // selection, that selection replaces 106 before paying.
        binding.payFlashView.setOnClickListener {
            if (dataBean == null) return@setOnClickListener
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (tempItemId != -1) {
                itemId = tempItemId
                tempItemId = -1
            }
            progressLoading!!.showLoading()
            // When isVivoChannel is true, the Alipay account and login are checked before goToPay.
            if (SubscribeManager.isVivoChannel()) beforePayCheckByVivo() else goToPay()
            // Reported after any restore, so the event carries the item that is actually being
            // paid.
            UMReporter.reportSubscribeClick("multiple_product_page", from, itemId)
        }
    }

    /**
     * Shown at most once. If it was already shown or no config is loaded, the page just finishes.
     */
    private fun showProExitDialog() {
        if (hasShowProExitDialog || dataBean == null) {
            finish()
            return
        }
        val promotionDialog = PromotionExitDialog(this)
        // originPriceString must parse as an Int, or toInt throws NumberFormatException. For
        // example, "398" gives 398 - 200 - 10 = 188, shown as 188元.
        val lifeLongPrice = dataBean!!.getLifeLongItem(105).originPriceString
        SpanUtils(promotionDialog.priceText)
            .appendText("现在下单仅需")
            .setBold()
            .appendText("${lifeLongPrice.toInt() - 200 - 10}元")
            .setBold()
            .setFontSize(16, true)
            .setForegroundColor(Color.parseColor("#F93435"))
            .appendText("/永久会员")
            .setBold()
            .setFontSize(10, true)
            .create()
        // Same end-of-day countdown as the page, driving the dialog's own timer.
        val currentTime = Calendar.getInstance().timeInMillis
        val endTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        promotionDialog.countDownTimer = PromotionCountDownTimer(promotionDialog, endTime - currentTime)
        promotionDialog.countDownTimer?.start()
        val nextAnim = AnimationUtils.loadAnimation(promotionDialog.context, R.anim.scale_in_amplify)
        promotionDialog.contentView.startAnimation(nextAnim)
        // Confirming switches the purchase to item 106 and calls goToPay directly, without the
        // account check that the pay button uses.
        promotionDialog.onConfirmClick = {
            itemId = 106
            goToPay()
            promotionDialog.dismiss()
        }
        // Cancel closes both the dialog and the page.
        promotionDialog.onCancelClick = {
            promotionDialog.dismiss()
            finish()
        }
        // The dialog timer is cancelled on any dismissal, whether from confirm or from cancel.
        promotionDialog.setOnDismissListener {
            promotionDialog.countDownTimer?.cancel()
        }
        // The back key is consumed, so the dialog cannot be dismissed with back and only its
        // buttons close it.
        promotionDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Both fields are set before show(). A later back press then finishes the page, and the
        // pay button can restore the earlier item.
        hasShowProExitDialog = true
        tempItemId = itemId
        promotionDialog.show()
    }

    /**
     * On code 200, the agreement state and dataBean are applied on the UI thread and the page
     * re-renders. On another code, dataBean stays null, so pay and the toggle do nothing and back
     * finishes directly.
     */
    private fun getSubsConfigProduct() {
        EasyThreadPool.post {
            try {
                val pay = SubsApi.getSubsConfigProduct()
                if (pay.code == 200) {
                    EasyThreadPool.runOnUi {
                        checkPrivacy = pay.data.isAgreementStatus
                        updateIvCheckUi()
                        dataBean = pay.data.multiContent
                        updateUi()
                    }
                } else {
                    val errorMsg: String = pay.msg
                    if (!TextUtils.isEmpty(errorMsg)) {
                        EasyThreadPool.runOnUi {
                            Toast.makeText(this@SubsActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (ignored: IOException) {
                // 使用本地默认产品数据
                val offline = SubscribeManager.getOfflineSubsConfigProduct()
                EasyThreadPool.runOnUi {
                    checkPrivacy = offline!!.data!!.isAgreementStatus
                    updateIvCheckUi()
                    dataBean = offline.data?.multiContent
                    updateUi()
                }
            }
        }
    }

    /**
     * Paying continues only when the account response is 200, alipayAccount is non-null and
     * SpUtil.hasLogin is true. A missing login opens AlipayLoginActivity. A non-200 code or an
     * IOException only hides loading.
     */
    private fun beforePayCheckByVivo() {
        EasyThreadPool.post {
            try {
                val oaid = SpUtil.getOaidAndFillIfNull(this)
                val accountInfo = SubsApi.getAccountInfo(oaid)
                EasyThreadPool.runOnUi {
                    if (accountInfo.code == 200) {
                        if (accountInfo.data.alipayAccount == null || !SpUtil.hasLogin(this)) {
                            progressLoading!!.hideLoading()
                            Toast.makeText(this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show()
                            AlipayLoginActivity.startAlipayLoginActivity(this, true)
                        } else {
                            goToPay()
                        }
                    } else {
                        progressLoading!!.hideLoading()
                    }
                }
            } catch (e: IOException) {
                EasyThreadPool.runOnUi {
                    progressLoading!!.hideLoading()
                }
            }
        }
    }

    /**
     * Reached only when item 1 is selected with the box unchecked. Confirming flips checkPrivacy
     * to true, so the retried goToPay passes its check.
     */
    private fun showContinueBuyDialog() {
        val continueBuyDialog = ContinueBuyDialog(this)
        continueBuyDialog.onConfirmClick = {
            checkPrivacy = !checkPrivacy
            updateIvCheckUi()
            continueBuyDialog.dismiss()
            progressLoading!!.showLoading()
            goToPay()
        }
        continueBuyDialog.window?.apply {
            setWindowAnimations(R.style.AnimationNormalDialog)
        }
        continueBuyDialog.show()
    }

    /**
     * The guards run in order: no selection is an error; item 1 needs the agreement checked;
     * anything else goes to Alipay.
     */
    private fun goToPay() {
        if (itemId == -1) {
            progressLoading!!.hideLoading()
            Toast.makeText(this, getString(R.string.alipay_params_error), Toast.LENGTH_SHORT).show()
        } else if (itemId == 1 && !checkPrivacy) {
            progressLoading!!.hideLoading()
            showContinueBuyDialog()
        } else {
            goToAliPay()
        }
    }

    /**
     * A result with request code 100 and RESULT_OK resumes payment after login, with loading shown
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            progressLoading!!.showLoading()
            goToPay()
        }
    }

    /**
     * Runs on a worker after a successful payment and records whether the order is a cyclic
     * payment, in analytics and in SpUtil. An itemUnit of 5 adds a pay_success_forever event.
     * IOExceptions are swallowed, and afterPaySuccess does not wait for this call.
     */
    private fun getPaymentReport(deviceId: String, orderIdPas: String) {
        EasyThreadPool.runOnWorker {
            try {
                val payReportResult = SubsApi.getPaymentReport(deviceId, orderIdPas)
                if (payReportResult.code == 200) {
                    EasyThreadPool.runOnUi {
                        if (payReportResult.data.isCyclePayment) {
                            AnalyticsReporter.reportEvent("pay_success_week_cycle_payment", JSONObject())
                            UMReporter.reportPaySuccessCyclePayment(true)
                            SpUtil.setPaySuccessCyclePayment(App.context!!, true)
                        } else {
                            AnalyticsReporter.reportEvent("pay_success_week_no_cycle_payment", JSONObject())
                            UMReporter.reportPaySuccessCyclePayment(false)
                            SpUtil.setPaySuccessCyclePayment(App.context!!, false)
                        }
                        if (payReportResult.data.itemUnit == 5) {
                            AnalyticsReporter.reportEvent("pay_success_forever", JSONObject())
                        }
                    }
                }
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Only item 1 shows the checkbox. Its agreement text is start-aligned and has two links; every
     * other item gets a single centered link.
     */
    fun updateCheckUi() {
        binding.privacyLayout.visibility = if (itemId == 1) View.VISIBLE else View.GONE
        if (itemId != 1) {
            binding.agreementText.gravity = Gravity.CENTER
            SpanUtils(binding.agreementText)
                .appendText(getString(R.string.to_pay_agreement_prefix))
                .appendText(getString(R.string.to_pay_agreement_prefix_simple_2))
                .setForegroundColor(resources.getColor(R.color.color_main))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.startWebViewActivity(
                            this@SubsActivity,
                            "https://www.vendor.example/watercamera/vip_service.html",
                            getString(R.string.to_pay_agreement_prefix_simple_2)
                        )
                    }
                })
                .create()
        } else {
            binding.agreementText.gravity = Gravity.START
            SpanUtils(binding.agreementText)
                .appendText(getString(R.string.to_pay_agreement_prefix))
                .appendText(getString(R.string.to_pay_agreement_prefix_simple_2))
                .setForegroundColor(resources.getColor(R.color.color_main))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.startWebViewActivity(
                            this@SubsActivity,
                            "https://www.vendor.example/watercamera/vip_service.html",
                            getString(R.string.to_pay_agreement_prefix_simple_2)
                        )
                    }
                })
                .appendText(getString(R.string.and))
                .appendText(getString(R.string.to_pay_agreement_prefix_simple_1))
                .setForegroundColor(resources.getColor(R.color.color_main))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.startWebViewActivity(
                            this@SubsActivity,
                            "https://www.vendor.example/watercamera/subscription_agreement.html",
                            getString(R.string.to_pay_agreement_prefix_simple_1)
                        )
                    }
                })
                .create()
        }
    }

    /**
     * Returns a new list holding getShowItems for the current isCheckedPromotion value. It
     * requires dataBean to be non-null.
     */
    private fun getMultiProductList(): List<MultiProductBean.ItemBean> {
        val shopItems = ArrayList<MultiProductBean.ItemBean>()
        val data = dataBean!!
        shopItems.addAll(data.getShowItems(isCheckedPromotion))
        return shopItems
    }

    /**
     * Looks for item 105 when the promotion is checked and 104 otherwise. It returns null if that
     * item is not in the shown list.
     */
    private fun getCurrentSelectedItemBean(): MultiProductBean.ItemBean? {
        val data = dataBean ?: return null
        val targetId = if (isCheckedPromotion) 105 else 104
        for (item in getMultiProductList()) {
            if (item.id == targetId) return item
        }
        return null
    }

    /**
     * Renders from dataBean.selectedItem: any id other than 104 sets isCheckedPromotion to true,
     * the list is replaced and the selection is marked. If the selected id is not in the shown
     * list, itemId, price and the texts keep their old values.
     */
    private fun updateRecyclerviewItem() {
        val data = dataBean ?: return
        val targetId = data.selectedItem
        isCheckedPromotion = targetId != 104
        val showItems = getMultiProductList()
        multiItemsAdapter!!.setItems(showItems)
        multiItemsAdapter!!.currentSelectedItemId = targetId
        multiItemsAdapter!!.notifyDataSetChanged()
        val item = showItems.firstOrNull { it.id == targetId } ?: return
        itemId = item.id
        updateCheckUi()
        price = item.discountPrice
        val unit = item.unit
        binding.copyWritingText.text = item.copyWriting
        binding.copyWritingText.visibility = if (item.copyWriting.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (unit == 2) binding.priceText.text = getString(R.string.no_price_limit)
        else binding.priceText.text = getString(R.string.price_format, item.priceString)
        if (itemId == 104 || itemId == 105) {
            binding.countDownLayout.root.visibility = View.VISIBLE
            // Unlike the click handler, intro text is always visible here for items 104 and 105.
            binding.introText.visibility = View.VISIBLE
            binding.promotionTagView.visibility = if (isCheckedPromotion) View.VISIBLE else View.GONE
            binding.introText.text = item.intro ?: ""
        } else {
            binding.countDownLayout.root.visibility = View.GONE
            binding.promotionTagView.visibility = View.GONE
            binding.introText.visibility = View.GONE
        }
    }

    private fun updateUi() {
        if (dataBean == null) return
        // 更新界面价格等信息
        updateRecyclerviewItem()
    }

    /**
     * Keeps the checkbox icon in step with checkPrivacy; it is called after each change to that
     * field.
     */
    private fun updateIvCheckUi() {
        binding.privacyCheckIcon.setImageResource(if (checkPrivacy) R.drawable.check_checked else R.drawable.check_unchecked)
    }

    /**
     * The payment report is sent asynchronously, then the VIP flag is set, success is shown and
     * reported, and the page closes. A null orderId is sent as "".
     */
    fun afterPaySuccess(orderId: String?) {
        getPaymentReport(SpUtil.getOaidAndFillIfNull(this), orderId ?: "")
        SubscribeManager.setVipFlag(true)
        Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show()
        UMReporter.reportSubscribeSuccess("multiple_product_page", from, itemId, price)
        finish()
    }

    /**
     * The first back press with a loaded config shows the exit offer; any later press, or one with
     * no config, goes back normally.
     */
    override fun onBackPressed() {
        if (!hasShowProExitDialog && dataBean != null) showProExitDialog()
        else super.onBackPressed()
    }

    /**
     * Stops the page countdown. The dialog's timer is stopped by its own dismiss listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.countDownLayout.countDownView.countDownTimer?.cancel()
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and missingId always
     * holds the id currently being looked up, so the final throw names the first view that is
     * absent.
     */
    override fun initViewBinding(): ActivitySubsBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_subs, null, false)
        // 依次查找必需的子 View，缺失时抛出带资源名的异常
        var missingId = R.id.auto_scroll_slider
        // A single-pass loop: break@lookup jumps to the throw below, while success returns from
        // inside the loop.
        lookup@ do {
            val slider = ViewBindings.findChildViewById<AutoScrollSlider>(rootView, missingId) ?: break@lookup
            missingId = R.id.fl_click_privacy
            val privacyLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: break@lookup
            missingId = R.id.fl_close
            val backLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: break@lookup
            missingId = R.id.include_count_down
            val countDownRoot = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break@lookup
            // Views inside the count-down include are looked up under its root and throw right
            // away with their own id.
            val countDownView = ViewBindings.findChildViewById<CountDownView>(countDownRoot, R.id.count_down_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + countDownRoot.resources.getResourceName(R.id.count_down_view)
                )
            val iconView = ViewBindings.findChildViewById<ImageView>(countDownRoot, R.id.iv_sale_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + countDownRoot.resources.getResourceName(R.id.iv_sale_icon)
                )
            // The include root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            val countDownLayout = CountDownLayoutBinding(countDownRoot as LinearLayoutCompat, countDownView, iconView)
            missingId = R.id.iv_check
            val privacyCheckIcon = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: break@lookup
            missingId = R.id.iv_close
            // iv_close, ll_back and ll_price are only checked for presence; they are not kept in
            // the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: break@lookup
            missingId = R.id.iv_discount_tag
            val promotionTagView = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: break@lookup
            missingId = R.id.iv_to_pay
            val payFlashView = ViewBindings.findChildViewById<PayFlashView>(rootView, missingId) ?: break@lookup
            missingId = R.id.ll_back
            ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, missingId) ?: break@lookup
            missingId = R.id.ll_price
            ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: break@lookup
            missingId = R.id.page_scroll_view
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, missingId) ?: break@lookup
            missingId = R.id.rv_product
            val productList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: break@lookup
            missingId = R.id.tv_explain
            val copyWritingText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break@lookup
            missingId = R.id.tv_price
            val priceText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break@lookup
            missingId = R.id.tv_privacy
            val agreementText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break@lookup
            missingId = R.id.tv_promotion_intro
            val introText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break@lookup
            // The inflated root must be a LinearLayout for this cast.
            return ActivitySubsBinding(
                rootView as LinearLayout, slider, privacyLayout, backLayout, countDownLayout,
                privacyCheckIcon, promotionTagView, payFlashView, scrollView, productList,
                copyWritingText, priceText, agreementText, introText
            )
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Message what value that goToAliPay sends and mHandler matches.
         */
        const val SDK_PAY_FLAG = 1

        /**
         * Opens the page with the given "from" value, which onCreate requires to be non-null.
         */
        fun startSubsActivity(context: Context, from: String?) {
            context.startActivity(Intent(context, SubsActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }
}
