/*
 * Property that lets an animator read and write the image matrix of an ImageView by name.
 */
package com.yl.watermarkcamera;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageMatrixProperty extends Property {
    public final Matrix matrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }

    @Override
    @NonNull
    public final Object get(@NonNull Object view) {
        // The same Matrix object is returned on every call, so a result kept by a caller is
        // overwritten by the next get.
        this.matrix.set(((ImageView) view).getImageMatrix());
        return this.matrix;
    }

    @Override
    public final void set(@NonNull Object view, @NonNull Object value) {
        ((ImageView) view).setImageMatrix((Matrix) value);
    }
}
