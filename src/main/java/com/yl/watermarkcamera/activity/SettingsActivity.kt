/*
 * The settings screen: onCreate wires six rows to SettingsClickListener by index, and the
 * companion functions open screens and dialogs for it. The login state lives only in SpUtil;
 * onAccountClick and updateAccountUi both read it, so the label and the bind-or-logout choice stay
 * in step. runAlipayAuth does the network and Alipay work off the UI thread and posts every result
 * back through EasyThreadPool.runOnUi, with SettingsUiTask carrying error texts. onResume fetches
 * the unread count the same way, and showUnreadCount's badge then decides whether the notice
 * screen opens expanded.
 */
package com.yl.watermarkcamera.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alipay.sdk.app.AuthTask
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.SettingsActivityBinding
import com.yl.watermarkcamera.SettingsClickListener
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.dialog.AlipayLoginDialog
import com.yl.watermarkcamera.dialog.NormalDialog
import com.yl.watermarkcamera.news.YLNewsActivity
import com.yl.watermarkcamera.subs.api.SubsApi
import com.yl.watermarkcamera.subs.api.bean.AuthResult
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.thread.EasyThreadPool
import java.io.IOException

/**
 * 设置：保存路径、消息公告（未读角标）、联系客服、关于我们、支付宝账号（未登录时绑定，已登录时退出登录）、注销账号。
 */
class SettingsActivity : BaseActivity<SettingsActivityBinding>() {

    companion object {
        // 保存路径
        @JvmStatic
        fun onSavePathClick(activity: SettingsActivity, view: View) {
            activity.startActivity(Intent(activity, SavePathActivity::class.java))
        }

        // 消息公告：有未读时打开并展开第一条
        @JvmStatic
        fun onNoticeClick(activity: SettingsActivity, view: View) {
            val intent = Intent(activity, YLNewsActivity::class.java)
            // The flag is true exactly when the badge is visible, so it follows the count fetched
            // in the latest onResume.
            intent.putExtra(YLNewsActivity.INTENT_EXPAND, activity.binding.unreadCountText.visibility == View.VISIBLE)
            activity.startActivity(intent)
        }

        // 联系客服
        @JvmStatic
        fun onCustomerServiceClick(activity: SettingsActivity, view: View) {
            val normalDialog = NormalDialog(activity, true)
            normalDialog.setCustomerServiceMessage()
            normalDialog.setRight(R.string.ok)
            normalDialog.show()
        }

        // 关于我们
        @JvmStatic
        fun onAboutClick(activity: SettingsActivity, view: View) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }

        // 支付宝账号：未登录时绑定，已登录时退出登录
        @JvmStatic
        fun onAccountClick(activity: SettingsActivity, view: View) {
            // The choice follows the id stored in SpUtil, not the label text.
            if (SpUtil.hasLogin(activity)) {
                activity.showLogoutDialog()
            } else {
                activity.showBindAlipayDialog()
            }
        }

        // 注销账号
        @JvmStatic
        fun onCancelAccountClick(activity: SettingsActivity, view: View) {
            val normalDialog = NormalDialog(activity, true)
            normalDialog.setCancelAccountMessage()
            normalDialog.setLeft(R.string.cancel)
            normalDialog.setRight(R.string.ok) { dismissCancelAccountDialog(normalDialog, it) }
            normalDialog.show()
        }

        /**
         * The OK callback gets the clicked view but uses only the dialog.
         */
        @JvmStatic
        fun dismissCancelAccountDialog(normalDialog: NormalDialog, view: View) {
            normalDialog.dismiss()
        }

        // 未读公告数，"0" 时隐藏角标
        @JvmStatic
        fun showUnreadCount(activity: SettingsActivity, unreadCount: String) {
            // The compare is on the exact string: "0" hides the badge, while "3" or "00" show it
            // with that text.
            activity.binding.unreadCountText.text = unreadCount
            activity.binding.unreadCountText.visibility = if (unreadCount == "0") View.GONE else View.VISIBLE
        }

        // 子线程：支付宝授权后绑定账号
        @JvmStatic
        fun runAlipayAuth(activity: SettingsActivity) {
            // The server calls and the blocking authV2 must run off the UI thread, so each UI
            // change below is posted with runOnUi.
            try {
                val aliPayAuthInfoBean = SubsApi.getAlipayAuthInfo()
                // Any code other than 200 shows the server's msg and stops before the Alipay step.
                if (aliPayAuthInfoBean.code != 200) {
                    EasyThreadPool.runOnUi(SettingsUiTask(activity, aliPayAuthInfoBean.msg))
                    return
                }
                // authV2 blocks until the user leaves the Alipay auth, and its map is parsed with
                // surrounding quotes stripped from values.
                val authResult = AuthResult(AuthTask(activity).authV2(aliPayAuthInfoBean.data, true), true)
                // Both fields must equal these exact strings; anything else, null fields included,
                // goes to the failure toast with authResult's text appended.
                if (TextUtils.equals(authResult.resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                    // The auth code is sent to the server with the device's oaid.
                    val bindAliPayResultBean = SubsApi.postAlipayLogin(SpUtil.getOaidAndFillIfNull(activity), authResult.authCode)
                    if (bindAliPayResultBean.code == 200) {
                        // The id is saved before updateAccountUi runs, so the label switches to
                        // logout.
                        EasyThreadPool.runOnUi {
                            SpUtil.setAliLoginId(activity, bindAliPayResultBean.data.alipayAccount.id)
                            Toast.makeText(activity, R.string.bind_success, Toast.LENGTH_SHORT).show()
                            activity.updateAccountUi()
                        }
                    } else {
                        EasyThreadPool.runOnUi(SettingsUiTask(activity, bindAliPayResultBean.msg))
                    }
                } else {
                    EasyThreadPool.runOnUi(SettingsUiTask(activity, activity.getString(R.string.auth_failed) + authResult))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                EasyThreadPool.runOnUi(SettingsUiTask(activity, activity.getString(R.string.net_work_error)))
            }
        }

        @JvmStatic
        fun showAuthError(activity: SettingsActivity, error: String?) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBindAlipayDialog() {
        val alipayLoginDialog = AlipayLoginDialog(this, true) {
            // The bind work is posted to the pool from the dialog's callback, not run on the UI
            // thread.
            EasyThreadPool.post(ActivityCallTask(this, 0))
        }
        alipayLoginDialog.show()
    }

    private fun showLogoutDialog() {
        val normalDialog = NormalDialog(this, true)
        normalDialog.setExitMessage()
        normalDialog.setLeft(R.string.cancel)
        normalDialog.setRight(R.string.ok) {
            // Logout only clears the stored id on this device; no server call is made.
            SpUtil.setAliLoginId(this, null)
            updateAccountUi()
        }
        normalDialog.show()
    }

    private fun updateAccountUi() {
        // Called on create, after a bind and after a logout, so the label matches SpUtil at each
        // of those points.
        binding.accountText.setText(if (SpUtil.hasLogin(this)) R.string.settings_logout else R.string.settings_bind_alipay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set inside super.onCreate, so the listeners below can use it.
        super.onCreate(savedInstanceState)
        binding.backLayout.setOnClickListener { onBackPressed() }
        binding.savePathLayout.setOnClickListener(SettingsClickListener(this, 0))
        binding.noticeLayout.setOnClickListener(SettingsClickListener(this, 1))
        binding.customerServiceLayout.setOnClickListener(SettingsClickListener(this, 2))
        binding.aboutLayout.setOnClickListener(SettingsClickListener(this, 3))
        binding.accountLayout.setOnClickListener(SettingsClickListener(this, 4))
        binding.cancelAccountLayout.setOnClickListener(SettingsClickListener(this, 5))
        updateAccountUi()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到设置页刷新未读角标
        val oaid = SpUtil.getOaidAndFillIfNull(this)
        EasyThreadPool.post {
            try {
                val unReadBean = SubsApi.getNoticeUnreadCount(oaid)
                if (unReadBean.isSucceed) {
                    // Null data counts as 0 and hides the badge; a failed or unsuccessful request
                    // leaves the badge as it was.
                    EasyThreadPool.runOnUi(SettingsUiTask((unReadBean.data ?: 0).toString(), this))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun initViewBinding(): SettingsActivityBinding {
        return SettingsActivityBinding.inflate(layoutInflater)
    }
}
