/*
 * Tracks the device's coarse screen orientation from the accelerometer and fans out changes to
 * weakly held callbacks. One shared instance is created on first use. Adding a listener starts
 * sensor updates. Each sensor event maps the x and y acceleration to 0, 90, 180 or 270 degrees and
 * notifies callers only when the value changes. Listeners whose referents were garbage collected
 * are pruned during notification.
 */
package com.yl.watermarkcamera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.yl.watermarkcamera.app.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class OrientationSensor {
    public static OrientationSensor instance = null;
    /**
     * References are weak, so a callback that nobody else holds stops getting events and is later
     * removed.
     */
    public final ArrayList<WeakReference<OrientationCallback>> listeners = new ArrayList<>(3);
    public int orientation = 0;

    public final OrientationListener sensorListener = new OrientationListener();

    /**
     * The App context must already exist when the singleton is first built, since the sensor
     * manager is fetched at construction.
     */
    public final SensorManager sensorManager = (SensorManager) App.Companion.getContext().getSystemService(Context.SENSOR_SERVICE);

    public static OrientationSensor getInstance() {
        if (instance == null) {
            instance = new OrientationSensor();
        }
        return instance;
    }

    public final void addListener(OrientationCallback orientationCallback) {
        // The loop leaves next null only when no existing reference points at the same callback
        // object, so the same callback is never added twice.
        WeakReference<OrientationCallback> next;

        Iterator<WeakReference<OrientationCallback>> it = listeners.iterator();
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (next.get() != orientationCallback);
        if (next == null) {
            listeners.add(new WeakReference(orientationCallback));
        }
        // Start listening to the accelerometer with the first listener.
        if (listeners.size() == 1) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final class OrientationListener implements SensorEventListener {
        public OrientationListener() {
        }

        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            int previous = orientation;
            // This local shadows the outer field, so the field changes only through
            // OrientationSensor.this below.
            int orientation = previous;
            // Upright gives 0; otherwise the tilted side picks 90, 180 or 270, else the last value stays.
            if (!(x < 5.0f && x > -5.0f && y > 5.0f)) {
                if (x < -5.0f && y < 5.0f && y > -5.0f) {
                    orientation = 90;
                } else if (x < 5.0f && x > -5.0f && y < -5.0f) {
                    orientation = 180;
                } else if (x > 5.0f && y < 5.0f && y > -5.0f) {
                    orientation = 270;
                }
            } else {
                orientation = 0;
            }
            if (previous != orientation) {
                OrientationSensor.this.orientation = orientation;
                // Notify live listeners and drop the ones already collected.
                ArrayList<WeakReference<OrientationCallback>> collected = new ArrayList<>();
                Iterator<WeakReference<OrientationCallback>> it = listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<OrientationCallback> next = it.next();
                    if (next.get() == null) {
                        collected.add(next);
                    } else {
                        next.get().onOrientationChange(OrientationSensor.this.orientation);
                    }
                }
                Iterator<WeakReference<OrientationCallback>> it2 = collected.iterator();
                while (it2.hasNext()) {
                    listeners.remove(it2.next());
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface OrientationCallback {
        void onOrientationChange(int orientation);
    }
}
