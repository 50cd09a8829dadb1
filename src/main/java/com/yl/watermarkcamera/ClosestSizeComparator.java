/*
 * Orders camera Sizes by how far their width and height lie from the given rectangle's, summing
 * both absolute differences, so an ascending sort puts the closest match first.
 */
package com.yl.watermarkcamera;

import android.graphics.Rect;
import android.util.Size;

import java.util.Comparator;

public final class ClosestSizeComparator implements Comparator {
    public final Rect rect;

    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size size2 = (Size) second;
        // For a 1920x1080 rect, 1280x720 scores 360 + 640 = 1000 and 1920x1080 scores 0, so the
        // latter sorts first; a negative result means first is the closer size.
        return (Math.abs(size.getHeight() - rect.height()) + Math.abs(size.getWidth() - rect.width())) - (Math.abs(size2.getHeight() - rect.height()) + Math.abs(size2.getWidth() - rect.width()));
    }

    public ClosestSizeComparator(Rect rect) {
        this.rect = rect;
    }
}
