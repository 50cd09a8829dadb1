/*
 * Adapts a capture-session opener to CameraX's AsyncFunction so it can be chained on a future. The
 * camera device, session configuration and surface list are captured once at construction. When
 * the upstream future completes, apply hands these three to the opener and returns whatever its
 * run method produces.
 */
package com.yl.watermarkcamera;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import java.util.List;

public final class CaptureSessionAsyncFunction implements AsyncFunction {
    public final CameraDevice cameraDevice;
    public final SessionConfigurationCompat sessionConfig;
    public final List surfaces;
    public final WaitForRepeatingRequestStart.OpenCaptureSession opener;

    /**
     * The opener parameter is typed as u but stored as an OpenCaptureSession, so the argument must
     * be usable as that type.
     */
    public CaptureSessionAsyncFunction(androidx.camera.camera2.internal.u openCaptureSession, CameraDevice cameraDevice, SessionConfigurationCompat sessionConfig, List surfaces) {
        this.opener = openCaptureSession;
        this.cameraDevice = cameraDevice;
        this.sessionConfig = sessionConfig;
        this.surfaces = surfaces;
    }

    @Override  // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final LoadJob apply(Object obj) {
        return this.opener.run(this.cameraDevice, this.sessionConfig, this.surfaces);
    }
}
