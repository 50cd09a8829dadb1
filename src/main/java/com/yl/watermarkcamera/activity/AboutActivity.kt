/*
 * Shows the about screen with two tappable policy links, the current version and a back button.
 * onCreate attaches the listeners first and then fills the texts. Tapping the logo feeds a tap
 * counter kept in clickCount and systemTime. After enough quick taps, a test VIP flag is saved
 * through SpUtil and a toast is shown.
 */
package com.yl.watermarkcamera.activity

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.AboutActivityBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.utils.SpUtil
import com.yl.watermarkcamera.utils.SpanUtils

class AboutActivity : BaseActivity<AboutActivityBinding>() {

    /**
     * Taps counted in the current window; reset to 0 when the window expires or the threshold is
     * hit.
     */
    private var clickCount = 0;
    /**
     * Start of the current tap window in epoch milliseconds; starting at 0 means the first tap
     * always falls into the reset branch and opens a window.
     */
    private var systemTime = 0L

    private fun initData() {
        val spanUtils = SpanUtils(binding.privacyText)
        spanUtils.append(getString(R.string.user_read_and_agree_1))
        // Each click span goes with the text appended just before it, so this
        // append-then-setClickSpan order decides which words become the link.
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebViewActivity(
                    this@AboutActivity,
                    "https://www.app.example/watercamera/privacy_policy_cn.html",
                    getString(R.string.privacy_policy)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Recolors the link after the default draw state is applied; it needs App.context
                // to be set, or the !! throws.
                ds.color = App.context!!.resources.getColor(R.color._3E89E1)
            }
        })
        spanUtils.append(getString(R.string.and))
        spanUtils.append(getString(R.string.and_user_of_service))
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebViewActivity(
                    this@AboutActivity,
                    "https://www.app.example/watercamera/user_terms_cn.html",
                    getString(R.string.user_terms)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = App.context!!.resources.getColor(R.color._3E89E1)
            }
        })
        spanUtils.create()

        // The shown version is a fixed string formatted into the current_version resource, not
        // read from the package.
        binding.versionText.text = getString(R.string.current_version, "1.2.1")
    }

    private fun initListener() {
        binding.backLayout.setOnClickListener {
            onBackPressed()
        }

        binding.logoImage.setOnClickListener {
            if (isTestVipEnable()) {
                SpUtil.setTestVipEnable(this, true)
                Toast.makeText(this, 2131689576, Toast.LENGTH_SHORT).show()
            }
        }
    }


    // 1.5秒内连续点击5次时返回true
    private fun isTestVipEnable(): Boolean {
        // The window is measured from the tap that opened it, not from the latest tap. A tap at
        // t=0 opens it with count 0, and taps at 300, 600, 900, 1200 and 1400 ms raise the count
        // to 5, so the last one returns true: six taps in all.
        if (System.currentTimeMillis() - systemTime < 1500) {
            if (++clickCount >= 5) {
                clickCount = 0
                systemTime = System.currentTimeMillis()
                return true
            }
        } else {
            // A tap after the window has expired opens a new window and counts as zero, not one.
            systemTime = System.currentTimeMillis()
            clickCount = 0
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        initData()
    }

    override fun initViewBinding(): AboutActivityBinding {
        // Views are checked in layout order, and id is updated before each lookup so a failure
        // names the first missing view; iv_back is required but not kept, and the root must be a
        // LinearLayout or the cast fails.
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        var id = R.id.fl_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
        if (backLayout != null) {
            id = R.id.iv_back
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) != null) {
                id = R.id.iv_logo
                val logoImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo)
                if (logoImage != null) {
                    id = R.id.tv_privacy
                    val privacyText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy)
                    if (privacyText != null) {
                        id = R.id.tv_version
                        val versionText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_version)
                        if (versionText != null) {
                            return AboutActivityBinding(
                                view as LinearLayout,
                                backLayout,
                                logoImage,
                                privacyText,
                                versionText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
