package com.yl.watermarkcamera.smalldlg

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.yl.watermarkcamera.app.BaseActivity
import org.robolectric.Robolectric

/** The least screen that can open the dialogs, for those whose own callers are not built yet. */
class DialogHost : BaseActivity<ViewBinding>() {
    override fun initViewBinding(): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }

    companion object {
        fun start(): DialogHost = Robolectric.buildActivity(DialogHost::class.java).setup().get()
    }
}
