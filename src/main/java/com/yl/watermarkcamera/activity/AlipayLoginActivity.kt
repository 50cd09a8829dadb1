/*
 * Logs the user in with Alipay and then binds the account on the app's server. The user must first
 * agree to the privacy terms, either with the checkbox or its label, or through a dialog. After
 * that, a worker thread fetches auth info from SubsApi and runs AuthTask.authV2. The result map is
 * posted to a main-looper Handler, which checks the status and code and then calls
 * goToAliPayLogin. That call sends the device id and auth code to the server, stores the returned
 * account id, and finishes the activity. When the activity was opened for the vivo login flow, it
 * also reports RESULT_OK.
 */
package com.yl.watermarkcamera.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.alipay.sdk.app.AuthTask
import com.yl.watermarkcamera.AlipayLoginActivityBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.dialog.NormalDialog
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.AuthResult
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.SpanUtils
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.IOException

class AlipayLoginActivity : BaseActivity<AlipayLoginActivityBinding>() {

    /**
     * Message what value that tags an authorization result; the handler ignores messages with any
     * other value.
     */
    val SDK_AUTH_FLAG = 2
    /**
     * Whether the user has agreed to the terms: false at start, flipped by the icon and its label,
     * and forced to true by the dialog's OK. Login proceeds only while it is true.
     */
    var checkPrivacy = false

    /**
     * Bound to the main looper so the authV2 result, which is produced on a worker thread, is
     * handled on the UI thread where toasts and the follow-up call start.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_AUTH_FLAG) {
                // msg.obj is the map returned by authV2; the cast is unchecked, so anything else
                // posted with this what value would fail here.
                val authResult = AuthResult(msg.obj as Map<String, String>, true)
                val resultStatus = authResult.resultStatus
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                        authResult.resultCode,
                        "200"
                    )
                ) {
                    // Sends the device id kept in SpUtil together with the auth code; only a
                    // status of "9000" with a result code of "200" gets this far.
                    goToAliPayLogin(
                        SpUtil.getOaidAndFillIfNull(this@AlipayLoginActivity),
                        authResult.authCode
                    )
                } else {
                    // The failure toast appends the string form of authResult after the localized
                    // message.
                    Toast.makeText(
                        this@AlipayLoginActivity,
                        getString(R.string.auth_failed) + authResult,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Runs the server call on a pool thread and moves every UI effect back with runOnUi. Only
     * IOException is handled here; other exceptions stay on the pool thread.
     */
    fun goToAliPayLogin(deviceId: String, authCode: String) {
        EasyThreadPool.post {
            try {
                val bindAliPayResultBean = SubsApi.postAlipayLogin(deviceId, authCode)
                EasyThreadPool.runOnUi {
                    // A server code of 200 means the account was bound; any other code shows the
                    // server's msg and keeps the screen open.
                    if (bindAliPayResultBean.code == 200){
                        SpUtil.setAliLoginId(
                            this@AlipayLoginActivity,
                            bindAliPayResultBean.data.alipayAccount.id
                        )
                        Toast.makeText(
                            this@AlipayLoginActivity,
                            R.string.bind_success,
                            Toast.LENGTH_SHORT
                        ).show()

                        // The result is set only for the vivo flow; otherwise the caller gets
                        // Android's default RESULT_CANCELED, even after a successful bind.
                        if (intent.getBooleanExtra(IS_FROM_VIVO_LOGIN,false)){
                            setResult(Activity.RESULT_OK)
                        }

                        finish()
                    }else{
                        Toast.makeText(this, bindAliPayResultBean.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                EasyThreadPool.runOnUi { showNetworkErrorToast(this) }
            }
        }
    }

    companion object {

        /**
         * Request code used when the activity is opened for the vivo login flow, so the caller can
         * tell that result apart.
         */
        public const val FROM_VIVO_LOGIN_REQUEST_CODE = 100

        /**
         * Request code for every other launch.
         */
        public const val NORMAL_REQUEST_CODE = 1

        const val IS_FROM_VIVO_LOGIN = "is_from_vivo_login"

        /**
         * Takes an Activity because startActivityForResult is called on it; the flag goes into the
         * intent under IS_FROM_VIVO_LOGIN and also picks the request code.
         */
        fun startAlipayLoginActivity(context: Activity,isFromVivoLogin:Boolean) {
            val intent = Intent(context, AlipayLoginActivity::class.java)
            intent.putExtra(IS_FROM_VIVO_LOGIN,isFromVivoLogin)
            context.startActivityForResult(intent,if (isFromVivoLogin) FROM_VIVO_LOGIN_REQUEST_CODE else NORMAL_REQUEST_CODE)
        }

        @JvmStatic
        fun onPrivacyNetworkError(activity: AlipayLoginActivity) = activity.showNetworkErrorToast(activity)
    }

    private fun initData() {
        val spanUtils = SpanUtils(binding.privacyText)
        spanUtils.append(getString(R.string.user_read_and_agree_1))
        // Here the link color is set through foregroundColor before each click span, not in
        // updateDrawState.
        spanUtils.foregroundColor = resources.getColor(R.color._3E89E1)
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebViewActivity(
                    this@AlipayLoginActivity,
                    "https://www.app.example/watercamera/privacy_policy_cn.html",
                    getString(R.string.privacy_policy)
                )
            }
        })
        spanUtils.append(getString(R.string.and))
        spanUtils.append(getString(R.string.and_user_of_service))
        spanUtils.foregroundColor = resources.getColor(R.color._3E89E1)
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebViewActivity(
                    this@AlipayLoginActivity,
                    "https://www.app.example/watercamera/user_terms_cn.html",
                    getString(R.string.user_terms)
                )
            }
        })
        spanUtils.create()

        // Makes the check icon match checkPrivacy, which is still false at this point.
        updateIvCheckUi()
    }

    private fun initListener() {
        binding.backLayout.setOnClickListener {
            onBackPressed()
        }

        binding.checkImage.setOnClickListener {
            checkPrivacy = !checkPrivacy
            updateIvCheckUi()
        }

        // The label toggles the same flag as the icon, so tapping either one flips the agreement.
        binding.agreeText.setOnClickListener {
            checkPrivacy = !checkPrivacy
            updateIvCheckUi()
        }

        binding.loginLayout.setOnClickListener {
            if (checkPrivacy) {
                // Both the auth info request and authV2 block, so they run on the pool thread;
                // only the result crosses to the UI through mHandler.
                EasyThreadPool.post {
                    try {
                        val aliPayAuthInfoBean = SubsApi.getAlipayAuthInfo()

                        if (aliPayAuthInfoBean.code == 200) {
                            // The auth info string from the server is passed straight to authV2;
                            // the map it returns is delivered to the handler.
                            val authResult =
                                AuthTask(this).authV2(aliPayAuthInfoBean.data, true)
                            val msg = Message()
                            msg.what = SDK_AUTH_FLAG
                            msg.obj = authResult
                            mHandler.sendMessage(msg)
                        } else {
                            val msg = aliPayAuthInfoBean.msg
                            // A failed response with an empty msg produces no feedback at all.
                            if (!TextUtils.isEmpty(msg)) {
                                EasyThreadPool.runOnUi {
                                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        EasyThreadPool.runOnUi { showNetworkErrorToast(this) }
                    }
                }

            } else {
                // Without agreement, the dialog lets the user accept the terms and go on in one
                // step.
                showPrivacyDialog()
            }
        }
    }


    private fun showNetworkErrorToast(context: Context) {
        Toast.makeText(
            context,
            R.string.net_work_error,
            Toast.LENGTH_LONG
        )
            .show()
    }

    private fun showPrivacyDialog() {
        val normalDialog = NormalDialog(this, false)
        normalDialog.setTitle(R.string.read_and_agree_3)
        normalDialog.setBindAlipayMessage()
        // Cancel does nothing, so the box stays unchecked and no request is made.
        normalDialog.setLeft(R.string.cancel) {

        }
        // OK checks the box, then starts the same fetch-and-authorize path as the login button.
        normalDialog.setRight(R.string.ok) {
            checkPrivacy = true
            updateIvCheckUi()

            EasyThreadPool.post {
                try {
                    val aliPayAuthInfoBean = SubsApi.getAlipayAuthInfo()

                    if (aliPayAuthInfoBean.code == 200) {
                        val authResult =
                            AuthTask(this).authV2(aliPayAuthInfoBean.data, true)
                        val msg = Message()
                        msg.what = SDK_AUTH_FLAG
                        msg.obj = authResult
                        mHandler.sendMessage(msg)
                    } else {
                        val msg = aliPayAuthInfoBean.msg
                        if (!TextUtils.isEmpty(msg)) {
                            EasyThreadPool.runOnUi {
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    EasyThreadPool.runOnUi { showNetworkErrorToast(this) }
                }
            }
        }
        normalDialog.show()
    }


    /**
     * Sets the selected icon when checkPrivacy is true, otherwise the unselected one.
     */
    private fun updateIvCheckUi() {
        if (checkPrivacy) {
            binding.checkImage.setImageResource(R.mipmap.ic_check_selected)
        } else {
            binding.checkImage.setImageResource(R.mipmap.ic_check_unselect)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are attached before initData builds the texts and sets the initial check icon.
        initListener()
        initData()
    }

    override fun initViewBinding(): AlipayLoginActivityBinding {
        // Views are checked in layout order, and id is updated before each lookup so the exception
        // names the first missing view. iv_back and iv_logo are required but not kept in the
        // binding.
        val view = layoutInflater.inflate(R.layout.activity_alipay_login, null, false)
        var id = R.id.fl_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
        if (backLayout != null) {
            id = R.id.iv_back
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) != null) {
                id = R.id.iv_check
                val checkImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
                if (checkImage != null) {
                    id = R.id.iv_logo
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                        id = R.id.ll_alipay_login
                        val loginLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_alipay_login)
                        if (loginLayout != null) {
                            id = R.id.tv_accept_terms
                            val agreeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_accept_terms)
                            if (agreeText != null) {
                                id = R.id.tv_privacy
                                val privacyText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy)
                                if (privacyText != null) {
                                    return AlipayLoginActivityBinding(
                                        view as LinearLayout,
                                        backLayout,
                                        checkImage,
                                        loginLayout,
                                        agreeText,
                                        privacyText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the first view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
