/*
 * Fetches the network that ConnectivityManager currently reports as active; the call returns null
 * when no network is active.
 */
package com.yl.watermarkcamera;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public final class ActiveNetworkInfoCallable implements Callable {
    public final Context context;

    public ActiveNetworkInfoCallable(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        // The application context is used so the system service lookup does not depend on the
        // lifetime of the context passed in.
        return ((ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
