// Stand-in for CameraX (not served here): the camera that bindToLifecycle opened. The app only
// keeps it.
package androidx.camera.core;

public interface Camera {
}
