/*
 * Target for an ImageView whose j method treats the incoming object as a Drawable and sets it on
 * the view.
 */
package com.yl.watermarkcamera;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class ImageViewTarget extends Target {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void j(@Nullable Object obj) {
        ((ImageView) this.a).setImageDrawable((Drawable) obj);
    }
}
