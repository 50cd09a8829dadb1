// Stand-in for CameraX (not served here): what Preview and ImageCapture share, the lens they are
// bound to. bind/unbind are the stand-in's own, called by ProcessCameraProvider.
package androidx.camera.core;

import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public abstract class UseCase {
    Size targetResolution;
    int targetRotation;
    /** Null while unbound. */
    CameraSelector boundLens;
    LifecycleOwner owner;

    public void bind(CameraSelector lens, LifecycleOwner owner) {
        this.boundLens = lens;
        this.owner = owner;
    }

    public void unbind() {
        boundLens = null;
        owner = null;
    }

    /** A camera runs while bound and its owner is at least started. */
    boolean isCameraOpen() {
        return boundLens != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
