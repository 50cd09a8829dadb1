/*
 * Animation listener that moves a PayFlashView: on each frame it copies the animator's current
 * integer into the view's flashX and invalidates the view so it redraws at that position.
 */
package com.yl.watermarkcamera;

import android.animation.ValueAnimator;

import com.yl.watermarkcamera.ui.PayFlashView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimatorUpdateHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Every type value lands in default, so target must be a PayFlashView and the animator
        // must yield Integer values, as an int animator does; anything else throws
        // ClassCastException.
        switch (this.type) {
            default:
                PayFlashView payFlashView = (PayFlashView) this.target;
                payFlashView.flashX = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                payFlashView.invalidate();
                return;
        }
    }
}
