/*
 * Fetches an open ID string from a bound binder service. A ServiceConnection stores the service
 * proxy and wakes any thread waiting on lock. getOuid then sends the app's package name, a SHA1
 * hash of its signing certificate and the request string "OUID" in one binder transaction. The
 * package name and hash are computed on first use and cached in fields. The service must already
 * be connected before getOuid runs, since it reads the stored proxy directly.
 */
package com.yl.watermarkcamera;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OpenIdHelper {

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first access to Holder, under
     * class-initialization locking.
     */
    public static final class Holder {
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }

    public OpenIdService service = null;
    public String packageName = null;
    public String signature = null;
    public final Object lock = new Object();
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            OpenIdService openIdInterface;
            if (iBinder == null) {
                openIdInterface = null;
            } else {
                // A binder from the same process returns its local implementation; otherwise a
                // Proxy wraps the remote binder.
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                openIdInterface = localInterface instanceof OpenIdService ? (OpenIdService) localInterface : new OpenIdService.Stub.Proxy(iBinder);
            }
            // The field is assigned before notify, so a woken waiter finds the service set.
            OpenIdHelper.this.service = openIdInterface;
            synchronized (OpenIdHelper.this.lock) {
                OpenIdHelper.this.lock.notify();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            OpenIdHelper.this.service = null;
        }
    };

    public final String getOuid(Context context) throws RemoteException {
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        // Retried on every call while the hash is empty, so a failed package lookup or a missing
        // SHA1 algorithm leaves signature null and the next call tries again.
        if (TextUtils.isEmpty(this.signature)) {
            Signature[] signatures = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String signatureHash = null;
            if (signatures != null && signatures.length > 0) {
                // Only the first certificate is hashed.
                byte[] byteArray = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(byteArray);
                        StringBuilder sb = new StringBuilder("");
                        for (byte b : digest) {
                            // OR-ing in 256 forces three hex digits, so substring(1, 3) keeps two
                            // with any leading zero: byte -1 gives 0x1ff and "ff", byte 10 gives
                            // 0x10a and "0a".
                            sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                        }
                        signatureHash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signature = signatureHash;
        }
        // Requires service to hold a Proxy from a live connection; with a null service, the access
        // to proxy.remote throws NullPointerException.
        OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) this.service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The write order (token, package name, signature, "OUID") must match the order in
            // which the remote side reads.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(this.packageName);
            data.writeString(this.signature);
            data.writeString("OUID");
            // Transaction code 1 with flags 0 is a blocking call that returns once the reply is
            // filled.
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the result is
            // read.
            reply.readException();
            String result = reply.readString();
            // Null and empty replies both become "".
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
