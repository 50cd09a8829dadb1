// Stand-in for CameraX (not served here): takes a still photo. The lens's still frame (see
// StillSensor) is written as a JPEG to the output file, lightened when the flash fires, and the
// callback runs on the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * takePicture reports ERROR_CAMERA_CLOSED unless the use case is bound to an owner that is at
 * least started. Otherwise it writes the frame and answers through the executor, with
 * ERROR_FILE_IO when the file cannot be written. Unlike CameraX, the target rotation and the
 * Metadata never reach the photo. Builder.build also returns the same ImageCapture on every call,
 * where CameraX builds a new one.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
    private int flashMode = FLASH_MODE_OFF;

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        if (!isCameraOpen()) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a started camera", null)));
            return;
        }
        Bitmap frame = StillSensor.frame(boundLens, targetResolution);
        if (flashMode == FLASH_MODE_ON) {
            // The flash lights the scene: every pixel a third of the way to white.
            new Canvas(frame).drawColor(Color.argb(85, 255, 255, 255));
        }
        try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, captureMode == CAPTURE_MODE_MAXIMIZE_QUALITY ? 100 : 95, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write " + outputFileOptions.file, e)));
            return;
        } finally {
            frame.recycle();
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(outputFileOptions.file));
        executor.execute(() -> callback.onImageSaved(results));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** What goes into the photo's metadata; the stand-in writes none. */
    public static final class Metadata {
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private final ImageCapture imageCapture = new ImageCapture();

        public Builder setCaptureMode(int captureMode) {
            imageCapture.captureMode = captureMode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            imageCapture.targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            imageCapture.targetResolution = resolution;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            imageCapture.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return imageCapture;
        }
    }
}
