// Stand-in for a camera's sensor (CameraX is not served here): each lens sees one still image,
// the file that the system property camera.frame (back lens) or camera.frame.front (front lens)
// names, else a plain grey frame of the target size.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class StillSensor {
    /** What the lens sees when nothing sets the target size. */
    private static final Size DEFAULT_SIZE = new Size(1080, 1440);

    private StillSensor() {
    }

    static Bitmap frame(CameraSelector lens, Size target) {
        String path = System.getProperty(lens.lensFacing == CameraSelector.LENS_FACING_FRONT ? "camera.frame.front" : "camera.frame");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                Bitmap frame = BitmapFactory.decodeStream(in);
                if (frame != null) {
                    return frame.copy(Bitmap.Config.ARGB_8888, true);
                }
            } catch (IOException e) {
                // No such file: the lens sees grey.
            }
        }
        Size size = target == null || target.getWidth() <= 0 || target.getHeight() <= 0 ? DEFAULT_SIZE : target;
        Bitmap grey = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        return grey;
    }
}
