/*
 * Draws a pay button bitmap centered in the view and, while animating is true, a second flash
 * bitmap over it, limited to the button's own pixels. startAnimation replaces any running animator
 * with one that repeats forever. stopAnimation tears that animator down, clears animating and
 * redraws, so the plain bitmap shows again. onSizeChanged sets the button position that both
 * onDraw and startAnimation's range depend on, so the range is only meaningful after layout.
 */
package com.yl.watermarkcamera.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yl.watermarkcamera.AnimatorUpdateHandler;
import com.yl.watermarkcamera.FlashAnimatorListener;
import com.yl.watermarkcamera.R;

/**
 * 支付按钮流动动画
 */
public class PayFlashView extends View {

    public static final int DEFAULT_FLAG = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Bitmap baseBitmap;
    public final Bitmap flashBitmap;
    public ValueAnimator animator;
    public int baseX;
    public int baseY;
    public int flashX;
    public boolean animating;

    @SuppressLint("UseCompatLoadingForDrawables")
    public PayFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both drawables are cast to BitmapDrawable, so they must be bitmap resources; a vector or
        // shape drawable would throw here.
        baseBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_pay_now)).getBitmap();
        flashBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_pay_now2s)).getBitmap();
        // SRC_ATOP draws the flash only where the layer already has base pixels, clipping the
        // shine to the button's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint1.setColor(Color.WHITE);
        paint1.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void startAnimation() {
        stopAnimation();

        stopAnimation();
        // The range starts two flash widths left of the button and ends two flash widths past its
        // right edge; with baseX 20, a 300-px button and a 40-px flash it runs from -60 to 400.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(baseX - flashBitmap.getWidth() * 2, baseX + baseBitmap.getWidth() + flashBitmap.getWidth() * 2);
        animator = valueAnimator;
        valueAnimator.addUpdateListener(new AnimatorUpdateHandler(1, this));
        valueAnimator.addListener(new FlashAnimatorListener(this));
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    public final void stopAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            // Listeners are removed before end() so the final value and end callback that end()
            // delivers reach no listener.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.end();
            animator = null;
        }
        animating = false;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // The offscreen layer holds only the base bitmap, so SRC_ATOP blends against it rather
            // than whatever is behind the view.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(baseBitmap, baseX, baseY, null);
            canvas.drawBitmap(flashBitmap, flashX, getHeight() - flashBitmap.getHeight() >> 1, paint);
            canvas.restoreToCount(layer);
        } else {
            canvas.drawBitmap(baseBitmap, baseX, baseY, null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(baseBitmap.getWidth(), getMeasuredHeight());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        baseX = (getWidth() - baseBitmap.getWidth()) / 2;
        baseY = (getHeight() - baseBitmap.getHeight()) / 2;
        setPivotX(w >> 1);
        // Pivot Y sits at the bottom edge of the centered bitmap: view height 100 and bitmap
        // height 60 give baseY 20 and pivot 80.
        setPivotY((h / 2) + (baseBitmap.getHeight() >> 1));
    }

}
