// Stand-in for CameraX (not served here): the visible crop of a laid-out PreviewView. The app
// only tests it for null.
package androidx.camera.core;

public final class ViewPort {
}
