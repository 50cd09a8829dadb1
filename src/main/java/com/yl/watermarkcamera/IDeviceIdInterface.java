/*
 * Declares a Binder interface that reads a device identifier and whether the service supports it.
 * Proxy wraps a remote IBinder and turns each call into a Parcel transaction: it writes the
 * interface token, sends a fixed transaction code, rethrows any remote exception, and then reads
 * the typed reply.
 */
package com.yl.watermarkcamera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdInterface extends IInterface {
    public abstract String getId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceIdInterface {
        public static final int ZERO;

        static {
            ZERO = 0;
        }

        public static final class Proxy implements IDeviceIdInterface {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getId() throws RemoteException {
                // Both parcels come from the shared pool, and the finally block returns them
                // whether or not the transaction throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match what the remote side checks, otherwise the service
                    // rejects the call.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.mRemote.transact(1, data, reply, 0);
                    // If the service replied with an exception, this rethrows it here before any
                    // value is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 3 selects the support query, and code 1 selects the id
                    // query.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    // Booleans travel as ints, so any non-zero reply counts as supported.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
