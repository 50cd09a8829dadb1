/*
 * A base for activities built on view binding. onCreate asks the subclass for its binding, sets it
 * as content, and unless useDefaultStatusBar is overridden gives a white status bar with dark
 * icons. The other helpers change the status bar later, and setStatusBarTextColor edits only the
 * light-icon bit of the current flags.
 */
package com.yl.watermarkcamera.app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun initViewBinding(): VB

    /** Screens that draw under the status bar themselves return false. */
    open fun useDefaultStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)
        if (useDefaultStatusBar()) {
            setStatusBarColor(android.R.color.white)
            setStatusBarTextColor(true)
        }
    }

    /** Lays the content under a transparent status bar; dark icons when [darkText]. */
    fun setStatusBarStyleAndFullScreen(darkText: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // These two flags let content draw beneath the status bar while the bar stays shown.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkText) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // This replaces all systemUiVisibility flags, unlike setStatusBarTextColor, which edits
        // one bit.
        window.decorView.systemUiVisibility = flags
    }

    /** Dark status bar icons when [darkText], light ones otherwise. */
    fun setStatusBarTextColor(darkText: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (darkText) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Only the light-icon bit is cleared; the other flags are kept.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setStatusBarColor(@ColorRes color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Takes a colour resource id and resolves it through ContextCompat.
        window.statusBarColor = ContextCompat.getColor(this, color)
    }
}
