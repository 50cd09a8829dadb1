/*
 * Shows a web page in a WebView under a title bar, with a back button and a load progress bar.
 * Callers open it through startWebViewActivity, which puts the URL and title into the intent.
 * onCreate styles the status bar, wires the back button and calls initData. initData finishes the
 * activity at once if the URL is null or empty; otherwise it sets the title and passes the URL to
 * initWebView. initWebView enables scripts, storage and geolocation, installs both clients and
 * loads the page, and the chrome client then drives the progress bar and asks the user before a
 * page may get the location.
 */
package com.yl.watermarkcamera.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.net.http.SslError

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings

import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.WebViewBinding
import com.yl.watermarkcamera.app.BaseActivity

class WebViewActivity : BaseActivity<WebViewBinding>() {

    companion object {
        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"

        /**
         * Either argument may be null. A null or empty URL makes the activity close itself in
         * initData, and a null or empty title leaves the layout's own title text in place.
         */
        fun startWebViewActivity(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WEB_URL, url)
            intent.putExtra(WEB_TITLE, title)
            context.startActivity(intent)
        }
    }

    private fun initData() {
        val url = intent.getStringExtra(WEB_URL)
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        val titleStr = intent.getStringExtra(WEB_TITLE)
        if (!TextUtils.isEmpty(titleStr)) {
            binding.tvTitle.text = titleStr
        }

        // 初始化webView
        initWebView(url)
    }

    /**
     * Must run after the binding exists, since it reaches the WebView and progress bar through it.
     * The url!! at the end holds because initData calls this only after rejecting null and empty
     * URLs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String?) {
        // 设置WebView
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        // WebViewClient为处理各种通知和请求事件的类
        binding.webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, newUrl: String) {
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, handler, error)
            }
        }
        // WebChromeClient为处理Javascript和进度等的对话框、标题栏等
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Every way out of the dialog answers the callback: back or an outside touch counts
            // the same as Cancel, a refusal.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // 网页获取定位前先询问用户，只在本次同意时授予
                AlertDialog.Builder(this@WebViewActivity)
                    .setMessage(getString(R.string.web_location_request, origin))
                    .setPositiveButton(R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden. Below that it is shown with a value of at least 5, so
                // a page at 0 still shows a sliver while a page at 40 shows 40.
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress.coerceAtLeast(5)
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        //加载url
        binding.webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTextColor(true)
        setStatusBarColor(R.color.white_status_bar)
        // The back area behaves like the system back key.
        binding.backLayout.setOnClickListener { onBackPressed() }
        initData()
    }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    /**
     * Binds the layout by hand. id always holds the view being looked up, so when one is missing
     * the exception names the first absent view; a missing progress_bar, for example, reports its
     * resource name. The back icon must be present but is not kept in the binding, and the root
     * must be a LinearLayoutCompat or the cast fails.
     */
    override fun initViewBinding(): WebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // 逐个查找必需的控件，缺失时抛出异常
        var id = R.id.fl_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
        if (backLayout != null) {
            id = R.id.iv_back
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) != null) {
                id = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                if (progressBar != null) {
                    id = R.id.tv_title
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (titleView != null) {
                        id = R.id.web_view
                        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                        if (webView != null) {
                            return WebViewBinding(view as LinearLayoutCompat, backLayout, progressBar, titleView, webView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
