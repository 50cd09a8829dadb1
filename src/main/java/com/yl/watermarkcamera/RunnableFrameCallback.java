/*
 * Adapts a Runnable to a Choreographer frame callback, running it once per posting and ignoring
 * the frame time.
 */
package com.yl.watermarkcamera;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long ignored) {
        runnable.run();
    }
}
