/*
 * Binder interface for the open ID service. Proxy only wraps the remote IBinder and returns it
 * from asBinder, while OpenIdHelper writes and sends the transaction parcels itself.
 */
package com.yl.watermarkcamera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdService extends IInterface {
    public static abstract class Stub extends Binder implements OpenIdService {
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        public static final class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
