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
        setStatusBarColor(2131034920)
        binding.backLayout.setOnClickListener { onBackPressed() }
        initData()
    }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    override fun initViewBinding(): WebViewBinding {
        val view = layoutInflater.inflate(2131427366, null, false)
        // 逐个查找必需的控件，缺失时抛出异常
        var id = 2131230938
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230938)
        if (layout != null) {
            id = 2131231034
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131231034) != null) {
                id = 2131231282
                val bar = ViewBindings.findChildViewById<ProgressBar>(view, 2131231282)
                if (bar != null) {
                    id = 2131231496
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131231496)
                    if (titleView != null) {
                        id = 2131231530
                        val webView = ViewBindings.findChildViewById<WebView>(view, 2131231530)
                        if (webView != null) {
                            return WebViewBinding(view as LinearLayoutCompat, layout, bar, titleView, webView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
