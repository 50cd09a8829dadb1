/*
 * Carries one connectivity result onto the main thread for a network monitor. The runnable holds
 * the callback and the new state, then updates the monitor that owns the callback. The monitor's
 * listener fires only on a transition, so repeated identical reports stay silent.
 */
package com.yl.watermarkcamera;

import android.net.ConnectivityManager;

public final class NetworkStateUpdater implements Runnable {
    public final ConnectivityReceiver.NetworkMonitor.Callback callback;
    public final boolean connected;

    public NetworkStateUpdater(ConnectivityReceiver.NetworkMonitor.Callback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    // Stores the new state on the monitor and notifies its listener when it changed.
    @Override
    public final void run() {
        ConnectivityManager.NetworkCallback callback = this.callback;
        boolean isConnected = this.connected;
        ConnectivityReceiver.NetworkMonitor.Callback networkCallback = (ConnectivityReceiver.NetworkMonitor.Callback) callback;
        // The monitor's connected field and its listener are touched only on the main thread, so
        // running this anywhere else fails the assertion.
        ThreadUtils.assertMainThread();
        ConnectivityReceiver.NetworkMonitor monitor = networkCallback.outer;
        boolean wasConnected = monitor.connected;
        monitor.connected = isConnected;
        if (wasConnected != isConnected) {
            monitor.listener.onConnectivityChanged(isConnected);
        }
    }
}
