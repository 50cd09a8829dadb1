// Stand-in for CameraX (not served here): the live picture. While bound, the surface provider is
// handed the still frame that the lens sees.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    /** Where the preview goes (PreviewView.getSurfaceProvider()). */
    public interface SurfaceProvider {
        /** The stand-in's form: the frame to show, or null when the camera closes. */
        void show(Bitmap frame);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        showFrame();
    }

    @Override
    public void bind(CameraSelector lens, LifecycleOwner owner) {
        super.bind(lens, owner);
        showFrame();
    }

    @Override
    public void unbind() {
        super.unbind();
        if (surfaceProvider != null) {
            surfaceProvider.show(null);
        }
    }

    private void showFrame() {
        if (surfaceProvider != null && boundLens != null) {
            surfaceProvider.show(StillSensor.frame(boundLens, targetResolution));
        }
    }

    public static final class Builder {
        private final Preview preview = new Preview();

        public Builder setTargetRotation(int rotation) {
            preview.targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            preview.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return preview;
        }
    }
}
