/*
 * Runnable that defers a single call on a camera surface object: type 0 calls d() on a
 * SurfaceEdge, and any other type calls a() on a DeferrableSurface.
 */
package com.yl.watermarkcamera;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * type and target must agree, or run throws ClassCastException.
     */
    public SurfaceTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((SurfaceEdge) this.target).d();
                return;
            default:
                ((DeferrableSurface) this.target).a();
                return;
        }
    }
}
