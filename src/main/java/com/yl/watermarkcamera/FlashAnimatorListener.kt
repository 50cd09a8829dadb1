package com.yl.watermarkcamera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.yl.watermarkcamera.ui.PayFlashView

/** Turns the shine of [view] on when its animation starts. */
class FlashAnimatorListener(private val view: PayFlashView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.animating = true
    }
}
